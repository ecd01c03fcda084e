/*
 * A button whose position and size are kept in dp as the left and top margins and the width and
 * height of its RelativeLayout.LayoutParams. Every geometry setter and getter hands off to
 * RltViewUtils, which converts between dp and pixels with the screen metrics cached by initUtils,
 * so initUtils must have run before the constructor. The button also stores the RelativableView
 * that contains it, and it can scale its text by the screen ratio.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.widget.Button;
import android.widget.RelativeLayout;

public class RltButton extends Button implements RelativableView {
    private RelativableView relativeParentView;

	public RltButton(Context context, int[] frame) {
		super(context);
		// Clears the default button padding so the label is laid out across the whole frame.
		this.setPadding(0,0,0,0);
		// The layout params must exist and be RelativeLayout ones before setFrame runs, because
		// each RltViewUtils call casts them and edits them in place.
		this.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		
		setFrame(frame);
	}

    public RelativeLayout.LayoutParams getRltLayoutParams() {
        return (RelativeLayout.LayoutParams) super.getLayoutParams();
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
    
    /**
     * Right edge in dp; if the width is MATCH_PARENT, the stored -1 is added as it is.
     */
    public int getMaxRltX() {
        return getRltX() + getRltWidth();
    }
    
    public int getMaxRltY() {
        return getRltY() + getRltHeight();
    }
    
    /**
     * Scales the size by the RltViewUtils screen ratio: for example, a ratio of 1.125 turns 16
     * into 18 sp.
     */
    public void setFontSize(double fontSize) {
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP,
                (float)RltViewUtils.fontSizeForSize(fontSize));
    }

    @Override
    public RelativableView getRelativeParentView() {
        return this.relativeParentView;
    }

    @Override
    public void setRelativeParentView(RelativableView parentView) {
        this.relativeParentView = parentView;
    }
}
