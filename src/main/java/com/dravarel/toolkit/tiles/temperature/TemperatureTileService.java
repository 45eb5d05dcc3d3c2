/*
 * Shows a temperature read from a Ticker's flow on a quick-settings tile. The ticker is switched
 * on in onStartListening and off in onStopListening, so it is active only while the tile listens.
 * updateTile formats the flow's current value into a resource format string with a fixed subtitle,
 * icon and state, and clicks do nothing.
 */
package com.dravarel.toolkit.tiles.temperature;

import android.content.Context;
import android.graphics.drawable.Icon;

import checks.NullChecks;

import com.dravarel.toolkit.R;

import icons.IconContextHolder;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import labels.ContextHolder;

import app.util.LazyProperty;

import thermal.Ticker;

import thermalproviders.ServiceProvider;

import app.tiles.base.TileServiceBase;

public final class TemperatureTileService extends TileServiceBase {
    public final LazyProperty temperatureProvider;
    public final LazyProperty contextProvider;
    public final LazyProperty iconProvider;

    public TemperatureTileService() {
        ServiceProvider serviceProvider = new ServiceProvider(this, 0);
        this.temperatureProvider = new LazyProperty(serviceProvider);

        ServiceProvider serviceProvider2 = new ServiceProvider(this, 1);
        this.contextProvider = new LazyProperty(serviceProvider2);

        ServiceProvider serviceProvider3 = new ServiceProvider(this, 2);
        this.iconProvider = new LazyProperty(serviceProvider3);
    }

    /**
     * The tile only displays the value, so clicks are ignored.
     */
    @Override
    public final void onClick() {
    }

    @Override
    public final List observedFlows() {
        // The ticker's flow is the one flow this tile observes.
        return androidx.emoji2.text.e_2.F(((Ticker) temperatureProvider.getValue()).flow);
    }

    @Override
    public final void updateTile() {
        Object[] temperatureArgs = new Object[1];
        Ticker ticker = (Ticker) temperatureProvider.getValue();
        // The flow value is read as a Number and converted to float, whatever numeric type the
        // ticker emits.
        Number temperature = (Number) ticker.flow.getValue();
        float temperatureValue = temperature.floatValue();
        ContextHolder context = (ContextHolder) contextProvider.getValue();
        // Locale.US fixes the decimal separator, so a %f-style format renders 36.5 as "36.5"
        // rather than "36,5" on a device whose locale uses commas.
        Locale updateTile = Locale.US;

        String string = context.context.getString(R.string.temperature_tile_format);
        NullChecks.checkExpressionNotNull(string, "getString(...)");
        temperatureArgs[0] = Float.valueOf(temperatureValue);
        // The one-element array is copied and passed as the varargs for the single format
        // argument.
        String formatted =
                String.format(updateTile, string, Arrays.copyOf(temperatureArgs, temperatureArgs.length));

        String tileSubtitle =
                ((ContextHolder) contextProvider.getValue()).context.getString(R.string.temperature_tile);

        Context iconCntext =
                ((IconContextHolder) iconProvider.getValue()).context;
        Icon tileIcon = Icon.createWithResource(iconCntext, R.drawable.ic_temperature);
        NullChecks.checkExpressionNotNull(tileIcon, "createWithResource(...)");

        // State 1 is always passed here, because this tile has no access check or toggle.
        applyTile(this, 1, formatted, tileSubtitle, tileIcon);
    }

    @Override
    public final void onStartListening() {
        super.onStartListening();
        ((Ticker) temperatureProvider.getValue()).setActive(true);
    }

    @Override
    public final void onStopListening() {
        super.onStopListening();
        ((Ticker) temperatureProvider.getValue()).setActive(false);
    }
}
