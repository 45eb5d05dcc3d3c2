package app.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dravarel.toolkit.R;

/**
 * The drawables the level tile draws and the bitmaps it draws them into: frame and ring for the
 * line style, board and cursor for the dot style.
 */
public final class LevelCalibrator {
    public final Context context;
    public final Drawable frameDrawable;
    public final Drawable ringDrawable;
    public final Drawable boardDrawable;
    public final Drawable cursorDrawable;
    public final Bitmap frameBitmap;
    public final Bitmap boardBitmap;

    public LevelCalibrator(Context context) {
        this.context = context;
        this.frameDrawable = context.getDrawable(R.drawable.level_frame);
        this.ringDrawable = context.getDrawable(R.drawable.level_ring);
        this.boardDrawable = context.getDrawable(R.drawable.level_board);
        this.cursorDrawable = context.getDrawable(R.drawable.level_cursor);
        this.frameBitmap = bitmapFor(frameDrawable);
        this.boardBitmap = bitmapFor(boardDrawable);
    }

    private static Bitmap bitmapFor(Drawable drawable) {
        return Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
    }
}
