/*
 * Drives a Quick Settings tile that switches an ambient light sensor reader on and off and shows
 * the latest lux value. A lazily built LuxMeterController holds the state: onClick toggles its
 * enabledState, and the listening callbacks set its listening flag, each followed by refresh.
 * Whenever the resulting activeState is true, the service tries to run in the foreground with a
 * notification. updateTile rebuilds the tile from activeState and luxState, the two flows that
 * observedFlows reports.
 */
package com.dravarel.toolkit.tiles.luxmeter;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.NotificationManager;
import android.graphics.drawable.Icon;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.Toast;

import app.util.LazyProperty;

import collections2.ListHelpers;

import com.dravarel.toolkit.R;

import java.util.List;

import kotlinx.coroutines.flow.b0;

import app.tiles.base.TileServiceBase;

import app.tiles.factory.BuildFlags;
import luxmeter.LuxStateProvider;

import labels.ContextHolder;

import icons.IconContextHolder;

import luxsensor.LuxMeterController;

import app.notifications.ServiceNotifications;

public final class LuxMeterTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    /**
     * Each LuxStateProvider gets this service and an index; index 0 is read as a
     * LuxMeterController, 1 as a ContextHolder for strings and 2 as an IconContextHolder.
     */
    public final LazyProperty controller = new LazyProperty(new LuxStateProvider(this, 0));
    public final LazyProperty tileContext = new LazyProperty(new LuxStateProvider(this, 1));
    public final LazyProperty iconHolder = new LazyProperty(new LuxStateProvider(this, 2));
    public final LuxMeterController getController() {
        return (LuxMeterController) this.controller.getValue();
    }

    @Override
    public final List observedFlows() {
        return ListHelpers.listOfVarargs(new b0[]{getController().activeState, getController().luxState});
    }

    @Override
    public final void updateTile() {
        boolean active = ((Boolean) getController().activeState.a.i()).booleanValue();
        int currentLux = ((Number) getController().luxState.a.i()).intValue();

        // With a reading of 120 while active, the label is lux_meter_tile_lux formatted with 120
        // and the state is 2; inactive tiles get state 1 and a label without the number.
        int tileState = active ? 2 : 1;

        String tileLabel = active
            ? ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.lux_meter_tile_lux, currentLux)
            : ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.lux_meter_tile);

        String tileSubtitle = active
            ? ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.tile_on)
            : ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.tile_off);

        Icon tileIcon = Icon.createWithResource(
            ((IconContextHolder) this.iconHolder.getValue()).context,
            active ? R.drawable.ic_lux_meter_on : R.drawable.ic_lux_meter_off
        );
        applyTile(this, tileState, tileLabel, tileSubtitle, tileIcon);
    }

    /**
     * Starts foreground here only when the API 34 flag is off, because with it on onCreate has
     * already done so. If the start is refused and foregroundStartRestricted is set, the meter is
     * shut down instead: it is disabled, stops listening and unregisters its sensor listener. Any
     * other exception is rethrown.
     */
    public final void startForegroundSafely() {
        try {
            if (!BuildFlags.isApi34) {
                ServiceNotifications.startInForeground(this, ServiceNotifications.buildNotification(this));
            }
        } catch (Exception e) {
            if (BuildFlags.foregroundStartRestricted && (e instanceof ForegroundServiceStartNotAllowedException)) {
                LuxMeterController controller = getController();
                controller.enabledState.j(Boolean.FALSE);
                controller.listening = false;
                if (controller.sensorRegistered) {
                    SensorManager sensorManager = controller.sensorManager;
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(controller);
                    }
                    controller.sensorRegistered = false;
                }
            } else {
                throw e;
            }
        }
    }

    @Override
    public final void onClick() {
        SensorManager sensorManager = (SensorManager) getSystemService(SensorManager.class);
        Sensor photoSensor = null;
        if (sensorManager != null) {
            // Type 5 is the ambient light sensor
            photoSensor = sensorManager.getDefaultSensor(5);
        }
        // Without a light sensor the tap only shows a long toast, and enabledState is left as it
        // was.
        if (photoSensor == null) {
            Toast.makeText(this, R.string.not_supported, 1).show();
            return;
        }
        LuxMeterController controller = getController();
        // Flips enabledState; refresh then recomputes activeState, which decides below whether the
        // service enters or leaves the foreground.
        controller.enabledState.j(Boolean.valueOf(!((Boolean) controller.enabledState.i()).booleanValue()));
        controller.refresh();

        if (((Boolean) getController().activeState.a.i()).booleanValue()) {
            startForegroundSafely();
        } else if (!BuildFlags.isApi34) {
            // Flag 1 is STOP_FOREGROUND_REMOVE, so the notification is removed when the meter
            // turns off.
            stopForeground(1);
        }
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        LuxMeterController controller = getController();
        // listening is set before refresh so that the recomputed activeState reflects the visible
        // tile.
        controller.listening = true;
        controller.refresh();

        if (((Boolean) getController().activeState.a.i()).booleanValue()) {
            startForegroundSafely();
        }
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
        LuxMeterController controller = getController();
        controller.listening = false;
        controller.refresh();

        if (((Boolean) getController().activeState.a.i()).booleanValue() && !BuildFlags.isApi34) {
            // Flag 2 is STOP_FOREGROUND_DETACH, so the notification stays while the meter is still
            // active.
            stopForeground(2);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // The channel is created before any notification from ServiceNotifications is posted.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(ServiceNotifications.createChannel(this));
        }

        if (BuildFlags.isApi34) {
            ServiceNotifications.startInForeground(this, ServiceNotifications.buildNotification(this));
        }
    }

    @Override
    public final void onDestroy() {
        stopForeground(1);
        super.onDestroy();
    }
}
