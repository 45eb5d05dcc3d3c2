/*
 * Records the state of a suspended longBlinkLoop call on a TorchController. Resuming stores the
 * value, sets the sign bit of flags rather than label, and re-enters longBlinkLoop with this
 * object; mode and label are left untouched here.
 */
package app.torch;

import g4.b;

public final class LongBlinkState extends b {
    public int mode;
    public int label;
    public Object result;
    public int flags;
    public final TorchController controller;

    public LongBlinkState(TorchController torchController, b continuation) {
        super(continuation);
        this.controller = torchController;
    }

    @Override
    public final Object b(Object obj) {
        this.result = obj;
        this.flags |= Integer.MIN_VALUE;
        return this.controller.longBlinkLoop(this);
    }
}
