/*
 * Unchecked exception carrying a message plus the Fragment it concerns, kept in the final field
 * fragment.
 */
package app.fragment.util;

import androidx.fragment.app.Fragment;

public final class FragmentStateException extends RuntimeException {

    public final Fragment fragment;

    public FragmentStateException(Fragment fragment, String message) {
        super(message);
        this.fragment = fragment;
    }
}
