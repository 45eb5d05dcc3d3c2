package com.dravarel.toolkit.tiles.memory;

import app.monitor.MemoryMonitor;
import app.monitor.MemoryType;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;

import androidx.fragment.app.x_2;

import text.Strings;

import lazy.LazyProperty;

import collections.ListUtils;

import com.dravarel.toolkit.R;

import java.util.List;

import kotlinx.coroutines.flow.b0;
import kotlinx.coroutines.flow.d0_2;

import base.TileServiceBase;

import memory.MemoryStateProvider;

import icons.MemoryIconHolder;

import labels.MemoryContext;

/**
 * Tile showing either RAM or storage usage; each click switches between the two and saves the
 * choice.
 */
public final class MemoryTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    public final LazyProperty controller = new LazyProperty(new MemoryStateProvider(this, 0));
    public final LazyProperty tileContext = new LazyProperty(new MemoryStateProvider(this, 1));
    public final LazyProperty iconHolder = new LazyProperty(new MemoryStateProvider(this, 2));

    public final MemoryMonitor getController() {
        return (MemoryMonitor) controller.getValue();
    }

    @Override
    public final List getStateFlows() {
        return ListUtils.listOf(new b0[]{
            getController().type,
            getController().used,
            getController().total,
            getController().detail
        });
    }

    @Override
    public final void updateTile() {
        MemoryType memoryType = (MemoryType) getController().type.a.i();
        String used = (String) getController().used.a.i();
        String total = (String) getController().total.a.i();
        String percentage = (String) getController().detail.a.i();

        MemoryContext memoryContext = (MemoryContext) tileContext.getValue();

        String tileLabel;
        // Until a percentage is available, only the plain tile name is shown.
        if (Strings.isBlank(percentage)) {
            tileLabel = memoryContext.context.getString(R.string.memory_tile);
        } else {
            // Ordinal 0 is RAM, 1 is STORAGE
            switch (memoryType.ordinal()) {
                case 0:
                    tileLabel = memoryContext.context.getString(R.string.memory_tile_ram, percentage);
                    break;
                case 1:
                    tileLabel = memoryContext.context.getString(R.string.memory_tile_storage, percentage);
                    break;
                default:
                    throw new x_2();
            }
        }

        // The subtitle needs both the used and the total value; if either is blank, it is null.
        String tileSubtitle = !Strings.isBlank(used) && !Strings.isBlank(total)
            ? ((MemoryContext) tileContext.getValue()).context.getString(R.string.memory_tile_format, used, total)
            : null;

        int iconRes;
        switch (memoryType.ordinal()) {
            case 0:
                iconRes = R.drawable.ic_ram;
                break;
            case 1:
                iconRes = R.drawable.ic_storage;
                break;
            default:
                throw new x_2();
        }
        Icon icon = Icon.createWithResource(((MemoryIconHolder) iconHolder.getValue()).context, iconRes);
        // Always STATE_INACTIVE (1), because the tile only reports usage and has no on/off state.
        updateTileState(this, 1, tileLabel, tileSubtitle, icon);
    }

    @Override
    public final void onClick() {
        MemoryMonitor controller = getController();
        d0_2 currentState = controller.typeState;

        // Any current value other than RAM, including null, switches to RAM.
        MemoryType nextState = (currentState.i() == MemoryType.RAM) ? MemoryType.STORAGE : MemoryType.RAM;
        currentState.j(nextState);

        // The enum name is saved under "current_state" in "memory_prefs". apply() writes in the
        // background and reports no failure.
        SharedPreferences prefs = controller.context.getSharedPreferences("memory_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_state", nextState.name());
        editor.apply();

        // Refresh after the switch so that the tile's values are for the new type.
        controller.refresh();
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        // Monitoring runs only while the tile is visible in the panel.
        getController().setMonitoring(true);
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
        getController().setMonitoring(false);
    }
}
