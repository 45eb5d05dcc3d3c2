/*
 * A Function1 that serves as both LiveData callbacks of AboutBottomSheet, with the branch chosen
 * by kind. Kind 0 takes a version string, formats it through the about_version string resource
 * into the update button and installs the click listeners of the button and the icon container.
 * Any other kind treats the value as a list and submits it to the links adapter. Both branches
 * return Unit.
 */
package app.about;

import android.widget.FrameLayout;

import androidx.emoji2.text.a0_2;

import com.google.android.material.button.MaterialButton;
import com.dravarel.toolkit.R;

import java.util.List;

import app.about2.AboutLinksAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AboutCallback implements Function1 {
    /**
     * Selects the branch in invoke and fixes what target must be: the sheet for 0, and an
     * AboutLinksAdapter otherwise.
     */
    public final int kind;
    public final Object target;

    public AboutCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AboutBottomSheet aboutBottomSheet = (AboutBottomSheet) this.target;
                Object[] objArr = {(String) obj};
                a0_2 bottomSheetAboutBinding = aboutBottomSheet.binding;
                // Relies on the observer being bound to the view lifecycle, so the binding still
                // exists here.
                Intrinsics.checkNotNull(bottomSheetAboutBinding);
                ((MaterialButton) bottomSheetAboutBinding.c).setText(aboutBottomSheet.requireContext().getResources().getString(R.string.about_version, objArr));
                a0_2 bottomSheetAboutBinding2 = aboutBottomSheet.binding;
                Intrinsics.checkNotNull(bottomSheetAboutBinding2);
                ((MaterialButton) bottomSheetAboutBinding2.c).setOnClickListener(new ActionClickListener(aboutBottomSheet, 0));
                a0_2 bottomSheetAboutBinding3 = aboutBottomSheet.binding;
                Intrinsics.checkNotNull(bottomSheetAboutBinding3);
                ((FrameLayout) bottomSheetAboutBinding3.a).setOnClickListener(new ActionClickListener(aboutBottomSheet, 1));
                return Unit.INSTANCE;
            // Covers kind 1 and any other value.
            default:
                AboutLinksAdapter aboutLinksAdapter = (AboutLinksAdapter) this.target;
                List list = (List) obj;
                aboutLinksAdapter.submitList(list);
                return Unit.INSTANCE;
        }
    }
}
