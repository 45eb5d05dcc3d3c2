package app.fragment.util;

import androidx.fragment.app.y_2;

/**
 * Carries the fragment the message refers to, so a handler can inspect it.
 */
public final class FragmentStateException extends RuntimeException {

    public final y_2 fragment;

    public FragmentStateException(y_2 fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
