package app.about;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import core.ProducerHolder;
import extras.EmptyExtras;
import functions.Producer;
import runtime.FunctionBase;

/**
 * Lazy producer for the ViewModelLazy. Kind 0 yields the owner's ViewModelStore; any other kind
 * yields creation extras.
 */
public final class StoreProvider extends FunctionBase implements Producer {
    public final int kind;
    public final ProducerHolder storeProducer;

    public StoreProvider(ProducerHolder producerHolder, int i) {
        super(0);
        this.kind = i;
        this.storeProducer = producerHolder;
    }

    @Override
    public final Object produce() {
        switch (this.kind) {
            case 0:
                return ((ViewModelStoreOwner) this.storeProducer.getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.storeProducer.getValue();
                // Owners without a default factory get EmptyExtras rather than null.
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) viewModelStoreOwner : null;
                return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
        }
    }
}
