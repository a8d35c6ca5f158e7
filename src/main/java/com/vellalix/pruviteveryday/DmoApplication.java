/*
 * Sets up process-wide services when the app starts. attachBaseContext runs first and swaps the
 * base context's Resources for a Phrase wrapper through reflection; onCreate runs next and starts
 * Koin. Once Koin is running, onCreate resolves the two lazily injected services, sends the user
 * id to Analytics, configures Firebase Remote Config, creates notification channels, deletes the
 * messaging token once per install, and finally passes the app's version to Phrase. Every Koin
 * lookup depends on startKoin having run first in onCreate.
 */
package com.vellalix.pruviteveryday;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.phrase.android.sdk.Phrase;
import com.phrase.android.sdk.PhraseResources;

import app.core.AppHelpers;
import app.support.AppUtils;

import app.di.Modules;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.GlobalContext;
import org.koin.core.module.Module;

import app.remoteconfig.RemoteConfigFetch;

import app.main.ui.AppContextHolder;

import app.analytics.Analytics;

import app.ui.NotificationHelper;

import domain.application.ApplicationDomainService;

import app.user.UserDomainService;

public final class DmoApplication extends Application {
    /**
     * The first getValue call happens in onCreate after startKoin. SYNCHRONIZED mode makes
     * concurrent first reads share one instance.
     */
    public final Lazy userServiceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new UserDomainServiceProvider(this));
    /**
     * Resolves ApplicationDomainService from Koin, with the same ordering rule as userServiceLazy.
     */
    public final Lazy applicationServiceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ApplicationDomainServiceProvider(this));
    /**
     * Assigned in onCreate. Each later read checks it for null and throws
     * UninitializedPropertyAccessException if it is.
     */
    public FirebaseRemoteConfig remoteConfig;

    @Override // android.content.ContextWrapper
    public final void attachBaseContext(Context base) {
        try {
            Resources resources = base.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // Replace the context's resources with Phrase's wrapper
            PhraseResources resourcesLocalized = new PhraseResources(resources);
            // Looks for the field on the runtime class first. Only a class that itself declares
            // mResources is found here.
            Class<?> cls = base.getClass();
            try {
                Field field = cls.getDeclaredField("mResources");
                Intrinsics.checkNotNullExpressionValue(field, "clazz.getDeclaredField(fieldName)");
                field.setAccessible(true);
                field.set(base, resourcesLocalized);
                field.setAccessible(false);
            } catch (NoSuchFieldException e) {
                Class<?> superclass = cls.getSuperclass();
                if (superclass == null) {
                    // If there is no superclass, the exception is rethrown into the outer catch,
                    // which swallows it.
                    throw e;
                }
                Field superField = AppUtils.findResourcesField(superclass);
                superField.setAccessible(true);
                superField.set(base, resourcesLocalized);
                superField.setAccessible(false);
            }
        } catch (Exception unused) {
        }
        // Runs after the swap, so the context being attached already holds the wrapper when the
        // swap succeeded.
        super.attachBaseContext(base);
    }

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // A weak reference lets the holder reach the Application without keeping it alive.
        AppContextHolder.reference = new WeakReference(this);

        // Declaration passed to Koin at start: the Android context and the app modules
        final class StartKoinDeclaration extends Lambda implements Function1 {
            StartKoinDeclaration() {
                super(1);
            }

            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object receiver) {
                KoinApplication koinApplication = (KoinApplication) receiver;
                DmoApplication application = DmoApplication.this;
                // Declares the Android context, bound to both Context and Application.
                KoinExtKt.androidContext(koinApplication, application);
                Module appModule = Modules.appModule;
                List modules = CollectionsKt.listOf(appModule);
                // At INFO level Koin logs how many definitions were loaded and how long it took.
                koinApplication.modules(modules);
                return Unit.INSTANCE;
            }
        }

        final StartKoinDeclaration declaration = new StartKoinDeclaration();
        GlobalContext globalContext = GlobalContext.INSTANCE;
        // Registration, declaration and eager instances happen as one step, locked on the global
        // context. Koin must be running from here on; the lazies below resolve through it.
        globalContext.startKoin(declaration);
        // Reading both lazies here resolves the services right after Koin starts. Later reads get
        // the same instances.
        UserDomainService userService = (UserDomainService) this.userServiceLazy.getValue();
        ApplicationDomainService applicationService = (ApplicationDomainService) this.applicationServiceLazy.getValue();
        // Takes the current value from the store's user id holder. It is cast to String and may be
        // null if nothing is stored yet.
        Analytics.setUserId((String) ((UserDomainService) this.userServiceLazy.getValue()).getStore().getUserId().getValue());
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = AppHelpers.getRemoteConfig();
        this.remoteConfig = remoteConfig;
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // An interval of 0 means fetches are not throttled by the age of cached values.
        settingsBuilder.setMinimumFetchIntervalInSeconds(0L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        // throwUninitializedPropertyAccessException always throws, so the throw null that follows
        // is never reached.
        if (remoteConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        // The returned Task is ignored, so the settings may still be pending when the defaults and
        // fetch below are issued.
        remoteConfig.setConfigSettingsAsync(configSettings);
        FirebaseRemoteConfig remoteConfig2 = this.remoteConfig;
        if (remoteConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        // There is one default, maximumAllowedAccountabilityPartners = 4, and the loop turns it
        // into the string "4".
        Map defaults = Collections.singletonMap("maximumAllowedAccountabilityPartners", 4);
        Intrinsics.checkNotNullExpressionValue(defaults, "singletonMap(pair.first, pair.second)");
        HashMap map = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) defaults.entrySet()) {
            Object value = entry.getValue();
            // Byte arrays are decoded with the platform charset. Every other value goes through
            // toString.
            if (value instanceof byte[]) {
                map.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                map.put((String) entry.getKey(), value.toString());
            }
        }
        remoteConfig2.setDefaultsAsync(map);
        FirebaseRemoteConfig remoteConfig3 = this.remoteConfig;
        if (remoteConfig3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("remoteConfig");
            throw null;
        }
        // Runs after the settings and defaults calls have been issued on the same instance.
        RemoteConfigFetch.fetchConfig(remoteConfig3);
        // Among the channel IDs created here is one that CompleteEngagementsReceiver passes to
        // showNotification. Creating the channels at startup means they exist before any
        // notification is posted.
        NotificationHelper.createChannel(this, "vellalix_complete_engagements_reminder", "Vellalix Every Day Reminder");
        NotificationHelper.createChannel(this, "vellalix_every_day", "Vellalix Every Day");
        NotificationHelper.createChannel(this, "default", "Default");
        // Mode 0 is MODE_PRIVATE. The flag is missing only until the first run writes it.
        SharedPreferences sharedPreferences = getSharedPreferences("InstallationTracking", 0);
        boolean firstRun;
        if (!sharedPreferences.getBoolean("HasOldCacheFiles", false)) {
            // apply writes asynchronously. Reading the flag from these preferences in the same
            // process already returns true.
            sharedPreferences.edit().putBoolean("HasOldCacheFiles", true).apply();
            firstRun = true;
        } else {
            firstRun = false;
        }
        // Delete the messaging token once, on the first run that sets the flag
        if (firstRun) {
            FirebaseMessaging instance;
            synchronized (FirebaseMessaging.class) {
                instance = FirebaseMessaging.getInstance();
            }
            // The Task returned by deleteToken is not awaited, so the token is deleted in the
            // background.
            instance.deleteToken();
        }
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "packageManager.getPackag\u2026ckageName, 0).versionName");
            // Splits on ".", and parts that are not integers are dropped. "2.5.1" gives [2, 5, 1],
            // while "2.5.1-beta" gives [2, 5] because "1-beta" does not parse.
            Iterable parts = StringsKt.split(versionName, new String[]{"."}, false, 0);
            List<Integer> versionParts = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
                Integer number = StringsKt.toIntOrNull(part);
                if (number != null) {
                    versionParts.add(number);
                }
            }
            int size = versionParts.size();
            // Only three or four numeric parts are accepted. With [2, 5] the else branch throws,
            // the catch below swallows the exception, and Phrase.setup never runs.
            if (3 <= size && size < 5) {
                int major = versionParts.get(0).intValue();
                int minor = versionParts.get(1).intValue();
                int patch = versionParts.get(2).intValue();
                Integer buildNumber = versionParts.size() == 4 ? versionParts.get(3) : null;
                // Phrase.setup(this) must run before Phrase.config is read. If it is still null,
                // only an error path is taken and nothing is thrown.
                Phrase.setup(this);
                StringBuilder sb = new StringBuilder();
                sb.append(major);
                sb.append('.');
                sb.append(minor);
                sb.append('.');
                sb.append(patch);
                String version = sb.toString();
                Intrinsics.checkNotNullParameter(version, "version");
                Phrase.PhraseConfig phraseConfig = Phrase.config;
                if (phraseConfig == null) {
                    Phrase.logNotInitialized("Phrase has not been initialized");
                } else {
                    phraseConfig.appVersion = version;
                }
                Phrase.PhraseConfig phraseConfig2 = Phrase.config;
                if (phraseConfig2 != null) {
                    // Requests fresh translations for the version set above, passing null as the
                    // argument.
                    phraseConfig2.updateTranslations(null);
                } else {
                    Phrase.logNotInitialized("Phrase has not been initialized");
                }
            } else {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }
        } catch (Throwable th) {
        }
    }
}
