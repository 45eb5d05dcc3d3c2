/*
 * Runs a lock tile that depends on an accessibility service being enabled, with the enabled state
 * kept in a shared LockState. observedFlows wraps only the accessibilityEnabled flow. A tap either
 * starts TileAccessibilityService with an action extra or, when the service is not enabled, opens
 * AccessibilityPermissionActivity. updateTile shows a fixed title and icon with an on or setup
 * subtitle, always in the inactive state. onDestroy unregisters the state's settings observer and
 * cancels its coroutine scope.
 */
package com.dravarel.toolkit.tiles.lock;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;

import app.coroutines2.CoroutineHelpers;
import icons.IconContextHolder;
import labels.ContextHolder;
import app.lock.LockState;
import app.tiles.base.TileServiceBase;

import app.util.LazyProperty;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.AccessibilityPermissionActivity;
import com.dravarel.toolkit.services.accessibility.TileAccessibilityService;

import java.util.List;

public final class LockTileService extends TileServiceBase {
    public static final int INITIAL_VALUE = 0;
    /**
     * The holders wrap ServiceProvider instances with indexes 0, 1 and 2, and their values are
     * cast to LockState, ContextHolder and IconContextHolder respectively.
     */
    public final LazyProperty stateHolder;
    public final LazyProperty contextHolder;
    public final LazyProperty iconHolder;

    public LockTileService() {
        this.stateHolder = new LazyProperty(new app.tiles.ServiceProvider(this, 0));
        this.contextHolder = new LazyProperty(new app.tiles.ServiceProvider(this, 1));
        this.iconHolder = new LazyProperty(new app.tiles.ServiceProvider(this, 2));
    }

    @Override
    public List observedFlows() {
        return androidx.emoji2.text.e_2.F(((LockState) this.stateHolder.getValue()).accessibilityEnabled);
    }

    @Override
    public void onClick() {
        // The accessibilityEnabled state chooses between sending the action to the service and
        // asking the user to enable it.
        if (((Boolean) ((LockState) this.stateHolder.getValue()).accessibilityEnabled.a.i()).booleanValue()) {
            LockState state = (LockState) this.stateHolder.getValue();
            Context context = state.appContext;
            // accessibilityEnabledFlow is checked again, and if it reads false the tap does
            // nothing, neither sending the action nor opening the permission screen.
            boolean isEnabled = ((Boolean) state.accessibilityEnabledFlow.i()).booleanValue();
            if (!isEnabled) {
                return;
            }
            Intent intent = new Intent(context, TileAccessibilityService.class);
            // The action extra is added only on SDK 28 and above; on older versions the service is
            // started with an intent that carries no extra.
            if (Build.VERSION.SDK_INT >= 28) {
                intent.putExtra("com.dravarel.toolkit.ACTION_KEY", 8);
            }
            context.startService(intent);
        } else {
            // launchActivity from the base class opens the permission screen when the service is
            // not enabled.
            launchActivity(AccessibilityPermissionActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LockState state = (LockState) this.stateHolder.getValue();
        // The observer and scope belong to the shared LockState, so both are released here when
        // the service is destroyed.
        state.appContext.getContentResolver().unregisterContentObserver(state.settingsObserver);
        CoroutineHelpers.cancel(state.scope);
    }

    @Override
    public void updateTile() {
        boolean isEnabled = ((Boolean) ((LockState) this.stateHolder.getValue()).accessibilityEnabled.a.i()).booleanValue();
        ContextHolder labels = (ContextHolder) this.contextHolder.getValue();
        String title = labels.context.getString(R.string.lock_tile);

        Context context2 = ((ContextHolder) this.contextHolder.getValue()).context;
        // Only the subtitle reflects the enabled state; the title and icon are the same in both
        // cases.
        String subtitle = isEnabled
                ? context2.getString(R.string.tile_on)
                : context2.getString(R.string.tile_setup);

        IconContextHolder icon = (IconContextHolder) this.iconHolder.getValue();
        Icon tileIcon = Icon.createWithResource(icon.context, R.drawable.ic_lock);

        // always shown as inactive (1)
        TileServiceBase.applyTile(this, 1, title, subtitle, tileIcon);
    }
}
