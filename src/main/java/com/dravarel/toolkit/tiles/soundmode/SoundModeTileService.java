/*
 * Shows the ringer mode on a quick-settings tile and lets the user change it. Three lazily
 * resolved properties supply the shared ringer state, a label context and an icon context. The
 * ringer state carries the notification manager, a coroutine scope and the ringer-mode flow. A
 * click either starts a coroutine on that scope or opens the permission activity, depending on
 * notification-policy access. updateTile reads the access flag and current mode to choose state,
 * label, subtitle and icon, and onDestroy cancels the scope so launched work stops with the
 * service.
 */
package com.dravarel.toolkit.tiles.soundmode;

import android.content.Context;
import android.graphics.drawable.Icon;

import androidx.fragment.app.x_2;

import checks.NullChecks;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.NotificationPolicyPermissionActivity;

import app.coroutines2.CoroutineHelpers;

import icons.IconContextHolder;

import java.util.List;

import labels.ContextHolder;

import app.util.LazyProperty;

import app.ringer.RingerContext;
import app.ringer.RingerMode;

import soundproviders.ServiceProvider;

import app.torch.PulseAction;

import app.tiles.base.TileServiceBase;

public final class SoundModeTileService extends TileServiceBase {
    /**
     * Holds the RingerContext; read it through getState rather than directly.
     */
    public final LazyProperty tileState;
    /**
     * Its ContextHolder's context resolves the label and subtitle strings.
     */
    public final LazyProperty contextProvider;
    /**
     * Its IconContextHolder's context is the one passed to Icon.createWithResource.
     */
    public final LazyProperty iconProvider;

    /**
     * Each property wraps its own ServiceProvider bound to this service, told apart only by the
     * index 0, 1 or 2.
     */
    public SoundModeTileService() {
        ServiceProvider serviceProvider =
                new ServiceProvider(this, 0);
        this.tileState = new LazyProperty(serviceProvider);

        ServiceProvider serviceProvider2 =
                new ServiceProvider(this, 1);
        this.contextProvider = new LazyProperty(serviceProvider2);

        ServiceProvider serviceProvider3 =
                new ServiceProvider(this, 2);
        this.iconProvider = new LazyProperty(serviceProvider3);
    }

    @Override
    public final void onClick() {
        // Without notification-policy access the mode cannot be switched, so the click instead
        // opens the activity that asks for it.
        if (getState().notificationManager.isNotificationPolicyAccessGranted()) {
            RingerContext state = getState();
            // Access is checked again before switching the ringer mode
            if (!state.notificationManager.isNotificationPolicyAccessGranted()) {
                return;
            }
            // The coroutine runs on the state's scope, which onDestroy cancels, so an unfinished
            // switch does not outlive the service.
            CoroutineHelpers.launch(state.scope, 0, new PulseAction(state, null, 1), 3);
        } else {
            launchActivity(NotificationPolicyPermissionActivity.class);
        }
    }

    @Override
    public final List observedFlows() {
        // Returns a list built from the ringer-mode flow, the only flow this tile hands to the
        // base class.
        return androidx.emoji2.text.e_2.F(getState().ringerModeFlow);
    }

    @Override
    public final void updateTile() {
        boolean isNotificationPolicyAccessGranted =
                getState().notificationManager.isNotificationPolicyAccessGranted();

        RingerMode currentMode = (RingerMode) getState().ringerModeFlow.getValue();

        // The tile state is 2 when access is granted and 1 otherwise, and the value is passed
        // straight to applyTile.
        int tileState = isNotificationPolicyAccessGranted ? 2 : 1;

        Context context = ((ContextHolder) contextProvider.getValue()).context;
        // A null flow value fails here, before ordinal() is called on it further down.
        NullChecks.checkParameterNotNull(currentMode, "currentMode");

        String tileLabel;
        if (isNotificationPolicyAccessGranted) {
            // Ordinals 0, 1 and 2 pick the normal, vibrate and silent labels, and any other
            // ordinal throws x_2. For example, ordinal 1 gives sound_tile_vibrate here and
            // ic_sound_vibrate for the icon below.
            int modeIndex = currentMode.ordinal();
            if (modeIndex == 0) {
                tileLabel = context.getString(R.string.sound_tile_normal);
            } else if (modeIndex == 1) {
                tileLabel = context.getString(R.string.sound_tile_vibrate);
            } else {
                if (modeIndex != 2) {
                    throw new x_2();
                }
                tileLabel = context.getString(R.string.sound_tile_silent);
            }
            NullChecks.checkNotNull(tileLabel);
        } else {
            // Without access the current mode is not shown, only the generic tile name.
            tileLabel = context.getString(R.string.sound_mode_tile);
            NullChecks.checkNotNull(tileLabel);
        }

        String tileSubtitle;
        Context subtitleContext =
                ((ContextHolder) contextProvider.getValue()).context;
        // The subtitle tells the user what a click will do: switch the mode when access is
        // granted, or start setup when it is not.
        if (isNotificationPolicyAccessGranted) {
            tileSubtitle = subtitleContext.getString(R.string.tile_switch);
            NullChecks.checkNotNull(tileSubtitle);
        } else {
            tileSubtitle = subtitleContext.getString(R.string.tile_setup);
            NullChecks.checkNotNull(tileSubtitle);
        }

        Context iconContext =
                ((IconContextHolder) iconProvider.getValue()).context;
        Icon tileIcon;
        // Without access a generic sound icon is used, whatever the current mode is.
        if (!isNotificationPolicyAccessGranted) {
            tileIcon = Icon.createWithResource(iconContext, R.drawable.ic_sound);
            NullChecks.checkExpressionNotNull(tileIcon, "createWithResource(...)");
        } else {
            int iconModeIndex = currentMode.ordinal();
            int iconResId;
            if (iconModeIndex == 0) {
                iconResId = R.drawable.ic_sound_normal;
            } else if (iconModeIndex == 1) {
                iconResId = R.drawable.ic_sound_vibrate;
            } else {
                if (iconModeIndex != 2) {
                    throw new x_2();
                }
                iconResId = R.drawable.ic_sound_silent;
            }
            tileIcon = Icon.createWithResource(iconContext, iconResId);
            NullChecks.checkExpressionNotNull(tileIcon, "createWithResource(...)");
        }

        applyTile(this, tileState, tileLabel, tileSubtitle, tileIcon);
    }

    /**
     * Every call goes through the lazy property's getValue and casts the result, so all callers
     * share one RingerContext.
     */
    public final RingerContext getState() {
        return (RingerContext) tileState.getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The scope is cancelled after super.onDestroy(), and this stops any coroutine that
        // onClick launched.
        CoroutineHelpers.cancel(getState().scope);
    }
}
