/*
 * Shows every image from the device's internal and external media stores as a six-column grid of
 * photo cells and reports which image the user picked. photoAndThumbnailList builds the data once,
 * at construction, by querying images and their thumbnails and joining them by image id. A tap on
 * a cell arrives through didTap. When needThumbnail is set, the grid pushes a crop screen onto
 * navigationView, waits for its pickImage callback, pops the screen and forwards the result;
 * otherwise it forwards the tapped URL at once. navigationView must be assigned before the first
 * tap on the crop path.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerGridView extends RltGridView implements ImageScaledView.ImageScaledViewDelegate, PhotoCell.PhotoCellDelegate {

    public CellDataAdapter photoAdapter;
    public ImagePickerGridViewDelegate delegate;
    public ACNavigationView navigationView;
    /**
     * Chooses between the crop screen and direct delivery on tap; ImagePickerView writes it
     * through setNeedThumbnail.
     */
    public boolean needThumbnail;

    public ImagePickerGridView(Context context, int[] frame) {
        super(context, frame);
        initView(context);
    }

    public void initView(Context context) {
        setNumColumns(6);
        // Cells are square, a sixth of the grid's width: a 720-pixel-wide grid gives 120 by 120
        // cells. The list is loaded right here, so construction waits on all four media-store
        // queries.
        photoAdapter = new CellDataAdapter(getContext(),
                new int[]{0, 0, getRltWidth() / 6, getRltWidth() / 6},
                PhotoCell.class,
                photoAndThumbnailList(context), this);
        setAdapter(photoAdapter);
        // The adapter also serves as the scroll listener, so it sees scroll state as well as data
        // requests.
        setOnScrollListener(photoAdapter);
    }

    public static List<PhotoAlbumObject> photoAndThumbnailList(Context context) {
        List<PhotoAlbumObject> exThumbnailsList = getAllThumbnailImagesInStorage(context, android.provider.MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI);
        List<PhotoAlbumObject> exPhotosList = getAllShownImagesInStorage(context, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Each photo's own file URL is moved to fullUrl. thumbnailUrl is then overwritten with the
        // file URL of the thumbnail row that has the same image id, and a photo with no thumbnail
        // keeps its own file as thumbnail. The lookup is a linear scan, so the cost grows with
        // photos times thumbnails.
        for (PhotoAlbumObject photo : exPhotosList) {
            photo.fullUrl = photo.thumbnailUrl;
            for (PhotoAlbumObject thumbnail : exThumbnailsList) {
                if (photo.photoId.equals(thumbnail.photoId)) {
                    photo.thumbnailUrl = thumbnail.thumbnailUrl;
                    break;
                }
            }
        }
        // Same join for internal storage; ids are matched only within one storage.
        List<PhotoAlbumObject> inThumbnailsList = getAllThumbnailImagesInStorage(context, android.provider.MediaStore.Images.Thumbnails.INTERNAL_CONTENT_URI);
        List<PhotoAlbumObject> inPhotosList = getAllShownImagesInStorage(context, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        for (PhotoAlbumObject photo : inPhotosList) {
            photo.fullUrl = photo.thumbnailUrl;
            for (PhotoAlbumObject thumbnail : inThumbnailsList) {
                if (photo.photoId.equals(thumbnail.photoId)) {
                    photo.thumbnailUrl = thumbnail.thumbnailUrl;
                    break;
                }
            }
        }
        // Internal images come first, then external ones, each in the order the provider returned
        // them.
        ArrayList<PhotoAlbumObject> listOfAllImages = new ArrayList<PhotoAlbumObject>();
        listOfAllImages.addAll(inPhotosList);
        listOfAllImages.addAll(exPhotosList);
        return listOfAllImages;
    }

    public static ArrayList<PhotoAlbumObject> getAllShownImagesInStorage(Context mContext, Uri storageUri) {
        ArrayList<PhotoAlbumObject> listOfAllImages = new ArrayList<PhotoAlbumObject>();
        String absolutePathOfImage = null;
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};

        Cursor cursor = mContext.getContentResolver().query(storageUri, projection, null, null, null);
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_id = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);

        while (cursor.moveToNext()) {
            absolutePathOfImage = String.format("file://%s", cursor.getString(column_index_data));
            String photoId = cursor.getString(column_index_id);
            PhotoAlbumObject photoAlbumObject = new PhotoAlbumObject();
            photoAlbumObject.thumbnailUrl = absolutePathOfImage;
            photoAlbumObject.photoId = photoId;
            photoAlbumObject.storageUri = storageUri;
            listOfAllImages.add(photoAlbumObject);
        }
        cursor.close();
        return listOfAllImages;
    }

    /**
     * Same as getAllShownImagesInStorage but for thumbnail rows. Here photoId holds the IMAGE_ID
     * of the image the thumbnail belongs to, not the thumbnail's own id, which is what lets the
     * join match it against an image's _ID.
     */
    public static ArrayList<PhotoAlbumObject> getAllThumbnailImagesInStorage(Context mContext, Uri storageUri) {
        ArrayList<PhotoAlbumObject> listOfAllImages = new ArrayList<PhotoAlbumObject>();
        String absolutePathOfImage = null;
        String[] projection = {MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};

        Cursor cursor = mContext.getContentResolver().query(storageUri, projection, null, null, null);
        int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        int column_index_id = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.IMAGE_ID);

        while (cursor.moveToNext()) {
            absolutePathOfImage = String.format("file://%s", cursor.getString(column_index_data));
            String photoId = cursor.getString(column_index_id);
            PhotoAlbumObject photoAlbumObject = new PhotoAlbumObject();
            photoAlbumObject.thumbnailUrl = absolutePathOfImage;
            photoAlbumObject.photoId = photoId;
            photoAlbumObject.storageUri = storageUri;
            listOfAllImages.add(photoAlbumObject);
        }
        cursor.close();
        return listOfAllImages;
    }

    @Override
    public void didTap(PhotoCell cell, String photoUrl) {
        if (needThumbnail) {
            // The crop screen fills the grid's bounds and has a 120 by 120 dp crop window; the
            // saved result comes back through pickImage below.
            ImageScaledView scaledView = new ImageScaledView(getContext(),
                    getBounds(),
                    RltViewUtils.pxFromDp(120),
                    RltViewUtils.pxFromDp(120),
                    photoUrl);
            scaledView.delegate = this;
            navigationView.addACView(scaledView);
        } else {
            if (delegate != null) {
                delegate.pickImage(this, photoUrl);
            }
        }
    }

    @Override
    public void didSend(PhotoCell cell, PhotoAlbumObject photoAlbumObject) {

    }

    @Override
    public void pickImage(ImageScaledView scaledView, String imageUrl) {
        // The crop screen is removed before the result is forwarded to the delegate.
        navigationView.popACView();
        if (delegate != null) {
            delegate.pickImage(this, imageUrl);
        }
    }

    public interface ImagePickerGridViewDelegate {
        public void pickImage(ImagePickerGridView pickerView, String imagePath);
    }
}
