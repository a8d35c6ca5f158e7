package app.leaderboard;

import app.user.UserDomainService;
import functions.Function0;
import jvm.Lambda;
import jvm.Reflection;
import koin.KoinComponent;
import koincontext.KoinContext;
import koinscope.KoinScopeResolver;

public final class StreakComponentProvider extends Lambda implements Function0 {
    public final KoinComponent component;

    public StreakComponentProvider(KoinComponent component) {
        super(0);
        this.component = component;
    }

    /**
     * Resolves UserDomainService from the Koin container with no qualifier and no parameters. A
     * missing definition makes this call fail.
     */
    @Override
    public final Object invoke() {
        KoinScopeResolver kContext = component.getKoin();
        return ((KoinContext) kContext.koinContext).getKoin().get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }
}
