/*
 * Keeps a stack of ACView screens in acViews, whose last entry is the top screen, and makes each
 * pushed screen a child view. Push and pop call the will-hooks of both screens before the view
 * tree changes and the did-hooks after it, so a screen gets viewWillAppear before it is attached
 * or shown. A covered screen stays a child but is made INVISIBLE; popping removes the top child
 * and makes the one below VISIBLE again.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvimex.casino.R;

import java.util.ArrayList;

/**
 * Stack of screens. Only the top screen shows; the ones beneath stay hidden until it is popped.
 */
public class ACNavigationView extends RltView {

    public ArrayList<ACView> acViews = new ArrayList<ACView>();

    public ACNavigationView(Context context, int[] frame) {
        super(context, frame);
    }

    /**
     * A screen with showBackBtn gets a back button at its top left when another screen lies
     * beneath it.
     */
    public void addACView(final ACView view) {
        // Read before the add, so this is the previous top screen; null on an empty stack, as for
        // the first screen pushed.
        ACView coveredView = acViews.isEmpty() ? null : acViews.get(acViews.size() - 1);
        view.navigationView = this;
        if (coveredView != null) {
            coveredView.viewWillDisappear();
        }
        view.viewWillAppear();
        if (view.showBackBtn && coveredView != null) {
            // Sized through sizeForXSize and sizeForYSize, which scale reference-layout sizes to
            // the screen.
            RltButton backBtn = new RltButton(getContext(), new int[]{0, 0, RltViewUtils.sizeForXSize(60), RltViewUtils.sizeForYSize(30)});
            backBtn.getRltLayoutParams().addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            backBtn.getRltLayoutParams().addRule(RelativeLayout.ALIGN_PARENT_TOP);
            backBtn.setBackgroundResource(R.drawable.round_blue_border);
            backBtn.setTextColor(GDColor.parseColor("01B0FF"));
            backBtn.setText("Về");
            backBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popACView();
                }
            });
            // Added to the pushed screen itself, so it goes away with that screen when popped.
            view.addView(backBtn);
        }
        acViews.add(view);
        addView(view);
        if (coveredView != null) {
            // Hiding rather than removing keeps the covered screen attached, so popping only has
            // to flip its visibility back.
            coveredView.setVisibility(View.INVISIBLE);
            coveredView.viewDidDisappear();
        }
        view.viewDidAppear();
    }

    public void popACView() {
        // Throws IndexOutOfBoundsException on an empty stack; MainActivity pops only while more
        // than one screen is stacked, and the back button exists only over a covered screen.
        ACView view = acViews.remove(acViews.size() - 1);
        ACView uncoveredView = acViews.isEmpty() ? null : acViews.get(acViews.size() - 1);
        view.viewWillDisappear();
        if (uncoveredView != null) {
            uncoveredView.viewWillAppear();
            uncoveredView.setVisibility(View.VISIBLE);
        }
        removeView(view);
        view.viewDidDisappear();
        if (uncoveredView != null) {
            uncoveredView.viewDidAppear();
        }
    }
}
