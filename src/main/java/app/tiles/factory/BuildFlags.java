/*
 * Captures SDK level checks against the running device once, at class load.
 */
package app.tiles.factory;

import android.os.Build;

public abstract class BuildFlags {
    /**
     * Exact match: true on API 34 only, and false on 35 and later.
     */
    public static final boolean isApi34 = Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    public static final boolean isApi35OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    public static final boolean foregroundStartRestricted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
}
