package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.MainActivity;
import com.dravarel.toolkit.tiles.diceroll.DiceRollTileService;
import com.dravarel.toolkit.tiles.level.LevelTileService;
import com.dravarel.toolkit.tiles.lock.LockTileService;
import com.dravarel.toolkit.tiles.luxmeter.LuxMeterTileService;
import com.dravarel.toolkit.tiles.mediaoutput.MediaOutputTileService;
import com.dravarel.toolkit.tiles.memory.MemoryTileService;
import com.dravarel.toolkit.tiles.screenshot.ScreenshotTileService;
import com.dravarel.toolkit.tiles.sos.SosTileService;
import com.dravarel.toolkit.tiles.soundmode.SoundModeTileService;
import com.dravarel.toolkit.tiles.temperature.TemperatureTileService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import app.about.AboutBottomSheet;

/**
 * The host's part, with Robolectric as the Android system: starts the launcher activity, binds the
 * ten tile services as the system does, and prints what each shows. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {
    private static final String[] STATES = {"unavailable", "inactive", "active"};

    @Test
    public void start() throws InterruptedException {
        // The About icon spins for ever; frames run only as the clock is moved, not on every idle.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AboutBottomSheet sheet = (AboutBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("about");
        System.out.println("About sheet: " + text(sheet, R.id.app_name) + " - " + text(sheet, R.id.app_update));
        RecyclerView links = sheet.requireView().findViewById(R.id.recycler_links);
        for (int i = 0; i < links.getChildCount(); i++) {
            System.out.println("  link: " + ((TextView) links.getChildAt(i).findViewById(R.id.title_item)).getText());
        }
        List<Class<? extends TileService>> tiles = List.of(DiceRollTileService.class, LevelTileService.class, LockTileService.class,
                LuxMeterTileService.class, MediaOutputTileService.class, MemoryTileService.class,
                ScreenshotTileService.class, SosTileService.class, SoundModeTileService.class,
                TemperatureTileService.class);
        List<TileService> services = new ArrayList<>();
        for (Class<? extends TileService> tileClass : tiles) {
            TileService service = Robolectric.buildService(tileClass).create().get();
            service.onStartListening();
            services.add(service);
        }
        // Some tiles read their values off the main thread: give them a moment, as a panel would.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        for (TileService service : services) {
            Tile tile = service.getQsTile();
            System.out.println(service.getClass().getSimpleName() + ": " + STATES[tile.getState()] + ", "
                    + tile.getLabel() + ", " + tile.getSubtitle());
            service.onStopListening();
        }
    }

    private static CharSequence text(AboutBottomSheet sheet, int id) {
        return ((TextView) sheet.requireView().findViewById(id)).getText();
    }
}
