/*
 * Robolectric tests of the dice-roll Quick Settings tile. A tap shows a rolling subtitle; after
 * the roll the tile is active, with the label and icon of the rolled value. A second tap during
 * the roll is ignored. Stopping listening mid-roll leaves a default inactive tile when listening
 * starts again. The tests move time by idling the main looper.
 */
package com.dravarel.toolkit.tiles.diceroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.quicksettings.Tile;

import com.dravarel.toolkit.R;

import java.time.Duration;

import kotlinx.coroutines.Job;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DiceRollTileServiceTest {
    /**
     * Indexed by value − 1, so a roll of 4 uses dice_tile_4.
     */
    private static final int[] LABELS = {R.string.dice_tile_1, R.string.dice_tile_2, R.string.dice_tile_3,
            R.string.dice_tile_4, R.string.dice_tile_5, R.string.dice_tile_6};
    /**
     * In the same order as LABELS.
     */
    private static final int[] ICONS = {R.drawable.ic_dice_1, R.drawable.ic_dice_2, R.drawable.ic_dice_3,
            R.drawable.ic_dice_4, R.drawable.ic_dice_5, R.drawable.ic_dice_6};

    /**
     * JUnit makes a new instance per test, so each test gets a freshly created service.
     */
    private final DiceRollTileService service = Robolectric.buildService(DiceRollTileService.class).create().get();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @Test
    public void tapRollsAndShowsTheFinalValue() {
        service.onStartListening();
        service.onClick();
        // 100 ms falls inside the roll, so the subtitle still shows rolling.
        main.idleFor(Duration.ofMillis(100));
        Tile tile = service.getQsTile();
        assertEquals(service.getString(R.string.dice_roll_tile_rolling), tile.getSubtitle());

        // Three seconds is expected to outlast the roll.
        main.idleFor(Duration.ofSeconds(3));
        int value = service.getDiceState().diceValueFlow.getValue();
        assertTrue(value >= 1 && value <= 6);
        assertEquals(Tile.STATE_ACTIVE, tile.getState());
        assertEquals(service.getString(LABELS[value - 1]), tile.getLabel());
        assertEquals(ICONS[value - 1], tile.getIcon().getResId());
        assertEquals(service.getString(R.string.dice_roll_tile_tap), tile.getSubtitle());
    }

    @Test
    public void tapDuringRollIsIgnored() {
        service.onStartListening();
        service.onClick();
        main.idleFor(Duration.ofMillis(100));
        Job roll = service.getDiceState().rollJob;
        service.onClick();
        // The second click leaves the same job in place and still running.
        assertSame(roll, service.getDiceState().rollJob);
        assertTrue(roll.isActive());
    }

    @Test
    public void stopListeningMidRollResetsTheTile() {
        service.onStartListening();
        service.onClick();
        main.idleFor(Duration.ofMillis(500));
        service.onStopListening();
        // The roll's time passes while the tile is not listening.
        main.idleFor(Duration.ofSeconds(3));
        service.onStartListening();
        // Restarting listening shows the default inactive tile rather than a rolled value.
        main.idle();
        Tile tile = service.getQsTile();
        assertEquals(Tile.STATE_INACTIVE, tile.getState());
        assertEquals(service.getString(R.string.dice_roll_tile), tile.getLabel());
        assertEquals(R.drawable.ic_dice, tile.getIcon().getResId());
        assertEquals(service.getString(R.string.dice_roll_tile_tap), tile.getSubtitle());
    }
}
