/*
 * A signing pad. Touch events build one Path per finger stroke in mStrokes, and onDraw paints all
 * of them with one black, round-capped paint. undo drops the newest stroke, and save replays
 * onDraw onto a white bitmap and writes it out as a JPEG.
 */
package com.valreza.base.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A pad the user signs on with a finger. Each stroke is kept so that undo can take back the last.
 */
public class SignaturePaintView extends View {

    /**
     * Oldest first. The last entry is the stroke being drawn and the one undo removes.
     */
    private final ArrayList<Path> mStrokes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignaturePaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        // The width is 8 dp in pixels, so density 2 gives 16 px.
        mPaint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so pointer-down and pointer-up events of extra fingers reach
        // the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path stroke = new Path();
                stroke.moveTo(event.getX(), event.getY());
                mStrokes.add(stroke);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Guards against a MOVE or UP arriving before any DOWN, which would otherwise
                // index an empty list.
                if (!mStrokes.isEmpty()) {
                    mStrokes.get(mStrokes.size() - 1).lineTo(event.getX(), event.getY());
                }
                break;
            default:
                // Other actions, CANCEL among them, return false and leave the current stroke as
                // drawn so far.
                return false;
        }
        // A handled event triggers a redraw and returns true, so the view keeps receiving the rest
        // of the gesture.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Path stroke : mStrokes) {
            canvas.drawPath(stroke, mPaint);
        }
    }

    /** Takes back the last stroke. */
    public void undo() {
        if (!mStrokes.isEmpty()) {
            mStrokes.remove(mStrokes.size() - 1);
            invalidate();
        }
    }

    /** Writes the strokes on a white background as a JPEG at path. */
    public void save(String path) {
        // The view must be laid out first, because a width or height of 0 makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha channel, so the white fill keeps the transparent background from
        // turning black.
        canvas.drawColor(Color.WHITE);
        // Reusing onDraw makes the file match the strokes on screen, at the view's size in pixels.
        onDraw(canvas);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Write failures are rethrown unchecked, with the path in the message.
            throw new IllegalStateException("cannot write " + path, e);
        }
        bitmap.recycle();
    }
}
