package com.dravarel.toolkit.tiles.mediaoutput;

import android.graphics.drawable.Icon;

import lazy.LazyProperty;

import collections2.EmptyTileList;

import com.dravarel.toolkit.R;
import com.dravarel.toolkit.activity.MediaOutputActivity;

import java.util.List;

import base.TileServiceBase;

import mediaoutput.MediaOutputStateProvider;

import icons.MediaOutputIconHolder;

import labels.MediaOutputContext;

/**
 * Launcher tile for MediaOutputActivity. It keeps no state, so getStateFlows is empty and the tile
 * always shows the same label, subtitle and icon.
 */
public final class MediaOutputTileService extends TileServiceBase {

    public static final int STATE_NONE = 0;
    public final LazyProperty tileContext = new LazyProperty(new MediaOutputStateProvider(this, 0));
    public final LazyProperty iconHolder = new LazyProperty(new MediaOutputStateProvider(this, 1));

    @Override
    public final List getStateFlows() {
        return EmptyTileList.INSTANCE;
    }

    @Override
    public final void updateTile() {
        String label = ((MediaOutputContext) this.tileContext.getValue()).context.getString(R.string.media_output_tile);
        String subtitle = ((MediaOutputContext) this.tileContext.getValue()).context.getString(R.string.tile_open);
        Icon icon = Icon.createWithResource(((MediaOutputIconHolder) this.iconHolder.getValue()).context, R.drawable.ic_media_output);
        // 1 is Tile.STATE_INACTIVE, so this tile is never shown as active.
        updateTileState(this, 1, label, subtitle, icon);
    }

    @Override
    public final void onClick() {
        launchActivity(MediaOutputActivity.class);
    }
}
