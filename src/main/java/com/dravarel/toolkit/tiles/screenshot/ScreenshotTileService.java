package com.dravarel.toolkit.tiles.screenshot;

import android.graphics.drawable.Icon;

import capture.ScreenshotController;

import lazy.LazyProperty;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.AccessibilityPermissionActivity;
import com.dravarel.toolkit.activity.ScreenshotActivity;

import java.util.List;

import base.TileServiceBase;

import coroutines.Coroutines;

import screenshot.ScreenshotStateProvider;

import labels.ScreenshotContext;

import icons.ScreenshotIconHolder;

/**
 * Tile that opens ScreenshotActivity once serviceEnabled is true, and otherwise opens
 * AccessibilityPermissionActivity.
 */
public final class ScreenshotTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    public final LazyProperty controller = new LazyProperty(new ScreenshotStateProvider(this, 0));
    public final LazyProperty tileContext = new LazyProperty(new ScreenshotStateProvider(this, 1));
    public final LazyProperty iconHolder = new LazyProperty(new ScreenshotStateProvider(this, 2));

    @Override
    public final List getStateFlows() {
        return androidx.emoji2.text.e_2.F(((ScreenshotController) controller.getValue()).serviceEnabled);
    }

    @Override
    public final void updateTile() {
        boolean active = (boolean) ((ScreenshotController) controller.getValue()).serviceEnabled.a.i();

        String tileLabel = ((ScreenshotContext) tileContext.getValue()).context.getString(R.string.screenshot_tile);

        // While the service is off, the subtitle asks for setup, matching the click that opens the
        // permission screen.
        String tileSubtitle = active
            ? ((ScreenshotContext) tileContext.getValue()).context.getString(R.string.tile_on)
            : ((ScreenshotContext) tileContext.getValue()).context.getString(R.string.tile_setup);

        Icon icon = Icon.createWithResource(((ScreenshotIconHolder) iconHolder.getValue()).context, R.drawable.ic_screenshot);

        // The state stays 1 (inactive) in both cases; only the subtitle shows whether setup is
        // done.
        updateTileState(this, 1, tileLabel, tileSubtitle, icon);
    }

    @Override
    public final void onClick() {
        if ((boolean) ((ScreenshotController) controller.getValue()).serviceEnabled.a.i()) {
            launchActivity(ScreenshotActivity.class);
        } else {
            launchActivity(AccessibilityPermissionActivity.class);
        }
    }

    @Override
    public final void onDestroy() {
        // Releases the controller's settings observer and cancels its coroutine scope when the
        // service ends. The controller is not usable after this.
        super.onDestroy();
        ScreenshotController controller = (ScreenshotController) this.controller.getValue();
        controller.context.getContentResolver().unregisterContentObserver(controller.settingsObserver);
        Coroutines.cancel(controller.scope);
    }
}
