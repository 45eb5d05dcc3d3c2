package a2;

import android.content.ComponentName;
import android.content.Context;
import android.service.quicksettings.TileService;

/**
 * Asks the system to refresh the level tile, the app's orientation tile.
 */
public final class OrientationHelper {
    public final Context context;

    public OrientationHelper(Context context) {
        this.context = context;
    }

    public final void refresh() {
        TileService.requestListeningState(context, new ComponentName(context, "com.dravarel.toolkit.tiles.level.LevelTileService"));
    }
}
