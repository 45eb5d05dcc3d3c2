package testing;

import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ShadowTileService is no ShadowService, so a tile's startForeground fails with a
 * ClassCastException. This shadow records the foreground (ShadowService) and hands out a tile.
 */
@Implements(TileService.class)
public class ForegroundTileShadow extends ShadowService {
    private Tile tile;

    @Implementation
    protected final Tile getQsTile() {
        // The tile is created on first request and kept, so later calls return the same instance
        // with its changes.
        if (tile == null) {
            tile = ReflectionHelpers.callConstructor(Tile.class);
        }
        return tile;
    }
}
