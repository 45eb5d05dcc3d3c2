// Stub: androidx's ColorUtils under a short name: b compositeColors, d setAlphaComponent, a the per-thread
// scratch array that ColorUtils keeps private (README, stubs/).
package d0;

import androidx.core.graphics.ColorUtils;

public final class a_2 {
    public static final ThreadLocal a = new ThreadLocal();

    public static int b(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static int d(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
