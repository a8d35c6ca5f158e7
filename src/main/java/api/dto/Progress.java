/*
 * Holds a user's personal and team completion percentages, plus per-partner progress keyed by
 * string, and maps each percentage to a red, orange or green drawable. It carries its own
 * kotlinx.serialization serializer. Deserialization decodes the fields in whatever order they
 * arrive and records each one in a bit mask. It hands that mask to the constructor, which rejects
 * the object unless all three fields arrived. personal and team are mutable, so they can be
 * recomputed in place after decoding.
 */
package api.dto;

import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


import com.vellalix.pruviteveryday.R;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.Map;

public final class Progress {
    /**
     * Serialized as a map from string keys to PartnerProgress. LinkedHashMapSerializer builds a
     * LinkedHashMap, so insertion order is kept on decode.
     */
    public final Map<String, PartnerProgress> partnersProgress;
    public int personal;

    public int team;

    /**
     * The thresholds are: 20 or below (negatives included) is red, 21 to 99 is orange, 100 and
     * above is green. For example, 20 gives red, 21 gives orange and 100 gives green.
     */
    public final int personalDrawable() {
        if (personal <= 20) {
            return R.drawable.circular_progressbar_shape_red;
        } else if (personal < 100) {
            return R.drawable.circular_progressbar_shape_orange;
        } else {
            return R.drawable.circular_progressbar_shape_green;
        }
    }

    /**
     * Uses the same thresholds as personalDrawable, applied to team.
     */
    public final int teamDrawable() {
        if (team <= 20) {
            return R.drawable.circular_progressbar_shape_red;
        } else if (team < 100) {
            return R.drawable.circular_progressbar_shape_orange;
        } else {
            return R.drawable.circular_progressbar_shape_green;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress) obj;
        if (this.personal != progress.personal) {
            return false;
        }
        if (this.team != progress.team) {
            return false;
        }
        return Intrinsics.areEqual(this.partnersProgress, progress.partnersProgress);
    }

    @Override
    public final int hashCode() {
        // personal and team are combined by position before the map hash is added. With personal=1
        // and team=2 they contribute (1*31+2)*31 = 1023 on top of the map's hash, and swapping the
        // two values changes the result.
        return this.partnersProgress.hashCode() + (((this.personal * 31) + this.team) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Progress(personal=");
        sb.append(this.personal);
        sb.append(", team=");
        sb.append(this.team);
        sb.append(", partnersProgress=");
        sb.append(this.partnersProgress);
        sb.append(")");
        return sb.toString();
    }

    public static final class ProgressSerializer implements GeneratedSerializer {

        public static final ProgressSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            INSTANCE = new ProgressSerializer();
            // Registers three elements in index order: 0 personal, 1 team, 2 partnersProgress.
            // false marks each one as required, and serialize, deserialize and childSerializers
            // all rely on these indices.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Progress", INSTANCE, 3);
            pluginGeneratedSerialDescriptor.addElement("personal", false);
            pluginGeneratedSerialDescriptor.addElement("team", false);
            pluginGeneratedSerialDescriptor.addElement("partnersProgress", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        /**
         * Writes the elements strictly in descriptor index order inside one structure. The map
         * element gets a new LinkedHashMapSerializer with string keys and PartnerProgress values.
         */
        @Override
        public final void serialize(Encoder encoder, Object value) {
            Progress progress = (Progress) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(progress, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeIntElement(serialDesc, 0, progress.personal);
            output.encodeIntElement(serialDesc, 1, progress.team);
            output.encodeSerializableElement(serialDesc, 2, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, PartnerProgress.PartnerProgressSerializer.INSTANCE), progress.partnersProgress);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // The return value is ignored, so decoding always goes through the index loop below.
            // That loop works whether or not the format delivers elements in order.
            input.decodeSequentially();
            boolean running = true;
            Object partnersProgress = null;
            int personal = 0;
            int team = 0;
            // Bit mask of decoded elements: 1 for personal, 2 for team, 4 for partnersProgress.
            int seen = 0;
            while (running) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    personal = input.decodeIntElement(serialDesc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    team = input.decodeIntElement(serialDesc, 1);
                    seen |= 2;
                } else if (index == 2) {
                    partnersProgress = input.decodeSerializableElement(serialDesc, 2, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, PartnerProgress.PartnerProgressSerializer.INSTANCE), null);
                    seen |= 4;
                } else {
                    // An index outside 0..2 names an element the descriptor lacks, so decoding
                    // stops with an exception.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            // The constructor validates seen. A payload without team yields seen=5 and fails
            // there, instead of producing a Progress with team 0.
            return new Progress(seen, personal, team, (Map) partnersProgress);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * One serializer per element in descriptor order: two ints, then the
         * string-to-PartnerProgress map.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer intSerializer = IntSerializer.INSTANCE;
            return new KSerializer[]{intSerializer, intSerializer, new LinkedHashMapSerializer<>(StringSerializer.INSTANCE, PartnerProgress.PartnerProgressSerializer.INSTANCE)};
        }
    }

    public Progress(int seen, int personal, int team, Map partnersProgress) {
        // every field is required; seen marks the fields that were decoded
        if (7 != (seen & 7)) {
            // For example, seen=3 (no partnersProgress) gives 3 & 7 = 3, which differs from 7, so
            // this throws a missing-field exception for the absent element.
            PluginExceptionsKt.throwMissingFieldException(seen, 7, ProgressSerializer.descriptor);
            throw null;
        }
        this.personal = personal;
        this.team = team;
        this.partnersProgress = partnersProgress;
    }
}
