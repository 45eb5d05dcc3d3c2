/*
 * Builds on demand the helpers that a LevelTileService needs, one kind per instance. Kind 0
 * returns the process-wide OrientationSensorListener cached in OrientationSensorHolder and creates
 * it once under a lock. Kind 1 returns a new ContextHolder, and any other kind returns a new
 * LevelCalibrator. Every helper is built from the application context rather than from the service
 * itself.
 */
package app.tiles.factory;

import android.content.Context;

import com.dravarel.toolkit.tiles.level.LevelTileService;

import app.icons.LevelCalibrator;
import kotlin.jvm.functions.Function0;
import app.sensor.OrientationSensorHolder;
import app.sensor.OrientationSensorListener;
import labels.ContextHolder;
import kotlin.jvm.internal.Intrinsics;

public final class TileDependencyProvider implements Function0 {
    public final int kind;
    public final LevelTileService service;

    public TileDependencyProvider(LevelTileService levelTileService, int i) {
        this.kind = i;
        this.service = levelTileService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The service is itself a Context, and only its application context is passed on.
                Context context = this.service;
                OrientationSensorHolder orientationSensorHolder = OrientationSensorHolder.INSTANCE;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                OrientationSensorListener orientationSensorListener = OrientationSensorHolder.cachedListener;
                // Fast path: once a listener is cached, it is returned without taking the lock.
                if (orientationSensorListener != null) {
                    return orientationSensorListener;
                }
                // Rechecks inside the lock because another thread may have stored a listener after
                // the first check; without this, two listeners could be created and one
                // overwritten.
                synchronized (orientationSensorHolder) {
                    OrientationSensorListener orientationSensorListener2 = OrientationSensorHolder.cachedListener;
                    if (orientationSensorListener2 != null) {
                        return orientationSensorListener2;
                    }
                    Context applicationContext2 = applicationContext.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    OrientationSensorListener orientationSensorListener3 = new OrientationSensorListener(applicationContext2);
                    // Cached before returning, so each later call from any provider instance
                    // reuses this listener.
                    OrientationSensorHolder.cachedListener = orientationSensorListener3;
                    return orientationSensorListener3;
                }
            case 1:
                Context context2 = this.service;
                Context applicationContext3 = context2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                return new ContextHolder(applicationContext3);
            // Covers kind 2 and any other value.
            default:
                Context context3 = this.service;
                Context applicationContext4 = context3.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext4, "getApplicationContext(...)");
                return new LevelCalibrator(applicationContext4);
        }
    }
}
