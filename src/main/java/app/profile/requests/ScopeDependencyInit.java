/*
 * Lazy supplier that resolves UserDomainService from a given Koin scope, with no qualifier and no
 * parameters. The partner profile view model uses it when it has a scope of its own and uses
 * KoinDependencyInit otherwise.
 */
package app.profile.requests;

import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.user.UserDomainService;

public final class ScopeDependencyInit extends Lambda implements Function0 {
    public final Scope scope;

    @Override
    public Object invoke() {
        return this.scope.get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }

    public ScopeDependencyInit(Scope scope) {
        super(0);
        this.scope = scope;
    }
}
