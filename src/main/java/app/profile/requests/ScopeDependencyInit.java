package app.profile.requests;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.user.UserDomainService;

/**
 * Supplier that asks the given scope for a UserDomainService.
 */
public final class ScopeDependencyInit extends Lambda implements Function0 {
    public final lb.a_2 scope;

    @Override
    public Object invoke() {
        return this.scope.b(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }

    public ScopeDependencyInit(lb.a_2 koinScope) {
        super(0);
        this.scope = koinScope;
    }
}
