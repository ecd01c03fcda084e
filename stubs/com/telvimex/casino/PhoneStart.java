package com.telvimex.casino;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Stand-in for the phone's part of the start: runs MainActivity under Robolectric (native graphics,
 * landscape) with every image file of the folder named by -Dimages in the media store's external
 * volume, waits until the cells show their images, prints how many images the picker lists and
 * writes a screenshot to target/screenshot.png.
 * Run: mvn test -Dtest=PhoneStart -Dimages=DIR
 */
public class PhoneStart extends PickerTestBase {

    @Test
    public void startOverTheImagesOfAFolder() throws Exception {
        File[] files = new File(System.getProperty("images")).listFiles();
        Arrays.sort(files);
        for (File file : files) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth > 0) {
                insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file.getPath(), null);
            }
        }
        start();
        waitForImages(cellImages());
        System.out.println("The picker lists " + grid().getAdapter().getCount() + " images");

        View screen = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(screenshot));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
