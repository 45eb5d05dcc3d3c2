/*
 * Robolectric tests of the About bottom sheet that MainActivity shows: its texts and link rows,
 * the spinning icon, taps on a row, the icon and the version line, and finishing the activity on
 * dismissal. Each test starts a fresh activity with a paused choreographer and a faked version
 * name, then finds the sheet by its tag. Time moves only by idling the main looper, so the tests
 * advance the clock themselves to get frames, animation turns and posted work.
 */
package app.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AboutBottomSheetTest {
    private Application app;
    private MainActivity activity;
    private AboutBottomSheet sheet;
    private View view;

    @Before
    public void startLauncher() {
        // Frames only when the clock advances: the icon spins for ever, so free-running frames never idle.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // lifecycle's AndroidViewModelFactory keeps the first Application it sees; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        // The version line is expected to show this name, checked below as "1.2.3".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.2.3";
        // setup() runs create, start and resume; by then the sheet is expected to be attached
        // under the tag "about".
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        sheet = (AboutBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("about");
        // requireView throws if the sheet has no view yet.
        view = sheet.requireView();
        // One frame: the dialog's first layout, which lays out the link rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the text of the TextView with this id under root. It throws if the id is missing or
     * the view is not a TextView.
     */
    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void sheetShowsNameDescriptionVersionAndLinks() {
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(app.getString(R.string.app_name), text(view, R.id.app_name));
        assertEquals(app.getString(R.string.app_description), text(view, R.id.app_description));
        assertEquals(app.getString(R.string.about_version, "1.2.3"), text(view, R.id.app_update));
        RecyclerView links = view.findViewById(R.id.recycler_links);
        // Three rows are children here only because the first layout frame ran in startLauncher.
        assertEquals(3, links.getChildCount());
        assertEquals(app.getString(R.string.about_link_tiles_title), text(links.getChildAt(0), R.id.title_item));
        assertEquals(app.getString(R.string.about_link_help_summary), text(links.getChildAt(2), R.id.summary_item));
        // One turn takes 20 s; the next starts when it ends (one frame per idled second).
        for (int i = 0; i < 25; i++) {
            // Twenty-five idled seconds outlast one 20 s turn, so a rotation above 360 shows that
            // a second turn has started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(view.findViewById(R.id.app_icon_shape).getRotation() > 360f);
    }

    @Test
    public void tapOnRowOpensItsAddressAddingHttpsOnlyWhereThereIsNoScheme() {
        RecyclerView links = view.findViewById(R.id.recycler_links);
        // getNextStartedActivity pops started intents in order, so each click is checked against
        // its own intent.
        links.getChildAt(0).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://developer.android.com/develop/ui/views/quicksettings-tiles", intent.getDataString());
        links.getChildAt(1).performClick();
        assertEquals("https://support.google.com/accessibility/android", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void tapOnIconOpensThisAppsSettingsPageWithATick() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // The vibrator starts idle, so the later check shows that the tap itself made the tick.
        assertFalse(shadowOf(vibrator).isVibrating());
        view.findViewById(R.id.app_icon_container).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertTrue(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void tapOnVersionWritesTheExportFileAndNamesIt() throws Exception {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 8 GiB total and 3 GiB available, so the export should report 5 GiB used out of 8 GiB.
        memory.totalMem = 8L << 30;
        memory.availMem = 3L << 30;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        File file = new File(app.getFilesDir(), "memory_export.txt");
        view.findViewById(R.id.app_update).performClick();
        View shown = null;
        // The export runs on Dispatchers.IO (slow the first time: ICU loads), then shows on Main;
        // the clock moves so that frames run (a pending layout holds back the snackbar's message).
        for (long end = System.currentTimeMillis() + 60_000; shown == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            shown = sheet.getDialog().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        }
        assertEquals("Saved memory_export.txt", ((TextView) shown).getText().toString());
        String export = new String(Files.readAllBytes(file.toPath()));
        // The export passed as the message shows the file's contents if the check fails. Used
        // memory is total minus available: 8 − 3 = 5 GiB.
        assertTrue(export, export.startsWith("RAM: " + Formatter.formatShortFileSize(app, 5L << 30) + " / "
                + Formatter.formatShortFileSize(app, 8L << 30) + "\n") && export.contains("\nStorage: "));
    }

    @Test
    public void dismissingTheSheetFinishesTheActivity() {
        sheet.getDialog().cancel();
        // Runs what the cancel posted to the main looper before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
