/*
 * A node holding a waiting thread and the next node. SENTINEL is built without recording a thread.
 */
package ui.drag;

import ui.drag.h_2;

public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(0);
    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode() {
        h_2.g_2.setThread(this, Thread.currentThread());
    }

    public WaiterNode(int i) {
    }
}
