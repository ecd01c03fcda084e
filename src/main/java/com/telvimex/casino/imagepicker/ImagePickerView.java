/*
 * Wraps the image grid as a navigable screen with a back button and a hidden navigation bar, and
 * relays the grid's picked image path to its own delegate. The crop step is on by default, and
 * setNeedThumbnail turns it on or off. viewWillAppear hands this screen's navigationView to the
 * grid, and the crop step needs it there before any tap.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public class ImagePickerView extends ACView implements ImagePickerGridView.ImagePickerGridViewDelegate {

    private ImagePickerGridView photoView;
    private List photos;
    private CellDataAdapter photoAdapter;
    public ImagePickerViewDelegate delegate;
    public Object associateObject;
    private Uri cropResultUri;
    private boolean needThumbnail;

    public ImagePickerView(Context context, int[] frame) {
        super(context, frame);
        initView();
    }

    public void initView() {
        showBackBtn = true;
        hideNavigationBar = true;
        photoView = new ImagePickerGridView(getContext(), getBounds());
        photoView.delegate = this;
        photoView.setNumColumns(6);
        // Must run after photoView exists, because it writes through to the grid.
        setNeedThumbnail(true);
        addView(photoView);
    }

    @Override
    public void viewWillAppear() {
        // Gives the grid the navigation stack that it pushes the crop screen onto.
        photoView.navigationView = navigationView;
        Log.d("casino-log", String.format("view appear %d %d %d %d", getBounds()[0], getBounds()[1], getBounds()[2], getBounds()[3]));
    }

    @Override
    public void viewWillDisappear() {

    }

    @Override
    public void viewDidAppear() {

    }

    @Override
    public void viewDidDisappear() {

    }

    /**
     * Keeps the local copy and the grid's flag in step; only the grid's own flag is read on tap.
     */
    public void setNeedThumbnail(boolean needThumbnail) {
        this.needThumbnail = needThumbnail;
        photoView.needThumbnail = this.needThumbnail;
    }

    @Override
    public void pickImage(ImagePickerGridView pickerView, String imagePath) {
        if (delegate != null) {
            delegate.pickImage(this, imagePath);
        }
    }

    public interface ImagePickerViewDelegate {
        public void pickImage(ImagePickerView pickerView, String imagePath);
    }
}
