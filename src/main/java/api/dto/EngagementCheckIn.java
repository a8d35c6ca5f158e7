/*
 * Holds a check-in request with a required string key, a required ValidationOption and a nullable
 * bucket id, and converts it to and from any kotlinx.serialization format. The nested serializer's
 * descriptor fixes element indices 0 to 2. deserialize reads elements in whatever order the
 * decoder yields them and sets one bit of a seen mask per index. It then passes that mask to the
 * four-argument constructor, which rejects the object unless all three bits are set. The
 * three-argument constructor builds instances in code, and serialize writes all three elements in
 * index order.
 */
package api.dto;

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
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;

public final class EngagementCheckIn {
    public final String key;
    public final ValidationOption validationOptions;
    public final String bucketId;

    // Each bit of seen marks a decoded field; all three are required.
    public EngagementCheckIn(int seen, String key, ValidationOption validationOptions, String bucketId) {
        // The mask 7 is bits 1, 2 and 4 together. For example, input that holds key and bucketId
        // but no validationOptions gives seen = 1 | 4 = 5, and 5 & 7 = 5 differs from 7, so
        // throwMissingFieldException throws and names the absent element. A bucketId that is
        // present with a null value still sets bit 4, so it counts as supplied.
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, EngagementCheckInSerializer.descriptor);
            throw null;
        }
        this.key = key;
        this.validationOptions = validationOptions;
        this.bucketId = bucketId;
    }

    /**
     * Rejects a null key or validationOptions with an exception, while bucketId may be null. No
     * seen mask is checked here because every value comes straight from the caller.
     */
    public EngagementCheckIn(String key, ValidationOption validationOptions, String bucketId) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(validationOptions, "validationOptions");
        this.key = key;
        this.validationOptions = validationOptions;
        this.bucketId = bucketId;
    }

    public static final class EngagementCheckInSerializer implements GeneratedSerializer {
        public static final EngagementCheckInSerializer INSTANCE = new EngagementCheckInSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Adding elements in this order assigns indices 0, 1 and 2, which deserialize,
            // serialize and the seen bits all rely on. Passing false marks none of them as
            // optional.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.EngagementCheckIn", INSTANCE, 3);
            desc.addElement("key", false);
            desc.addElement("validationOptions", false);
            desc.addElement("bucketId", false);
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Entries follow element index order. bucketId uses the nullable wrapper so that a
            // null value can be encoded and decoded.
            return new KSerializer[]{StringSerializer.INSTANCE, ValidationOption.ValidationOptionSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            int seen = 0;
            boolean running = true;
            String key = null;
            String bucketId = null;
            ValidationOption validationOption = null;
            while (running) {
                int index = input.decodeElementIndex(desc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    key = input.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    validationOption = (ValidationOption) input.decodeSerializableElement(desc, 1, ValidationOption.ValidationOptionSerializer.INSTANCE, null);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new UnknownFieldException(index);
                    }
                    bucketId = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, null);
                    seen |= 4;
                }
            }
            input.endStructure(desc);
            // The constructor, not this loop, decides whether anything is missing, so the check
            // runs only after endStructure has consumed the whole structure.
            return new EngagementCheckIn(seen, key, validationOption, bucketId);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            EngagementCheckIn checkIn = (EngagementCheckIn) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(checkIn, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeStringElement(desc, 0, checkIn.key);
            output.encodeSerializableElement(desc, 1, ValidationOption.ValidationOptionSerializer.INSTANCE, checkIn.validationOptions);
            output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, checkIn.bucketId);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EngagementCheckIn)) {
            return false;
        }
        EngagementCheckIn engagementCheckIn = (EngagementCheckIn) obj;
        if (!Intrinsics.areEqual(this.key, engagementCheckIn.key) || !Intrinsics.areEqual(this.validationOptions, engagementCheckIn.validationOptions) || !Intrinsics.areEqual(this.bucketId, engagementCheckIn.bucketId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the factor 31 and counts a null bucketId as 0, so two check-ins
        // that are equal under equals yield the same value. key and validationOptions are
        // dereferenced here without a null check.
        int hash = ((this.key.hashCode() * 31) + this.validationOptions.hashCode()) * 31;
        String bucketId = this.bucketId;
        return hash + (bucketId == null ? 0 : bucketId.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder().append("EngagementCheckIn(key=").append(this.key)
                .append(", validationOptions=").append(this.validationOptions).append(", bucketId=").append(this.bucketId).append(")").toString();
    }
}
