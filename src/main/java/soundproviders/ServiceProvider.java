package soundproviders;

import android.content.Context;

import com.dravarel.toolkit.tiles.soundmode.SoundModeTileService;

import app.ringer.RingerContext;
import icons.IconContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import labels.ContextHolder;

/**
 * Builds the sound mode tile's dependencies by kind: 0 its ringer context, 1 its label context, any other kind its icon context.
 */
public final class ServiceProvider implements Function0 {
    public final int kind;
    public final SoundModeTileService service;

    public ServiceProvider(SoundModeTileService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        // Every call builds a new object from the application context, never from the service
        // itself.
        Context applicationContext = this.service.getApplicationContext();
        // Throws here if the service has no application context yet, rather than handing null to
        // the constructors below.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        switch (this.kind) {
            case 0:
                return new RingerContext(applicationContext);
            case 1:
                return new ContextHolder(applicationContext);
            // Any kind but 0 or 1, negatives included, gives the icon context.
            default:
                return new IconContextHolder(applicationContext);
        }
    }
}
