/*
 * Holds a user profile with a required id and displayName and an optional avatar and
 * partnerLimitIsReached flag, and converts it with kotlinx.serialization.
 * ProfileSerializer.deserialize collects the four elements together with one bit per index. The
 * mask-taking constructor throws if either required bit is missing, and it stores null for any
 * optional element that was absent. serialize writes the required strings unconditionally and the
 * optional ones only when needed, so absent and null optionals both come back as null.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.jvm.internal.Intrinsics;

public final class Profile {
    public final String id;
    public final String displayName;
    public final String avatar;
    public final Boolean partnerLimitIsReached;

    // Each bit of seen marks a decoded field; id and displayName are required.
    public Profile(int seen, String id, String displayName, String avatar, Boolean partnerLimitIsReached) {
        // Bits 1 and 2 are id and displayName. Input that carries id, displayName and avatar gives
        // seen = 1 | 2 | 4 = 7. The check 7 & 3 = 3 passes, and since 7 & 8 = 0,
        // partnerLimitIsReached is set to null.
        if ((seen & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ProfileSerializer.descriptor);
            throw null;
        } else {
            this.id = id;
            this.displayName = displayName;
            // Optional elements are stored only when their bit is set, so an absent avatar becomes
            // null whatever placeholder was passed in.
            if ((seen & 4) == 0) {
                this.avatar = null;
            } else {
                this.avatar = avatar;
            }
            if ((seen & 8) == 0) {
                this.partnerLimitIsReached = null;
            } else {
                this.partnerLimitIsReached = partnerLimitIsReached;
            }
        }
    }

    public static final class ProfileSerializer implements GeneratedSerializer {
        public static final ProfileSerializer INSTANCE = new ProfileSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor descriptor = ProfileSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            boolean running = true;
            String id = null;
            String displayName = null;
            String avatar = null;
            // partnerLimitIsReached is a boxed Boolean so that it can hold null, which stays
            // distinct from false.
            Boolean partnerLimitIsReached = null;
            int seen = 0;

            while (running) {
                int index = input.decodeElementIndex(descriptor);
                // Cases follow descriptor indices 0 to 3. Other indices besides -1 throw UnknownFieldException.
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        running = false;
                        break;
                    case 0:
                        id = input.decodeStringElement(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        displayName = input.decodeStringElement(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        // avatar and partnerLimitIsReached are read with the nullable call. An
                        // explicit null is accepted and marks the element as seen, which gives the
                        // same stored value as leaving it out.
                        avatar = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
                        seen |= 4;
                        break;
                    case 3:
                        partnerLimitIsReached = (Boolean) input.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, null);
                        seen |= 8;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(descriptor);
            return new Profile(seen, id, displayName, avatar, partnerLimitIsReached);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            Profile profile = (Profile) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(profile, "value");
            PluginGeneratedSerialDescriptor descriptor = ProfileSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // id and displayName have no null branch. encodeStringElement writes them every time,
            // which matches their required bits on decode.
            output.encodeStringElement(descriptor, 0, profile.id);
            output.encodeStringElement(descriptor, 1, profile.displayName);
            // Optional fields are skipped when null unless output.shouldEncodeElementDefault(descriptor, i) returns true. A
            // skipped field comes back null on decode because its bit stays clear.
            if (output.shouldEncodeElementDefault(descriptor, 2) || profile.avatar != null) {
                output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, profile.avatar);
            }

            if (output.shouldEncodeElementDefault(descriptor, 3) || profile.partnerLimitIsReached != null) {
                output.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, profile.partnerLimitIsReached);
            }

            output.endStructure(descriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // Four elements in this order give indices 0 to 3. true on avatar and
            // partnerLimitIsReached flags them as optional, which matches the skippable writes in
            // serialize and the null fallbacks in the constructor.
            PluginGeneratedSerialDescriptor it = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Profile", INSTANCE, 4);
            it.addElement("id", false);
            it.addElement("displayName", false);
            it.addElement("avatar", true);
            it.addElement("partnerLimitIsReached", true);
            descriptor = it;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // The order follows the indices: two plain strings, then a nullable string and a
            // nullable boolean.
            return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
        }
    }
}
