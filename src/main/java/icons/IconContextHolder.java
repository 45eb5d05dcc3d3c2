package icons;

import android.content.Context;

/**
 * The context a tile loads its icon resources from.
 */
public final class IconContextHolder {
    public final Context context;

    public IconContextHolder(Context context) {
        this.context = context;
    }
}
