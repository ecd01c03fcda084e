package com.telvimex.casino.imagepicker;

import android.widget.RelativeLayout;

public interface RelativableView {

	public void setRltX(int rltX);

	public int getRltX();

	public void setRltY(int rltY);

	public int getRltY();

	public void setRltCenterX(int rltCenterX);

	public int getRltCenterX();

	public void setRltCenterY(int rltCenterY);

	public int getRltCenterY();

	public void setRltWidth(int rltWidth);

	public int getRltWidth();

	public void setRltHeight(int rltHeight);

	public int getRltHeight();

	/**
	 * Frames in this package are four ints in x, y, width, height order, for example {0, 0,
	 * cellWidth, cellWidth} for grid cells.
	 */
	public void setFrame(int[] frame);

	public int[] getFrame();

	public int[] getBounds();

	public RelativableView getRelativeParentView();

	public void setRelativeParentView(RelativableView relativeParentView);

    public RelativeLayout.LayoutParams getRltLayoutParams();
}
