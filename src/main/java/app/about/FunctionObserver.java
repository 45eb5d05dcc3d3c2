package app.about;

import androidx.lifecycle.Observer;

import functions.Callback;
import runtime.Checks;

/**
 * Adapts a Callback to a LiveData Observer; equality and hash follow the wrapped callback, so two
 * wrappers around equal callbacks count as the same observer.
 */
public final class FunctionObserver implements Observer {
    public final Callback function;

    public FunctionObserver(Callback function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionObserver)) {
            return Checks.areEqual(this.function, ((FunctionObserver) obj).function);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
