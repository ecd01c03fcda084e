package com.telvimex.casino.imagepicker;

import android.graphics.Color;

public class GDColor {

    /**
     * Parses a hex colour written without '#', such as "01B0FF".
     */
    public static int parseColor(String hexColor) {
        return Color.parseColor("#" + hexColor);
    }
}
