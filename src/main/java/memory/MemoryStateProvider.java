package memory;

import android.content.Context;

import com.dravarel.toolkit.tiles.memory.MemoryTileService;

import app.monitor.MemoryMonitor;
import icons.IconContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import labels.ContextHolder;

/**
 * Builds the memory tile's dependencies by kind: 0 its monitor, 1 its label context, any other kind its icon context.
 */
public final class MemoryStateProvider implements Function0 {
    public final int kind;
    public final MemoryTileService service;

    public MemoryStateProvider(MemoryTileService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        switch (this.kind) {
            case 0:
                return new MemoryMonitor(applicationContext);
            case 1:
                return new ContextHolder(applicationContext);
            default:
                return new IconContextHolder(applicationContext);
        }
    }
}
