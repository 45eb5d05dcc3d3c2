/*
 * Forwards touches that land outside a dialog's content area to the dialog itself. The content
 * bounds are the offset taken from the Rect at construction plus the content view's current
 * position and size. Touches inside return false and are handled normally; the others go to
 * Dialog.onTouchEvent as a rewritten copy.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect content) {
        this.dialog = dialog;
        this.left = content.left;
        this.top = content.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(final View window, MotionEvent view) {
        int top;
        int left;

        final View content = window.findViewById(android.R.id.content);
        left = this.left + content.getLeft();
        int right = left + content.getWidth();
        top = this.top + content.getTop();
        int bottom = top + content.getHeight();
        float x = view.getX();
        float y = view.getY();
        if (new RectF(left, top, right, bottom).contains(x, y)) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(view);
        // An ACTION_UP (1) copy becomes ACTION_OUTSIDE (4).
        if (view.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28 the copy becomes an ACTION_DOWN at (-slop-1, -slop-1), for example (-17,
        // -17) for a slop of 16, just past the window's edge allowance.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i = this.touchSlop;
            obtain.setLocation(-i - 1, (-i) - 1);
        }
        window.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
