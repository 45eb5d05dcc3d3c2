/*
 * Provides the same compare-and-set operations as CasUpdaterSynchronizer but uses the monitor of
 * the h_2 object instead of field updaters. Each check and swap of the c, b_2 or d field runs
 * inside synchronized(future), so it is atomic only against code that locks the same object. The
 * drag operations throw AbstractMethodError.
 */
package ui.drag;

import android.text.InputFilter;
import android.view.View;

import g2.z_2;

import ui.drag.d_2;
import ui.drag.h_2;

public final class SynchronizedNodeOps extends ViewUtils {
    @Override
    public final boolean casState(h_2 future, d_2 listener) {
        // As in the updater version, the new state is always d_2.b. The listener argument is only
        // the expected current value.
        d_2 expectedState = d_2.b;
        synchronized (future) {
            // Compares by reference, so an equal but distinct object counts as a mismatch and
            // returns false.
            if (future.c != listener) {
                return false;
            }
            future.c = expectedState;
        }
        return true;
    }

    @Override
    public final boolean casValue(h_2 future, Object obj, Object obj2) {
        synchronized (future) {
            // If the value has already moved on from obj, the call returns false without writing,
            // and the caller must re-read.
            if (future.b_2 != obj) {
                return false;
            }
            future.b_2 = obj2;
        }
        return true;
    }

    @Override
    public final boolean casWaiter(h_2 future, WaiterNode waiterNode, WaiterNode waiterNode2) {
        synchronized (future) {
            // Reading and writing under the same lock makes this a true compare-and-swap on the
            // waiter head.
            if (future.d != waiterNode) {
                return false;
            }
            future.d = waiterNode2;
        }
        return true;
    }

    @Override
    public final void setNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        // A plain write without the lock. WaiterNode.next is volatile, so other threads still see
        // it.
        waiterNode.next = waiterNode2;
    }

    @Override
    public final void setThread(WaiterNode waiterNode, Thread thread) {
        // Also a plain write; WaiterNode.thread is volatile.
        waiterNode.thread = thread;
    }

    // The remaining operations are not supported by this helper.
    @Override
    public final int clampHorizontal(View view, int i) {
        throw new AbstractMethodError();
    }

    @Override
    public final int clampVertical(View view, int i) {
        throw new AbstractMethodError();
    }

    @Override
    public final InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        throw new AbstractMethodError();
    }

    @Override
    public final float getSlideOffset(z_2 target) {
        throw new AbstractMethodError();
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        throw new AbstractMethodError();
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        throw new AbstractMethodError();
    }

    @Override
    public final void setDragEnabled(boolean enabled) {
        throw new AbstractMethodError();
    }

    @Override
    public final void setDragState(int i) {
        throw new AbstractMethodError();
    }

    @Override
    public final void setEdgeTracking(boolean enabled) {
        throw new AbstractMethodError();
    }

    @Override
    public final void setSlideOffset(z_2 target, float f) {
        throw new AbstractMethodError();
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        throw new AbstractMethodError();
    }
}
