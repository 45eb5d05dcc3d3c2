package ui.drag;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * The future whose value (b_2), listener state (c) and waiters (d) the helper g_2 swaps. g_2 is
 * chosen once: CasUpdaterSynchronizer on field updaters of those fields, or SynchronizedNodeOps
 * when the updaters cannot be made.
 */
public class h_2 {
    public static final ViewUtils g_2;
    public volatile Object b_2;
    public volatile d_2 c;
    public volatile WaiterNode d;

    static {
        ViewUtils helper;
        try {
            // Each name and type must match a declared volatile field, or newUpdater throws and
            // the lock-based helper is used.
            helper = new CasUpdaterSynchronizer(
                    AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, Thread.class, "thread"),
                    AtomicReferenceFieldUpdater.newUpdater(WaiterNode.class, WaiterNode.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(h_2.class, WaiterNode.class, "d"),
                    AtomicReferenceFieldUpdater.newUpdater(h_2.class, d_2.class, "c"),
                    AtomicReferenceFieldUpdater.newUpdater(h_2.class, Object.class, "b_2"));
        } catch (Throwable th) {
            // Any Throwable, errors included, falls back here.
            helper = new SynchronizedNodeOps();
        }
        // Set once in the static initializer and shared by every h_2.
        g_2 = helper;
    }
}
