package com.vellalix.pruviteveryday;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import androidx.activity.m;

import com.google.firebase.messaging.FirebaseMessaging;

import app.support.AppUtils;

import g8.Modules;

import j2.Intrinsics;

import j9.Lazy;
import j9.Unit;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import p3.q_2;

import s9.Function1;

import t9.Lambda;
import t9.Reflection;

import w4.TaskCompletionSource;
import w4.Tasks;

import b1.BaseApplication;

import q7.FirebaseRemoteConfig;
import q7.FirebaseRemoteConfigSettings;

import app.remoteconfig.RemoteConfigFetch;

import s7.Phrase;

import app.main.ui.AppContextHolder;

import app.core.FirebaseApp;

import b3.Analytics;

import app.ui.NotificationHelper;

import f4.NamedThreadFactory;

import domain.application.ApplicationDomainService;

import app.user.UserDomainService;

/**
 * Resolves UserDomainService from Koin, so its value must not be read before onCreate has started
 * Koin.
 */
public final class DmoApplication extends BaseApplication {
    /**
     * Resolves ApplicationDomainService from Koin, with the same ordering rule as settingsLazy.
     */
    public final Lazy settingsLazy = e4.d_2.e(1, new DmoApplication$b(this));
    public final Lazy trackerLazy = e4.d_2.e(1, new DmoApplication$c(this));
    public FirebaseRemoteConfig remoteConfig;

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        Phrase phrase = Phrase.a;
        try {
            // Every failure in this block is swallowed, so the app still starts with the unwrapped
            // resources.
            Resources resources = base.getResources();
            Intrinsics.k(resources, "context.resources");
            // Replace the context's resources with Phrase's wrapper
            t7.e_2 resourcesLocalized = new t7.e_2(resources, Phrase.d);
            Class<?> cls = base.getClass();
            try {
                // Looks for the field on the context's own class first, then falls back to its
                // superclass through AppUtils.
                Field field = cls.getDeclaredField("mResources");
                Intrinsics.k(field, "clazz.getDeclaredField(fieldName)");
                field.setAccessible(true);
                field.set(base, resourcesLocalized);
                // Accessibility is reset after the write so the reflected field is only opened for
                // the assignment.
                field.setAccessible(false);
            } catch (NoSuchFieldException e) {
                Class<?> superclass = cls.getSuperclass();
                if (superclass == null) {
                    throw e;
                }
                Field field2 = AppUtils.findResourcesField(superclass);
                field2.setAccessible(true);
                field2.set(base, resourcesLocalized);
                field2.setAccessible(false);
            }
        } catch (Exception unused) {
        }
        // Runs after the swap so this Application wraps a base context that already holds the
        // Phrase resources.
        super.attachBaseContext(base);
    }

    @Override // b1.BaseApplication, android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Holds the application only through a weak reference.
        AppContextHolder.reference = new WeakReference(this);

        // Declaration passed to Koin at start: the Android context and the app modules
        final class StartKoinDeclaration extends Lambda implements Function1 {
            StartKoinDeclaration() {
                super(1);
            }

            @Override // s9.Function1
            public final Object invoke(Object receiver) {
                KoinApplication koinApplication = (KoinApplication) receiver;
                DmoApplication application = DmoApplication.this;
                gb.c_2 logger = (gb.c_2) koinApplication.a.c;
                gb.b_2 level = gb.b_2.INFO;
                if (logger.d(level)) {
                    ((gb.c_2) koinApplication.a.c).c("[init] declare Android Context");
                }
                p.c_2 koin = koinApplication.a;
                int definitionCount = 0;
                hb.a_2 contextModule = new hb.a_2(false, false);
                za.a_2 contextDefinition = new za.a_2(application);
                db.d_2 options = contextModule.a();
                jb.b_2 scopeQualifier = contextModule.c;
                db.a_2 beanDefinition = new db.a_2<>(scopeQualifier, Reflection.a(Context.class), contextDefinition, options);
                AppUtils.addDefinition(contextModule.f, beanDefinition);
                z9.b_2 applicationClass = Reflection.a(Application.class);
                // Also binds the same definition to Application, so both Context and Application
                // lookups return this instance.
                beanDefinition.f = k9.l_2.V(beanDefinition.f, applicationClass);
                p.c_2.c(koin, e6.a_2.w(contextModule));
                hb.a_2 appModule = Modules.appModule;
                List modules = e6.a_2.w(appModule);
                // At INFO level, definitions are counted across all scopes for the log line, the
                // context module included. For example, scopes holding 3 and 5 definitions log
                // "loaded 8 definitions".
                if (((gb.c_2) koinApplication.a.c).d(level)) {
                    double duration = Analytics.measureDuration(new ab.b_2(koinApplication, modules));
                    Iterable scopeDefinitions = ((kb.b_2) koinApplication.a.a).b.values();
                    ArrayList sizes = new ArrayList<>(k9.h_2.M(scopeDefinitions, 10));
                    for (lb.c_2 scopeDefinition : (Iterable<lb.c_2>) scopeDefinitions) {
                        sizes.add(Integer.valueOf(scopeDefinition.c.size()));
                    }
                    for (Number number : (ArrayList<Number>) sizes) {
                        definitionCount += number.intValue();
                    }
                    ((gb.c_2) koinApplication.a.c).c("loaded " + definitionCount + " definitions - " + duration + " ms");
                } else {
                    p.c_2.c(koinApplication.a, modules);
                }
                return Unit.a;
            }
        }

        final StartKoinDeclaration declaration = new StartKoinDeclaration();
        m globalContext = m.l;
        // Locked on the global context so registration, declaration and start happen as one step.
        synchronized (globalContext) {
            KoinApplication koinApp = KoinApplication.b.a();
            globalContext.r(koinApp);
            declaration.invoke(koinApp);
            // Koin must be running from here on; the lazies below resolve through it.
            koinApp.a();
        }
        UserDomainService settings = (UserDomainService) this.settingsLazy.getValue();
        ApplicationDomainService tracker = (ApplicationDomainService) this.trackerLazy.getValue();
        // Needs Koin started and reads the stored user id at every launch.
        Analytics.setUserId((String) ((UserDomainService) this.settingsLazy.getValue()).store.userId().d());
        FirebaseApp.f(this);
        FirebaseRemoteConfig remoteConfig = e6.a_2.r();
        this.remoteConfig = remoteConfig;
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.a = 0L;
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings(settingsBuilder);
        // The field was just assigned; each later read repeats this check and throws if it is
        // null.
        if (remoteConfig == null) {
            Intrinsics.w("remoteConfig");
            throw null;
        }
        Tasks.c(remoteConfig.b, new q7.a_2(remoteConfig, configSettings, 0));
        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig;
        if (remoteConfig2 == null) {
            Intrinsics.w("remoteConfig");
            throw null;
        }
        // The single default is 4 partners. It is stored as the string "4" because every value is
        // converted to text below.
        Map defaults = Collections.singletonMap("maximumAllowedAccountabilityPartners", 4);
        Intrinsics.k(defaults, "singletonMap(pair.first, pair.second)");
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
            Object value = entry.getValue();
            // Byte arrays become a String built from their bytes; all other values use toString().
            if (value instanceof byte[]) {
                map.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                map.put((String) entry.getKey(), value.toString());
            }
        }
        r7.c_2 defaultsContainer;
        try {
            defaultsContainer = new r7.c_2(new JSONObject(map), r7.c_2.f, new JSONArray(), new JSONObject());
        } catch (JSONException e) {
            // On bad defaults the error is logged and no defaults are applied, but startup carries
            // on.
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.e(null);
            defaultsContainer = null;
        }
        if (defaultsContainer != null) {
            remoteConfig2.e.c(defaultsContainer).p(q_2.q);
        }
        FirebaseRemoteConfig remoteConfig3 = this.remoteConfig;
        if (remoteConfig3 == null) {
            Intrinsics.w("remoteConfig");
            throw null;
        }
        RemoteConfigFetch.fetchConfig(remoteConfig3);
        NotificationHelper.createChannel(this, "vellalix_complete_engagements_reminder", "Vellalix Every Day Reminder");
        NotificationHelper.createChannel(this, "vellalix_every_day", "Vellalix Every Day");
        NotificationHelper.createChannel(this, "default", "Default");
        SharedPreferences sharedPreferences = getSharedPreferences("InstallationTracking", 0);
        boolean firstRun;
        // A missing flag counts as false, so a fresh install takes this branch once. apply()
        // writes the flag asynchronously, but later reads in this process already see true.
        if (!sharedPreferences.getBoolean("HasOldCacheFiles", false)) {
            sharedPreferences.edit().putBoolean("HasOldCacheFiles", true).apply();
            firstRun = true;
        } else {
            firstRun = false;
        }
        // Delete the messaging token once, on the first run that sets the flag
        if (firstRun) {
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance(FirebaseApp.c());
            }
            Executor executor;
            Runnable runnable;
            if (instance.b != null) {
                TaskCompletionSource taskSource = new TaskCompletionSource<>();
                executor = instance.h;
                runnable = new w0.c_2(instance, taskSource, 3);
                executor.execute(runnable);
            } else if (instance.e() == null) {
                Tasks.e(null);
            } else {
                TaskCompletionSource taskSource = new TaskCompletionSource<>();
                // A new single-thread executor is created here; this only happens on a run where
                // the flag was just set.
                executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("Firebase-Messaging-Network-Io"));
                runnable = new n7.o_2(instance, taskSource);
                executor.execute(runnable);
            }
        }
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Intrinsics.k(versionName, "packageManager.getPackag\u2026ckageName, 0).versionName");
            Iterable parts = ba.h_2.N(versionName, new String[]{"."});
            List<Integer> versionParts = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
                Integer number = ba.e_2.y(part);
                if (number != null) {
                    versionParts.add(number);
                }
            }
            int size = versionParts.size();
            // Only 3 or 4 numeric parts are accepted. Any other count throws, the catch below
            // swallows it, and Phrase is left unconfigured.
            if (3 <= size && size < 5) {
                int major = versionParts.get(0).intValue();
                int minor = versionParts.get(1).intValue();
                int patch = versionParts.get(2).intValue();
                Integer buildNumber = versionParts.size() == 4 ? versionParts.get(3) : null;
                // Phrase.a(this) must run before Phrase.b is read. If Phrase.b is still null, only
                // an error path is taken and nothing is thrown.
                Phrase.a(this);
                StringBuilder sb = new StringBuilder();
                sb.append(major);
                sb.append('.');
                sb.append(minor);
                sb.append('.');
                sb.append(patch);
                String version = sb.toString();
                Intrinsics.l(version, "version");
                s7.h_2 phraseConfig = Phrase.b;
                if (phraseConfig == null) {
                    s7.l_2.c("Phrase has not been initialized");
                } else {
                    phraseConfig.j = version;
                }
                s7.h_2 phraseConfig2 = Phrase.b;
                if (phraseConfig2 != null) {
                    phraseConfig2.c(null);
                } else {
                    s7.l_2.c("Phrase has not been initialized");
                }
            } else {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        } catch (Throwable th) {
        }
    }
}
