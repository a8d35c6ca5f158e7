package app.profile.requests;

import org.koin.core.registry.ScopeRegistry;
import org.koin.core.component.KoinComponent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.user.UserDomainService;

/**
 * Supplier used when there is no scope. It resolves UserDomainService through the component's own
 * getKoin() value instead.
 */
public final class KoinDependencyInit extends Lambda implements Function0 {
    public final KoinComponent component;

    @Override
    public Object invoke() {
        ScopeRegistry registry = this.component.getKoin().getScopeRegistry();
        return registry.getRootScope().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }

    public KoinDependencyInit(KoinComponent koinComponent) {
        super(0);
        this.component = koinComponent;
    }
}
