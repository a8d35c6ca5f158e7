package app.delegates;

import androidx.fragment.app.p0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import j9.Lazy;
import s9.Function0;
import t9.Lambda;
import z0.CreationExtras;

public final class ViewModelExtrasProvider extends Lambda implements Function0 {
    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner = p0_2.c(this.fragment);
        // Owners without a default factory, and owners whose extras are null, both get
        // CreationExtras.Empty, never null.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        CreationExtras creationExtrasA = factoryOwner != null ? factoryOwner.a() : null;
        return creationExtrasA == null ? CreationExtras.Empty.INSTANCE : creationExtrasA;
    }

    public ViewModelExtrasProvider(Lazy fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Lazy fragment;
}
