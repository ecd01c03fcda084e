/*
 * An ImageView placed by a dp frame that is stored as margins and size in its own
 * RelativeLayout.LayoutParams. Reads and writes go through RltViewUtils, which needs initUtils to
 * have cached the display metrics first. It remembers the RelativableView that holds it.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class RltImageView extends ImageView implements RelativableView {
    /**
     * Null until a RltView adds this view through its single-argument addView, or until
     * setRelativeParentView is called.
     */
    private RelativableView relativeParentView;

    public RltImageView(Context context, int[] frame) {
		super(context);
		// Must come before setFrame, since every frame setter casts these params and changes their
		// fields.
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		// The frame needs at least four entries, read as x, y, width and height in dp;
		// MATCH_PARENT for width or height is kept unconverted.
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
    
    /**
     * Centering uses the width already in the params, so set the width first. For example, a
     * center of 100 dp at density 2 with an 80 px width gives a 160 px left margin.
     */
    public void setRltCenterX(int x) {
        RltViewUtils.setCenterX(this, x);
    }
    
    public void setRltCenterY(int y) {
        RltViewUtils.setCenterY(this, y);
    }

    public void setFrame(int[] frame) {
        RltViewUtils.setFrame(this, frame);
    }

    public int[] getBounds() {
        return RltViewUtils.getBounds(this);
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
}
