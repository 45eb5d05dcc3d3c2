/*
 * Records the result and state of a suspended flashShort call on a TorchController. Resuming
 * stores the value, sets the sign bit of label, and re-enters flashShort with this same object.
 */
package app.torch;

import g4.b;

public final class FlashShortState extends b {
    public Object result;
    public int label;
    public final TorchController controller;

    public FlashShortState(TorchController torchController, b continuation) {
        super(continuation);
        this.controller = torchController;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.flashShort(this);
    }
}
