package app.about;

import android.widget.FrameLayout;

import androidx.emoji2.text.a0_2;

import com.google.android.material.button.MaterialButton;
import com.dravarel.toolkit.R;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import adapters.AboutLinksAdapter;
import core.VoidResult;
import diff.DiffRunnable;
import diff.ListDiffer;
import functions.Callback;
import lists.ListUpdater;
import runtime.Checks;

/**
 * Single callback type whose behaviour is chosen by kind: 0 expects an AboutBottomSheet target and
 * a String value, any other kind expects an AboutLinksAdapter target and a List value.
 */
public final class AboutCallback implements Callback {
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
                // The version string becomes the one format argument of R.string.about_version.
                Object[] objArr = {(String) obj};
                a0_2 bottomSheetAboutBinding = aboutBottomSheet.binding;
                Checks.checkNotNull(bottomSheetAboutBinding);
                ((MaterialButton) bottomSheetAboutBinding.c).setText(aboutBottomSheet.D().getResources().getString(R.string.about_version, objArr));
                a0_2 bottomSheetAboutBinding2 = aboutBottomSheet.binding;
                Checks.checkNotNull(bottomSheetAboutBinding2);
                ((MaterialButton) bottomSheetAboutBinding2.c).setOnClickListener(new AboutClickListener(aboutBottomSheet, 0));
                a0_2 bottomSheetAboutBinding3 = aboutBottomSheet.binding;
                Checks.checkNotNull(bottomSheetAboutBinding3);
                ((FrameLayout) bottomSheetAboutBinding3.a).setOnClickListener(new AboutClickListener(aboutBottomSheet, 1));
                return VoidResult.INSTANCE;
            default:
                AboutLinksAdapter aboutLinksAdapter = (AboutLinksAdapter) this.target;
                List list = (List) obj;
                ListDiffer listDiffer = aboutLinksAdapter.differ;
                ListUpdater listUpdater = listDiffer.updateCallback;
                // The generation is bumped on every submission, even an identical one, so a
                // background diff started for an older list can be recognised as stale by the
                // number it carries.
                int i = listDiffer.generation + 1;
                listDiffer.generation = i;
                List list2 = listDiffer.list;
                // Submitting the same list instance again is a no-op apart from the generation
                // bump.
                if (list != list2) {
                    // Null clears everything: all old rows are reported removed from position 0,
                    // e.g. 5 old items give onRemoved(0, 5).
                    if (list == null) {
                        int size = list2.size();
                        listDiffer.list = null;
                        listDiffer.readOnlyList = Collections.EMPTY_LIST;
                        listUpdater.onRemoved(0, size);
                        listDiffer.onCurrentListChanged();
                    } else if (list2 == null) {
                        listDiffer.list = list;
                        listDiffer.readOnlyList = Collections.unmodifiableList(list);
                        listUpdater.onInserted(0, list.size());
                        listDiffer.onCurrentListChanged();
                    } else {
                        ((Executor) listDiffer.config.backgroundExecutor).execute(new DiffRunnable(listDiffer, list2, list, i));
                    }
                }
                return VoidResult.INSTANCE;
        }
    }
}
