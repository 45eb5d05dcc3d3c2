/*
 * Lazily builds, for one TemperatureTileService, an object on that service's application context,
 * chosen by an integer kind. It implements Kotlin's Function0 so it can be passed where a
 * no-argument Kotlin lambda is expected.
 */
package thermalproviders;

import android.content.Context;

import com.dravarel.toolkit.tiles.temperature.TemperatureTileService;

import thermal.Ticker;
import icons.IconContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import labels.ContextHolder;

/**
 * Builds the temperature tile's dependencies by kind: 0 its ticker, 1 its label context, any other kind its icon context.
 */
public final class ServiceProvider implements Function0 {
    public final int kind;
    public final TemperatureTileService service;

    public ServiceProvider(TemperatureTileService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.service.getApplicationContext();
        // Throws NullPointerException if the service returns null, before anything is built.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Nothing is cached: each invoke builds a new object.
        switch (this.kind) {
            case 0:
                return new Ticker(applicationContext);
            case 1:
                return new ContextHolder(applicationContext);
            default:
                return new IconContextHolder(applicationContext);
        }
    }
}
