package sos;

import android.content.Context;

import com.dravarel.toolkit.tiles.sos.SosTileService;

import app.torch.DeviceControllerHolder;
import app.torch.TorchHolder;
import icons.IconContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import labels.ContextHolder;

/**
 * Builds the SOS tile's dependencies by kind: 0 the shared torch holder, 1 the label context, any
 * other kind the icon context. All are given the application context, not the service, so they do
 * not hold on to the service.
 */
public final class SosStateProvider implements Function0 {
    public final int kind;
    public final SosTileService service;

    public SosStateProvider(SosTileService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke() {
        Context applicationContext = this.service.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        switch (this.kind) {
            case 0:
                TorchHolder torchHolder = DeviceControllerHolder.instance;
                // Double-checked lazy init: only one TorchHolder is created even with concurrent
                // callers.
                if (torchHolder != null) {
                    return torchHolder;
                }
                synchronized (DeviceControllerHolder.INSTANCE) {
                    if (DeviceControllerHolder.instance == null) {
                        DeviceControllerHolder.instance = new TorchHolder(applicationContext);
                    }
                    return DeviceControllerHolder.instance;
                }
            case 1:
                return new ContextHolder(applicationContext);
            default:
                return new IconContextHolder(applicationContext);
        }
    }
}
