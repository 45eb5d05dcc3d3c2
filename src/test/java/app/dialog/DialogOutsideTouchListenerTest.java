/*
 * Checks that DialogOutsideTouchListener lets touches inside the dialog's content pass and hands
 * outside ones to the dialog as ACTION_OUTSIDE. The dialog records every action it receives. A
 * plain FrameLayout holding a 100 by 100 content view is passed as the window.
 */
package app.dialog;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DialogOutsideTouchListenerTest {
    @Test
    public void insideTouchPassesAndOutsideReachesTheDialog() {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> received = new ArrayList<>();
        Dialog dialog = new Dialog(context) {
            public boolean onTouchEvent(MotionEvent event) {
                return received.add(event.getAction());
            }
        };
        FrameLayout window = new FrameLayout(context);
        View content = new View(context);
        content.setId(android.R.id.content);
        window.addView(content);
        content.layout(0, 0, 100, 100);
        // With a left and top of 16 in the Rect, (50, 50) stays inside and (5, 5) falls outside.
        DialogOutsideTouchListener listener = new DialogOutsideTouchListener(dialog, new Rect(16, 16, 0, 0));

        // false: an inside touch is not consumed.
        assertFalse(listener.onTouch(window, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0)));
        // An outside touch is consumed and reaches the dialog as ACTION_OUTSIDE, although it was
        // sent as ACTION_UP.
        assertTrue(listener.onTouch(window, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0)));
        assertEquals(List.of(MotionEvent.ACTION_OUTSIDE), received);
    }
}
