/*
 * Checks what the picker grid lists and shows, over images put into the registered media store
 * provider. One test puts an image in each volume, with a thumbnail only for the external one, and
 * reads the colour each cell shows. The other fills many rows, flings and scrolls, then checks
 * that cells bound mid-fling keep the placeholder with no load queued until the grid rests.
 */
package com.telvimex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvimex.casino.imagepicker.ImagePickerGridView;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

public class GridTest extends PickerTestBase {

    @Test
    public void listsInternalImagesFirstAndShowsEachThumbnailElseTheImage() throws Exception {
        long externalId = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageFile("external.png", Color.RED, Color.RED), null);
        insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, imageFile("thumbnail.png", Color.BLUE, Color.BLUE), externalId);
        // Same id as the external image, in the other volume: it has no thumbnail of its own.
        assertEquals(externalId, insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, imageFile("internal.png", Color.GREEN, Color.GREEN), null));
        start();

        List<ImageView> cells = cellImages();
        assertEquals(2, cells.size());
        waitForImages(cells);
        // The internal image comes first, in its own green; the external one shows its blue
        // thumbnail rather than its red image.
        assertEquals(Color.GREEN, shownColor(cells.get(0)));
        assertEquals(Color.BLUE, shownColor(cells.get(1)));
    }

    @Test
    public void flingingCellsShowThePlaceholderAndLoadOnceTheGridRests() throws Exception {
        // 90 images fill more rows than one screen, so scrolling by the grid's height reaches
        // positions never bound before.
        for (int i = 0; i < 90; i++) {
            insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageFile("image" + i + ".png", Color.RED, Color.RED), null);
        }
        start();
        waitForImages(cellImages());
        ImagePickerGridView grid = grid();
        // Positions at or past this count were first bound during the fling.
        int firstRowsShown = grid.getChildCount();

        // The fling's frames run only when the looper runs: the scroll below comes first.
        grid.fling(3000);
        grid.scrollListBy(grid.getHeight());
        assertTrue(grid.getFirstVisiblePosition() > 0);
        List<ImageView> cells = cellImages();
        for (int i = 0; i < cells.size(); i++) {
            // Cells at earlier positions may still hold images loaded before the fling, so only
            // later ones are checked.
            if (grid.getFirstVisiblePosition() + i >= firstRowsShown) {
                assertEquals(placeholderColor(), shownColor(cells.get(i)));
                // No load is pending for the view either.
                assertNull(ImageLoader.getInstance().getLoadingUriForView(cells.get(i)));
            }
        }

        // Ten seconds of looper time lets the fling run out, so the grid leaves the fling state
        // and the cells on screen load their images.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        cells = cellImages();
        waitForImages(cells);
        for (ImageView cell : cells) {
            assertEquals(Color.RED, shownColor(cell));
        }
    }
}
