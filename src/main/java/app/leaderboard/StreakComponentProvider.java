/*
 * Looks up UserDomainService in the Koin container of the given component each time it runs; the
 * view model wraps it in a synchronized lazy, so the lookup happens once per view model.
 */
package app.leaderboard;

import app.user.UserDomainService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class StreakComponentProvider extends Lambda implements Function0 {
    public final KoinComponent component;

    public StreakComponentProvider(KoinComponent component) {
        super(0);
        this.component = component;
    }

    @Override
    public final Object invoke() {
        Koin koin = component.getKoin();
        return koin.get(Reflection.getOrCreateKotlinClass(UserDomainService.class), null, null);
    }
}
