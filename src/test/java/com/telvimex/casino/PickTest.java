/*
 * Checks what MainActivity is handed when an image is picked, read from the toast that shows it.
 * With setNeedThumbnail(false), a tap hands on the image's file URL, or whatever URL a cell was
 * filled with. With cropping, Done hands on the path of a JPEG cut to the crop window and pops
 * back to the picker.
 */
package com.telvimex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;

import com.telvimex.casino.imagepicker.ImagePickerView;
import com.telvimex.casino.imagepicker.ImageScaledView;
import com.telvimex.casino.imagepicker.PhotoCell;
import com.telvimex.casino.imagepicker.RltButton;
import com.telvimex.casino.imagepicker.RltViewUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

public class PickTest extends PickerTestBase {

    @Test
    public void withoutCroppingATapHandsOnTheFullImageUrl() throws Exception {
        String image = imageFile("image.png", Color.RED, Color.RED);
        long id = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image, null);
        insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, imageFile("thumbnail.png", Color.BLUE, Color.BLUE), id);
        start();
        find(ImagePickerView.class).get(0).setNeedThumbnail(false);

        cellImages().get(0).performClick();
        idle();
        assertEquals("file://" + image, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCellFilledWithAUrlHandsOnThatUrl() {
        start();
        find(ImagePickerView.class).get(0).setNeedThumbnail(false);
        // A cell built outside the grid, with the grid as its delegate, so its tap takes the same
        // delegate path as a cell in the grid.
        PhotoCell cell = new PhotoCell(activity, new int[]{0, 0, 10, 10});
        cell.setDelegate(grid());
        // Filled through the fast path only; a tap still hands on the URL it was given.
        cell.fastUpdateData("file:///image.png");
        cell.viewTap();
        idle();
        assertEquals("file:///image.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withCroppingDoneSavesWhatTheWindowShows() throws Exception {
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageFile("image.png", Color.RED, Color.GREEN), null);
        start();
        // Waits until the crop screen's image has loaded before Done is pressed.
        waitForImages(Collections.singletonList(tapFirstCell()));

        // First in tree order: the back button, added last to the crop screen, comes after it.
        RltButton doneBtn = find(RltButton.class).get(0);
        assertEquals("Xong", doneBtn.getText().toString());
        doneBtn.performClick();
        idle();

        File crop = new File(activity.getCacheDir(), "crop_cache.jpeg");
        // The crop is saved as crop_cache.jpeg in the cache folder, and its absolute path is
        // handed on.
        assertEquals(crop.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(find(ImageScaledView.class).isEmpty());
        assertTrue(find(ImagePickerView.class).get(0).isShown());
        // The window is 120 dp less its 2 dp border; the image's green centre fills it.
        Bitmap bitmap = BitmapFactory.decodeFile(crop.getPath());
        // 2 dp of border on each side, so 4 dp in all; e.g. at 1.5 px per dp, 180 - 6 = 174 px.
        int side = RltViewUtils.pxFromDp(120) - RltViewUtils.pxFromDp(4);
        assertEquals(side, bitmap.getWidth());
        assertEquals(side, bitmap.getHeight());
        // The four corners and the centre are all green, so the window lies wholly in the image's
        // green centre square; the checks use thresholds because JPEG compression shifts colours.
        for (int[] at : new int[][]{{0, 0}, {side - 1, 0}, {0, side - 1}, {side - 1, side - 1}, {side / 2, side / 2}}) {
            int color = bitmap.getPixel(at[0], at[1]);
            assertTrue(Integer.toHexString(color), Color.green(color) > 200 && Color.red(color) < 60 && Color.blue(color) < 60);
        }
    }

    @Test
    public void anEmptyMediaStoreShowsAnEmptyGrid() {
        start();
        // An empty store gives no items and no cells, without error.
        assertEquals(0, grid().getAdapter().getCount());
        assertEquals(0, grid().getChildCount());
    }
}
