/*
 * Shows an about screen as a bottom sheet, and dismissing the sheet also finishes the hosting
 * activity. onCreateView inflates the layout, checks that each required child exists and keeps the
 * needed views in the a0_2 binding. onViewCreated then attaches a links adapter, starts a slow
 * spin on the icon image and observes the view model's versionName and links LiveData through
 * AboutCallback. The binding exists only from onCreateView until onDestroyView, so every access
 * goes through checkNotNull. The AboutViewModel is resolved lazily by ViewModelLazy, whose
 * StoreProvider and FactoryProvider share one ProducerHolder.
 */
package app.about;

import actions.SpinEndAction;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.a0_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.dravarel.toolkit.R;

import app.about2.AboutLinksAdapter;
import core.ProducerHolder;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function1;
import app.viewmodel.AboutViewModel;
import haptics.Haptics;
import kotlin.jvm.internal.Intrinsics;
import runtime.ReflectionAccess;
import kotlin.jvm.internal.ClassReference;
import update.UpdateChecker;

public final class AboutBottomSheet extends BottomSheetDialogFragment {
    /**
     * Holds the inflated views; it is set in onCreateView and cleared in onDestroyView, so it is
     * null whenever no view exists.
     */
    public a0_2 binding;
    /**
     * This and haptics are recreated on each onViewCreated from the application context, so every
     * new view gets fresh instances.
     */
    public UpdateChecker updateChecker;
    public Haptics haptics;
    /**
     * Creates the AboutViewModel on the first getValue and returns that same instance afterwards.
     */
    public final ViewModelLazy viewModel;

    public AboutBottomSheet() {
        j0_2 ownerLambda = new j0_2(1, this);
        j0_2 ownerLambda2 = new j0_2(2, ownerLambda);
        // One holder feeds all three providers below, so the store, the factory and the creation
        // extras are all read from the same owner, produced by ownerLambda2.
        ProducerHolder producerHolder = new ProducerHolder();
        producerHolder.producer = ownerLambda2;
        producerHolder.value = UNINITIALIZED_VALUE.INSTANCE;
        // null check on the shared reflection factory
        ReflectionAccess.factory.getClass();
        // Arguments are the class, the store producer (StoreProvider kind 0), the factory producer
        // and the extras producer (StoreProvider kind 1); nothing is created until the field is
        // first read.
        this.viewModel = new ViewModelLazy(new ClassReference(AboutViewModel.class), new StoreProvider(producerHolder, 0), new FactoryProvider(this, producerHolder), new StoreProvider(producerHolder, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        LifecycleOwner lifecycleOwner;
        Intrinsics.checkNotNullParameter(view, "view");
        Context applicationContext = requireContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.updateChecker = new UpdateChecker(applicationContext);
        this.haptics = new Haptics(applicationContext);
        AboutViewModel aboutViewModel = (AboutViewModel) this.viewModel.getValue();
        // Bound reference to the view model's openUrl, handed to the adapter as its callback.
        UrlLauncher openUrlReference = new UrlLauncher(1, aboutViewModel, AboutViewModel.class, "openUrl", "openUrl(Lcom/dravarel/toolkit/data/AboutItem;)V");
        AboutLinksAdapter aboutLinksAdapter = new AboutLinksAdapter(openUrlReference);
        // The binding is non-null here because onCreateView has already returned it.
        a0_2 bottomSheetAboutBinding = this.binding;
        Intrinsics.checkNotNull(bottomSheetAboutBinding);
        ((RecyclerView) bottomSheetAboutBinding.d).setAdapter(aboutLinksAdapter);
        a0_2 bottomSheetAboutBinding2 = this.binding;
        Intrinsics.checkNotNull(bottomSheetAboutBinding2);
        ((ShapeableImageView) bottomSheetAboutBinding2.b).animate().rotationBy(360.0f).setDuration(20000L).setInterpolator(new LinearInterpolator()).withEndAction(new SpinEndAction(15, this)).start();
        LiveData liveData = ((AboutViewModel) this.viewModel.getValue()).versionName;
        // Both observations use the view's lifecycle rather than the fragment's, so they stop when
        // the view is destroyed and never write into a cleared binding.
        LifecycleOwner viewOwner = getViewLifecycleOwner();
        if (viewOwner != null) {
            lifecycleOwner = viewOwner;
        } else {
            lifecycleOwner = null;
        }
        if (lifecycleOwner != null) {
            // Kind 0 writes each version string into the update button and sets the click
            // listeners of the button and the icon container.
            Function1 callback = new AboutCallback(0, this);
            liveData.observe(lifecycleOwner, new FunctionObserver(callback));
            LiveData liveData2 = ((AboutViewModel) this.viewModel.getValue()).links;
            LifecycleOwner viewOwner2 = getViewLifecycleOwner();
            if (viewOwner2 != null) {
                lifecycleOwner = viewOwner2;
            } else {
                lifecycleOwner = null;
            }
            if (lifecycleOwner != null) {
                // Kind 1 forwards each new links list to the adapter.
                final AboutCallback aboutCallback = new AboutCallback(1, aboutLinksAdapter);
                liveData2.observe(lifecycleOwner, new FunctionObserver(aboutCallback));
                return;
            }
            // Reached only when no view lifecycle owner exists, that is outside the window from
            // onCreateView to onDestroyView.
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        Activity activity = null;
        Activity host = getActivity();
        if (host != null) {
            activity = host;
        }
        // Closing the sheet also finishes the host activity; when the fragment is no longer
        // attached, getActivity returns null and nothing is finished.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View inflate = layoutInflater.inflate(R.layout.bottom_sheet_about, viewGroup, false);
        // missingId always names the view checked last, so a failed lookup reports exactly that
        // view; for example, with app_icon_logo absent the checks stop there and the message ends
        // in its resource name.
        int missingId = R.id.app_description;
        // app_description, app_icon_logo, app_name and drag_handle are only checked for presence,
        // while the other four views are kept for the binding.
        if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.app_description)) != null) {
            missingId = R.id.app_icon_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.app_icon_container);
            if (frameLayout != null) {
                missingId = R.id.app_icon_logo;
                if (((ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.app_icon_logo)) != null) {
                    missingId = R.id.app_icon_shape;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.app_icon_shape);
                    if (shapeableImageView != null) {
                        missingId = R.id.app_name;
                        if (((MaterialTextView) ViewBindings.findChildViewById(inflate, R.id.app_name)) != null) {
                            missingId = R.id.app_update;
                            MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.app_update);
                            if (materialButton != null) {
                                missingId = R.id.drag_handle;
                                if (((BottomSheetDragHandleView) ViewBindings.findChildViewById(inflate, R.id.drag_handle)) != null) {
                                    missingId = R.id.recycler_links;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_links);
                                    if (recyclerView != null) {
                                        // The root must be the ConstraintLayout, which is returned
                                        // as the fragment's view.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                        this.binding = new a0_2(constraintLayout, frameLayout, shapeableImageView, materialButton, recyclerView);
                                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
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
    public final void onDestroyView() {
        super.onDestroyView();
        a0_2 bottomSheetAboutBinding = this.binding;
        Intrinsics.checkNotNull(bottomSheetAboutBinding);
        ((ShapeableImageView) bottomSheetAboutBinding.b).animate().cancel();
        // Clearing the reference lets the views be collected and makes any late access fail at
        // checkNotNull.
        this.binding = null;
    }
}
