/*
 * Drives the crop screen's ImageScaledInnerView with hand-built MotionEvents and reads the image
 * view's padding to see where the image lies: a left padding of 10 and a right padding of -10 mean
 * the image moved 10 px right. One test drags and the other pinches. Both check that a move which
 * would leave part of the 120 dp crop window uncovered is dropped whole, leaving the padding as it
 * was.
 */
package com.telvimex.casino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.telvimex.casino.imagepicker.ImageScaledInnerView;
import com.telvimex.casino.imagepicker.RltViewUtils;

import org.junit.Before;
import org.junit.Test;

public class CropGestureTest extends PickerTestBase {

    private ImageScaledInnerView cropView;
    private ImageView image;
    private int cropX;

    @Before
    public void openTheCropScreen() throws Exception {
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageFile("image.png", Color.RED, Color.GREEN), null);
        start();
        image = tapFirstCell();
        cropView = find(ImageScaledInnerView.class).get(0);
        // Gap between the view's left edge and the centred 120 dp window; a drag of more than this
        // uncovers the window. E.g. a 700 px view where 120 dp is 180 px gives (700 - 180) / 2 =
        // 260.
        cropX = (cropView.getWidth() - RltViewUtils.pxFromDp(120)) / 2;
    }

    private void touch(int action, float... xy) {
        // xy holds one x, y pair per pointer; pointer ids run 0, 1, … in pair order.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Sent straight to the crop view rather than through the window, with precision 1 and
        // every other field 0.
        cropView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private int[] padding() {
        return new int[]{image.getPaddingLeft(), image.getPaddingTop(), image.getPaddingRight(), image.getPaddingBottom()};
    }

    @Test
    public void dragMovesTheImageUnlessItWouldUncoverTheWindow() {
        touch(MotionEvent.ACTION_DOWN, 200, 150);
        touch(MotionEvent.ACTION_MOVE, 210, 145);
        // A move of +10, -5 from the down point shifts the image 10 right and 5 up: left and top
        // paddings take the offset, right and bottom its negative.
        assertArrayEquals(new int[]{10, -5, -10, 5}, padding());

        // The image's left edge would pass the window's.
        touch(MotionEvent.ACTION_MOVE, 210 + cropX, 145);
        // The move from the down point is now cropX + 10, past the limit, so the whole move is
        // refused rather than clamped to cropX.
        assertArrayEquals(new int[]{10, -5, -10, 5}, padding());
        touch(MotionEvent.ACTION_UP, 210 + cropX, 145);
    }

    @Test
    public void pinchScalesTheImageAboutItsCentreUnlessItWouldUncoverTheWindow() {
        int width = cropView.getWidth();
        int y = cropView.getHeight() / 2;
        // Drags the image left until its right edge lies 5 px right of the window's.
        int x = cropView.getWidth() - cropX;
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Starting at the window's right edge and moving left by cropX - 5 leaves the image's
        // right edge 5 px outside the window.
        x -= cropX - 5;
        touch(MotionEvent.ACTION_MOVE, x, y);
        int[] dragged = padding();
        assertEquals(5 - cropX, dragged[0]);

        // The second pointer goes down 300 px right of the first; the shifted index puts pointer
        // index 1 into the action.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 300, y);
        touch(MotionEvent.ACTION_MOVE, x, y, x + 250, y);
        // Shrinking by 0.8 about the centre would pull the right edge inside the window.
        touch(MotionEvent.ACTION_MOVE, x, y, x + 200, y);
        // Both shrinking moves were refused: with the right edge only 5 px outside the window, any
        // shrink about the centre uncovers it.
        assertArrayEquals(dragged, padding());

        touch(MotionEvent.ACTION_MOVE, x, y, x + 300, y);
        int[] scaled = padding();
        int scaledWidth = width - scaled[0] - scaled[2];
        // 200 to 300 px apart gives 1.5, so the refused move's spread is still the reference;
        // measured from the pinch's start of 300 px there would be no scaling.
        assertEquals((int) (width * 1.5f), scaledWidth);
        // The centre keeps its place: the dragged image's centre x matches the scaled one's within
        // 1 px.
        assertEquals(dragged[0] + width / 2f, scaled[0] + scaledWidth / 2f, 1);
        // Equal top and bottom padding: the image was never dragged vertically, so it stays
        // vertically centred.
        assertEquals(scaled[1], scaled[3]);
    }
}
