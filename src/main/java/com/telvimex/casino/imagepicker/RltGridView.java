/*
 * A GridView positioned by a dp frame {x, y, width, height} that is held in its
 * RelativeLayout.LayoutParams, with the same dp accessors as the other Rlt views. All of these go
 * through the static RltViewUtils conversions, which depend on initUtils. It keeps a reference to
 * its containing RelativableView, which RltView.addView fills in.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.widget.GridView;
import android.widget.RelativeLayout;

public class RltGridView extends GridView implements RelativableView {
    private RelativableView relativeParentView;

    public RltGridView(Context context, int[] frame) {
		super(context);
		// The params are set before setFrame because the frame setters cast getLayoutParams() to
		// RelativeLayout.LayoutParams and write into it.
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

    /**
     * Bounds use the view's own coordinates: origin 0,0 with the frame's width and height.
     */
    public int[] getBounds() {
        return RltViewUtils.getBounds(this);
    }
    
    /**
     * Values read back may be lower than what was set, since both the dp-to-pixel and the
     * pixel-to-dp conversions truncate.
     */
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
    
    /**
     * Bottom edge in dp; a MATCH_PARENT height contributes -1.
     */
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
