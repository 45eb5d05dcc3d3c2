package app.torch;

import androidx.emoji2.text.e_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;
import g4.f;

/**
 * This combiner yields whether the torch can be used: it is available (first input) and not lit by
 * someone else (second input, the torch lit, true while the third, SOS active, is false).
 */
public final class TorchUsableCombiner extends f implements Function4<Object, Object, Object, Object, Object> {
    public boolean available;
    public boolean lit;
    public boolean sosActive;

    @Override
    public final Object b(Object result) {
        e_2.b0(result);
        return Boolean.valueOf(this.available && !(this.lit && !this.sosActive));
    }

    public TorchUsableCombiner(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object available, Object lit, Object sosActive, Object continuation) {
        TorchUsableCombiner combiner = new TorchUsableCombiner(4, (Continuation) continuation);
        combiner.available = ((Boolean) available).booleanValue();
        combiner.lit = ((Boolean) lit).booleanValue();
        combiner.sosActive = ((Boolean) sosActive).booleanValue();
        return combiner.b(Unit.INSTANCE);
    }
}
