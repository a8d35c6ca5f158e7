/*
 * Holds an id with a start Date and an end Date, and converts it to and from a structured encoding
 * through the nested BucketSerializer. deserialize collects the fields by index in whatever order
 * the decoder gives them. It records each field it sees as a bit and passes the bits to the
 * constructor, which rejects the object unless all three bits are set. serialize writes the fields
 * at indices 0 to 2, and both dates go through DateSerializer.INSTANCE. The descriptor built in
 * the static block fixes those indices for both directions.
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


import java.util.Date;

public final class Bucket {
    public final String id;
    public final Date cycleStart;
    public final Date cycleEnd;

    /**
     * This is the only constructor, so every Bucket passes the bit check. Example: if id and
     * cycleEnd were decoded but not cycleStart, seen is 1|4 = 5, and 5 & 7 = 5, not 7, so the
     * exception is thrown before any field is assigned.
     */
    public Bucket(final int seen, final String id, final Date cycleStart, final Date cycleEnd) {
        // seen has one bit per decoded field; every field is required
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, BucketSerializer.descriptor);
        }
        this.id = id;
        this.cycleStart = cycleStart;
        this.cycleEnd = cycleEnd;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof api.dto.Bucket)) {
            return false;
        }
        final api.dto.Bucket bucket = (api.dto.Bucket) other;

        // Fields are compared in declaration order and the method stops at the first difference;
        // Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(id, bucket.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(cycleStart, bucket.cycleStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(cycleEnd, bucket.cycleEnd)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode dereferences all three fields, so they must be non-null here. equals instead
        // goes through Intrinsics.areEqual.
        int result = id.hashCode();
        // With field hashes a, b and c the result is (a*31 + b)*31 + c, so swapping the two dates
        // usually changes the hash.
        result = 31 * result + cycleStart.hashCode();
        result = 31 * result + cycleEnd.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Each Date is concatenated through its own toString, so the dates appear in Date's
        // default rendering.
        return "Bucket(" +
                "id=" + id + ", " +
                "cycleStart=" + cycleStart + ", " +
                "cycleEnd=" + cycleEnd +
                ")";
    }

    public static final class BucketSerializer implements GeneratedSerializer {
        /**
         * Declared before the static block, so INSTANCE is already assigned when the block passes
         * it to the descriptor.
         */
        public static final BucketSerializer INSTANCE = new BucketSerializer();

        /**
         * The Bucket constructor also reads this field when it reports missing fields.
         */
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The names registered below fix the field indices 0, 1 and 2 that serialize and deserialize use. The
            // count 3 must match them, and reordering the names means changing both methods.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Bucket", INSTANCE, 3);
            pluginDescriptor.addElement("id", false);
            pluginDescriptor.addElement("cycleStart", false);
            pluginDescriptor.addElement("cycleEnd", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            // Fields are written in index order between beginStructure and endStructure. The value
            // must be a Bucket, or the casts throw ClassCastException.
            final CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, ((api.dto.Bucket)value).id);
            output.encodeSerializableElement(serialDesc, 1, DateSerializer.INSTANCE, ((api.dto.Bucket)value).cycleStart);
            output.encodeSerializableElement(serialDesc, 2, DateSerializer.INSTANCE, ((api.dto.Bucket)value).cycleEnd);
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(final Decoder decoder) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            final CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            // The return value is not used, so decoding always goes through the index loop below.
            input.decodeSequentially();
            // The locals start as null. A field that never arrives stays null, and the
            // constructor's mask check rejects the object.
            String id2 = null;
            Object cycleStart2 = null;
            Object cycleEnd2 = null;
            while (completeRead) {
                // The loop ends on -1. Any index outside 0..2 throws UnknownFieldException.
                final int field = input.decodeElementIndex(serialDesc);
                switch (field) {
                    case CompositeDecoder.DECODE_DONE: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        id2 = input.decodeStringElement(serialDesc, 0);
                        // Each case sets the bit 1 << index. A repeated index overwrites the
                        // earlier value and leaves the mask unchanged.
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        cycleStart2 = input.decodeSerializableElement(serialDesc, 1, DateSerializer.INSTANCE, null);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        cycleEnd2 = input.decodeSerializableElement(serialDesc, 2, DateSerializer.INSTANCE, null);
                        seenFields |= 4;
                        break;
                    }
                    default:
                        throw new UnknownFieldException(field);
                }
            }
            // endStructure is reached only after DECODE_DONE; an exception thrown inside the loop
            // skips it.
            input.endStructure(serialDesc);
            // The Object locals are cast back to Date here, and the constructor then checks
            // seenFields.
            return new api.dto.Bucket(seenFields, id2, (Date)cycleStart2, (Date)cycleEnd2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // There is one entry per index in descriptor order: String for id, then DateSerializer
            // for each date.
            return new KSerializer[] { StringSerializer.INSTANCE, DateSerializer.INSTANCE, DateSerializer.INSTANCE };
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // Bucket has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
