/*
 * A check box that can tint its button from theme colors. Turning the flag on builds a
 * ColorStateList for the enabled/disabled and checked/unchecked states, once, and applies it;
 * turning it off removes the tint. On attach, the tint is reapplied if the flag is on but no
 * button tint is set.
 */
package material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.emoji2.text.e_2;

import com.dravarel.toolkit.R;

import ui.drag.ViewUtils;

public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * A state list uses the first row whose states match, and a negative attribute means that
     * state must be absent. The four rows therefore cover every enabled and checked combination.
     */
    public static final int[][] CHECKED_STATES = {
        {android.R.attr.state_enabled, android.R.attr.state_checked},
        {android.R.attr.state_enabled, -android.R.attr.state_checked},
        {-android.R.attr.state_enabled, android.R.attr.state_checked},
        {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reapplies only when no tint is present, so a tint set by other code is kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;

        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The list is built once and then reused, so colors resolved from the theme are not looked
        // up again.
        if (materialTintList != null) {
            return materialTintList;
        }

        int controlActivatedColor = ViewUtils.resolveColor(getContext(), e_2.Z(this, R.attr.colorControlActivated));
        int onSurfaceColor = ViewUtils.resolveColor(getContext(), e_2.Z(this, R.attr.colorOnSurface));
        int colorSurface = ViewUtils.resolveColor(getContext(), e_2.Z(this, R.attr.colorSurface));

        // one color per entry of CHECKED_STATES, layered over the surface color
        int[] checkColors = new int[CHECKED_STATES.length];
        // Enabled and checked uses the activated color at full strength, enabled and unchecked
        // uses the on-surface color at 0.54, and both disabled rows use the on-surface color at
        // 0.38.
        checkColors[0] = ViewUtils.blendAlpha(colorSurface, controlActivatedColor, 1.0f);
        checkColors[1] = ViewUtils.blendAlpha(colorSurface, onSurfaceColor, 0.54f);
        checkColors[2] = ViewUtils.blendAlpha(colorSurface, onSurfaceColor, 0.38f);
        checkColors[3] = ViewUtils.blendAlpha(colorSurface, onSurfaceColor, 0.38f);

        materialTintList = new ColorStateList(CHECKED_STATES, checkColors);

        return materialTintList;
    }
}
