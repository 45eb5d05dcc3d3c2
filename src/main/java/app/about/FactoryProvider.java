/*
 * Supplies the ViewModelProvider.Factory for the lazily created AboutViewModel. It reads the owner
 * from the shared ProducerHolder and uses that owner's default factory when there is one, falling
 * back to the fragment's own default factory.
 */
package app.about;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import core.ProducerHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FactoryProvider extends Lambda implements Function0 {
    public final AboutBottomSheet owner;
    public final ProducerHolder producer;

    public FactoryProvider(AboutBottomSheet aboutBottomSheet, ProducerHolder producerHolder) {
        super(0);
        this.owner = aboutBottomSheet;
        this.producer = producerHolder;
    }

    @Override
    public final Object invoke() {
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory;
        // Reads the same owner that StoreProvider uses, so the factory matches the store.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.producer.getValue();
        if (viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultViewModelProviderFactory = (HasDefaultViewModelProviderFactory) viewModelStoreOwner;
        } else {
            hasDefaultViewModelProviderFactory = null;
        }
        if (hasDefaultViewModelProviderFactory != null) {
            ViewModelProvider.Factory defaultViewModelProviderFactory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory();
            if (defaultViewModelProviderFactory != null) {
                return defaultViewModelProviderFactory;
            }
        }
        // Reached when the owner is not a HasDefaultViewModelProviderFactory or returns null for
        // its factory.
        return this.owner.getDefaultViewModelProviderFactory();
    }
}
