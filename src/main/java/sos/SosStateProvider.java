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

    public SosStateProvider(SosTileService sosTileService, int i) {
        this.kind = i;
        this.service = sosTileService;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Context context = this.service;
                // static read that makes sure SosTileService is initialised
                int i = SosTileService.STATE_NONE;
                DeviceControllerHolder deviceControllerHolder = DeviceControllerHolder.INSTANCE;
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                TorchHolder torchHolder = DeviceControllerHolder.instance;
                // Double-checked lazy init: only one TorchHolder is created even with concurrent
                // callers.
                if (torchHolder != null) {
                    return torchHolder;
                }
                synchronized (deviceControllerHolder) {
                    TorchHolder torchHolder2 = DeviceControllerHolder.instance;
                    if (torchHolder2 != null) {
                        return torchHolder2;
                    }
                    Context applicationContext2 = applicationContext.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    TorchHolder torchHolder3 = new TorchHolder(applicationContext2);
                    DeviceControllerHolder.instance = torchHolder3;
                    return torchHolder3;
                }
            case 1:
                Context context2 = this.service;
                int i2 = SosTileService.STATE_NONE;
                Context applicationContext3 = context2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                return new ContextHolder(applicationContext3);
            default:
                Context context3 = this.service;
                int i3 = SosTileService.STATE_NONE;
                Context applicationContext4 = context3.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext4, "getApplicationContext(...)");
                return new IconContextHolder(applicationContext4);
        }
    }
}
