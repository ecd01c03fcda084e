package com.telvimex.casino.imagepicker;

import android.content.Context;

/**
 * Base of the grid cells that CellDataAdapter makes. The constructor builds the cell through
 * initView; subclasses show their data in fastUpdateData and fullUpdateData.
 */
public class Cell extends RltView {

    public Cell(Context context, int[] cellBounds) {
        super(context, cellBounds);
        initView();
    }

    public void setDelegate(Object object) {

    }

    public void initView() {

    }

    /**
     * Cheap update, used while the grid flings.
     */
    public void fastUpdateData(Object data) {

    }

    public void fullUpdateData(Object data) {

    }
}
