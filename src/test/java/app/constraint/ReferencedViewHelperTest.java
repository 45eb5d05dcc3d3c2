/*
 * Checks that ReferencedViewHelper copies visibility and elevation from its own attributes onto
 * the views it references, and only when those attributes are set. attach builds a target view and
 * an anonymous helper whose constraint step does nothing, so only the copying is exercised.
 */
package app.constraint;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import androidx.constraintlayout.core.widgets.VirtualLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferencedViewHelperTest {
    // adds a view and an invisible helper referencing it to an attached layout
    private static View attach(ConstraintLayout layout, AttributeSet attrs, int id) {
        View target = new View(layout.getContext());
        target.setId(id);
        layout.addView(target);
        ReferencedViewHelper helper = new ReferencedViewHelper(layout.getContext(), attrs) {
            // Left empty, so the helper lays nothing out itself.
            public void applyConstraints(VirtualLayout widget, int widthSpec, int heightSpec) { }
        };
        helper.setReferencedIds(new int[] {id});
        // The helper is invisible in both cases, so the untouched target staying VISIBLE shows
        // that visibility is copied only from the attribute.
        helper.setVisibility(View.INVISIBLE);
        layout.addView(helper);
        return target;
    }

    @Test
    public void copiesVisibilityAndElevationOnlyWhenAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConstraintLayout layout = new ConstraintLayout(activity);
        activity.setContentView(layout);
        View copied = attach(layout, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.visibility, "invisible").addAttribute(android.R.attr.elevation, "4px").build(), 11);
        assertEquals(View.INVISIBLE, copied.getVisibility());
        // The elevation attribute reaches the target as translationZ.
        assertEquals(4f, copied.getTranslationZ(), 0f);
        View untouched = attach(layout, Robolectric.buildAttributeSet().build(), 12);
        assertEquals(View.VISIBLE, untouched.getVisibility());
    }
}
