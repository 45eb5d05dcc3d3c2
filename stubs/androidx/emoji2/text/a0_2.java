// Stub: the view binding of layout/bottom_sheet_about under a short name (README, stubs/).
package androidx.emoji2.text;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class a0_2 implements ViewBinding {
    private final ConstraintLayout rootView;
    /** The icon container. */
    public final FrameLayout a;
    /** The icon shape. */
    public final ShapeableImageView b;
    /** The update button. */
    public final MaterialButton c;
    /** The links list. */
    public final RecyclerView d;

    public a0_2(ConstraintLayout rootView, FrameLayout a, ShapeableImageView b, MaterialButton c, RecyclerView d) {
        this.rootView = rootView;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
