/*
 * Wraps a list of DailyEngagementQuestion values as the single required element of a serializable
 * record. The nested serializer encodes and decodes that element with a list serializer built
 * around the question serializer. Decoding passes a presence bit mask to the constructor, which
 * throws when the element was never seen.
 */
package api.dto;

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
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import java.util.List;

public final class ValidationOption {
    /**
     * Element 0 and the only element. It is not final, so it can be replaced after decoding, and
     * hashCode dereferences it without a null check.
     */
    public List<DailyEngagementQuestion> questions;

    // seenMask has one bit per field that was present in the decoded input
    public ValidationOption(int seenMask, List questions) {
        super();
        // Bit 0 (value 1) is the only required bit. Input with no questions element gives mask 0,
        // and 0 & 1 = 0 differs from 1, so decoding fails here.
        if (1 != (seenMask & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, ValidationOptionSerializer.descriptor);
        }

        this.questions = questions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ValidationOption)) {
            return false;
        } else {
            ValidationOption other = (ValidationOption)o;
            return Intrinsics.areEqual(this.questions, other.questions);
        }
    }

    @Override
    public int hashCode() {
        return this.questions.hashCode();
    }

    @Override
    public String toString() {
        return "ValidationOption(questions=" + questions + ")";
    }

    public static final class ValidationOptionSerializer implements GeneratedSerializer<ValidationOption> {
        public static final ValidationOptionSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, ValidationOption value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // A new ArrayListSerializer is created on each call, and it routes every list entry
            // through DailyEngagementQuestionSerializer.
            output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer<>(DailyEngagementQuestion.DailyEngagementQuestionSerializer.INSTANCE), value.questions);
            output.endStructure(serialDesc);
        }

        @Override
        public ValidationOption deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = ValidationOptionSerializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            composite.decodeSequentially();
            Object questions = null;
            int bitMask0 = 0;

            while(true) {
                boolean readMore = true;
                int index = composite.decodeElementIndex(descriptor);
                // Any index other than DECODE_DONE or 0 throws, and a repeated questions element
                // replaces the earlier list.
                if (index != CompositeDecoder.DECODE_DONE) {
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }

                    questions = composite.decodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(DailyEngagementQuestion.DailyEngagementQuestionSerializer.INSTANCE), null);
                    bitMask0 |= 1;
                } else {
                    readMore = false;
                }

                // After DECODE_DONE the structure is closed before construction, and the
                // constructor performs the presence check.
                if (!readMore) {
                    composite.endStructure(descriptor);
                    return new ValidationOption(bitMask0, (List)questions);
                }
            }
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Returns one serializer, matching the single element declared in the descriptor.
            return new KSerializer[]{new ArrayListSerializer<>(DailyEngagementQuestion.DailyEngagementQuestionSerializer.INSTANCE)};
        }

        static {
            INSTANCE = new ValidationOptionSerializer();
            // Declares one required element named questions at index 0.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.ValidationOption", INSTANCE, 1);
            desc.addElement("questions", false);
            descriptor = desc;
        }
    }
}
