package tiles;

import android.content.Context;

import b3.ScreenshotComponent;

import com.dravarel.toolkit.tiles.screenshot.ScreenshotTileService;

import y3.ScreenshotClient;

/**
 * Builds one of three screenshot dependencies for the tile service, chosen by kind.
 */
public final class TileDependencyFactory implements m4.Producer {
    public final int kind;
    public final ScreenshotTileService service;

    @Override
    public final Object produce() {
        // Kind 0 builds a ScreenshotComponent, 1 a ScreenshotClient, and any other value a
        // ScreenshotHandler; each gets the application context.
        int i = kind;
        Context context = service;
        Object dependency;
        switch (i) {
            case 0:
                Context applicationContext = context.getApplicationContext();
                dependency = new ScreenshotComponent(applicationContext);
                break;
            case 1:
                Context applicationContext2 = context.getApplicationContext();
                dependency = new ScreenshotClient(applicationContext2);
                break;
            default:
                Context applicationContext3 = context.getApplicationContext();
                dependency = new x3.ScreenshotHandler(applicationContext3);
                break;
        }
        return dependency;
    }

    public TileDependencyFactory(ScreenshotTileService service, int i) {
        kind = i;
        this.service = service;
    }
}
