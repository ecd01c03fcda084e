/*
 * A RelativeLayout container positioned by its own dp frame that also links RelativableView
 * children back to itself. Its single-argument addView records the container as each such child's
 * relative parent. The geometry accessors go through RltViewUtils, so sizes are in dp and
 * initUtils must have run first.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class RltView extends RelativeLayout implements RelativableView {
    private RelativableView relativeParentView;

    public RltView(Context context, int[] frame) {
		super(context);
		// These params have to exist before setFrame, which casts them to
		// RelativeLayout.LayoutParams and edits them in place.
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		setFrame(frame);
	}
	
    public RelativeLayout.LayoutParams getRltLayoutParams() {
        return (RelativeLayout.LayoutParams)this.getLayoutParams();
    }
    
	public void setRltX(int x) {
        RltViewUtils.setX(this, x);
    }
    
    public void setRltY(int y) {
        RltViewUtils.setY(this, y);
    }
    
    public void setRltWidth(int width) {
        RltViewUtils.setWidth(this, width);
    }
    
    public void setRltHeight(int height) {
        RltViewUtils.setHeight(this, height);
    }
    
    public void setRltCenterX(int x) {
        RltViewUtils.setCenterX(this, x);
    }
    
    public void setRltCenterY(int y) {
        RltViewUtils.setCenterY(this, y);
    }

    public void setFrame(int[] frame) {
        RltViewUtils.setFrame(this, frame);
    }
    
    public int getRltX() {
        return RltViewUtils.getX(this);
    }
    
    public int getRltY() {
        return RltViewUtils.getY(this);
    }
    
    public int getRltWidth() {
        return RltViewUtils.getWidth(this);
    }
    
    public int getRltHeight() {
        return RltViewUtils.getHeight(this);
    }
    
    public int getRltCenterX() {
        return RltViewUtils.getCenterX(this);
    }
    
    public int getRltCenterY() {
        return RltViewUtils.getCenterY(this);
    }
    
    public int[] getFrame() {
        return RltViewUtils.getFrame(this);
    }
    
    /**
     * The frame in the container's own coordinates: always 0,0 plus its width and height.
     */
    public int[] getBounds() {
        return RltViewUtils.getBounds(this);
    }
    
    public int getMaxRltX() {
        return getRltX() + getRltWidth();
    }
    
    public int getMaxRltY() {
        return getRltY() + getRltHeight();
    }
    
    @Override
    public RelativableView getRelativeParentView() {
        return relativeParentView;
    }
    
    @Override
    public void setRelativeParentView(RelativableView parentView) {
        this.relativeParentView = parentView;
    }
    
    @Override
    public void addView(View child) {
        super.addView(child);
        // The link is set after super.addView, so if adding throws, the child keeps no parent
        // reference. Plain views are added without any link.
        if (child instanceof RelativableView) {
            ((RelativableView)child).setRelativeParentView(this);
        }
    }
}
