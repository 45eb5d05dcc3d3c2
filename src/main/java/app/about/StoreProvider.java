/*
 * Supplies ViewModelLazy with the store and the creation extras, selected by kind. Both are taken
 * from the owner held in the shared ProducerHolder.
 */
package app.about;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import core.ProducerHolder;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final ProducerHolder storeProducer;

    public StoreProvider(ProducerHolder producerHolder, int i) {
        super(0);
        this.kind = i;
        this.storeProducer = producerHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 returns the owner's ViewModelStore, where the created view model is kept.
                return ((ViewModelStoreOwner) this.storeProducer.getValue()).getViewModelStore();
            // Any kind other than 0 returns the creation extras: the owner's defaults when it
            // implements HasDefaultViewModelProviderFactory, and CreationExtras.Empty otherwise.
            default:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.storeProducer.getValue();
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
