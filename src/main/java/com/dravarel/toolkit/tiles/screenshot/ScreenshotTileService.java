/*
 * Runs a Quick Settings tile whose tap opens ScreenshotActivity when the accessibility setting
 * tracked by a lazily created LockState is on. Otherwise the tap opens
 * AccessibilityPermissionActivity so the setting can be enabled. accessibilityEnabled is the only
 * observed flow, so the subtitle switches between tile_on and tile_setup as it changes, while the
 * label, icon and state 1 stay fixed.
 */
package com.dravarel.toolkit.tiles.screenshot;

import android.graphics.drawable.Icon;

import app.lock.LockState;

import app.util.LazyProperty;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.AccessibilityPermissionActivity;
import com.dravarel.toolkit.activity.ScreenshotActivity;

import java.util.List;

import app.tiles.base.TileServiceBase;

import app.coroutines2.CoroutineHelpers;

import tiles.TileDependencyFactory;

import labels.ContextHolder;

import icons.IconContextHolder;

public final class ScreenshotTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    public final LazyProperty controller = new LazyProperty(new TileDependencyFactory(this, 0));
    public final LazyProperty tileContext = new LazyProperty(new TileDependencyFactory(this, 1));
    public final LazyProperty iconHolder = new LazyProperty(new TileDependencyFactory(this, 2));

    @Override
    public final List observedFlows() {
        return androidx.emoji2.text.e_2.F(((LockState) controller.getValue()).accessibilityEnabled);
    }

    @Override
    public final void updateTile() {
        boolean active = (boolean) ((LockState) controller.getValue()).accessibilityEnabled.a.i();

        String tileLabel = ((ContextHolder) tileContext.getValue()).context.getString(R.string.screenshot_tile);

        String tileSubtitle = active
            ? ((ContextHolder) tileContext.getValue()).context.getString(R.string.tile_on)
            : ((ContextHolder) tileContext.getValue()).context.getString(R.string.tile_setup);

        Icon icon = Icon.createWithResource(((IconContextHolder) iconHolder.getValue()).context, R.drawable.ic_screenshot);

        applyTile(this, 1, tileLabel, tileSubtitle, icon);
    }

    @Override
    public final void onClick() {
        if ((boolean) ((LockState) controller.getValue()).accessibilityEnabled.a.i()) {
            launchActivity(ScreenshotActivity.class);
        } else {
            launchActivity(AccessibilityPermissionActivity.class);
        }
    }

    @Override
    public final void onDestroy() {
        // LockState holds a settings content observer and a coroutine scope. Both are released
        // after the base class teardown so that neither outlives the service.
        super.onDestroy();
        LockState controller = (LockState) this.controller.getValue();
        controller.appContext.getContentResolver().unregisterContentObserver(controller.settingsObserver);
        CoroutineHelpers.cancel(controller.scope);
    }
}
