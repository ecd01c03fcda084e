package com.telvimex.casino.imagepicker;

import android.content.Context;

/**
 * A screen of an ACNavigationView. The navigation view sets navigationView and calls the hooks
 * when the screen is pushed, covered, uncovered or popped.
 */
public class ACView extends RltView {

    public boolean showBackBtn;
    public boolean hideNavigationBar;
    public ACNavigationView navigationView;

    public ACView(Context context, int[] frame) {
        super(context, frame);
    }

    public void viewWillAppear() {

    }

    public void viewDidAppear() {

    }

    public void viewWillDisappear() {

    }

    public void viewDidDisappear() {

    }
}
