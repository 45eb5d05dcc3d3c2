/*
 * Builds one of three helper objects for a LockTileService, each from the service's application
 * context. The kind passed at construction picks the type, and each invoke() call re-reads the
 * context and returns a fresh object.
 */
package app.tiles;

import android.content.Context;

import com.dravarel.toolkit.tiles.lock.LockTileService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import icons.IconContextHolder;
import app.lock.LockState;
import labels.ContextHolder;

/**
 * Factory chosen by kind: 0 builds a LockState, 1 a ContextHolder, and any other value an
 * IconContextHolder. Every invoke() makes a new instance.
 */
public final class ServiceProvider implements Function0 {
    /**
     * Fixed at construction, so each provider always yields the same type.
     */
    public final int kind;
    public final LockTileService tileService;

    public ServiceProvider(LockTileService lockTileService, int i) {
        this.kind = i;
        this.tileService = lockTileService;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        LockTileService lockTileService = this.tileService;
        switch (i) {
            case 0: {
                // The application context is passed rather than the service itself. The Kotlin
                // null check throws at once if the platform returns null.
                Context applicationContext = lockTileService.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new LockState(applicationContext);
            }
            case 1: {
                Context applicationContext = lockTileService.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new ContextHolder(applicationContext);
            }
            // Every kind other than 0 and 1, negatives included, lands here.
            default: {
                Context applicationContext = lockTileService.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new IconContextHolder(applicationContext);
            }
        }
    }
}
