/*
 * Base of the Robolectric tests: each test runs in landscape with native graphics, on a media
 * store provider registered under authority media before each test. A test first puts files made
 * by imageFile into the store with insert, then calls start, which builds MainActivity through
 * setup and runs the main looper. The other helpers walk the live view tree from the decor view,
 * read colours off the shown bitmaps and pump the looper while Image Loader finishes.
 */
package com.telvimex.casino;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telvimex.casino.imagepicker.ImagePickerGridView;
import com.telvimex.casino.imagepicker.PhotoCell;
import com.telvimex.casino.imagepicker.RltImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the phone does, over images put into the media store stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public abstract class PickerTestBase {

    /**
     * Image files go in a folder that is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected MainActivity activity;

    @Before
    public void registerMediaStore() {
        // Registered before each test, so each test starts on a new provider with empty tables.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /** A square PNG of the given colour, with a centre square half its size in centreColor. */
    protected String imageFile(String name, int color, int centreColor) throws Exception {
        // 100 x 100 px; the clip limits drawColor to the 50 px square from 25 to 75, centred.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(25, 25, 75, 75);
        canvas.drawColor(centreColor);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so colours read back exactly; the quality of 100 is ignored for
            // PNG.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    protected long insert(Uri table, String path, Long imageId) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        // Null for images; for a thumbnail, the _id of its image.
        values.put("image_id", imageId);
        Uri row = RuntimeEnvironment.getApplication().getContentResolver().insert(table, values);
        // The provider returns the table URI with the new row id appended, so the last segment is
        // that id.
        return Long.parseLong(row.getLastPathSegment());
    }

    protected MainActivity start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted work such as the first layout.
        idle();
        return activity;
    }

    protected static void idle() {
        // Runs only what is due now; delayed work needs idleFor, as GridTest uses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends View> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Depth-first, parent before children, in child order; hidden screens are included because
        // visibility is not checked.
        collect(activity.getWindow().getDecorView(), type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    protected ImagePickerGridView grid() {
        return find(ImagePickerGridView.class).get(0);
    }

    /** The image view of each cell on screen, in grid order. */
    protected List<ImageView> cellImages() {
        List<ImageView> images = new ArrayList<ImageView>();
        for (PhotoCell cell : find(PhotoCell.class)) {
            // Child 0 of a PhotoCell is taken as its image view; the cast fails otherwise.
            images.add((ImageView) cell.getChildAt(0));
        }
        return images;
    }

    /** Taps the first cell and returns the image view of the crop screen that it opens. */
    protected ImageView tapFirstCell() {
        cellImages().get(0).performClick();
        idle();
        List<RltImageView> images = find(RltImageView.class);
        // The last match in tree order is taken as the crop screen's, since that screen was pushed
        // last and sits after the picker.
        return images.get(images.size() - 1);
    }

    /** The colour at the centre of what the view shows, or 0 when it shows nothing. */
    protected static int shownColor(ImageView view) {
        // Also 0 when the view shows a drawable that is not a BitmapDrawable.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // For imageFile's images this is centreColor.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    protected static int placeholderColor() {
        // The placeholder is known by the top-left pixel of default_square_image.
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(),
                R.drawable.default_square_image).getPixel(0, 0);
    }

    /** Image Loader decodes on its own threads and posts back: waits until each view shows an image. */
    protected static void waitForImages(List<? extends ImageView> views) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 s; on timeout it returns quietly, and the caller's
        // colour assertions fail instead.
        int placeholder = placeholderColor();
        for (int i = 0; i < 250; i++) {
            idle();
            boolean shown = true;
            for (ImageView view : views) {
                int color = shownColor(view);
                // An image whose centre matches the placeholder's colour never counts as shown.
                shown &= color != 0 && color != placeholder;
            }
            if (shown) {
                return;
            }
            Thread.sleep(20);
        }
    }
}
