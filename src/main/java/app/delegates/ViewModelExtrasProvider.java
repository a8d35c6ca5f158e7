package app.delegates;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelExtrasProvider extends Lambda implements Function0 {
    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.fragment.getValue();
        // Owners without a default factory, and owners whose extras are null, both get
        // CreationExtras.Empty, never null.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras creationExtrasA = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return creationExtrasA == null ? CreationExtras.Empty.INSTANCE : creationExtrasA;
    }

    public ViewModelExtrasProvider(Lazy fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Lazy fragment;
}
