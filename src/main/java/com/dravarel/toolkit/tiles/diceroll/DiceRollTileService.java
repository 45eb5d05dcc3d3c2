/*
 * Drives a dice-roll tile from a shared DiceRollState: observedFlows lists the diceValue and
 * rolling flows, and updateTile reads their current values to pick the tile state, label, subtitle
 * and icon. A tap is ignored while a roll is running; otherwise it cancels any earlier rollJob and
 * launches a PeriodicEmitter coroutine in the state's scope, keeping the returned Job in
 * state.rollJob. onStopListening cancels that job, clears the reference and resets rollingFlow to
 * false and diceValueFlow to null.
 */
package com.dravarel.toolkit.tiles.diceroll;

import android.content.Context;
import android.graphics.drawable.Icon;

import app.coroutines2.CoroutineHelpers;
import kotlinx.coroutines.Job;
import icons.IconContextHolder;
import labels.ContextHolder;
import app.ticker.DiceRollState;
import app.ticker.PeriodicEmitter;
import app.tiles.base.TileServiceBase;
import app.tiles.factory.DiceRollProvider;
import app.util.LazyProperty;

import collections2.ListHelpers;

import com.dravarel.toolkit.R;

import java.util.List;

import kotlinx.coroutines.flow.b0;

public final class DiceRollTileService extends TileServiceBase {
    public static final int INITIAL_VALUE = 0;
    /**
     * The three holders wrap DiceRollProvider instances told apart only by the index 0, 1 or 2,
     * and their values are cast to DiceRollState, ContextHolder and IconContextHolder
     * respectively.
     */
    public final LazyProperty diceStateHolder;
    public final LazyProperty contextHolder;
    public final LazyProperty resourceHolder;

    public DiceRollTileService() {
        this.diceStateHolder = new LazyProperty(new DiceRollProvider(this, 0));
        this.contextHolder = new LazyProperty(new DiceRollProvider(this, 1));
        this.resourceHolder = new LazyProperty(new DiceRollProvider(this, 2));
    }

    public final DiceRollState getDiceState() {
        return (DiceRollState) this.diceStateHolder.getValue();
    }

    @Override
    public List observedFlows() {
        // These are the same two flows whose current values updateTile reads through their a.i()
        // calls.
        return ListHelpers.listOfVarargs(new b0[]{getDiceState().diceValue, getDiceState().rolling});
    }

    @Override
    public void updateTile() {
        // A null value means nothing has been rolled and gives the inactive state with the generic
        // label and icon; for example, 4 gives state 2, dice_tile_4 and ic_dice_4, while a
        // non-null value outside 1 to 6, such as 7, still gives state 2 but falls through to the
        // generic label and icon.
        final Integer diceValue = (Integer) getDiceState().diceValue.a.i();
        // The unboxing needs a non-null Boolean here; a null value would throw
        // NullPointerException.
        final boolean rolling = ((Boolean) getDiceState().rolling.a.i()).booleanValue();

        // 2 = active once a value has been rolled, 1 = inactive
        int tileState = diceValue != null ? 2 : 1;

        final Context context = ((ContextHolder) this.contextHolder.getValue()).context;
        final String label = diceValue == null ? context.getString(R.string.dice_roll_tile)
                : diceValue == 1 ? context.getString(R.string.dice_tile_1)
                : diceValue == 2 ? context.getString(R.string.dice_tile_2)
                : diceValue == 3 ? context.getString(R.string.dice_tile_3)
                : diceValue == 4 ? context.getString(R.string.dice_tile_4)
                : diceValue == 5 ? context.getString(R.string.dice_tile_5)
                : diceValue == 6 ? context.getString(R.string.dice_tile_6)
                : context.getString(R.string.dice_roll_tile);

        Context context2 = ((ContextHolder) this.contextHolder.getValue()).context;
        // The subtitle depends only on the rolling flag, not on the dice value.
        final String subtitle = rolling ? context2.getString(R.string.dice_roll_tile_rolling) : context2.getString(R.string.dice_roll_tile_tap);

        final IconContextHolder resources = (IconContextHolder) this.resourceHolder.getValue();
        int iconRes = diceValue == null ? R.drawable.ic_dice
                : diceValue == 1 ? R.drawable.ic_dice_1
                : diceValue == 2 ? R.drawable.ic_dice_2
                : diceValue == 3 ? R.drawable.ic_dice_3
                : diceValue == 4 ? R.drawable.ic_dice_4
                : diceValue == 5 ? R.drawable.ic_dice_5
                : diceValue == 6 ? R.drawable.ic_dice_6
                : R.drawable.ic_dice;
        Icon icon = Icon.createWithResource(resources.context, iconRes);

        TileServiceBase.applyTile(this, tileState, label, subtitle, icon);
    }

    @Override
    public void onClick() {
        DiceRollState state = getDiceState();
        // Taps during a roll do nothing, so a running emitter is never replaced halfway through.
        if (((Boolean) state.rollingFlow.i()).booleanValue()) {
            return;
        }
        // Cancelling before launching keeps at most one emitter tracked in state.rollJob.
        Job existingJob = state.rollJob;
        if (existingJob != null) {
            existingJob.cancel(null);
        }
        // The Job is stored so that the next click or onStopListening can cancel it.
        state.rollJob = CoroutineHelpers.launch(state.scope, 0, new PeriodicEmitter(state), 3);
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
        DiceRollState state = getDiceState();
        Job existingJob = state.rollJob;
        if (existingJob != null) {
            existingJob.cancel(null);
        }
        // Clearing the reference keeps a later onClick from cancelling a job that has already been
        // cancelled here.
        state.rollJob = null;
        state.rollingFlow.j(Boolean.FALSE);
        state.diceValueFlow.j(null);
    }
}
