/*
 * Holds the streak data of one reply and provides the plugin-style serializer that reads and
 * writes it. The data is a personal streak, a team streak and a list of smaller streaks, and all
 * three are required. Deserialize reads fields by index with the Streak serializer, or a list
 * serializer around it for the list, and sets one bit per field. The constructor accepts the
 * result only when all three bits are set. Serialize writes the three fields in the same index
 * order, with no optional-field checks.
 */
package api.responses;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


import api.dto.Streak;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class StreaksResponse {

    public final Streak personal;

    public final Streak team;

    /**
     * When decoded, this is whatever list ArrayListSerializer builds from the JSON array.
     */
    public final List<Streak> miniStreaks;

    // seen is a bitmask of the fields present in the decoded input; all three are required.
    public StreaksResponse(int seen, Streak personal, Streak team, List miniStreaks) {
        // Mask 7 is bits 1, 2 and 4 for personal, team and miniStreaks, and all three must be set.
        // For instance, seen 3 lacks miniStreaks and goes to throwMissingFieldException here.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, StreaksResponseSerializer.descriptor);
            throw null;
        }
        this.personal = personal;
        this.team = team;
        this.miniStreaks = miniStreaks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StreaksResponse)) {
            return false;
        } else {
            StreaksResponse that = (StreaksResponse)other;
            // Compares the three fields by value in order and stops at the first difference; the
            // list compares element by element through its own equals.
            if (!Intrinsics.areEqual(this.personal, that.personal)) {
                return false;
            } else if (!Intrinsics.areEqual(this.team, that.team)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.miniStreaks, that.miniStreaks);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31 * (31 * hash(personal) + hash(team)) + hash(miniStreaks); for example hashes
        // 1, 2 and 3 give 31 * 33 + 3 = 1026. Each field's hashCode is called directly, so all
        // three must be non-null.
        int hash = this.personal.hashCode();
        int partial = 31 * hash;
        hash = this.team.hashCode();
        return 31 * (partial + hash) + this.miniStreaks.hashCode();
    }

    @Override
    public final String toString() {
        return "StreaksResponse(personal=" + this.personal + ", team=" + this.team + ", miniStreaks=" + this.miniStreaks + ")";
    }

    public static final class StreaksResponseSerializer implements GeneratedSerializer {

        public static final StreaksResponse.StreaksResponseSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE is created before the descriptor, which is built with a reference to it.
            INSTANCE = new StreaksResponseSerializer();
            // The field order fixes the indexes 0, 1 and 2 that both serialize and deserialize use. Reordering these
            // lines changes which JSON key maps to which field.
            descriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.responses.StreaksResponse", INSTANCE, 3);
            descriptor.addElement("personal", false);
            descriptor.addElement("team", false);
            descriptor.addElement("miniStreaks", false);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            StreaksResponse value = (StreaksResponse) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Every field is written unconditionally because none is optional.
            output.encodeSerializableElement(serialDesc, 0, Streak.StreakSerializer.INSTANCE, value.personal);
            output.encodeSerializableElement(serialDesc, 1, Streak.StreakSerializer.INSTANCE, value.team);
            // A new list serializer is built on each call, wrapping the shared Streak serializer.
            output.encodeSerializableElement(serialDesc, 2, new ArrayListSerializer<>(Streak.StreakSerializer.INSTANCE), value.miniStreaks);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            // These are placeholders; the flags, not these values, decide whether construction
            // succeeds.
            Object miniStreaks = null;
            Object team = null;
            Object personal = null;
            int flags = 0;

            while (true) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    input.endStructure(serialDesc);
                    // An absent field stays null here, but the constructor throws before storing
                    // it.
                    return new StreaksResponse(flags, (Streak) personal, (Streak) team, (List) miniStreaks);
                }

                // A repeated index overwrites the earlier value, and any index above 2 throws
                // UnknownFieldException.
                switch (index) {
                    case 0:
                        personal = input.decodeSerializableElement(serialDesc, 0, Streak.StreakSerializer.INSTANCE, null);
                        flags |= 1;
                        break;
                    case 1:
                        team = input.decodeSerializableElement(serialDesc, 1, Streak.StreakSerializer.INSTANCE, null);
                        flags |= 2;
                        break;
                    case 2:
                        // Uses the same list serializer shape as serialize, so the JSON array
                        // round-trips.
                        miniStreaks = input.decodeSerializableElement(serialDesc, 2, new ArrayListSerializer<>(Streak.StreakSerializer.INSTANCE), null);
                        flags |= 4;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // There are no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The children follow the element order personal, team, miniStreaks.
            return new KSerializer[]{Streak.StreakSerializer.INSTANCE, Streak.StreakSerializer.INSTANCE, new ArrayListSerializer<>(Streak.StreakSerializer.INSTANCE)};
        }
    }
}
