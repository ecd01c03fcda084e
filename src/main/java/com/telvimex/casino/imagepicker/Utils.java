package com.telvimex.casino.imagepicker;

import android.graphics.Color;

public class Utils {

    /**
     * The same colour with its alpha scaled by factor: black at 0.7 gives 70% opaque black.
     */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
