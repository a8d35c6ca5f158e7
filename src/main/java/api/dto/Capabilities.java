/*
 * Describes what a user may do: a pro flag plus two nested single-flag objects, Leaderboard and
 * SkipCapability, each with its own serializer. Encoding writes userIsPro at index 0 and hands the
 * nested objects at indices 1 and 2 to their serializers. Each of those opens its own structure
 * holding one boolean at index 0. Decoding mirrors this: every level collects its fields by index
 * into a bit mask, and its constructor throws unless all bits are present. A missing flag at any
 * depth therefore fails the whole decode. The outer equals uses the nested classes' equals, while
 * the outer hashCode reads the nested flags directly.
 */
package api.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


public final class Capabilities {
    public final boolean userIsPro;
    /**
     * When built by deserialize this is never null: the mask must contain bit 2, and the nested
     * deserialize either returns an object or throws.
     */
    public final api.dto.Capabilities.Leaderboard leaderboard;
    public final api.dto.Capabilities.SkipCapability skipCapability;

    /**
     * Holds one boolean. Capabilities.hashCode reads canView directly, so adding fields here also
     * means updating that method.
     */
    public static final class Leaderboard {
        public final boolean canView;

        /**
         * The mask has a single bit. If canView was absent, seen is 0, and 0 & 1 = 0, so decoding
         * throws instead of defaulting the flag to false.
         */
        public Leaderboard(final int seen, final boolean canView) {
            // seen has one bit per decoded field; every field is required
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, LeaderboardSerializer.descriptor);
            }
            this.canView = canView;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof api.dto.Capabilities.Leaderboard)) {
                return false;
            }
            final api.dto.Capabilities.Leaderboard leaderboard = (api.dto.Capabilities.Leaderboard) other;

            // A primitive boolean is compared with ==, so no null handling is needed.
            if (!(canView == leaderboard.canView)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false to 0, the same values Capabilities.hashCode folds in for
            // this object.
            int result = (canView ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Leadearboard(" +
                    "canView=" + canView +
                    ")";
        }

        public static final class LeaderboardSerializer implements GeneratedSerializer {
            /**
             * Assigned before the static block, so the descriptor receives a non-null INSTANCE.
             */
            public static final LeaderboardSerializer INSTANCE = new LeaderboardSerializer();

            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // The element count of 1 passed here must equal the number of addElement calls,
                // and canView takes index 0.
                PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Capabilities.Leadearboard", INSTANCE, 1);
                pluginDescriptor.addElement("canView", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public void serialize(final Encoder encoder, final Object value) {
                final PluginGeneratedSerialDescriptor serialDesc = descriptor;
                // Only index 0 is written, matching the single case in deserialize.
                final CompositeEncoder output = encoder.beginStructure(serialDesc);
                output.encodeBooleanElement(serialDesc, 0, ((api.dto.Capabilities.Leaderboard)value).canView);
                output.endStructure(serialDesc);
            }

            @Override
            public Object deserialize(final Decoder decoder) {
                final PluginGeneratedSerialDescriptor serialDesc = descriptor;
                final CompositeDecoder input = decoder.beginStructure(serialDesc);
                boolean completeRead = true;
                int seenFields = 0;
                // The return value is not used; the loop below always reads by index.
                input.decodeSequentially();
                // This starts as false, but the constructor rejects the object if index 0 never
                // arrived, so this default is never returned.
                boolean canView2 = false;
                while (completeRead) {
                    final int field = input.decodeElementIndex(serialDesc);
                    switch (field) {
                        case CompositeDecoder.DECODE_DONE: {
                            completeRead = false;
                            break;
                        }
                        case 0: {
                            // Paired with encodeBooleanElement(serialDesc, 0, ...) in serialize; both sides must use index 0.
                            canView2 = input.decodeBooleanElement(serialDesc, 0);
                            seenFields |= 1;
                            break;
                        }
                        default:
                            // Any index other than DECODE_DONE or 0 ends the decode with
                            // UnknownFieldException.
                            throw new UnknownFieldException(field);
                    }
                }
                input.endStructure(serialDesc);
                return new api.dto.Capabilities.Leaderboard(seenFields, canView2);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // There is a single entry, BooleanSerializer, for index 0.
                return new KSerializer[] { BooleanSerializer.INSTANCE };
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Same shape as Leaderboard but holds canFreeSkip. Capabilities.hashCode reads this flag
     * directly as well.
     */
    public static final class SkipCapability {
        public final boolean canFreeSkip;

        /**
         * If canFreeSkip was absent, seen is 0, and 0 & 1 = 0, so the exception is thrown rather
         * than the flag defaulting to false.
         */
        public SkipCapability(final int seen, final boolean canFreeSkip) {
            // seen has one bit per decoded field; every field is required
            if (1 != (seen & 1)) {
                PluginExceptionsKt.throwMissingFieldException(seen, 1, SkipCapabilitySerializer.descriptor);
            }
            this.canFreeSkip = canFreeSkip;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof api.dto.Capabilities.SkipCapability)) {
                return false;
            }
            final api.dto.Capabilities.SkipCapability skipCapability = (api.dto.Capabilities.SkipCapability) other;

            if (!(canFreeSkip == skipCapability.canFreeSkip)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // true hashes to 1 and false to 0, the value Capabilities.hashCode uses for index 2.
            int result = (canFreeSkip ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "SkipCapability(" +
                    "canFreeSkip=" + canFreeSkip +
                    ")";
        }

        public static final class SkipCapabilitySerializer implements GeneratedSerializer {
            /**
             * Declared before the static block, so the descriptor receives this instance already
             * assigned.
             */
            public static final SkipCapabilitySerializer INSTANCE = new SkipCapabilitySerializer();

            public static final PluginGeneratedSerialDescriptor descriptor;

            static {
                // canFreeSkip is registered at index 0, the only index serialize writes and
                // deserialize accepts.
                PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Capabilities.SkipCapability", INSTANCE, 1);
                pluginDescriptor.addElement("canFreeSkip", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public void serialize(final Encoder encoder, final Object value) {
                final PluginGeneratedSerialDescriptor serialDesc = descriptor;
                final CompositeEncoder output = encoder.beginStructure(serialDesc);
                // Writes the single flag inside its own begin/end pair, which Capabilities opens
                // at index 2.
                output.encodeBooleanElement(serialDesc, 0, ((api.dto.Capabilities.SkipCapability)value).canFreeSkip);
                output.endStructure(serialDesc);
            }

            @Override
            public Object deserialize(final Decoder decoder) {
                final PluginGeneratedSerialDescriptor serialDesc = descriptor;
                final CompositeDecoder input = decoder.beginStructure(serialDesc);
                boolean completeRead = true;
                int seenFields = 0;
                input.decodeSequentially();
                // This default is never returned, because the constructor's mask check throws if
                // index 0 is missing.
                boolean canFreeSkip2 = false;
                while (completeRead) {
                    final int field = input.decodeElementIndex(serialDesc);
                    switch (field) {
                        case CompositeDecoder.DECODE_DONE: {
                            completeRead = false;
                            break;
                        }
                        case 0: {
                            // A repeated index 0 overwrites the flag; the bit is already set.
                            canFreeSkip2 = input.decodeBooleanElement(serialDesc, 0);
                            seenFields |= 1;
                            break;
                        }
                        default:
                            throw new UnknownFieldException(field);
                    }
                }
                input.endStructure(serialDesc);
                // The mask-checking constructor rejects the result if the flag never arrived.
                return new api.dto.Capabilities.SkipCapability(seenFields, canFreeSkip2);
            }

            @Override
            public SerialDescriptor getDescriptor() {
                return descriptor;
            }

            @Override
            public KSerializer<?>[] childSerializers() {
                // There is one BooleanSerializer entry for index 0.
                return new KSerializer[] { BooleanSerializer.INSTANCE };
            }

            @Override
            public KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }
        }
    }

    /**
     * Example: if userIsPro and skipCapability were decoded but leaderboard was absent, seen is
     * 1|4 = 5, and 5 & 7 = 5, not 7, so the exception is thrown.
     */
    public Capabilities(final int seen, final boolean userIsPro, final api.dto.Capabilities.Leaderboard leaderboard, final api.dto.Capabilities.SkipCapability skipCapability) {
        // seen has one bit per decoded field; every field is required
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, CapabilitiesSerializer.descriptor);
        }
        this.userIsPro = userIsPro;
        this.leaderboard = leaderboard;
        this.skipCapability = skipCapability;
    }

    @Override
    public int hashCode() {
        // Folds the three booleans as 0 or 1 instead of calling the nested hashCode, which gives
        // the same numbers. Example: userIsPro true, canView false and canFreeSkip true give 1,
        // then 31*1 + 0 = 31, then 31*31 + 1 = 962. Both nested fields are dereferenced, so they
        // must be non-null.
        int result = (userIsPro ? 1 : 0);
        result = 31 * result + (leaderboard.canView ? 1 : 0);
        result = 31 * result + (skipCapability.canFreeSkip ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.Capabilities)) {
            return false;
        }
        final api.dto.Capabilities capabilities = (api.dto.Capabilities) other;

        if (!(userIsPro == capabilities.userIsPro)) {
            return false;
        }
        // The nested objects are compared through their own equals, each of which tests its single
        // flag, so the result agrees with hashCode.
        if (!Intrinsics.areEqual(leaderboard, capabilities.leaderboard)) {
            return false;
        }
        if (!Intrinsics.areEqual(skipCapability, capabilities.skipCapability)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Capabilities(" +
                "userIsPro=" + userIsPro + ", " +
                "leaderboard=" + leaderboard + ", " +
                "skipCapability=" + skipCapability +
                ")";
    }

    public static final class CapabilitiesSerializer implements GeneratedSerializer {
        /**
         * Assigned before the static block that passes it to the descriptor.
         */
        public static final CapabilitiesSerializer INSTANCE = new CapabilitiesSerializer();

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The count of 3 matches the three addElement calls: userIsPro at 0, leaderboard at 1
            // and skipCapability at 2.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Capabilities", INSTANCE, 3);
            pluginDescriptor.addElement("userIsPro", false);
            pluginDescriptor.addElement("leaderboard", false);
            pluginDescriptor.addElement("skipCapability", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            final CompositeEncoder output = encoder.beginStructure(serialDesc);
            // The top-level flag is written first at index 0, before the nested structures.
            output.encodeBooleanElement(serialDesc, 0, ((api.dto.Capabilities)value).userIsPro);
            // Nested objects are written through their own serializer instances at indices 1 and
            // 2, and the same instances must be used in deserialize and childSerializers.
            output.encodeSerializableElement(serialDesc, 1, api.dto.Capabilities.Leaderboard.LeaderboardSerializer.INSTANCE, ((api.dto.Capabilities)value).leaderboard);
            output.encodeSerializableElement(serialDesc, 2, api.dto.Capabilities.SkipCapability.SkipCapabilitySerializer.INSTANCE, ((api.dto.Capabilities)value).skipCapability);
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(final Decoder decoder) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            final CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            // The return value is not used; the loop below always reads by index.
            input.decodeSequentially();
            // The nested locals start as null, and the mask check rejects the object if either was
            // never decoded.
            boolean userIsPro2 = false;
            Object leaderboard2 = null;
            Object skipCapability2 = null;
            while (completeRead) {
                final int field = input.decodeElementIndex(serialDesc);
                switch (field) {
                    case CompositeDecoder.DECODE_DONE: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        userIsPro2 = input.decodeBooleanElement(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        // Hands off to the nested serializer, which runs its own begin, decode and
                        // end cycle and may itself throw for a missing flag. null is passed as the
                        // previous value.
                        leaderboard2 = input.decodeSerializableElement(serialDesc, 1, api.dto.Capabilities.Leaderboard.LeaderboardSerializer.INSTANCE, null);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        skipCapability2 = input.decodeSerializableElement(serialDesc, 2, api.dto.Capabilities.SkipCapability.SkipCapabilitySerializer.INSTANCE, null);
                        // Bit 4 completes the mask 7 that the constructor requires.
                        seenFields |= 4;
                        break;
                    }
                    default:
                        throw new UnknownFieldException(field);
                }
            }
            input.endStructure(serialDesc);
            // The Object locals are cast to their nested types before the constructor checks
            // seenFields.
            return new api.dto.Capabilities(seenFields, userIsPro2, (api.dto.Capabilities.Leaderboard)leaderboard2, (api.dto.Capabilities.SkipCapability)skipCapability2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Entries follow index order and reuse the same nested serializer instances as
            // serialize and deserialize.
            return new KSerializer[] { BooleanSerializer.INSTANCE, api.dto.Capabilities.Leaderboard.LeaderboardSerializer.INSTANCE, api.dto.Capabilities.SkipCapability.SkipCapabilitySerializer.INSTANCE };
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // There are no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
