package app.torch;

import androidx.emoji2.text.e_2;
import b4.a_2;
import app.coroutines.d_2;
import g4.f;

/**
 * This combiner ignores its inputs and always yields false, whatever result it is resumed with.
 */
public final class AlwaysFalseLambda extends f implements a_2 {
    @Override
    public final Object b(Object result) {
        e_2.b0(result);
        return false;
    }

    public AlwaysFalseLambda(int arity, d_2 continuation) {
        super(arity, continuation);
    }
}
