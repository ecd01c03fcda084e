/*
 * Checks the screen stack from the user's side: tapping a cell pushes the crop screen over the
 * picker, and either the crop screen's back button or the back key pops it without handing
 * anything on. A back key with only the picker left finishes the activity.
 */
package com.telvimex.casino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.telvimex.casino.imagepicker.ImagePickerView;
import com.telvimex.casino.imagepicker.ImageScaledView;
import com.telvimex.casino.imagepicker.RltButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class NavigationTest extends PickerTestBase {

    private ImagePickerView picker;

    @Before
    public void startOverOneImage() throws Exception {
        insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageFile("red.png", Color.RED, Color.RED), null);
        start();
        picker = find(ImagePickerView.class).get(0);
    }

    private ImageScaledView tapCell() {
        tapFirstCell();
        return find(ImageScaledView.class).get(0);
    }

    @Test
    public void tapPushesTheCropScreenAndItsBackButtonPopsIt() {
        // The picker, alone on the stack, has no back button, since one is added only over a
        // covered screen.
        assertTrue(find(RltButton.class).isEmpty());

        ImageScaledView cropScreen = tapCell();
        assertTrue(cropScreen.isShown());
        assertFalse(picker.isShown());

        // The back button is the crop screen's last child, because addACView adds it after the
        // screen built its own children.
        RltButton backBtn = (RltButton) cropScreen.getChildAt(cropScreen.getChildCount() - 1);
        backBtn.performClick();
        idle();
        assertTrue(find(ImageScaledView.class).isEmpty());
        assertTrue(picker.isShown());
        // Popping picks nothing, so no toast appears.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backKeyPopsTheTopScreenThenLeavesTheApp() {
        tapCell();
        pressBack();
        assertTrue(find(ImageScaledView.class).isEmpty());
        assertTrue(picker.isShown());
        // MainActivity pops while more than one screen is stacked and lets the back key through
        // only after that.
        assertFalse(activity.isFinishing());

        pressBack();
        assertTrue(activity.isFinishing());
    }

    private void pressBack() {
        // Both down and up are sent, because the activity handles back on key up.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
