/*
 * Holds a reply envelope whose result is a required boolean and whose error is optional, and
 * provides the plugin-style serializer that maps it to and from JSON. The serializer's deserialize
 * loop reads fields by index, records each field seen in a bitmask, and hands the mask to the
 * constructor. The constructor rejects input that lacks result and leaves an absent error null.
 * The serializer is one shared instance, and its static descriptor is also the one the constructor
 * reports when result is missing.
 */
package api.responses;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlin.jvm.internal.Intrinsics;


import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class BooleanApiResponse {

    public final boolean result;

    /**
     * Null when the error key is absent or holds an explicit null.
     */
    public final ApiError error;

    // seen is a bitmask of the fields present in the decoded input; result is required.
    public BooleanApiResponse(int seen, boolean result, ApiError error) {
        // When bit 1 is clear, throwMissingFieldException is called with the expected mask 1 and construction never
        // completes. A missing result therefore never turns into false.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, BooleanApiResponseSerializer.descriptor);
            throw null;
        }
        this.result = result;
        // Bit 2 marks error; for example seen 1 gives a null error whatever was passed, while seen
        // 3 keeps it.
        if ((seen & 2) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BooleanApiResponse)) {
            return false;
        } else {
            BooleanApiResponse that = (BooleanApiResponse)other;
            // The booleans compare with !=, and the error compares by value, with null equal only
            // to null.
            if (this.result != that.result) {
                return false;
            } else {
                return Intrinsics.areEqual(this.error, that.error);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The boolean hashes as 1 or 0, so true with no error gives 31 and false with no error
        // gives 0.
        int resultHash = this.result ? 1 : 0;

        int partial = resultHash * 31;
        int errorHash;
        if (this.error != null) {
            errorHash = this.error.hashCode();
        } else {
            errorHash = 0;
        }

        return partial + errorHash;
    }

    @Override
    public final String toString() {
        return "BooleanApiResponse(result=" + this.result + ", error=" + this.error + ")";
    }

    /**
     * Holds no per-call state; INSTANCE, built in the static block, is the shared instance.
     */
    public static final class BooleanApiResponseSerializer implements GeneratedSerializer {

        public static final BooleanApiResponse.BooleanApiResponseSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // INSTANCE must exist before the descriptor because the descriptor is built with a
            // reference to it.
            INSTANCE = new BooleanApiResponseSerializer();
            descriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.responses.BooleanApiResponse", INSTANCE, 2);
            // result is marked required and error optional, and this order fixes indexes 0 and 1.
            descriptor.addElement("result", false);
            descriptor.addElement("error", true);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            BooleanApiResponse value = (BooleanApiResponse) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // result is always written. error is written only when it is non-null or when
            // output.shouldEncodeElementDefault returns true.
            output.encodeBooleanElement(serialDesc, 0, value.result);
            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.error != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, ApiError.Serializer.INSTANCE, value.error);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            // These are placeholders; the flags, not these values, decide what the constructor
            // accepts.
            boolean result = false;
            Object error = null;
            int flags = 0;

            while (true) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    input.endStructure(serialDesc);
                    return new BooleanApiResponse(flags, result, (ApiError) error);
                }

                // A repeated index overwrites the earlier value, and indexes other than 0 and 1
                // throw UnknownFieldException.
                switch (index) {
                    case 0:
                        // Sets bit 1, the bit the constructor requires.
                        result = input.decodeBooleanElement(serialDesc, 0);
                        flags |= 1;
                        break;
                    case 1:
                        error = input.decodeNullableSerializableElement(serialDesc, 1, ApiError.Serializer.INSTANCE, null);
                        flags |= 2;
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
            // The boolean child is non-null and the error child is nullable, matching the required
            // and optional elements.
            return new KSerializer[]{BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(ApiError.Serializer.INSTANCE)};
        }
    }
}
