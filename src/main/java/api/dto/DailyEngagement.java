/*
 * Represents one engagement item with a title, key, status, description and a nested
 * ValidationOption, plus two checks on the status text. DailyEngagementSerializer encodes the four
 * strings at indices 0 to 3 and hands index 4 to ValidationOption's serializer. Decoding gathers
 * the fields by index into a five-bit mask, and the constructor requires that mask to be complete.
 * status is the only field that is not final, so it can change after decoding; equals, hashCode
 * and both status checks read its current value.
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


public final class DailyEngagement {
    public final String title;
    public final String key;
    public String status;
    public final String description;
    public final api.dto.ValidationOption validationOptions;

    /**
     * The mask 31 is 1+2+4+8+16, one bit per index. Example: if every field but description was
     * decoded, seen is 23, and 23 & 31 = 23, not 31, so the exception is thrown.
     */
    public DailyEngagement(final int seen, final String title, final String key, final String status, final String description, final api.dto.ValidationOption validationOptions) {
        // seen has one bit per decoded field; every field is required
        if (31 != (seen & 31)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, DailyEngagementSerializer.descriptor);
        }
        this.title = title;
        this.key = key;
        this.status = status;
        this.description = description;
        this.validationOptions = validationOptions;
    }

    /**
     * Accepts exactly "completed" or "incomplete", compared case-sensitively. Any other value,
     * including null, gives false.
     */
    public final boolean hasValidStatus() {
        return Intrinsics.areEqual(this.status, "completed") || Intrinsics.areEqual(this.status, "incomplete");
    }

    /**
     * True only for "completed". "incomplete" and unknown values both give false, so
     * hasValidStatus is what tells an unknown status apart from an incomplete one.
     */
    public final boolean isCompleted() {
        return Intrinsics.areEqual(this.status, "completed");
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.DailyEngagement)) {
            return false;
        }
        final api.dto.DailyEngagement dailyEngagement = (api.dto.DailyEngagement) other;

        if (!Intrinsics.areEqual(title, dailyEngagement.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(key, dailyEngagement.key)) {
            return false;
        }
        // status is mutable, so two objects that are equal now can stop being equal after one's
        // status changes, and the hash code changes with it.
        if (!Intrinsics.areEqual(status, dailyEngagement.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, dailyEngagement.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(validationOptions, dailyEngagement.validationOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on every field, so all five must be non-null. The nested value
        // contributes through ValidationOption's own hashCode.
        int result = title.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + validationOptions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DailyEngagement(" +
                "title=" + title + ", " +
                "key=" + key + ", " +
                "status=" + status + ", " +
                "description=" + description + ", " +
                "validationOptions=" + validationOptions +
                ")";
    }

    public static final class DailyEngagementSerializer implements GeneratedSerializer {
        /**
         * Assigned before the static block, so the descriptor receives a non-null INSTANCE.
         */
        public static final DailyEngagementSerializer INSTANCE = new DailyEngagementSerializer();

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Indices follow this registration order: title 0, key 1, status 2, description 3,
            // validationOptions 4. serialize, deserialize and childSerializers all depend on it.
            PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.DailyEngagement", INSTANCE, 5);
            pluginDescriptor.addElement("title", false);
            pluginDescriptor.addElement("key", false);
            pluginDescriptor.addElement("status", false);
            pluginDescriptor.addElement("description", false);
            pluginDescriptor.addElement("validationOptions", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void serialize(final Encoder encoder, final Object value) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            // The four strings are written with encodeStringElement at indices 0 to 3, in the same
            // order deserialize reads them.
            final CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, ((api.dto.DailyEngagement)value).title);
            output.encodeStringElement(serialDesc, 1, ((api.dto.DailyEngagement)value).key);
            output.encodeStringElement(serialDesc, 2, ((api.dto.DailyEngagement)value).status);
            output.encodeStringElement(serialDesc, 3, ((api.dto.DailyEngagement)value).description);
            // Uses the same ValidationOption serializer instance that deserialize and
            // childSerializers list for index 4.
            output.encodeSerializableElement(serialDesc, 4, ValidationOption.ValidationOptionSerializer.INSTANCE, ((api.dto.DailyEngagement)value).validationOptions);
            output.endStructure(serialDesc);
        }

        @Override
        public Object deserialize(final Decoder decoder) {
            final PluginGeneratedSerialDescriptor serialDesc = descriptor;
            final CompositeDecoder input = decoder.beginStructure(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            // The return value is not used, so fields are always read through the index loop.
            input.decodeSequentially();
            String title2 = null;
            String key2 = null;
            String status2 = null;
            String description2 = null;
            Object validationOptions2 = null;
            while (completeRead) {
                // Indices may arrive in any order. Each case sets bit 1 << index, and a repeated
                // index overwrites the earlier value.
                final int field = input.decodeElementIndex(serialDesc);
                switch (field) {
                    case CompositeDecoder.DECODE_DONE: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        title2 = input.decodeStringElement(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        key2 = input.decodeStringElement(serialDesc, 1);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        status2 = input.decodeStringElement(serialDesc, 2);
                        seenFields |= 4;
                        break;
                    }
                    case 3: {
                        description2 = input.decodeStringElement(serialDesc, 3);
                        seenFields |= 8;
                        break;
                    }
                    case 4: {
                        // Bit 16 marks index 4. The nested serializer may throw on its own if its
                        // content is incomplete.
                        validationOptions2 = input.decodeSerializableElement(serialDesc, 4, api.dto.ValidationOption.ValidationOptionSerializer.INSTANCE, null);
                        seenFields |= 16;
                        break;
                    }
                    default:
                        // Any index outside 0..4, other than DECODE_DONE, ends the decode here.
                        throw new UnknownFieldException(field);
                }
            }
            input.endStructure(serialDesc);
            // The nested value is cast from Object before the constructor checks seenFields.
            return new api.dto.DailyEngagement(seenFields, title2, key2, status2, description2, (api.dto.ValidationOption)validationOptions2);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            // Four StringSerializer entries for indices 0 to 3, then the ValidationOption
            // serializer for index 4.
            return new KSerializer[] { StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, api.dto.ValidationOption.ValidationOptionSerializer.INSTANCE };
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // DailyEngagement has no type parameters, so the shared empty array is returned.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }
}
