/*
 * Runs the app inside Robolectric as a start demo that prints instead of asserting. It gives the
 * fake device memory, storage, a battery temperature and a back camera with flash. It then starts
 * MainActivity and prints the About sheet's name, update text and visible link titles. After that
 * it creates each of the ten tile services, starts them listening, waits for background reads,
 * prints each tile's state, label and subtitle, and stops it. It expects MainActivity to add the
 * sheet under the tag "about".
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.BatteryManager;
import android.os.Environment;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowStatFs;

import app.about.AboutBottomSheet;

/**
 * The host's part, with Robolectric as the Android system: starts the launcher activity, binds the
 * ten tile services as the system does, and prints what each shows. Run it with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
public class HostStart {
    /**
     * Indexed by Tile.getState(): STATE_UNAVAILABLE is 0, STATE_INACTIVE 1 and STATE_ACTIVE 2.
     */
    private static final String[] STATES = {"unavailable", "inactive", "active"};

    @Test
    public void start() throws Exception {
        // Device values must be in place before any service is built, since tiles read them when
        // they start listening.
        phone();
        // The About icon spins for ever; frames run only as the clock is moved, not on every idle.
        ShadowChoreographer.setPaused(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the clock 100 ms so the activity's posted work runs before the sheet is looked up.
        // If no sheet with that tag exists, the view lookups below throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AboutBottomSheet sheet = (AboutBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("about");
        System.out.println("About sheet: " + text(sheet, R.id.app_name) + " - " + text(sheet, R.id.app_update));
        RecyclerView links = sheet.requireView().findViewById(R.id.recycler_links);
        // getChildCount counts only rows the RecyclerView has laid out, so only visible links are
        // printed.
        for (int i = 0; i < links.getChildCount(); i++) {
            System.out.println("  link: " + ((TextView) links.getChildAt(i).findViewById(R.id.title_item)).getText());
        }
        List<Class<? extends TileService>> tiles = List.of(DiceRollTileService.class, LevelTileService.class, LockTileService.class,
                LuxMeterTileService.class, MediaOutputTileService.class, MemoryTileService.class,
                ScreenshotTileService.class, SosTileService.class, SoundModeTileService.class,
                TemperatureTileService.class);
        List<TileService> services = new ArrayList<>();
        for (Class<? extends TileService> tileClass : tiles) {
            // Each service is created and told to listen without a host, and all of them start
            // before the looper idles.
            TileService service = Robolectric.buildService(tileClass).create().get();
            service.onStartListening();
            services.add(service);
        }
        // Some tiles read their values off the main thread: give them a moment, as a panel would.
        Thread.sleep(3000);
        // Applies tile updates posted to the main thread during the wait.
        shadowOf(Looper.getMainLooper()).idle();
        for (TileService service : services) {
            Tile tile = service.getQsTile();
            // A label or subtitle that is not set prints as "null".
            System.out.println(service.getClass().getSimpleName() + ": " + STATES[tile.getState()] + ", "
                    + tile.getLabel() + ", " + tile.getSubtitle());
            // Stops each tile once it is printed, ending its listening work.
            service.onStopListening();
        }
    }

    /** Gives the empty device what a phone has: memory, storage, a battery and a back torch. */
    private static void phone() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 8L << 30;
        // 8L << 30 is 8 GiB in total and 3L << 30 is 3 GiB available, so 5 of 8 GiB are in use.
        memory.availMem = 3L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // 1 << 20 = 1,048,576 blocks with 1 << 18 = 262,144 free and available; at 4096 bytes a
        // block that is 4 GiB in total, 1 GiB of it free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 18, 1 << 18);
        // Sticky, so a tile that reads the battery later still gets 312 tenths, that is 31.2 °C.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312));
        CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        // Camera id "0" faces back and has a flash, the kind the SOS tile looks for.
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", camera);
    }

    /**
     * Reads a TextView's text from the sheet's view; throws if the sheet has no view or the id is
     * not a TextView.
     */
    private static CharSequence text(AboutBottomSheet sheet, int id) {
        return ((TextView) sheet.requireView().findViewById(id)).getText();
    }
}
