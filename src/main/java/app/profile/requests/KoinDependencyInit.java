package app.profile.requests;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.user.UserDomainService;

/**
 * Supplier used when there is no scope. It resolves UserDomainService through the component's own
 * a() value instead.
 */
public final class KoinDependencyInit extends Lambda implements Function0 {
    public final bb.a_2 component;

    @Override
    public Object invoke() {
        kb.b_2 registry = (kb.b_2) this.component.a().a;
        return registry.c().b(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }

    public KoinDependencyInit(bb.a_2 koinComponent) {
        super(0);
        this.component = koinComponent;
    }
}
