/*
 * One grid cell that shows an image, filled either from a plain URL string or from a
 * PhotoAlbumObject. Updates come in two steps: fastUpdateData cancels any pending load and resets
 * to a placeholder only when the data changed, while fullUpdateData starts loading the image. A
 * tap on the picture goes to the delegate. A dark overlay is hidden after each update with a
 * PhotoAlbumObject and also hides itself when pressed.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvimex.casino.R;

public class PhotoCell extends Cell {

    private RltImageView photoImageView;
    private String imageUrl;
    private PhotoAlbumObject photoObject;
    private RltView actionView;
    public PhotoCellDelegate delegate;

    public PhotoCell(Context context, int[] cellBounds) {
        super(context, cellBounds);
    }

    @Override
    public void setDelegate(Object object) {
        // The cast throws if the adapter passes an object that is not a PhotoCellDelegate;
        // ImagePickerGridView passes itself.
        delegate = (PhotoCellDelegate) object;
    }

    @Override
    public void initView() {
        super.initView();
        final PhotoCell cell = this;
        photoImageView = new RltImageView(getContext(), getBounds());
        photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cell.viewTap();
            }
        });
        addView(photoImageView);

        actionView = new RltView(getContext(), getBounds());
        // Black at 70 percent alpha; it starts invisible.
        actionView.setBackgroundColor(Utils.adjustAlpha(Color.BLACK, 0.7f));
        actionView.setVisibility(View.INVISIBLE);
        actionView.setGravity(Gravity.CENTER);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cell.actionViewPressed();
            }
        });
        addView(actionView);
    }

    @Override
    public void fastUpdateData(Object data) {
        if (data instanceof String) {
            String newImageUrl = (String)data;
            // The new URL is compared with the last one, so binding the same string again keeps
            // the current picture instead of flashing the placeholder.
            if (imageUrl == null || !newImageUrl.equals(imageUrl)) {
                imageUrl = newImageUrl;
                ImageLoader.getInstance().cancelDisplayTask(photoImageView);
                photoImageView.setImageResource(R.drawable.default_square_image);
            }
        } else if (data instanceof PhotoAlbumObject) {
            PhotoAlbumObject newPhotoObject = (PhotoAlbumObject) data;
            // A change is judged by thumbnailUrl alone: a new object with the same thumbnail keeps
            // the loaded picture and is not stored.
            if (photoObject == null || !newPhotoObject.thumbnailUrl.equals(photoObject.thumbnailUrl)) {
                photoObject = newPhotoObject;
                ImageLoader.getInstance().cancelDisplayTask(photoImageView);
                photoImageView.setImageResource(R.drawable.default_square_image);
            }
            actionView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void fullUpdateData(Object data) {
        if (data instanceof String) {
            // Cancelling first drops any load started for earlier data before the new one begins.
            imageUrl = (String)data;
            ImageLoader.getInstance().cancelDisplayTask(photoImageView);
            ImageLoader.getInstance().displayImage(imageUrl, photoImageView);
        } else if (data instanceof PhotoAlbumObject) {
            photoObject = (PhotoAlbumObject)data;
            ImageLoader.getInstance().cancelDisplayTask(photoImageView);
            // The grid shows the thumbnail file, while taps report fullUrl.
            ImageLoader.getInstance().displayImage(photoObject.thumbnailUrl, photoImageView);
            actionView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Passes fullUrl, not thumbnailUrl, so the crop screen and the delegates get the full image;
     * a cell filled with a URL string passes that URL.
     */
    public void viewTap() {
        if (delegate != null) {
            delegate.didTap(this, photoObject != null ? photoObject.fullUrl : imageUrl);
        }
    }

    public void actionViewPressed() {
        actionView.setVisibility(View.INVISIBLE);
    }

    public interface PhotoCellDelegate {
        public void didTap(PhotoCell cell, String photoUrl);
        public void didSend(PhotoCell cell, PhotoAlbumObject photoAlbumObject);
    }
}
