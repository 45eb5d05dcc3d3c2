package com.dravarel.toolkit.tiles.sos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Looper;
import android.service.quicksettings.Tile;

import com.dravarel.toolkit.R;

import java.time.Duration;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.torch.DeviceControllerHolder;

/**
 * The SOS tile with a shadow back camera. The strobe runs on the main looper (advanced here); the
 * flag that says the torch can be used is combined on a background dispatcher, so settle() waits
 * for it to reach the tile.
 */
@RunWith(RobolectricTestRunner.class)
public class SosTileServiceTest {
    /**
     * The same id is used to add the camera and to read its torch.
     */
    private static final String CAMERA = "0";
    // Torch sampled every 100 ms after the tap: three short flashes, three long, three short.
    private static final String SOS = "..." + "##..##..##.." + "...." + "######..######..######.." + "...."
            + "##..##..##";

    private CameraManager cameraManager;

    @Before
    public void setUp() {
        // The TorchHolder is cached statically: each test builds its own.
        DeviceControllerHolder.instance = null;
        cameraManager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    @After
    public void tearDown() {
        // The cached holder is cleared again so no later test sees this test's holder.
        DeviceControllerHolder.instance = null;
    }

    @Test
    public void tapRunsSosOnTheTorchAndSecondTapStopsIt() throws Exception {
        addBackCamera(true);
        SosTileService service = startTile();
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());

        service.onClick();
        StringBuilder torch = new StringBuilder();
        for (int i = 0; i < SOS.length(); i++) {
            // The sample follows the advance, so sample i shows the torch at (i + 1) × 100 ms.
            advance(100);
            torch.append(torchOn() ? '#' : '.');
        }
        assertEquals(SOS, torch.toString());
        assertEquals(Tile.STATE_ACTIVE, service.getQsTile().getState());

        // Second tap while the torch is lit; the tile shows inactive once the torch-off event is combined.
        service.onClick();
        settle(() -> service.getQsTile().getState() == Tile.STATE_INACTIVE);
        assertFalse(torchOn());
        assertEquals(Tile.STATE_INACTIVE, service.getQsTile().getState());
        // Three more seconds on the clock show that no queued strobe step lights the torch again.
        advance(3000);
        assertFalse(torchOn());
    }

    @Test
    public void withoutFlashTileIsUnavailableAndTapDoesNothing() throws Exception {
        addBackCamera(false);
        SosTileService service = startTile();
        // With no flash unit, the tile is unavailable from the start.
        assertEquals(Tile.STATE_UNAVAILABLE, service.getQsTile().getState());

        service.onClick();
        settle();
        assertEquals(service.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertFalse(sosActive(service));
        assertFalse(torchOn());
    }

    @Test
    public void torchLitByAnotherAppMakesTileUnavailable() throws Exception {
        addBackCamera(true);
        SosTileService service = startTile();

        // Lighting the torch outside the tile marks the torch as in use, so the tile goes
        // unavailable and a tap must not start SOS.
        cameraManager.setTorchMode(CAMERA, true);
        settle(() -> service.getQsTile().getState() == Tile.STATE_UNAVAILABLE);
        assertEquals(Tile.STATE_UNAVAILABLE, service.getQsTile().getState());
        service.onClick();
        settle();
        assertFalse(sosActive(service));
    }

    @Test
    public void torchBecomingUnavailableStopsSos() throws Exception {
        addBackCamera(true);
        SosTileService service = startTile();
        service.onClick();
        advance(500);
        // Sample 5 of the pattern, at 500 ms, is in the first short flash.
        assertTrue(torchOn());

        // The shadow's registered torch callbacks are read by reflection, so the field name must
        // match the Robolectric in use.
        Set<Object> callbacks = ReflectionHelpers.getStaticField(ShadowCameraManager.class, "torchCallbacks");
        for (Object callback : callbacks) {
            ((CameraManager.TorchCallback) callback).onTorchModeUnavailable(CAMERA);
        }
        settle(() -> !sosActive(service));
        assertFalse(sosActive(service));
        assertFalse(torchOn());
        advance(3000);
        assertFalse(torchOn());
    }

    private void addBackCamera(boolean flash) throws Exception {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash);
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadowOf(cameraManager).addCamera(CAMERA, characteristics);
        cameraManager.setTorchMode(CAMERA, false); // the torch starts off
    }

    private static SosTileService startTile() {
        SosTileService service = Robolectric.buildService(SosTileService.class).create().get();
        service.onStartListening();
        settle();
        return service;
    }

    private static boolean sosActive(SosTileService service) {
        return (Boolean) service.getController().enabledFlow.i();
    }

    private boolean torchOn() {
        return shadowOf(cameraManager).getTorchMode(CAMERA);
    }

    private static void advance(long ms) {
        // Unlike settle(), this moves the clock and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper while the background flows catch up; the clock does not move. */
    private static void settle() {
        settle(() -> true);
    }

    /** As settle(), but stops as soon as done holds, waiting up to 5 s on a busy machine. */
    private static void settle(BooleanSupplier done) {
        // There are always at least 30 rounds (about 300 ms), so background work lands even when
        // done already holds. The cap is 500 rounds (about 5 s).
        for (int i = 0; i < 30 || (i < 500 && !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt becomes an AssertionError, so callers need no throws clause.
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last sleep let the background post.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
