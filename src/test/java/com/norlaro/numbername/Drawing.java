package com.norlaro.numbername;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** A finger drawing on the layout that a game screen adds its drawing view to. */
public final class Drawing {
    /**
     * Presses on the middle of one view, moves over the middle of each next view and lets go on the
     * last, then lets the screen draw one frame, as a device does after the drawing view invalidates.
     */
    public static void drag(ViewGroup layout, View from, View... path) {
        // Every event carries the press's down time, as one gesture must. Each later event is 50
        // ms after the one before.
        long down = SystemClock.uptimeMillis(), t = down;
        layout.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN,
                from.getLeft() + from.getWidth() / 2f, from.getTop() + from.getHeight() / 2f, 0));
        // With an empty path, the release lands at (0, 0), not over the pressed view.
        float x = 0, y = 0;
        for (View to : path) {
            x = to.getLeft() + to.getWidth() / 2f;
            y = to.getTop() + to.getHeight() / 2f;
            layout.dispatchTouchEvent(MotionEvent.obtain(down, t += 50, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(down, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The bitmap takes the layout's size. A layout not yet measured has a zero side, and
        // Bitmap.createBitmap throws for it.
        layout.draw(new Canvas(Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
