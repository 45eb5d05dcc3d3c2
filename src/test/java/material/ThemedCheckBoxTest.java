/*
 * Checks that switching Material theme colors on gives ThemedCheckBox a button tint built from the
 * theme, switching them off clears it, and switching them on again restores the same list.
 */
package material;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import com.dravarel.toolkit.R;
import com.google.android.material.color.MaterialColors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemedCheckBoxTest {
    @Test
    public void themeColorsTintTheButtonOnce() {
        ThemedCheckBox box = new ThemedCheckBox(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light), null);
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = box.getButtonTintList();
        // The first CHECKED_STATES state set must resolve to the theme's colorControlActivated.
        assertEquals(MaterialColors.getColor(box, R.attr.colorControlActivated), tint.getColorForState(ThemedCheckBox.CHECKED_STATES[0], 0));
        assertEquals(tint.getColorForState(ThemedCheckBox.CHECKED_STATES[2], 0), tint.getColorForState(ThemedCheckBox.CHECKED_STATES[3], 0));
        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());
        box.setUseMaterialThemeColors(true);
        // assertSame, not assertEquals: the tint list must be kept across the off/on toggle rather
        // than built again.
        assertSame(tint, box.getButtonTintList());
    }
}
