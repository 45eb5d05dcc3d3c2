/*
 * Builds a java.lang.reflect.Proxy implementing IQSService and writes it into the service's
 * mService field. It returns the list the proxy appends to, so a test reads the started Intents
 * after the tile acts.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.TileService;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/**
 * Stands in for the system's quick-settings host, which Robolectric lacks: records the Intent of
 * each activity a tile starts with startActivityAndCollapse(PendingIntent).
 */
public final class TileHost {
    private TileHost() {}

    public static List<Intent> install(TileService service) {
        List<Intent> started = new ArrayList<>();
        Object host = Proxy.newProxyInstance(IQSService.class.getClassLoader(), new Class<?>[] {IQSService.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("startActivity")) {
                        // The second argument is the PendingIntent, and Robolectric's shadow gives
                        // back the Intent it was created with.
                        started.add(shadowOf((PendingIntent) args[1]).getSavedIntent());
                    }
                    // Every other host call is ignored and answers null.
                    return null;
                });
        ReflectionHelpers.setField(service, "mService", host);
        return started;
    }
}
