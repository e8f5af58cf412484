/*
 * Draws a divider of a set colour and pixel height under each visible row. getItemOffsets reserves
 * that height below every item, and onDraw fills the reserved strip with a rectangle.
 */
package com.valreza.base.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given colour and height under each row.
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;

    private BaseDecoration(int color, int size) {
        mPaint.setColor(color);
        mSize = size;
    }

    public static BaseDecoration create(int color, int size) {
        return new BaseDecoration(color, size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, so a size of 2 adds 2 px under each row and nothing on the
        // other sides.
        outRect.set(0, 0, 0, mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Example: a child from left 0 to right 720 with bottom 100 and size 2 gets a
            // rectangle from (0,100) to (720,102), which is exactly the offset strip.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
        }
    }
}
