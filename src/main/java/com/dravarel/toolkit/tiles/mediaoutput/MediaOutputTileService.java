/*
 * Provides a fixed Quick Settings tile that opens MediaOutputActivity when tapped. It observes no
 * flows, so updateTile always shows the same label, the tile_open subtitle and a fixed icon, with
 * state 1. The strings and icon come from two lazily created context holders.
 */
package com.dravarel.toolkit.tiles.mediaoutput;

import android.graphics.drawable.Icon;

import app.util.LazyProperty;

import kotlin.collections.CollectionsKt;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.MediaOutputActivity;

import java.util.List;

import app.tiles.base.TileServiceBase;

import mediaoutput.MediaOutputStateProvider;

import icons.IconContextHolder;

import labels.ContextHolder;

public final class MediaOutputTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    public final LazyProperty tileContext = new LazyProperty(new MediaOutputStateProvider(this, 0));
    public final LazyProperty iconHolder = new LazyProperty(new MediaOutputStateProvider(this, 1));

    @Override
    public final List observedFlows() {
        return CollectionsKt.emptyList();
    }

    @Override
    public final void updateTile() {
        String label = ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.media_output_tile);
        String subtitle = ((ContextHolder) this.tileContext.getValue()).context.getString(R.string.tile_open);
        Icon icon = Icon.createWithResource(((IconContextHolder) this.iconHolder.getValue()).context, R.drawable.ic_media_output);
        // State 1 is passed unconditionally, because the tile only launches an activity.
        applyTile(this, 1, label, subtitle, icon);
    }

    @Override
    public final void onClick() {
        launchActivity(MediaOutputActivity.class);
    }
}
