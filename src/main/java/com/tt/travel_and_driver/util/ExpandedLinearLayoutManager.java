/*
 * Makes a RecyclerView take the full size of all its items by measuring every adapter position up
 * front instead of measuring only a scroll window. onMeasure asks getChildDimension for each
 * item's decorated size plus margins. It sums these along the orientation and keeps the largest
 * value across it. EXACTLY specs then override the result, and the cross axis is capped to the
 * spec size. If any item fails to measure, the whole pass falls back to the normal
 * LinearLayoutManager measurement.
 */
package com.tt.travel_and_driver.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ExpandedLinearLayoutManager extends LinearLayoutManager {

    public ExpandedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int count = getItemCount();
        // Example: a vertical list with items measuring 100x40 and 120x50 gives width
        // max(100,120)=120 and height 40+50=90.
        for (int i = 0; i < count; i++) {
            int[] dimensions = getChildDimension(recycler, i);
            // A null result means getChildDimension caught an exception, so the custom pass is
            // abandoned at once and nothing summed so far is used.
            if (dimensions == null || dimensions.length != 2) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                return;
            }
            if (getOrientation() == HORIZONTAL) {
                width += dimensions[0];
                height = Math.max(height, dimensions[1]);
            } else {
                height += dimensions[1];
                width = Math.max(width, dimensions[0]);
            }
        }

        // A fixed size from the parent always wins over the summed item size.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        if (widthMode == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        // Only the cross axis is capped. A vertical list summing to 900 in a 600-high AT_MOST spec
        // keeps height 900, while its width is cut to widthSize.
        if (getOrientation() == VERTICAL && width > widthSize) {
            width = widthSize;
        } else if (getOrientation() == HORIZONTAL && height > heightSize) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Takes a view for the position from the recycler and measures it with zero used space. It
     * returns {width, height}, including item decorations and margins, or null on any exception.
     */
    private int[] getChildDimension(RecyclerView.Recycler recycler, int position) {
        try {
            int[] dimensions = new int[2];
            View child = recycler.getViewForPosition(position);
            super.measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + layoutParams.leftMargin + layoutParams.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + layoutParams.bottomMargin + layoutParams.topMargin;
            dimensions[0] = width;
            dimensions[1] = height;
            return dimensions;
        } catch (Exception e) {
            return null;
        }
    }
}
