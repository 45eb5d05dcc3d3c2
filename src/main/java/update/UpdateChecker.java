package update;

import android.content.Context;

/**
 * Update checks for the About sheet, which only creates it.
 */
public final class UpdateChecker {
    public final Context context;

    public UpdateChecker(Context context) {
        // Keeps the context as passed in, not its application context.
        this.context = context;
    }
}
