/*
 * Shows RAM or storage usage on a Quick Settings tile and switches between the two on each tap. A
 * lazily built MemoryMonitor exposes four state flows: memory type, used, total and percentage.
 * observedFlows hands these to the base class, so updateTile redraws whenever one changes.
 * Monitoring is switched on in onStartListening and off in onStopListening. Each tap flips the
 * type, saves it in shared preferences and asks the monitor to refresh.
 */
package com.dravarel.toolkit.tiles.memory;

import app.monitor.MemoryMonitor;
import app.monitor.MemoryType;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Icon;

import androidx.fragment.app.x_2;

import kotlin.text.StringsKt;

import app.util.LazyProperty;

import collections2.ListHelpers;

import com.dravarel.toolkit.R;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.tiles.base.TileServiceBase;

import memory.MemoryStateProvider;

import icons.IconContextHolder;

import labels.ContextHolder;

public final class MemoryTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    public final LazyProperty controller = new LazyProperty(new MemoryStateProvider(this, 0));
    public final LazyProperty tileContext = new LazyProperty(new MemoryStateProvider(this, 1));
    public final LazyProperty iconHolder = new LazyProperty(new MemoryStateProvider(this, 2));

    public final MemoryMonitor getController() {
        return (MemoryMonitor) controller.getValue();
    }

    @Override
    public final List observedFlows() {
        return ListHelpers.listOfVarargs(new StateFlow[]{
            getController().getMemoryTypeState(),
            getController().getUsedState(),
            getController().getTotalState(),
            getController().getPercentState()
        });
    }

    @Override
    public final void updateTile() {
        MemoryType memoryType = (MemoryType) getController().getMemoryTypeState().getValue();
        String used = (String) getController().getUsedState().getValue();
        String total = (String) getController().getTotalState().getValue();
        String percentage = (String) getController().getPercentState().getValue();

        ContextHolder memoryContext = (ContextHolder) tileContext.getValue();

        String tileLabel;
        // A blank percentage falls back to the plain memory_tile label. Otherwise, with type RAM
        // and percentage "42%", the label is memory_tile_ram formatted with "42%".
        if (StringsKt.isBlank(percentage)) {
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
                    // Only the two known ordinals are handled; any other ordinal throws, here and
                    // in the icon switch below.
                    throw new x_2();
            }
        }

        // The subtitle needs both used and total; if either is blank it is null.
        String tileSubtitle = !StringsKt.isBlank(used) && !StringsKt.isBlank(total)
            ? ((ContextHolder) tileContext.getValue()).context.getString(R.string.memory_tile_format, used, total)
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
        Icon icon = Icon.createWithResource(((IconContextHolder) iconHolder.getValue()).context, iconRes);
        applyTile(this, 1, tileLabel, tileSubtitle, icon);
    }

    @Override
    public final void onClick() {
        MemoryMonitor controller = getController();
        MutableStateFlow currentState = controller._memoryTypeState;

        // RAM becomes STORAGE and every other value becomes RAM, which gives a two-way toggle.
        MemoryType nextState = (currentState.getValue() == MemoryType.RAM) ? MemoryType.STORAGE : MemoryType.RAM;
        currentState.setValue(nextState);

        // The new type is saved by enum name under current_state in the private memory_prefs file.
        // apply writes in the background, and refresh then runs with the new type already set in
        // the flow.
        SharedPreferences prefs = controller.appContext.getSharedPreferences("memory_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("current_state", nextState.name());
        editor.apply();

        controller.refresh();
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        // Monitoring stays on only while the tile is listened to and is switched off again in
        // onStopListening.
        getController().setMonitoring(true);
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
        getController().setMonitoring(false);
    }
}
