/*
 * Puts the crop view on a navigable screen with a back button and a hidden navigation bar, filling
 * the screen's bounds, and passes its saved image path on to this screen's own delegate. The width
 * and height arguments set the crop window's size in pixels.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;

public class ImageScaledView extends ACView implements ImageScaledInnerView.ImageScaledInnerViewDelegate {

    public ImageScaledViewDelegate delegate;
    private ImageScaledInnerView imageScaledInnerView;
    public ImageScaledView(Context context, int[] frame, int width, int height, String imageUrl) {
        super(context, frame);
        showBackBtn = true;
        hideNavigationBar = true;
        imageScaledInnerView = new ImageScaledInnerView(getContext(), getBounds(), width, height, imageUrl);
        imageScaledInnerView.delegate = this;
        addView(imageScaledInnerView);
    }

    @Override
    public void pickImage(ImageScaledInnerView scaledView, String imageUrl) {
        if (delegate != null) {
            delegate.pickImage(this, imageUrl);
        }
    }

    public interface ImageScaledViewDelegate {
        public void pickImage(ImageScaledView scaledView, String imageUrl);
    }
}
