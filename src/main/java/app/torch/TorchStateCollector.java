/*
 * Runs once per Boolean it is given, each time on a fresh copy that stores the value in
 * wasCancelled. When that value is false while the owner's enabled flag is still true, it calls
 * stopVibration on the owner. Example: false with the flag true stops vibration and clears the
 * flag; true, or false with the flag already false, does nothing.
 */
package app.torch;

import androidx.emoji2.text.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import g4.f;
import m4.p_2;

public final class TorchStateCollector extends f implements p_2 {
    public boolean wasCancelled;
    public final TorchHolder owner;

    public TorchStateCollector(TorchHolder torchHolder, Continuation continuation) {
        super(2, continuation);
        this.owner = torchHolder;
    }

    @Override
    public final Continuation a(Continuation continuation, Object value) {
        TorchStateCollector torchStateCollector = new TorchStateCollector(this.owner, continuation);
        torchStateCollector.wasCancelled = ((Boolean) value).booleanValue();
        return torchStateCollector;
    }

    @Override
    public final Object i(Object value, Object continuation) {
        Boolean bool = (Boolean) value;
        // Unboxing here makes a null value fail with NullPointerException before any copy is made.
        bool.booleanValue();
        return ((TorchStateCollector) a((Continuation) continuation, bool)).b(Unit.INSTANCE);
    }

    @Override
    public final Object b(Object result) {
        boolean cancelled = this.wasCancelled;
        e_2.b0(result);
        if (!cancelled && ((Boolean) this.owner.enabledFlow.i()).booleanValue()) {
            this.owner.stopVibration();
        }
        return Unit.INSTANCE;
    }
}
