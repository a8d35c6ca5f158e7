/*
 * Holds a question, an optional localized form of it, and an optional answer that can be changed
 * after decoding. DailyEngagementQuestionSerializer writes question as a plain string and the
 * other two as nullable strings, and reads them back the same way. The two nullable fields may
 * carry null, but all three must still appear in the input. The constructor's three-bit mask check
 * fails if any index was never decoded.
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
import kotlinx.serialization.builtins.BuiltinSerializersKt;


public final class DailyEngagementQuestion {
    public final String question;
    public final String localizedQuestion;
    /**
     * Not final, so callers can fill in or replace the answer; equals and hashCode read its
     * current value.
     */
    public String answer;

    /**
     * Example: if question and answer were present but localizedQuestion was absent, seen is 1|4 =
     * 5, and 5 & 7 = 5, so decoding throws even though localizedQuestion may legally hold null.
     */
    public DailyEngagementQuestion(final int seen, final String question, final String localizedQuestion, final String answer) {
        // seen has one bit per decoded field; every field is required
        if (7 != (seen & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, DailyEngagementQuestionSerializer.descriptor);
        }
        this.question = question;
        this.localizedQuestion = localizedQuestion;
        this.answer = answer;
    }

    @Override
    public String toString() {
        return "DailyEngagementQuestion(" +
                "question=" + question + ", " +
                "localizedQuestion=" + localizedQuestion + ", " +
                "answer=" + answer +
                ")";
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.DailyEngagementQuestion)) {
            return false;
        }
        final api.dto.DailyEngagementQuestion dailyEngagementQuestion = (api.dto.DailyEngagementQuestion) other;

        // areEqual treats two nulls as equal, so two questions whose optional fields are both null
        // compare equal.
        if (!Intrinsics.areEqual(question, dailyEngagementQuestion.question)) {
            return false;
        }
        if (!Intrinsics.areEqual(localizedQuestion, dailyEngagementQuestion.localizedQuestion)) {
            return false;
        }
        if (!Intrinsics.areEqual(answer, dailyEngagementQuestion.answer)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // question is hashed directly, and each nullable field counts as 0 when null. Example:
        // question "a" with both other fields null gives (97*31 + 0)*31 + 0 = 93217.
        int result = question.hashCode();
        result = 31 * result + (localizedQuestion == null ? 0 : localizedQuestion.hashCode());
        result = 31 * result + (answer == null ? 0 : answer.hashCode());
        return result;
    }

    public static final class DailyEngagementQuestionSerializer implements GeneratedSerializer {
        /**
         * Declared before the static block, so the descriptor receives this instance already
         * assigned.
         */
        public static final DailyEngagementQuestionSerializer INSTANCE = new DailyEngagementQuestionSerializer();

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // The false passed to each addElement marks the element as not optional, matching the
            // constructor's rule that all three indices must be decoded.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.DailyEngagementQuestion", INSTANCE, 3);
            pluginDescriptor.addElement("question", false);
            pluginDescriptor.addElement("localizedQuestion", false);
            pluginDescriptor.addElement("answer", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            final CompositeEncoder output = encoder.beginStructure(serialDesc);
            // question is written as a plain string at index 0, so it is expected to be non-null
            // here.
            output.encodeStringElement(serialDesc, 0, ((api.dto.DailyEngagementQuestion)value).question);
            // The two nullable fields are written with encodeNullableSerializableElement rather than
            // encodeStringElement, which the plain string field uses. deserialize reads them back
            // with decodeNullableSerializableElement.
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, ((api.dto.DailyEngagementQuestion)value).localizedQuestion);
            output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, ((api.dto.DailyEngagementQuestion)value).answer);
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
            String question2 = null;
            // These are typed Object because decodeNullableSerializableElement returns Object;
            // they are cast to String when the constructor is called.
            Object localizedQuestion2 = null;
            Object answer2 = null;
            while (completeRead) {
                final int field = input.decodeElementIndex(serialDesc);
                switch (field) {
                    case CompositeDecoder.DECODE_DONE: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        question2 = input.decodeStringElement(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        // A null in the input gives null here but still sets the bit, so a
                        // present-but-null field passes the mask check.
                        localizedQuestion2 = input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, null);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        answer2 = input.decodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, null);
                        seenFields |= 4;
                        break;
                    }
                    default:
                        // Any index other than 0, 1, 2 or DECODE_DONE ends the decode with
                        // UnknownFieldException.
                        throw new UnknownFieldException(field);
                }
            }
            // endStructure is reached only after DECODE_DONE; an exception thrown in the loop
            // skips it.
            input.endStructure(serialDesc);
            // Both nullable values are cast to String, which accepts null, before the constructor
            // validates seenFields.
            return new api.dto.DailyEngagementQuestion(seenFields, question2, (String)localizedQuestion2, (String)answer2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The nullable fields are listed as BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), matching the encodeNullableSerializableElement and decodeNullableSerializableElement calls for
            // indices 1 and 2.
            return new KSerializer[] { StringSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE) };
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
