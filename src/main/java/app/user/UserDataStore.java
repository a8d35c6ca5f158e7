/*
 * Holds the cached state of the signed-in user as eighteen UserIdStore fields, a talroNix
 * configuration store and a user id backed by a device preference. The constructor builds each
 * store from baseDir, a name, one shared Json instance, a default value and a kotlinx serializer.
 * Callers reach values as MutableLiveData, either through the three outer getters or through the
 * SessionSnapshot returned by getStoreLiveData, which holds the live-data delegates of seventeen
 * stores. Each getter passes itself and a KProperty from a static array to
 * LiveDataDelegate.getValue, so array slots and getter indices must stay in step. setAuthToken
 * hands one id to every UserIdStore field.
 */
package app.user;

import androidx.lifecycle.MutableLiveData;

import api.dto.AccountabilityPartner;
import api.dto.Capabilities;
import api.dto.LeaderBoards;
import api.dto.Profile;
import api.dto.ReceivedInvitations;
import api.dto.Streak;
import api.dto.TodayProgress;
import api.dto.User;

import api.responses.StreaksResponse;

import app.delegates.LiveDataDelegate;
import app.delegates.PreferenceProperty;
import app.delegates.ValueChangedHandler;


import app.talronix.TalroNixConfiguration;

import app.storage.BaseStore;
import app.storage.DeviceIdStore;
import app.storage.UserIdStore;

import app.ui.JsonConfig;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;

/**
 * Per-user cached data, each value kept in its own file-backed store and exposed as live data.
 */
public final class UserDataStore implements UserDomainService.UserStore {
    /**
     * Filled by the static block at the end of the class; getUserId, getCurrentUser and
     * getTalroNixConfiguration read slots 0, 1 and 2, so the array order and those indices must
     * change together.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public final UserIdStore<List<AccountabilityPartner>> accountabilityProfiles;
    public final UserIdStore<Map<String, AccountabilityPartner>> accountabilityPartners;
    /**
     * Delegate taken from the currentUser store in the constructor; getCurrentUser reads through
     * it with slot 1 rather than asking the store each time.
     */
    public final LiveDataDelegate currentUserLiveData;
    public final UserIdStore<User> currentUser;
    public final UserIdStore<Capabilities> capabilities;
    public final UserIdStore<List<Profile>> sentInvitations;
    /**
     * The only handle on the talroNix configuration store, since that store is never assigned to a
     * field.
     */
    public final LiveDataDelegate talroNixLiveData;
    public final UserIdStore<LeaderBoards> leaderBoards;
    public final UserIdStore<List<Streak>> miniStreaks;
    public final UserIdStore<Streak> personalStreak;
    public final UserIdStore<Double> personalProgress;
    public final UserIdStore<Map<String, List<Streak>>> partnersStats;
    public final UserIdStore<Map<String, StreaksResponse>> partnersStreaks;
    public final UserIdStore<Map<String, User>> partnersProfiles;
    public final UserIdStore<Map<String, TodayProgress>> partnersToday;
    /**
     * Not final, but assigned once, as the last step of the constructor; getStoreLiveData returns
     * this same object on every call.
     */
    public UserDomainService.UserStore.StoreLiveData sessionSnapshot;
    public final UserIdStore<ReceivedInvitations> receivedInvitations;
    public final UserIdStore<List<Streak>> statistics;
    public final UserIdStore<TodayProgress> todayProgress;
    public final UserIdStore<Streak> teamStreak;
    public final UserIdStore<Double> teamProgress;
    /**
     * Unlike the other values this is not a UserIdStore: it wraps the device preference's own live
     * data, so setAuthToken never touches it.
     */
    public final LiveDataDelegate userId;

    /**
     * Order matters: every store field must be assigned before SessionSnapshot is created at the
     * end, because the snapshot's initializer reads those fields and would otherwise call
     * getLiveData on null.
     */
    public UserDataStore(File baseDir) {
        // requireNonNull throws NullPointerException here if the preference is absent, before any
        // store is built.
        PreferenceProperty deviceState = new DeviceIdStore(null, 1, null).cuid;
        Objects.requireNonNull(deviceState);
        // The user id live data is the preference's own state object, paired with a change handler
        // for that same preference, so both sides see one value.
        MutableLiveData deviceLiveData = deviceState.state;
        ValueChangedHandler changedHandler = new ValueChangedHandler(deviceState, null);
        this.userId = new LiveDataDelegate<>(deviceLiveData, changedHandler);
        // One Json configuration is shared by every store below, so all of them encode and decode
        // with the same settings.
        Json json = JsonConfig.json;
        // A store whose default is null gets its serializer wrapped by getNullable, so null can be
        // written and read back; stores with an empty collection or 0.0 default use a plain
        // serializer.
        this.currentUser = new UserIdStore<>(null, baseDir, "currentUser", json, BuiltinSerializersKt.getNullable(User.UserSerializer.INSTANCE));
        this.todayProgress = new UserIdStore<>(null, baseDir, "todayProgress", json, BuiltinSerializersKt.getNullable(TodayProgress.TodayProgressSerializer.INSTANCE));
        // Kotlin's read-only empty map, shared as the default by the five map-valued stores below.
        Map emptyMap = MapsKt.emptyMap();
        // Keys are plain strings, and each value is encoded with the same AccountabilityPartner
        // codec that accountabilityProfiles uses for its list elements.
        this.accountabilityPartners = new UserIdStore<>(emptyMap, 
            baseDir, 
            "accountabilityPartners", 
            json, 
            BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, AccountabilityPartner.AccountabilityPartnerCodec.INSTANCE));
        // The boxed 0.0 is what the live data holds for progress until a stored value replaces it;
        // teamProgress below starts the same way.
        this.personalProgress = new UserIdStore<>(Double.valueOf(0.0d), baseDir, "personalProgress", json, DoubleSerializer.INSTANCE);
        this.teamProgress = new UserIdStore<>(Double.valueOf(0.0d), baseDir, "teamProgress", json, DoubleSerializer.INSTANCE);
        this.personalStreak = new UserIdStore<>(null, baseDir, "personalStreak", json, BuiltinSerializersKt.getNullable(Streak.StreakSerializer.INSTANCE));
        this.teamStreak = new UserIdStore<>(null, baseDir, "teamStreak", json, BuiltinSerializersKt.getNullable(Streak.StreakSerializer.INSTANCE));
        // One read-only empty list serves as the default for the four list-valued stores that
        // follow.
        List emptyList = CollectionsKt.emptyList();
        this.miniStreaks = new UserIdStore<>(emptyList, baseDir, "miniStreaks", json, BuiltinSerializersKt.ListSerializer(Streak.StreakSerializer.INSTANCE));
        this.statistics = new UserIdStore<>(emptyList, baseDir, "statistics", json, BuiltinSerializersKt.ListSerializer(Streak.StreakSerializer.INSTANCE));
        // Its elements are AccountabilityPartner values, not Profile, so this store and
        // accountabilityPartners must keep the same codec.
        this.accountabilityProfiles = new UserIdStore<>(emptyList, baseDir, "accountabilityProfiles", json, BuiltinSerializersKt.ListSerializer(AccountabilityPartner.AccountabilityPartnerCodec.INSTANCE));
        this.sentInvitations = new UserIdStore<>(emptyList, baseDir, "sentInvitations", json, BuiltinSerializersKt.ListSerializer(Profile.ProfileSerializer.INSTANCE));
        this.receivedInvitations = new UserIdStore<>(null, baseDir, "receivedInvitations", json, BuiltinSerializersKt.getNullable(ReceivedInvitations.ReceivedInvitationsSerializer.INSTANCE));
        // The map values are nullable, so a key may map to null in the stored JSON;
        // partnersStreaks and partnersProfiles below follow the same pattern.
        this.partnersToday = new UserIdStore<>(emptyMap, baseDir, "partnersToday", json, BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(TodayProgress.TodayProgressSerializer.INSTANCE)));
        this.partnersStreaks = new UserIdStore<>(emptyMap, baseDir, "partnersStreaks", json, BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StreaksResponse.StreaksResponseSerializer.INSTANCE)));
        this.partnersProfiles = new UserIdStore<>(emptyMap, baseDir, "partnersProfiles", json, BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(User.UserSerializer.INSTANCE)));
        // Unlike the other partner maps, these values are non-nullable lists of Streak, so a null
        // entry cannot be encoded here.
        this.partnersStats = new UserIdStore<>(emptyMap, baseDir, "partnersStats", json, BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, BuiltinSerializersKt.ListSerializer(Streak.StreakSerializer.INSTANCE)));
        // Both this store and capabilities start as null until a value is stored.
        this.leaderBoards = new UserIdStore<>(null, baseDir, "leaderBoards", json, BuiltinSerializersKt.getNullable(LeaderBoards.LeaderBoardsSerializer.INSTANCE));
        this.capabilities = new UserIdStore<>(null, baseDir, "capabilities", json, BuiltinSerializersKt.getNullable(Capabilities.CapabilitiesSerializer.INSTANCE));
        // Kept only as a local, so this store is reachable only through talroNixLiveData and
        // setAuthToken never re-points it; the default enables both options.
        BaseStore talroNixStore = new UserIdStore<>(new TalroNixConfiguration(true, true), baseDir, "talroNixConfiguration", json, TalroNixConfiguration.Serializer.INSTANCE);
        // The returned delegate is cast to LiveDataDelegate, so getLiveData must keep returning
        // that type or this cast fails at construction.
        this.currentUserLiveData = (LiveDataDelegate) this.currentUser.getLiveData();
        this.talroNixLiveData = (LiveDataDelegate) talroNixStore.getLiveData();
        // Must remain the last step: the snapshot's initializer pulls a delegate from each store
        // assigned above.
        this.sessionSnapshot = new SessionSnapshot();
    }

    @Override
    public MutableLiveData<String> getUserId() {
        // Passes this object and slot 0 of the static array to the delegate; the raw cast lets the
        // delegate's untyped result be returned as MutableLiveData of String.
        return (MutableLiveData) this.userId.getValue(this, delegatedProperties[0]);
    }

    @Override
    public MutableLiveData<User> getCurrentUser() {
        // Uses slot 1, which the static block fills with the currentUser property.
        return (MutableLiveData) this.currentUserLiveData.getValue(this, delegatedProperties[1]);
    }

    @Override
    public MutableLiveData<TalroNixConfiguration> getTalroNixConfiguration() {
        // Uses slot 2; the value comes from the talroNix store, which defaults to both options
        // enabled.
        return (MutableLiveData) this.talroNixLiveData.getValue(this, delegatedProperties[2]);
    }

    @Override
    public UserDomainService.UserStore.StoreLiveData getStoreLiveData() {
        // Returns the one snapshot built in the constructor, so every caller observes the same
        // live-data objects.
        return this.sessionSnapshot;
    }

    /**
     * Points every per-user store at the given user.
     */
    @Override
    public void setAuthToken(String userId) {
        // Eighteen calls, one per UserIdStore field; the talroNix store and userId are not
        // re-pointed, and a new store field needs its own line here to follow a user change.
        this.currentUser.setUserId(userId);
        this.todayProgress.setUserId(userId);
        this.accountabilityPartners.setUserId(userId);
        this.personalProgress.setUserId(userId);
        this.teamProgress.setUserId(userId);
        this.personalStreak.setUserId(userId);
        this.teamStreak.setUserId(userId);
        this.miniStreaks.setUserId(userId);
        this.statistics.setUserId(userId);
        this.accountabilityProfiles.setUserId(userId);
        this.sentInvitations.setUserId(userId);
        this.receivedInvitations.setUserId(userId);
        this.partnersToday.setUserId(userId);
        this.partnersStreaks.setUserId(userId);
        this.partnersProfiles.setUserId(userId);
        this.partnersStats.setUserId(userId);
        this.leaderBoards.setUserId(userId);
        this.capabilities.setUserId(userId);
    }

    /**
     * An inner class, not static, so its initializer can reach the outer stores through
     * UserDataStore.this; it exposes seventeen of them as live data.
     */
    private final class SessionSnapshot implements UserDomainService.UserStore.StoreLiveData {
        /**
         * Each getter below reads a fixed index from this array, and that index must match the
         * slot holding its property.
         */
        public static final KProperty<Object>[] delegatedProperties;
        public final LiveDataDelegate todayProgress;
        public final LiveDataDelegate accountabilityPartners;
        public final LiveDataDelegate personalProgress;
        public final LiveDataDelegate teamProgress;
        public final LiveDataDelegate personalStreak;
        public final LiveDataDelegate teamStreak;
        public final LiveDataDelegate miniStreaks;
        public final LiveDataDelegate statistics;
        public final LiveDataDelegate accountabilityProfiles;
        public final LiveDataDelegate sentInvitations;
        public final LiveDataDelegate receivedInvitations;
        public final LiveDataDelegate partnersToday;
        public final LiveDataDelegate partnersStreaks;
        public final LiveDataDelegate partnersProfiles;
        public final LiveDataDelegate partnersStats;
        public final LiveDataDelegate leaderBoards;
        public final LiveDataDelegate capabilities;

        static {
            // Seventeen slots, filled in the same order as the delegate fields are declared.
            KProperty[] properties = new KProperty[17];
            properties[0] = new PropertyReference1Impl(SessionSnapshot.class, "todayProgress", "getTodayProgress()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[1] = new PropertyReference1Impl(SessionSnapshot.class, "accountabilityPartners",
                    "getAccountabilityPartners()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[2] = new PropertyReference1Impl(SessionSnapshot.class, "personalProgress",
                    "getPersonalProgress()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[3] = new PropertyReference1Impl(SessionSnapshot.class, "teamProgress", "getTeamProgress()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[4] = new PropertyReference1Impl(SessionSnapshot.class, "personalStreak",
                    "getPersonalStreak()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[5] = new PropertyReference1Impl(SessionSnapshot.class, "teamStreak", "getTeamStreak()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[6] = new PropertyReference1Impl(SessionSnapshot.class, "miniStreaks", "getMiniStreaks()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[7] = new PropertyReference1Impl(SessionSnapshot.class, "statistics", "getStatistics()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[8] = new PropertyReference1Impl(SessionSnapshot.class, "accountabilityProfiles",
                    "getAccountabilityProfiles()Landroidx/lifecycle/MutableLiveData;", 0);
            // The name and signature follow the getter getInvitationsSent rather than the field
            // sentInvitations; slot 11 likewise follows getPartnersTodayProgress rather than
            // partnersToday.
            properties[9] = new PropertyReference1Impl(SessionSnapshot.class, "invitationsSent",
                    "getInvitationsSent()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[10] = new PropertyReference1Impl(SessionSnapshot.class, "receivedInvitations",
                    "getReceivedInvitations()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[11] = new PropertyReference1Impl(SessionSnapshot.class, "partnersTodayProgress",
                    "getPartnersTodayProgress()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[12] = new PropertyReference1Impl(SessionSnapshot.class, "partnersStreaks",
                    "getPartnersStreaks()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[13] = new PropertyReference1Impl(SessionSnapshot.class, "partnersProfiles",
                    "getPartnersProfiles()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[14] = new PropertyReference1Impl(SessionSnapshot.class, "partnersStats",
                    "getPartnersStats()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[15] = new PropertyReference1Impl(SessionSnapshot.class, "leaderBoards", "getLeaderBoards()Landroidx/lifecycle/MutableLiveData;", 0);
            properties[16] = new PropertyReference1Impl(SessionSnapshot.class, "capabilities", "getCapabilities()Landroidx/lifecycle/MutableLiveData;", 0);
            delegatedProperties = properties;
        }

        {
            // This instance initializer runs when the snapshot is constructed, so each outer store
            // field it reads must already be assigned by then.
            this.todayProgress = (LiveDataDelegate) UserDataStore.this.todayProgress.getLiveData();
            this.accountabilityPartners = (LiveDataDelegate) UserDataStore.this.accountabilityPartners.getLiveData();
            this.personalProgress = (LiveDataDelegate) UserDataStore.this.personalProgress.getLiveData();
            this.teamProgress = (LiveDataDelegate) UserDataStore.this.teamProgress.getLiveData();
            this.personalStreak = (LiveDataDelegate) UserDataStore.this.personalStreak.getLiveData();
            this.teamStreak = (LiveDataDelegate) UserDataStore.this.teamStreak.getLiveData();
            this.miniStreaks = (LiveDataDelegate) UserDataStore.this.miniStreaks.getLiveData();
            this.statistics = (LiveDataDelegate) UserDataStore.this.statistics.getLiveData();
            this.accountabilityProfiles = (LiveDataDelegate) UserDataStore.this.accountabilityProfiles.getLiveData();
            this.sentInvitations = (LiveDataDelegate) UserDataStore.this.sentInvitations.getLiveData();
            this.receivedInvitations = (LiveDataDelegate) UserDataStore.this.receivedInvitations.getLiveData();
            this.partnersToday = (LiveDataDelegate) UserDataStore.this.partnersToday.getLiveData();
            this.partnersStreaks = (LiveDataDelegate) UserDataStore.this.partnersStreaks.getLiveData();
            this.partnersProfiles = (LiveDataDelegate) UserDataStore.this.partnersProfiles.getLiveData();
            this.partnersStats = (LiveDataDelegate) UserDataStore.this.partnersStats.getLiveData();
            this.leaderBoards = (LiveDataDelegate) UserDataStore.this.leaderBoards.getLiveData();
            this.capabilities = (LiveDataDelegate) UserDataStore.this.capabilities.getLiveData();
        }

        @Override 
        public final MutableLiveData<TodayProgress> getTodayProgress() {
            // Slot 0 holds the todayProgress property; each getter pairs its delegate with the
            // slot at the same position in the static array.
            return (MutableLiveData) this.todayProgress.getValue(this, delegatedProperties[0]);
        }

        @Override 
        public final MutableLiveData<Map<String, AccountabilityPartner>> getAccountabilityPartners() {
            return (MutableLiveData) this.accountabilityPartners.getValue(this, delegatedProperties[1]);
        }

        @Override 
        public final MutableLiveData<Streak> getPersonalStreak() {
            // Slot 4, since personalProgress and teamProgress occupy slots 2 and 3.
            return (MutableLiveData) this.personalStreak.getValue(this, delegatedProperties[4]);
        }

        @Override 
        public final MutableLiveData<Streak> getTeamStreak() {
            return (MutableLiveData) this.teamStreak.getValue(this, delegatedProperties[5]);
        }

        @Override 
        public final MutableLiveData<List<Streak>> getMiniStreaks() {
            return (MutableLiveData) this.miniStreaks.getValue(this, delegatedProperties[6]);
        }

        @Override 
        public final MutableLiveData<List<Streak>> getStatistics() {
            return (MutableLiveData) this.statistics.getValue(this, delegatedProperties[7]);
        }

        @Override 
        public final MutableLiveData<List<AccountabilityPartner>> getAccountabilityProfiles() {
            return (MutableLiveData) this.accountabilityProfiles.getValue(this, delegatedProperties[8]);
        }

        @Override 
        public final MutableLiveData<List<Profile>> getInvitationsSent() {
            // The field is named sentInvitations, but slot 9 is built from the getInvitationsSent
            // name to match this getter.
            return (MutableLiveData) this.sentInvitations.getValue(this, delegatedProperties[9]);
        }

        @Override
        public final MutableLiveData<ReceivedInvitations> getReceivedInvitations() {
            return (MutableLiveData) this.receivedInvitations.getValue(this, delegatedProperties[10]);
        }

        @Override 
        public final MutableLiveData<Map<String, TodayProgress>> getPartnersTodayProgress() {
            // Slot 11 is named after this getter; the stored map may hold null values for a key.
            return (MutableLiveData) this.partnersToday.getValue(this, delegatedProperties[11]);
        }

        @Override 
        public final MutableLiveData<Map<String, StreaksResponse>> getPartnersStreaks() {
            return (MutableLiveData) this.partnersStreaks.getValue(this, delegatedProperties[12]);
        }

        @Override 
        public final MutableLiveData<Map<String, User>> getPartnersProfiles() {
            return (MutableLiveData) this.partnersProfiles.getValue(this, delegatedProperties[13]);
        }

        @Override 
        public final MutableLiveData<Map<String, List<Streak>>> getPartnersStats() {
            return (MutableLiveData) this.partnersStats.getValue(this, delegatedProperties[14]);
        }

        @Override 
        public final MutableLiveData<LeaderBoards> getLeaderBoards() {
            // Slot 15; the live data starts as null because the leaderBoards store defaults to
            // null.
            return (MutableLiveData) this.leaderBoards.getValue(this, delegatedProperties[15]);
        }

        @Override 
        public final MutableLiveData<Capabilities> getCapabilities() {
            // Capabilities is exposed here like the others, and setAuthToken re-points its store too.
            return (MutableLiveData) this.capabilities.getValue(this, delegatedProperties[16]);
        }
    }

    static {
        // Three slots for the three delegated getters on the outer class: userId, currentUser and
        // talroNixConfiguration, in that order.
        KProperty[] properties = new KProperty[3];
        properties[0] = new PropertyReference1Impl(UserDataStore.class, "userId", "getUserId()Landroidx/lifecycle/MutableLiveData;", 0);
        properties[1] = new PropertyReference1Impl(UserDataStore.class, "currentUser", "getCurrentUser()Landroidx/lifecycle/MutableLiveData;", 0);
        // The property is named talroNixConfiguration after its getter, while the field it reads
        // is talroNixLiveData.
        properties[2] = new PropertyReference1Impl(UserDataStore.class, "talroNixConfiguration",
                "getTalroNixConfiguration()Landroidx/lifecycle/MutableLiveData;", 0);
        // Published only after all three slots are filled, so any getter that runs after class
        // initialization sees a complete array.
        delegatedProperties = properties;
    }
}
