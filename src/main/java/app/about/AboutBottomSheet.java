package app.about;

import actions.SpinEndAction;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.a0_2;
import androidx.fragment.app.z0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.dravarel.toolkit.R;

import adapters.AboutLinksAdapter;
import core.ProducerHolder;
import core.UninitializedValue;
import functions.Callback;
import model.AboutViewModel;
import runtime.Checks;
import runtime.ReflectionAccess;
import runtime.TypeReference;
import sheet.BaseBottomSheet;
import update.UpdateChecker;
import views.ViewLookup;

/**
 * About screen: shows the version, a spinning icon and a list of links, and finishes the host
 * activity when dismissed.
 */
public final class AboutBottomSheet extends BaseBottomSheet {
    public a0_2 binding;
    public UpdateChecker updateChecker;
    public final ViewModelLazy viewModel;

    public AboutBottomSheet() {
        j0_2 ownerLambda = new j0_2(1, this);
        j0_2 ownerLambda2 = new j0_2(2, ownerLambda);
        // The holder starts uninitialised, so the owner is resolved on first use rather than
        // during construction.
        ProducerHolder producerHolder = new ProducerHolder();
        producerHolder.producer = ownerLambda2;
        producerHolder.value = UninitializedValue.INSTANCE;
        // null check on the shared reflection factory
        ReflectionAccess.factory.getClass();
        // The store, factory and extras producers share one holder, so all three see the same
        // resolved owner.
        this.viewModel = new ViewModelLazy(new TypeReference(AboutViewModel.class), new StoreProvider(producerHolder, 0), new FactoryProvider(this, producerHolder), new StoreProvider(producerHolder, 1));
    }

    @Override
    public final void A(View view) {
        z0_2 lifecycleOwner;
        Checks.checkNotNullParameter(view, "view");
        Context applicationContext = D().getApplicationContext();
        Checks.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.updateChecker = new UpdateChecker(applicationContext);
        AboutViewModel aboutViewModel = (AboutViewModel) this.viewModel.getValue();
        OpenUrlReference openUrlReference = new OpenUrlReference(1, aboutViewModel, AboutViewModel.class, "openUrl", "openUrl(Lcom/dravarel/toolkit/data/AboutItem;)V");
        AboutLinksAdapter aboutLinksAdapter = new AboutLinksAdapter(openUrlReference);
        a0_2 bottomSheetAboutBinding = this.binding;
        Checks.checkNotNull(bottomSheetAboutBinding);
        ((RecyclerView) bottomSheetAboutBinding.d).setAdapter(aboutLinksAdapter);
        a0_2 bottomSheetAboutBinding2 = this.binding;
        Checks.checkNotNull(bottomSheetAboutBinding2);
        ((ShapeableImageView) bottomSheetAboutBinding2.b).animate().rotationBy(360.0f).setDuration(20000L).setInterpolator(new LinearInterpolator()).withEndAction(new SpinEndAction(15, this)).start();
        y_2 liveData = ((AboutViewModel) this.viewModel.getValue()).versionName;
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed rather
        // than the fragment.
        z0_2 viewOwner = this.Q;
        if (viewOwner != null) {
            lifecycleOwner = viewOwner;
        } else {
            lifecycleOwner = null;
        }
        if (lifecycleOwner != null) {
            // The version observer is registered before the links observer; both need the view
            // owner, and each missing case throws the same error.
            Callback callback = new AboutCallback(0, this);
            liveData.d(lifecycleOwner, new FunctionObserver(callback));
            y_2 liveData2 = ((AboutViewModel) this.viewModel.getValue()).links;
            z0_2 viewOwner2 = this.Q;
            if (viewOwner2 != null) {
                lifecycleOwner = viewOwner2;
            } else {
                lifecycleOwner = null;
            }
            if (lifecycleOwner != null) {
                // Each links emission is pushed through the adapter's differ.
                final AboutCallback aboutCallback = new AboutCallback(1, aboutLinksAdapter);
                liveData2.d(lifecycleOwner, new FunctionObserver(aboutCallback));
                return;
            }
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Checks.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        Activity activity = null;
        androidx.fragment.app.a0_2 host = this.v;
        if (host != null) {
            activity = host.b;
        }
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final View t(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // Each required child is checked in turn; missingId always names the last one tried, so
        // the exception reports the first absent view.
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_about, viewGroup, false);
        int missingId = R.id.app_description;
        if (((MaterialTextView) ViewLookup.findChildViewById(inflate, R.id.app_description)) != null) {
            missingId = R.id.app_icon_container;
            FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildViewById(inflate, R.id.app_icon_container);
            if (frameLayout != null) {
                missingId = R.id.app_icon_logo;
                if (((ShapeableImageView) ViewLookup.findChildViewById(inflate, R.id.app_icon_logo)) != null) {
                    missingId = R.id.app_icon_shape;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewLookup.findChildViewById(inflate, R.id.app_icon_shape);
                    if (shapeableImageView != null) {
                        missingId = R.id.app_name;
                        if (((MaterialTextView) ViewLookup.findChildViewById(inflate, R.id.app_name)) != null) {
                            missingId = R.id.app_update;
                            MaterialButton materialButton = (MaterialButton) ViewLookup.findChildViewById(inflate, R.id.app_update);
                            if (materialButton != null) {
                                missingId = R.id.drag_handle;
                                if (((BottomSheetDragHandleView) ViewLookup.findChildViewById(inflate, R.id.drag_handle)) != null) {
                                    missingId = R.id.recycler_links;
                                    RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(inflate, R.id.recycler_links);
                                    if (recyclerView != null) {
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        // Only the container, shape image, update button and list
                                        // are kept; the other checked views just have to exist.
                                        this.binding = new a0_2(constraintLayout, frameLayout, shapeableImageView, materialButton, recyclerView);
                                        Checks.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void u() {
        // The icon animation is cancelled before binding is dropped; afterwards any access through
        // binding fails its null check.
        super.u();
        a0_2 bottomSheetAboutBinding = this.binding;
        Checks.checkNotNull(bottomSheetAboutBinding);
        ((ShapeableImageView) bottomSheetAboutBinding.b).animate().cancel();
        this.binding = null;
    }
}
