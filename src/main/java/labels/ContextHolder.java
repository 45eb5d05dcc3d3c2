package labels;

import android.content.Context;

/**
 * The context a tile reads its label and subtitle strings from.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
