/*
 * Implements ViewUtils' compare-and-set and link operations through AtomicReferenceFieldUpdater
 * objects supplied by the caller. There is one updater per field: thread and next on a WaiterNode,
 * and waiter, state and value on an h_2. SynchronizedNodeOps fulfils the same contract with
 * monitor locks. The drag and view operations of ViewUtils are not supported here and throw
 * AbstractMethodError.
 */
package ui.drag;

import android.text.InputFilter;
import android.view.View;

import g2.z_2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import ui.drag.d_2;
import ui.drag.h_2;

public final class CasUpdaterSynchronizer extends ViewUtils {
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;
    public final AtomicReferenceFieldUpdater waiterUpdater;

    /**
     * The arguments come in a different order from the fields: thread, next, waiter, state, value.
     * Each updater must be built for the class and field it is used on, or compareAndSet throws
     * ClassCastException.
     */
    public CasUpdaterSynchronizer(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater waiterUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.waiterUpdater = waiterUpdater;
        this.stateUpdater = stateUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean casState(h_2 future, d_2 expected) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.stateUpdater;
            if (updater.compareAndSet(future, expected, d_2.b)) {
                return true;
            }
        } while (updater.get(future) == expected);
        return false;
    }

    @Override
    public final boolean casValue(h_2 future, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.valueUpdater;
            if (updater.compareAndSet(future, obj, obj2)) {
                return true;
            }
        } while (updater.get(future) == obj);
        return false;
    }

    @Override
    public final boolean casWaiter(h_2 future, WaiterNode waiterNode, WaiterNode waiterNode2) {
        AtomicReferenceFieldUpdater updater;
        do {
            updater = this.waiterUpdater;
            if (updater.compareAndSet(future, waiterNode, waiterNode2)) {
                return true;
            }
        } while (updater.get(future) == waiterNode);
        return false;
    }

    @Override
    public final void setNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        // lazySet is an ordered store that may become visible to other threads later than a
        // volatile write would. The new link is published by a later compare-and-set on the owning
        // future.
        this.nextUpdater.lazySet(waiterNode, waiterNode2);
    }

    @Override
    public final void setThread(WaiterNode waiterNode, Thread thread) {
        // Uses the same lazy store as setNext. It is used from the WaiterNode constructor while
        // the node is not yet shared.
        this.threadUpdater.lazySet(waiterNode, thread);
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
