/*
 * Holds a user's daily engagement list together with partner profiles, a Progress and an optional
 * Bucket, and derives completion counts and percentages from the engagements. updateProgress
 * counts finished engagements through countCompleted. It then writes the resulting personal and
 * team percentages into the shared Progress object. hasIncomplete compares the same count with the
 * list size. The nested serializer decodes five elements by index into a bit mask, and the
 * constructor refuses the object unless all five were present.
 */
package api.dto;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class TodayProgress {
    /**
     * The reference is final but its contents are mutable. updateProgress overwrites the personal
     * and team fields in place, so anyone holding this Progress sees the new values.
     */
    public final Progress progress;
    /**
     * May be null. equals, hashCode and the serializer all treat it as nullable, though the
     * element must still appear in the payload.
     */
    public final Bucket bucket;

    public int skips;

    /**
     * Not final, so the list can be replaced. updateProgress and hasIncomplete read whichever list
     * is current at call time.
     */
    public List<DailyEngagement> dailyEngagements;

    public final List<Profile> partners;

    // engagements that are completed or skipped
    public final int countCompleted() {
        // Matches are gathered into a new list only to take its size. A status of exactly
        // "skipped", compared case-sensitively, counts even when isCompleted() is false.
        Collection<DailyEngagement> completed = new ArrayList<>();
        for (DailyEngagement dailyEngagement : this.dailyEngagements) {
            if (dailyEngagement.isCompleted() || Intrinsics.areEqual(dailyEngagement.status, "skipped")) {
                completed.add(dailyEngagement);
            }
        }
        return completed.size();
    }

    public final void updateProgress() {
        List<DailyEngagement> engagements = this.dailyEngagements;
        int size = engagements.size();
        // Rounds up: 1 of 3 done gives ceil(100/3.0) = 34. With no engagements the division is
        // 0.0/0 = NaN, and the int cast turns NaN into 0.
        this.progress.personal = (int) Math.ceil((double) (countCompleted() * 100) / size);
        Progress progress = this.progress;
        // Stays 0 when there are no partners.
        int team = 0;
        if (!this.partners.isEmpty()) {
            // team progress is the average of the user's and the partners' progress
            int sum = this.progress.personal;
            // Sums the user's percentage and every value in partnersProgress, then divides by the
            // partner list size plus one. With personal 34 and two partners at 50 and 80, integer
            // division gives (34+50+80)/3 = 164/3 = 54.
            for (PartnerProgress partnerProgress : this.progress.partnersProgress.values()) {
                sum += partnerProgress.progress;
            }
            team = sum / (this.partners.size() + 1);
        }
        progress.team = team;
    }

    /**
     * Skipped engagements count as done here, so a day where everything is completed or skipped
     * returns false. An empty list also returns false, since 0 equals 0.
     */
    public final boolean hasIncomplete() {
        return countCompleted() != this.dailyEngagements.size();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TodayProgress)) {
            return false;
        }
        TodayProgress todayProgress = (TodayProgress) obj;
        if (this.skips != todayProgress.skips) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dailyEngagements, todayProgress.dailyEngagements)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.partners, todayProgress.partners)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progress, todayProgress.progress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bucket, todayProgress.bucket)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds skips, dailyEngagements, partners and progress with factor 31, dereferencing each
        // one. bucket is added last and contributes 0 when null.
        int i1 = this.skips * 31;
        int i2 = (this.dailyEngagements.hashCode() + i1) * 31;
        int i3 = (this.partners.hashCode() + i2) * 31;
        int hashCode = this.progress.hashCode() + i3;
        Bucket bucket = this.bucket;
        return (hashCode * 31) + (bucket == null ? 0 : bucket.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TodayProgress(skips=");
        sb.append(this.skips);
        sb.append(", dailyEngagements=");
        sb.append(this.dailyEngagements);
        sb.append(", partners=");
        sb.append(this.partners);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", bucket=");
        sb.append(this.bucket);
        sb.append(")");
        return sb.toString();
    }

    public static final class TodayProgressSerializer implements GeneratedSerializer {

        public static final TodayProgressSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            INSTANCE = new TodayProgressSerializer();
            // Five elements, all required, in index order: skips, dailyEngagements, partners,
            // progress, bucket.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.TodayProgress", INSTANCE, 5);
            pluginGeneratedSerialDescriptor.addElement("skips", false);
            pluginGeneratedSerialDescriptor.addElement("dailyEngagements", false);
            pluginGeneratedSerialDescriptor.addElement("partners", false);
            pluginGeneratedSerialDescriptor.addElement("progress", false);
            pluginGeneratedSerialDescriptor.addElement("bucket", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            TodayProgress todayProgress = (TodayProgress) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(todayProgress, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeIntElement(serialDesc, 0, todayProgress.skips);
            // Each list goes through an ArrayListSerializer over its element serializer. progress
            // reuses Progress's own serializer as a nested structure.
            output.encodeSerializableElement(serialDesc, 1, new ArrayListSerializer(DailyEngagement.DailyEngagementSerializer.INSTANCE), todayProgress.dailyEngagements);
            output.encodeSerializableElement(serialDesc, 2, new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), todayProgress.partners);
            output.encodeSerializableElement(serialDesc, 3, Progress.ProgressSerializer.INSTANCE, todayProgress.progress);
            // Bucket is written with a nullable serializer, so a null bucket is emitted as an
            // explicit null rather than left out.
            output.encodeNullableSerializableElement(serialDesc, 4, Bucket.BucketSerializer.INSTANCE, todayProgress.bucket);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // The return value is ignored; elements are read by index until DECODE_DONE.
            input.decodeSequentially();
            Object dailyEngagements = null;
            boolean running = true;
            int skips = 0;
            // Bits: 1 skips, 2 dailyEngagements, 4 partners, 8 progress, 16 bucket.
            int seen = 0;
            Object partners = null;
            Object progress = null;
            Object bucket = null;
            while (running) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    skips = input.decodeIntElement(serialDesc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    dailyEngagements = input.decodeSerializableElement(serialDesc, 1, new ArrayListSerializer(DailyEngagement.DailyEngagementSerializer.INSTANCE), null);
                    seen |= 2;
                } else if (index == 2) {
                    partners = input.decodeSerializableElement(serialDesc, 2, new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), null);
                    seen |= 4;
                } else if (index == 3) {
                    progress = input.decodeSerializableElement(serialDesc, 3, Progress.ProgressSerializer.INSTANCE, null);
                    seen |= 8;
                } else if (index == 4) {
                    // An explicit null still sets bit 16, which is what lets a null bucket pass
                    // the constructor's check.
                    bucket = input.decodeNullableSerializableElement(serialDesc, 4, Bucket.BucketSerializer.INSTANCE, null);
                    seen |= 16;
                } else {
                    // Indices beyond 4 abort decoding.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            return new TodayProgress(seen, skips, (List) dailyEngagements, (List) partners, (Progress) progress, (Bucket) bucket);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Order matches the descriptor; only bucket's serializer is nullable.
            return new KSerializer[]{IntSerializer.INSTANCE, new ArrayListSerializer(DailyEngagement.DailyEngagementSerializer.INSTANCE), new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), Progress.ProgressSerializer.INSTANCE, BuiltinSerializersKt.getNullable(Bucket.BucketSerializer.INSTANCE)};
        }
    }

    public TodayProgress(int seen, int skips, List dailyEngagements, List partners, Progress progress, Bucket bucket) {
        // every field is required; seen marks the fields that were decoded
        if (31 != (seen & 31)) {
            // 31 covers the low five bits. A payload without bucket gives seen=15, and 15 & 31 =
            // 15 fails, even though bucket itself may be null.
            PluginExceptionsKt.throwMissingFieldException(seen, 31, TodayProgressSerializer.descriptor);
            throw null;
        }
        this.skips = skips;
        this.dailyEngagements = dailyEngagements;
        this.partners = partners;
        this.progress = progress;
        this.bucket = bucket;
    }
}
