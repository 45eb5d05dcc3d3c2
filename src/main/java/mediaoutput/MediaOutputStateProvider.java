package mediaoutput;

import android.content.Context;

import com.dravarel.toolkit.tiles.mediaoutput.MediaOutputTileService;

import icons.IconContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import labels.ContextHolder;

/**
 * Builds the media output tile's dependencies by kind: 0 its label context, any other kind its icon context.
 */
public final class MediaOutputStateProvider implements Function0 {
    public final int kind;
    public final MediaOutputTileService service;

    public MediaOutputStateProvider(MediaOutputTileService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        switch (this.kind) {
            case 0:
                return new ContextHolder(applicationContext);
            default:
                return new IconContextHolder(applicationContext);
        }
    }
}
