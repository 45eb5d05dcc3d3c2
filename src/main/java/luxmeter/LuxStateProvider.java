package luxmeter;

import android.content.Context;

import com.dravarel.toolkit.tiles.luxmeter.LuxMeterTileService;

import luxsensor.LuxMeterController;
import icons.IconContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import labels.ContextHolder;

/**
 * Builds the lux meter tile's dependencies by kind: 0 its controller, 1 its label context, any other kind its icon context.
 */
public final class LuxStateProvider implements Function0 {
    public final int kind;
    public final LuxMeterTileService service;

    public LuxStateProvider(LuxMeterTileService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        switch (this.kind) {
            case 0:
                return new LuxMeterController(applicationContext);
            case 1:
                return new ContextHolder(applicationContext);
            default:
                return new IconContextHolder(applicationContext);
        }
    }
}
