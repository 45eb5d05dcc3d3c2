/*
 * Base constraint helper that can copy its own visibility and elevation onto the views it
 * references. init sets two flags from styled attributes, and onAttachedToWindow applies them once
 * to each referenced view found in the parent ConstraintLayout. Later setVisibility and
 * setElevation calls, and each pre-layout pass, hand the parent to the inherited
 * applyLayoutFeatures. Subclasses supply applyConstraints.
 */
package app.constraint;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.core.widgets.VirtualLayout;
import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ReferencedViewHelper extends ConstraintHelper {
    /**
     * Set only in init; when true, onAttachedToWindow adds this helper's positive elevation to
     * each referenced view's translationZ.
     */
    public boolean applyElevation;
    /**
     * When true, onAttachedToWindow gives each referenced view that exists this helper's
     * visibility.
     */
    public boolean applyVisibility;

    public ReferencedViewHelper(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public abstract void applyConstraints(VirtualLayout widget, int widthSpec, int heightSpec);

    @Override
    public final void updatePreLayout(ConstraintLayout constraintLayout) {
        applyLayoutFeatures(constraintLayout);
    }

    @Override
    public void init(AttributeSet set) {
        super.init(set);
        if (set != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(set, AttributeIds.helperAttrs);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                // Only the attributes at indices 6 and 22 of AttributeIds.helperAttrs matter, and
                // their presence alone sets a flag, whatever value they hold.
                if (index == 6) {
                    applyVisibility = true;
                } else if (index == 22) {
                    applyElevation = true;
                }
            }
            obtainStyledAttributes.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (applyVisibility || applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                for (int i = 0; i < mCount; i++) {
                    View view = constraintLayout.getViewById(this.mIds[i]);
                    // Ids with no matching child yield null and are skipped.
                    if (view != null) {
                        if (applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Adds to the existing translationZ rather than replacing it, so 2 on a
                        // view already at 3 gives 5; zero or negative elevation leaves views
                        // untouched.
                        if (applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    @Override // android.view.View
    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // Before attachment there is no parent, so only this view's own elevation changes.
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }
}
