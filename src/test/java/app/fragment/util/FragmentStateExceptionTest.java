package app.fragment.util;

import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentStateExceptionTest {
    @Test
    public void carriesTheFragmentItNames() {
        Fragment fragment = new Fragment();
        FragmentStateException e = new FragmentStateException(fragment, "not attached");
        assertSame(fragment, e.fragment);
        assertEquals("not attached", e.getMessage());
    }
}
