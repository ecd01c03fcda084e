/*
 * Backs an AbsListView grid. getView reuses a recycled Cell or builds one through reflection, then
 * hands it its item. The adapter is also the grid's scroll listener, and the isFlinging flag that
 * listener sets picks the update method, so fastUpdateData runs only if the adapter is registered
 * as the OnScrollListener.
 */
package com.telvimex.casino.imagepicker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows each item of a list in a cell of cellClass, made through its (Context, int[]) constructor
 * with cellBounds. While the grid flings, cells get only fastUpdateData; when the fling stops, the
 * cells on screen get fullUpdateData.
 */
public class CellDataAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private Context context;
    private int[] cellBounds;
    private Class<? extends Cell> cellClass;
    private List data;
    private Object delegate;
    private boolean isFlinging;

    public CellDataAdapter(Context context, int[] cellBounds, Class<? extends Cell> cellClass, List data, Object delegate) {
        this.context = context;
        this.cellBounds = cellBounds;
        this.cellClass = cellClass;
        this.data = data;
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView must be a Cell made by this adapter, or the cast throws.
        Cell cell = (Cell) convertView;
        if (cell == null) {
            try {
                // Needs a public (Context, int[]) constructor on cellClass; a missing or throwing
                // constructor surfaces as a RuntimeException from getView. Every cell gets the
                // same cellBounds array.
                cell = cellClass.getConstructor(Context.class, int[].class).newInstance(context, cellBounds);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Only new cells get the delegate; a recycled cell already holds it.
            cell.setDelegate(delegate);
        }
        if (isFlinging) {
            cell.fastUpdateData(getItem(position));
        } else {
            cell.fullUpdateData(getItem(position));
        }
        return cell;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean wasFlinging = isFlinging;
        // Idle and touch scrolling both count as not flinging.
        isFlinging = scrollState == SCROLL_STATE_FLING;
        if (wasFlinging && !isFlinging) {
            // Only the step out of a fling refreshes. Cells bound mid-fling got only
            // fastUpdateData and would keep that until rebound; child i shows item
            // getFirstVisiblePosition() + i.
            for (int i = 0; i < view.getChildCount(); i++) {
                ((Cell) view.getChildAt(i)).fullUpdateData(getItem(view.getFirstVisiblePosition() + i));
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
