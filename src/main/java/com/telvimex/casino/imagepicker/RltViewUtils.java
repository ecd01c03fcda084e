/*
 * Converts between dp and pixels using display metrics cached by initUtils, and stores dp geometry
 * in a view's RelativeLayout.LayoutParams: x and y become the left and top margins, and width and
 * height become the params' size. initUtils must run first, because every conversion reads the
 * static metrics or ratio. It also offers scale helpers against a 568x320 dp reference layout,
 * plus string labels for the screen's density and size class. Views passed in must already carry
 * RelativeLayout.LayoutParams, since every accessor casts to that type.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

public class RltViewUtils {
	/**
	 * Screen size in dp; zero until initUtils runs, so sizeForXSize and sizeForYSize return 0
	 * before then.
	 */
	public static double dpWidth = 0, dpHeight = 0;
	private static DisplayMetrics displayMetrics;
	private static double ratio;
	public static void initUtils(Context context) {
		displayMetrics = context.getResources().getDisplayMetrics();
		// For example, 1280x720 px at density 2 gives 640x360 dp, so the ratio is min(1.127,
		// 1.125) = 1.125.
		dpHeight = displayMetrics.heightPixels / displayMetrics.density;
		dpWidth = displayMetrics.widthPixels / displayMetrics.density;
		
		// scale of the screen against a 568x320 dp reference layout
		ratio = Math.min(dpWidth / 568, dpHeight / 320);

	}
	
	public static int pxFromDp(final int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, displayMetrics);
	}

    public static int dpFromPx(final int px) {
        // Uses densityDpi/160 rather than density, and truncates. For example, 5 dp at density 1.5
        // becomes 7 px and reads back as 4 dp.
        return (int)(px / (displayMetrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }
    
	public static void setX(View view, int x) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.leftMargin = pxFromDp(x);
	}

	public static void setY(View view, int y) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.topMargin = pxFromDp(y);
	}

	public static void setWidth(View view, int width) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();

		// MATCH_PARENT (-1) is a flag, not a size, so it is stored unconverted; any other value is
		// treated as dp.
		if (width == RelativeLayout.LayoutParams.MATCH_PARENT) {
			lp.width = width;
		} else {
			lp.width = pxFromDp(width);
		}
	}

	public static void setHeight(View view, int height) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (height == RelativeLayout.LayoutParams.MATCH_PARENT) {
			lp.height = height;
		} else {
			lp.height = pxFromDp(height);
		}
	}

	public static void setCenterX(View view, int x) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Subtracts half the current pixel width, so the width must be set first. For example, 100
		// dp at density 2 with an 80 px width gives 200 - 40 = 160 px. With MATCH_PARENT, -1/2 is
		// 0 in integer division.
		lp.leftMargin = pxFromDp(x) - lp.width / 2;
	}

	public static void setCenterY(View view, int y) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		lp.topMargin = pxFromDp(y) - lp.height / 2;
	}

	
	public static int getX(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return dpFromPx(lp.leftMargin);
	}

	public static int getY(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return dpFromPx(lp.topMargin);
	}

	public static int getWidth(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// MATCH_PARENT is returned as -1 instead of being converted.
		return lp.width == RelativeLayout.LayoutParams.MATCH_PARENT ? lp.width : dpFromPx(lp.width);
	}

	public static int getHeight(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return lp.height == RelativeLayout.LayoutParams.MATCH_PARENT ? lp.height : dpFromPx(lp.height);
	}

	public static int getCenterX(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// Half the pixel width is added back before converting, which mirrors setCenterX.
		return dpFromPx(lp.leftMargin + lp.width / 2);
	}

	public static int getCenterY(View view) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
		return dpFromPx(lp.topMargin + lp.height / 2);
	}

    public static int[] getFrame(View view) {
        return new int[] { RltViewUtils.getX(view), RltViewUtils.getY(view), RltViewUtils.getWidth(view), RltViewUtils.getHeight(view) };
    }
    
	public static int[] getBounds(RelativableView view) {
		return new int[] { 0, 0, view.getRltWidth(), view.getRltHeight() };
	}
	
	/**
	 * The frame is {x, y, width, height} in dp and must have at least four entries.
	 */
	public static void setFrame(View view, int[] frame) {
		RltViewUtils.setX(view, frame[0]);
		RltViewUtils.setY(view, frame[1]);
		RltViewUtils.setWidth(view, frame[2]);
		RltViewUtils.setHeight(view, frame[3]);
	}
	
	public static String deviceDensity(){
		String stringDensity;
		// Only the five listed bucket values match; any other dpi gets the fallback label.
		switch (displayMetrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			stringDensity = "LDPI";
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			stringDensity = "MDPI";
			break;
		case DisplayMetrics.DENSITY_HIGH:
			stringDensity = "HDPI";
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			stringDensity = "XHDPI";
			break;
		case DisplayMetrics.DENSITY_XXHIGH:
			stringDensity = "XXHDPI";
			break;
		default:
			stringDensity = "not support density";
			break;
		}
		return stringDensity;
	}
	
	public static String screenSizeCategory(Context context){
	    // Masks screenLayout down to its size bits, then checks them against the large, normal,
	    // small, xlarge and undefined constants in turn, with a fallback label if none match.
	    return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 
	            Configuration.SCREENLAYOUT_SIZE_LARGE ? "large" : 
	                (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
	                Configuration.SCREENLAYOUT_SIZE_NORMAL ? "normal" : 
	                    (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
	                    Configuration.SCREENLAYOUT_SIZE_SMALL ? "small" : 
	                        (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
	                        Configuration.SCREENLAYOUT_SIZE_XLARGE ? "xlarge" :
	                            (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
	                            Configuration.SCREENLAYOUT_SIZE_UNDEFINED ? "undefined" : "unknow";
	}
	
	public static double fontSizeForSize(double fontSize) {
		return ratio * fontSize;
	}
	
	public static int sizeForXSize(double xSize) {
		// Scales a length from the 568 dp reference width to this screen's width in dp, truncated:
		// for example, 284 on a 640 dp wide screen gives 320.
		return (int)(dpWidth * xSize/568);
	}
	
	public static int sizeForYSize(double ySize) {
		// Same for height against 320 dp: for example, 160 on a 360 dp tall screen gives 180.
		return (int)(dpHeight * ySize/320);
	}
}
