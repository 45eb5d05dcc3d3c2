package actions;

import android.view.animation.LinearInterpolator;

import androidx.emoji2.text.a0_2;

import app.about.AboutBottomSheet;
import kotlin.jvm.internal.Intrinsics;

/**
 * End action of the About icon's spin (kind 15): starts the next turn, with itself as end action.
 */
public final class SpinEndAction implements Runnable {
    public final AboutBottomSheet sheet;

    public SpinEndAction(int kind, AboutBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void run() {
        a0_2 binding = this.sheet.binding;
        Intrinsics.checkNotNull(binding);
        binding.b.animate().rotationBy(360.0f).setDuration(20000L).setInterpolator(new LinearInterpolator()).withEndAction(this).start();
    }
}
