/*
 * Holds a single required leaderboard flag and serializes it with kotlinx.serialization as a
 * structure with one boolean element at index 0. FeaturesSerializer.deserialize collects the flag
 * together with a seen bit. The two-argument constructor throws when that bit is absent, so
 * decoded input that omits leaderboard never yields an instance.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


import kotlin.jvm.internal.Intrinsics;

public final class Features {
    public final boolean leaderboard;

    // Each bit of seen marks a decoded field; leaderboard is required.
    public Features(int seen, boolean leaderboard) {
        // Only bit 1 matters. seen = 1 stores the decoded flag, while seen = 0, from input without
        // the element, reaches throwMissingFieldException. Because false is also the local default
        // in deserialize, it is the bit, not the value, that tells an absent flag apart from
        // false.
        if ((seen & 1) == 1) {
            this.leaderboard = leaderboard;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, FeaturesSerializer.descriptor);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Features)) {
            return false;
        }
        Features features = (Features) obj;
        return this.leaderboard == features.leaderboard;
    }

    @Override
    public final int hashCode() {
        // true hashes to 1 and false to 0, which matches equals because equals compares only this
        // flag.
        int result = this.leaderboard ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    public final String toString() {
        return "Features(leaderboard=" + this.leaderboard + ")";
    }

    public static final class FeaturesSerializer implements GeneratedSerializer {
        public static final FeaturesSerializer INSTANCE = new FeaturesSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor descriptor = FeaturesSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            int seen = 0;
            // false is only a placeholder for when the element never arrives. The constructor
            // throws in that case, so the placeholder cannot end up in an instance.
            boolean leaderboard = false;
            boolean running = true;
            while (running) {
                // Only index 0 exists. Any other index besides -1 throws UnknownFieldException.
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }

                    leaderboard = input.decodeBooleanElement(descriptor, 0);
                    seen |= 1;
                }
            }

            input.endStructure(descriptor);
            return new Features(seen, leaderboard);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            Features features = (Features) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(features, "value");
            PluginGeneratedSerialDescriptor descriptor = FeaturesSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            boolean leaderboard = features.leaderboard;
            // Writes the one element unconditionally, so encoded output always carries leaderboard
            // and round-trips through deserialize.
            output.encodeBooleanElement(descriptor, 0, leaderboard);
            output.endStructure(descriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The element count 1 and the single addElement set index 0, which both deserialize
            // and serialize use. false marks that element as required.
            PluginGeneratedSerialDescriptor it = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Features", INSTANCE, 1);
            it.addElement("leaderboard", false);
            descriptor = it;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // One entry, for the boolean at index 0.
            return new KSerializer[]{BooleanSerializer.INSTANCE};
        }
    }
}
