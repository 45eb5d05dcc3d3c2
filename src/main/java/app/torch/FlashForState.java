/*
 * Records the result and state of a suspended flashFor call on a TorchController. Resuming stores
 * the value, sets the sign bit of label, and re-enters flashFor with this object, passing 0L as
 * its first argument.
 */
package app.torch;

import g4.b;

public final class FlashForState extends b {
    public Object result;
    public int label;
    public final TorchController controller;

    public FlashForState(TorchController torchController, b continuation) {
        super(continuation);
        this.controller = torchController;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.flashFor(0L, this);
    }
}
