/*
 * Checks RltViewUtils and the Rlt views at hdpi in landscape. Frames given in dp are stored as
 * pixel margins and sizes and read back in dp, and RltView.addView links a child back to its
 * parent. The tests also check the names deviceDensity gives and how sizeForXSize, sizeForYSize
 * and fontSizeForSize scale reference sizes.
 */
package com.telvimex.casino;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.RelativeLayout;

import com.telvimex.casino.imagepicker.RltButton;
import com.telvimex.casino.imagepicker.RltImageView;
import com.telvimex.casino.imagepicker.RltView;
import com.telvimex.casino.imagepicker.RltViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** At hdpi a dp is 1.5 px; the landscape screen is 470 x 320 dp. */
@Config(qualifiers = "land-hdpi")
public class RltViewUtilsTest extends PickerTestBase {

    @Before
    public void startTheApp() {
        start();
    }

    @Test
    public void framesAreStoredAsPixelParamsAndReadBackInDp() {
        RltImageView view = new RltImageView(activity, new int[]{10, 20, 100, 40});
        RelativeLayout.LayoutParams params = view.getRltLayoutParams();
        // Each dp value times 1.5: 10, 20, 100, 40 dp become 15, 30, 150, 60 px.
        assertArrayEquals(new int[]{15, 30, 150, 60}, new int[]{params.leftMargin, params.topMargin, params.width, params.height});
        assertArrayEquals(new int[]{10, 20, 100, 40}, view.getFrame());
        // The bounds are the frame moved to the origin.
        assertArrayEquals(new int[]{0, 0, 100, 40}, view.getBounds());

        view.setFrame(new int[]{10, 20, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT});
        // MATCH_PARENT is stored unscaled and read back as is.
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, view.getRltHeight());

        view.setRltWidth(100);
        view.setRltCenterX(200);
        // setRltWidth(100) gives 150 px, and a centre x of 200 dp is 300 px, so the left margin is
        // 300 - 75 = 225.
        assertEquals(300 - 75, params.leftMargin);
        assertEquals(200, view.getRltCenterX());
    }

    @Test
    public void addViewLinksAnRltChildToItsParent() {
        RltView parent = new RltView(activity, new int[]{0, 0, 100, 100});
        RltButton child = new RltButton(activity, new int[]{0, 0, 10, 10});
        parent.addView(child);
        assertSame(parent, child.getRelativeParentView());
    }

    @Test
    public void deviceDensityNamesTheFiveKnownDensities() {
        String[][] names = {{"ldpi", "LDPI"}, {"mdpi", "MDPI"}, {"hdpi", "HDPI"}, {"xhdpi", "XHDPI"},
                {"xxhdpi", "XXHDPI"}, {"xxxhdpi", "not support density"}};
        for (String[] name : names) {
            // Each qualifier changes the density, so initUtils runs again to pick it up; xxxhdpi
            // gets no name of its own.
            RuntimeEnvironment.setQualifiers(name[0]);
            RltViewUtils.initUtils(RuntimeEnvironment.getApplication());
            assertEquals(name[1], RltViewUtils.deviceDensity());
        }
    }

    @Test
    public void sizesScaleAgainstTheReferenceLayout() {
        // 568 reference units span the 470 dp width, so 284, half of that, gives 235.
        assertEquals(470, RltViewUtils.sizeForXSize(568));
        assertEquals(235, RltViewUtils.sizeForXSize(284));
        // Unchanged on y: the reference height equals the 320 dp screen height.
        assertEquals(160, RltViewUtils.sizeForYSize(160));
        // The narrower axis decides: 470 / 568 of 16.
        assertEquals(16 * 470 / 568.0, RltViewUtils.fontSizeForSize(16), 1e-9);
    }
}
