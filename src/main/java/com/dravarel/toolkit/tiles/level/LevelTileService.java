/*
 * Runs a level tile backed by an OrientationSensorListener whose enabled, rotation and display
 * states are the flows that observedFlows lists and updateTile reads. updateTile builds the title
 * from the rotation, sets an on or off subtitle, and picks the icon. When the level is off it uses
 * a plain icon, and at rotation 0 a per-style zero icon. Otherwise it draws a bitmap for the
 * style: ordinal 0 rotates a ring over a frame by the azimuth, and ordinal 1 places a cursor on a
 * board from pitch and roll. onClick and the listening callbacks update the listener's enabled or
 * listening flags and then call updateSensorRegistration. Foreground handling splits on
 * BuildFlags.isApi34: when it is true the foreground starts once in onCreate, and when it is false
 * it starts through startForegroundSafely and is stopped or detached when the level turns off or
 * the tile stops listening.
 */
package com.dravarel.toolkit.tiles.level;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.hardware.SensorManager;
import android.widget.Toast;

import androidx.fragment.app.x_2;

import app.icons.LevelCalibrator;
import labels.ContextHolder;
import app.notifications.ServiceNotifications;
import angle.DisplayAngleState;
import app.sensor.IndicatorStyle;
import app.sensor.OrientationSensorListener;

import app.tiles.base.TileServiceBase;
import app.tiles.factory.BuildFlags;
import app.tiles.factory.TileDependencyProvider;

import app.util.LazyProperty;

import collections2.ListHelpers;

import com.dravarel.toolkit.R;

import java.util.List;

import kotlinx.coroutines.flow.b0;

import ui.drag.ViewUtils;

public final class LevelTileService extends TileServiceBase {
    public static final int INITIAL_VALUE = 0;
    /**
     * The holders wrap TileDependencyProvider instances with indexes 0, 1 and 2, and their values
     * are cast to OrientationSensorListener, ContextHolder and LevelCalibrator respectively.
     */
    public final LazyProperty enabledHolder;
    public final LazyProperty contextHolder;
    public final LazyProperty iconHolder;

    public LevelTileService() {
        this.enabledHolder = new LazyProperty(new TileDependencyProvider(this, 0));
        this.contextHolder = new LazyProperty(new TileDependencyProvider(this, 1));
        this.iconHolder = new LazyProperty(new TileDependencyProvider(this, 2));
    }

    public final OrientationSensorListener getLevelState() {
        return (OrientationSensorListener) this.enabledHolder.getValue();
    }

    @Override
    public List observedFlows() {
        return ListHelpers.listOfVarargs(new b0[]{
                getLevelState().enabledState,
                getLevelState().rotationState,
                getLevelState().displayState
        });
    }

    @Override
    public void updateTile() {
        boolean enabled = ((Boolean) getLevelState().enabledState.a.i()).booleanValue();
        int rotation = ((Number) getLevelState().rotationState.a.i()).intValue();
        DisplayAngleState orientation = (DisplayAngleState) getLevelState().displayState.a.i();

        // 2 = active, 1 = inactive
        int tileState = enabled ? 2 : 1;

        Context context = ((ContextHolder) this.contextHolder.getValue()).context;
        // For example, rotation 0 with the level on gives level_tile_zero, rotation 12 gives
        // level_tile_degrees formatted with 12, and the level off gives level_tile whatever the
        // rotation.
        String title = enabled
                ? (rotation == 0
                ? context.getString(R.string.level_tile_zero)
                : context.getString(R.string.level_tile_degrees, rotation))
                : context.getString(R.string.level_tile);

        Context context2 = ((ContextHolder) this.contextHolder.getValue()).context;
        String subtitle = enabled ? context2.getString(R.string.tile_on) : context2.getString(R.string.tile_off);

        LevelCalibrator calibrator = (LevelCalibrator) this.iconHolder.getValue();
        Context iconContext = calibrator.context;
        IndicatorStyle style = orientation.style;
        Icon icon = null;
        // The zero icon depends only on whether the style is Line, and it is used only when the
        // level is on and the rotation is 0.
        int zeroRes = style == IndicatorStyle.Line ? R.drawable.ic_level_line_zero : R.drawable.ic_level_dot_zero;
        if (!enabled) {
            icon = Icon.createWithResource(iconContext, R.drawable.ic_level);
        } else if (rotation == 0) {
            icon = Icon.createWithResource(iconContext, zeroRes);
        } else {
            // Only ordinals 0 and 1 draw an icon; any other ordinal throws x_2.
            switch (style.ordinal()) {
                case 0: {
                    // Rotate the indicator drawable around the icon center
                    float azimuth = orientation.azimuth;
                    Drawable ring = calibrator.ringDrawable;
                    Drawable frame = calibrator.frameDrawable;
                    // Math.max keeps both sides at least 1 when the drawable reports no intrinsic
                    // size, so the bounds and centre stay usable.
                    int width = Math.max(1, frame.getIntrinsicWidth());
                    int height = Math.max(1, frame.getIntrinsicHeight());
                    // The same calibrator.frameBitmap field is drawn into on every update, so it
                    // is cleared first to remove the previous picture.
                    Canvas canvas = new Canvas(calibrator.frameBitmap);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    frame.setBounds(0, 0, width, height);
                    frame.draw(canvas);
                    // Save and restore confine the rotation to the ring, and the finally block
                    // restores the canvas even if drawing throws.
                    int saveCount = canvas.save();
                    try {
                        float cx = width / 2.0f;
                        float cy = height / 2.0f;
                        // canvas.rotate takes degrees and turns about the centre, so an azimuth of
                        // 90 turns the ring a quarter turn in place.
                        canvas.rotate(azimuth, cx, cy);
                        ring.setBounds(0, 0, width, height);
                        ring.draw(canvas);
                    } finally {
                        canvas.restoreToCount(saveCount);
                    }
                    Icon bubbleIcon = Icon.createWithBitmap(calibrator.frameBitmap);
                    icon = bubbleIcon;
                    break;
                }
                case 1: {
                    // Move the cursor from the center; 45 degrees of tilt reaches the edge
                    float roll = orientation.roll;
                    float pitch = orientation.pitch;
                    Drawable cursor = calibrator.cursorDrawable;
                    Drawable board = calibrator.boardDrawable;
                    int width = Math.max(1, board.getIntrinsicWidth());
                    int height = Math.max(1, board.getIntrinsicHeight());
                    // The calibrator.boardBitmap field is reused the same way as frameBitmap, so
                    // it is also cleared before the board is redrawn.
                    Canvas canvas = new Canvas(calibrator.boardBitmap);
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    board.setBounds(0, 0, width, height);
                    board.draw(canvas);
                    float centerX = width / 2.0f;
                    float centerY = height / 2.0f;
                    // The cursor diameter is a third of the width; with a width and height of 48,
                    // the radius is 8, the size is 16 and the travel on each axis is 24 - 8 = 16.
                    float cursorRadius = width / 6.0f;
                    int cursorSize = (int) (cursorRadius * 2);
                    if (cursorSize < 1) cursorSize = 1;
                    float travelX = centerX - cursorRadius;
                    float travelY = centerY - cursorRadius;
                    float percentX = ViewUtils.clampUnit(pitch / 45.0f);
                    // Continuing with a width of 48, a percentX of 0.5 gives an offset of 8,
                    // cursorX 24 - 8 = 16 and left 16 - 8 = 8.
                    float centerOffsetX = percentX * travelX;
                    float cursorX = centerX - centerOffsetX;
                    float percentY = ViewUtils.clampUnit(roll / 45.0f);
                    float centerOffsetY = percentY * travelY;
                    // The X offset is subtracted while the Y offset is added, so same-sign pitch
                    // and roll percents move the cursor left and down respectively.
                    float cursorY = centerY + centerOffsetY;
                    int left = (int) (cursorX - cursorRadius);
                    float maxLeft = width - cursorSize;
                    // maxLeft is width minus cursorSize (32 in the 48-pixel example), and it is
                    // the upper bound passed to clampInt so the cursor cannot run past the right
                    // edge.
                    left = ViewUtils.clampInt(left, (int) maxLeft);
                    int top = (int) (cursorY - cursorRadius);
                    float maxTop = height - cursorSize;
                    top = ViewUtils.clampInt(top, (int) maxTop);
                    // right and bottom are derived from the clamped left and top, so the cursor
                    // keeps its full size after clamping.
                    int right = left + cursorSize;
                    int bottom = top + cursorSize;
                    cursor.setBounds(left, top, right, bottom);
                    cursor.draw(canvas);
                    Icon levelIcon = Icon.createWithBitmap(calibrator.boardBitmap);
                    icon = levelIcon;
                    break;
                }
                default:
                    throw new x_2();
            }
        }
        // Every branch that reaches this line has assigned a non-null icon.
        TileServiceBase.applyTile(this, tileState, title, subtitle, icon);
    }

    @Override
    public void onClick() {
        // The null check on the manager and on the sensor lets devices without the sensor get a
        // toast instead of a toggle.
        SensorManager sensorManager = (SensorManager) getSystemService(SensorManager.class);
        // 11 = rotation vector sensor
        boolean hasSensor = sensorManager != null && sensorManager.getDefaultSensor(11) != null;

        if (!hasSensor) {
            Toast.makeText(this, R.string.not_supported, 1).show();
            return;
        }

        OrientationSensorListener state = getLevelState();
        // This flips the current enabledFlow value, and updateSensorRegistration is called only
        // after the flip so it runs with the new value.
        state.enabledFlow.j(!((Boolean) state.enabledFlow.i()).booleanValue());
        state.updateSensorRegistration();
        if (((Boolean) getLevelState().enabledState.a.i()).booleanValue()) {
            startForegroundSafely();
            return;
        }

        // When the level turns off on non-isApi34 builds, the foreground stops and its
        // notification is removed; on isApi34 builds the foreground started in onCreate remains
        // until onDestroy.
        if (!BuildFlags.isApi34) {
            // 1 = remove the notification
            stopForeground(1);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel is created before any notification is built for the foreground start just
        // below or in startForegroundSafely.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(ServiceNotifications.createChannel(this));
        }

        // On isApi34 builds this is the only foreground start, since startForegroundSafely skips
        // the call when the flag is set.
        if (BuildFlags.isApi34) {
            ServiceNotifications.startInForeground(this, ServiceNotifications.buildNotification(this));
        }
    }

    @Override
    public void onDestroy() {
        // The foreground is stopped on destroy whatever the build flag, before the base class is
        // torn down.
        stopForeground(1);
        super.onDestroy();
    }

    @Override
    public void onStartListening() {
        super.onStartListening();

        OrientationSensorListener state = getLevelState();
        // listening is set before updateSensorRegistration so that registration runs with the
        // tile's new listening flag.
        state.listening = true;
        state.updateSensorRegistration();

        if (((Boolean) getLevelState().enabledState.a.i()).booleanValue()) {
            startForegroundSafely();
        }
    }

    @Override
    public void onStopListening() {
        super.onStopListening();

        OrientationSensorListener state = getLevelState();
        state.listening = false;
        state.updateSensorRegistration();

        // The notification is detached only when the level is on, since turning it off in onClick
        // has already stopped the foreground on these builds.
        if (((Boolean) getLevelState().enabledState.a.i()).booleanValue()) {
            if (!BuildFlags.isApi34) {
                // 2 = detach the notification
                stopForeground(2);
            }
        }
    }

    /**
     * Starts the foreground only when isApi34 is false. A refused start on foregroundStartRestricted turns
     * the level off and unregisters the sensor listener. Any other exception is rethrown.
     */
    public void startForegroundSafely() {
        try {
            if (!BuildFlags.isApi34) {
                ServiceNotifications.startInForeground(this, ServiceNotifications.buildNotification(this));
            }
        } catch (Exception exception) {
            // When the system refuses the foreground start, switch the level off instead
            if (BuildFlags.foregroundStartRestricted && exception instanceof ForegroundServiceStartNotAllowedException) {
                // The level is switched off by clearing enabledFlow and listening, and the sensor
                // is unregistered directly through state.appContext with registered reset so that
                // the flag matches.
                OrientationSensorListener state = getLevelState();
                state.enabledFlow.j(Boolean.FALSE);
                state.listening = false;

                if (state.registered) {
                    Context context = state.appContext;
                    SensorManager sensorManager = (SensorManager) context.getSystemService(SensorManager.class);
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(state);
                    }
                    state.registered = false;
                }
            } else {
                // Exceptions that do not match the restricted-start case propagate to the caller,
                // which is onClick or onStartListening.
                throw exception;
            }
        }
    }
}
