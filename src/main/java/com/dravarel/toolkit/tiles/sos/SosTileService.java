/*
 * Controls a torch StrobeTask through a Quick Settings tile backed by a lazily created
 * TorchHolder. observedFlows reports enabledFlowView and stateFlow. updateTile combines them with
 * the TorchController's availability to set the tile state and subtitle. onClick either stops an
 * active run through stopVibration, or marks it active and launches a StrobeTask coroutine on the
 * TorchController's scope, keeping at most one active job.
 */
package com.dravarel.toolkit.tiles.sos;

import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.widget.Toast;

import kotlinx.coroutines.Job;
import app.coroutines2.CoroutineHelpers;

import app.torch.StrobeTask;
import app.torch.TorchHolder;
import app.torch.TorchController;

import app.util.LazyProperty;

import collections2.ListHelpers;

import com.dravarel.toolkit.R;

import java.util.List;

import kotlinx.coroutines.flow.b0;
import kotlinx.coroutines.flow.d0_2;

import app.tiles.base.TileServiceBase;

import sos.SosStateProvider;

import icons.IconContextHolder;

import labels.ContextHolder;

public final class SosTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    public final LazyProperty controller = new LazyProperty(new SosStateProvider(this, 0));
    public final LazyProperty tileContext = new LazyProperty(new SosStateProvider(this, 1));
    public final LazyProperty iconHolder = new LazyProperty(new SosStateProvider(this, 2));

    public final TorchHolder getController() {
        return (TorchHolder) this.controller.getValue();
    }

    @Override
    public final List observedFlows() {
        return ListHelpers.listOfVarargs(new b0[]{getController().enabledFlowView, getController().stateFlow});
    }

    @Override
    public final void updateTile() {
        // enabledFlowView decides on or off, and stateFlow must also be true for the tile to count
        // as usable.
        boolean isOn = ((Boolean) getController().enabledFlowView.a.i()).booleanValue();
        boolean isAvailable = getController().stateHolder.isAvailable();
        boolean isEnabled = ((Boolean) getController().stateFlow.a.i()).booleanValue();

        int tileState;
        // The state is 0 when the torch is unavailable or stateFlow is false, otherwise 2 when on
        // and 1 when off. 0 equals Tile.STATE_UNAVAILABLE, which onClick checks.
        if (isAvailable && isEnabled) {
            if (isOn) {
                tileState = 2;
            } else {
                tileState = 1;
            }
        } else {
            tileState = 0;
        }

        String tileLabel = ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.sos_tile);

        String tileSubtitle = !(isAvailable && isEnabled)
            ? ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.tile_unavailable)
            : isOn
            ? ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.tile_on)
            : ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.tile_off);

        Icon tileIcon = Icon.createWithResource(((IconContextHolder) this.iconHolder.getValue()).context, R.drawable.ic_sos);

        applyTile(this, tileState, tileLabel, tileSubtitle, tileIcon);
    }

    @Override
    public final void onClick() {
        // Without an available torch the tap only shows a short toast.
        if (!getController().stateHolder.isAvailable()) {
            Toast.makeText(this, getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
            return;
        }

        // Clicks on a tile shown as unavailable are ignored unless they stop an active strobe.
        Tile tile = getQsTile();
        if (tile != null && tile.getState() == Tile.STATE_UNAVAILABLE && !((Boolean) getController().enabledFlow.i()).booleanValue()) {
            return;
        }

        TorchHolder controller = getController();
        d0_2 isSosActive = controller.enabledFlow;
        TorchController repository = controller.stateHolder;

        if (!repository.isAvailable()) return;
        // Nothing happens when no run is active and stateFlow is false.
        if (!((Boolean) isSosActive.i()).booleanValue() && !((Boolean) controller.stateFlow.a.i()).booleanValue()) return;

        if (((Boolean) isSosActive.i()).booleanValue()) {
            controller.stopVibration();
        } else if (repository.isAvailable()) {
            // The run is marked active before any job starts. A StrobeTask is launched only if the
            // torch's onState is true and no job is active, so repeated taps never run two at
            // once.
            isSosActive.j(Boolean.TRUE);
            if (!repository.isAvailable() || !((Boolean) repository.onState.i()).booleanValue()) return;
            Job sosJob = repository.job;
            if (sosJob != null && sosJob.isActive()) return;
            Job job = repository.job;
            if (job != null) {
                // Any earlier job that is no longer active is cancelled before a new StrobeTask
                // replaces it in repository.job.
                job.cancel(null);
            }
            // The returned Job is kept in repository.job so that later taps can see that it is
            // active.
            repository.job = CoroutineHelpers.launch(repository.scope, 0, new StrobeTask(repository), 3);
        }
    }
}
