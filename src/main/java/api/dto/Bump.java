/*
 * Carries a receiver string and a message string, and converts them to and from a structured
 * encoding through BumpSerializer. deserialize gathers the two strings by index, tracks which ones
 * arrived in a bit mask, and passes the mask to the three-argument constructor. That constructor
 * throws unless both bits are set. A second constructor takes the two strings directly with no
 * mask, so objects built in code do not go through the presence check that decoded ones do.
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


public final class Bump {
    public final String receiver;
    public final String message;

    /**
     * Example: if only message was decoded, seen is 2, and 2 & 3 = 2, not 3, so the missing-field
     * exception is thrown.
     */
    public Bump(final int seen, final String receiver, final String message) {
        // seen has one bit per decoded field; every field is required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, BumpSerializer.descriptor);
        }
        this.receiver = receiver;
        this.message = message;
    }

    /**
     * Checks no mask. hashCode calls hashCode on both fields, so a Bump built here needs both
     * strings non-null before it is hashed.
     */
    public Bump(final String receiver, final String message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.Bump)) {
            return false;
        }
        final api.dto.Bump bump = (api.dto.Bump) other;

        // Intrinsics.areEqual is null-safe, so equals works even when a field is null.
        if (!Intrinsics.areEqual(receiver, bump.receiver)) {
            return false;
        }
        if (!Intrinsics.areEqual(message, bump.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: for receiver "a" and message "b" the result is 97 * 31 + 98 = 3105.
        int result = receiver.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Bump(" +
                "receiver=" + receiver + ", " +
                "message=" + message +
                ")";
    }

    public static final class BumpSerializer implements GeneratedSerializer {
        /**
         * Assigned before the static block runs, so the descriptor receives a non-null INSTANCE.
         */
        public static final BumpSerializer INSTANCE = new BumpSerializer();

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Index 0 is receiver and index 1 is message. serialize and deserialize use these same indices.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Bump", INSTANCE, 2);
            pluginDescriptor.addElement("receiver", false);
            pluginDescriptor.addElement("message", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            // receiver is written at index 0 and message at index 1, the same indices deserialize
            // switches on.
            final CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, ((api.dto.Bump)value).receiver);
            output.encodeStringElement(serialDesc, 1, ((api.dto.Bump)value).message);
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(final Decoder decoder) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            final CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            // The return value is not used, so the index loop below always does the reading.
            input.decodeSequentially();
            // Both start as null. A field that is never decoded stays null and is caught by the
            // constructor's mask check.
            String receiver2 = null;
            String message2 = null;
            while (completeRead) {
                // -1 ends the read, and an index other than 0 or 1 throws UnknownFieldException.
                final int field = input.decodeElementIndex(serialDesc);
                switch (field) {
                    case CompositeDecoder.DECODE_DONE: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        receiver2 = input.decodeStringElement(serialDesc, 0);
                        // The bit is 1 << index. A repeated index overwrites the earlier string
                        // and leaves the mask unchanged.
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        message2 = input.decodeStringElement(serialDesc, 1);
                        seenFields |= 2;
                        break;
                    }
                    default:
                        throw new UnknownFieldException(field);
                }
            }
            // endStructure runs only after DECODE_DONE; an exception thrown in the loop skips it.
            input.endStructure(serialDesc);
            // The mask-checking constructor is used here, not the two-argument one, so a missing
            // field fails the decode.
            return new api.dto.Bump(seenFields, receiver2, message2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Both fields use StringSerializer.INSTANCE, listed in index order.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE };
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Bump has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
