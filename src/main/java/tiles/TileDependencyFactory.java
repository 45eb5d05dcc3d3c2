/*
 * Creates, on each invoke, one of three dependencies selected by the kind fixed at construction,
 * each built from the tile service's application context.
 */
package tiles;

import android.content.Context;

import app.lock.LockState;

import com.dravarel.toolkit.tiles.screenshot.ScreenshotTileService;

import labels.ContextHolder;

/**
 * Being a Function0 lets it be passed where a no-argument supplier is expected; callers receive an
 * Object and must cast it according to kind.
 */
public final class TileDependencyFactory implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ScreenshotTileService service;

    @Override
    public final Object invoke() {
        // Kind 0 builds a LockState, 1 a ContextHolder, and any other value an
        // IconContextHolder; each gets the application context.
        int i = kind;
        // The service itself serves as the Context, so its application context is taken each time.
        Context context = service;
        Object dependency;
        switch (i) {
            case 0:
                Context applicationContext = context.getApplicationContext();
                dependency = new LockState(applicationContext);
                break;
            case 1:
                Context applicationContext2 = context.getApplicationContext();
                dependency = new ContextHolder(applicationContext2);
                break;
            default:
                Context applicationContext3 = context.getApplicationContext();
                dependency = new icons.IconContextHolder(applicationContext3);
                break;
        }
        return dependency;
    }

    /**
     * No instance is cached, so every invoke returns a new object.
     */
    public TileDependencyFactory(ScreenshotTileService service, int i) {
        kind = i;
        this.service = service;
    }
}
