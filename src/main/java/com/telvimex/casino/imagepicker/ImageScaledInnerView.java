/*
 * Lets the user pan and pinch-zoom an image behind a fixed, centred crop window, then saves what
 * lies inside the window as a JPEG in the cache directory and reports its path. The image's box is
 * kept in imageX, imageY, imageW and imageH and applied as padding on a FIT_CENTER image view.
 * onTouchEvent and the scale detector propose new boxes, and alterImageWith accepts only those
 * that still cover the crop window. The done button renders the whole view to a bitmap and cuts
 * out the window's interior.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvimex.casino.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageScaledInnerView extends RltView {

    private RltView mainView;
    private RltButton doneBtn;
    private RltImageView imageView;
    private RltView cropWindowView;
    /**
     * True between onScaleBegin and onScaleEnd; while it is set, touches are not handled as drags.
     */
    private boolean isScaling;
    public ImageScaledInnerViewDelegate delegate;
    private Context context;
    private ScaleGestureDetector mScaleDetector;
    // The ‘active pointer’ is the one currently moving our object.
    private int mActivePointerId = INVALID_POINTER_ID;
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Position of the active pointer at the last handled event; each move applies only the change
     * since then.
     */
    private float mLastTouchX;
    private float mLastTouchY;
    /**
     * Image box in view pixels. All four at zero means it is not set yet, and the first touch sets
     * it to the full view.
     */
    private int imageX;
    private int imageY;
    private int imageW;
    private int imageH;

    public ImageScaledInnerView(Context context, int[] frame, int width, int height, String imageUrl) {
        super(context, frame);
        initView();
        this.context = context;
        // initView has already created cropWindowView at a default size of 100 units; the
        // requested width and height replace that here. initView runs before context is assigned,
        // but context is read only when the done button is clicked.
        RelativeLayout.LayoutParams cropWindowViewPm = cropWindowView.getRltLayoutParams();
        cropWindowViewPm.width = width;
        cropWindowViewPm.height = height;

        // The image loader loads asynchronously, so the picture may appear after the view is
        // already shown.
        ImageLoader.getInstance().displayImage(imageUrl, imageView);
    }

    public void initView() {
        final ImageScaledInnerView view = this;
        mainView = new RltView(getContext(), getBounds());
        addView(mainView);

        imageView = new RltImageView(getContext(), getBounds());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.getRltLayoutParams().addRule(RelativeLayout.CENTER_IN_PARENT);
        mainView.addView(imageView);

        // The window is centred, so its left edge is always (view width - window width) / 2; the
        // crop and the bounds check both use this same formula.
        cropWindowView = new RltView(getContext(), new int[]{0, 0, RltViewUtils.sizeForYSize(100), RltViewUtils.sizeForYSize(100)});
        cropWindowView.setBackgroundResource(R.drawable.crop_window);
        cropWindowView.getRltLayoutParams().addRule(RelativeLayout.CENTER_IN_PARENT);
        mainView.addView(cropWindowView);

        doneBtn = new RltButton(getContext(), new int[]{0, 0, RltViewUtils.sizeForXSize(60), RltViewUtils.sizeForYSize(30)});
        doneBtn.getRltLayoutParams().addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        doneBtn.getRltLayoutParams().addRule(RelativeLayout.ALIGN_PARENT_TOP);
        doneBtn.setBackgroundResource(R.drawable.round_blue_border);
        doneBtn.setTextColor(GDColor.parseColor("01B0FF"));
        doneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap b = null;
                // Render the whole view and cut out the area inside the crop window border
                final Bitmap sourceBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(sourceBitmap);
                view.draw(c);
                // The rectangle is inset by 2 dp on each side to leave out the window's border
                // drawable, so width and height shrink by 4 dp. Whatever is drawn in that area is
                // captured, including the image at its current pan and zoom.
                int x = (getWidth() - view.cropWindowView.getWidth())/2 + RltViewUtils.pxFromDp(2);
                int y = (getHeight() - view.cropWindowView.getHeight())/2 + RltViewUtils.pxFromDp(2);
                int w = view.cropWindowView.getWidth() - RltViewUtils.pxFromDp(4);
                int h = view.cropWindowView.getHeight() - RltViewUtils.pxFromDp(4);
                b = Bitmap.createBitmap(sourceBitmap, x, y, w, h);
                FileOutputStream out = null;

                try {
                    File cacheDir = context.getCacheDir();
                    // The name is fixed, so each crop overwrites the previous file.
                    File f = new File(cacheDir, "crop_cache.jpeg");
                    out = new FileOutputStream(f);
                    // JPEG at quality 70; the delegate receives the file's absolute path.
                    b.compress(Bitmap.CompressFormat.JPEG, 70, out);
                    if (view.delegate != null) {
                        view.delegate.pickImage(view, f.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try{
                        if (out != null)
                            out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        doneBtn.setText("Xong");
        mainView.addView(doneBtn);

        // Create our ScaleGestureDetector
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
                float scale = scaleGestureDetector.getScaleFactor();
                // The factor is relative to the previous scale event, and the offset keeps the box
                // centre fixed. With imageX 0, imageW 400 and factor 1.1, the new width is 440 and
                // x becomes -20. The proposal is dropped if it would uncover the crop window.
                alterImageWith(imageX - ((int)(imageW*scale)-imageW)/2,
                        imageY - ((int)(imageH*scale)-imageH)/2, (int)(imageW*scale),
                        (int)(imageH*scale));
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
                isScaling = true;
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
                isScaling = false;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Set on first touch because getWidth and getHeight are zero until layout, so the
        // constructor cannot fill the box.
        if (imageX == 0 && imageY == 0 && imageW == 0 && imageH == 0) {
            imageX = 0;
            imageY = 0;
            imageW = getWidth();
            imageH = getHeight();
        }
        // Let the ScaleGestureDetector inspect all events.
        mScaleDetector.onTouchEvent(ev);

        // The detector has already seen this event, so it can start a scale; while a scale is
        // running, drag handling is skipped entirely.
        if (isScaling)
            return true;

        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // At ACTION_DOWN only pointer index 0 exists, so its id becomes the active
                // pointer.
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);

                // Remember where we started (for dragging)
                mLastTouchX = x;
                mLastTouchY = y;
                // Save the ID of this pointer (for dragging)
                mActivePointerId = MotionEventCompat.getPointerId(ev, 0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerId);
                final float x = MotionEventCompat.getX(ev, pointerIndex);
                final float y = MotionEventCompat.getY(ev, pointerIndex);

                // Calculate the distance moved
                final float dx = x - mLastTouchX;
                final float dy = y - mLastTouchY;

                // dx and dy are truncated to ints. A move that the bounds check rejects still
                // updates the last position, so the ignored distance is dropped rather than
                // carried over.
                alterImageWith(imageX + (int)dx, imageY + (int)dy, imageW, imageH);

                // Remember this touch position for the next move event
                mLastTouchX = x;
                mLastTouchY = y;

                break;
            }

            case MotionEvent.ACTION_UP: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_CANCEL: {
                mActivePointerId = INVALID_POINTER_ID;
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);

                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // When the active finger lifts, the other of the first two pointers takes over
                    // and its current position becomes the new reference, so the image does not
                    // jump.
                    mLastTouchX = MotionEventCompat.getX(ev, newPointerIndex);
                    mLastTouchY = MotionEventCompat.getY(ev, newPointerIndex);
                    mActivePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                }
                break;
            }
            default:
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * Accepts a box only when the crop window lies strictly inside it on all four sides; otherwise
     * the image stays where it was. Example: a 720 by 1280 view with a 300 by 300 window gives
     * cropX 210 and cropY 490, so from the full-view box a drag of 250 pixels to the right (x 250,
     * not less than 210) is rejected.
     */
    private void alterImageWith(int x, int y, int w, int h) {
        int cropX = (getWidth() - cropWindowView.getWidth())/2;
        int cropY = (getHeight() - cropWindowView.getHeight())/2;
        int cropW = cropWindowView.getWidth();
        int cropH = cropWindowView.getHeight();
        // Only accept positions where the image still fully covers the crop window
        if (cropX > x && cropY > y &&
            cropX + cropW < x + w && cropY + cropH < y + h) {
            imageX = x;
            imageY = y;
            imageW = w;
            imageH = h;
            // The padding places the image's box inside the image view: left x, top y, right width
            // - w - x, bottom height - h - y. FIT_CENTER then scales the picture into that box.
            imageView.setPadding(x, y, getWidth() - w - x, getHeight() - h - y);
            imageView.invalidate();

        }
    }

    public interface ImageScaledInnerViewDelegate {
        public void pickImage(ImageScaledInnerView scaledView, String imagePath);
    }
}
