/*
 * Holds one user record as nine fields and converts it to and from any kotlinx.serialization
 * format through the nested serializer. Decoding reads elements by index and records which ones
 * arrived in a bit mask. It then hands the values and the mask to the mask-taking constructor,
 * which rejects input missing any of the first seven elements and nulls the two optional ones when
 * they are absent. Encoding writes the same nine indices in order and skips null optional values
 * unless the encoder asks for defaults. The descriptor is built once in the serializer's static
 * block and fixes the names, indices and optionality that both directions rely on.
 */
package api.dto;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class User {
    /**
     * Element 0, encoded as a plain non-null string; hashCode dereferences it directly, so it must
     * not be null.
     */
    public final String id;
    public final String displayName;
    public final String firstName;
    public final String lastName;
    public final String email;
    public final String avatar;
    /**
     * Element 6 and the only non-final field, so it can be reassigned after decoding, which
     * changes equals and hashCode results; hashCode dereferences it without a null check.
     */
    public OperationLevel currentOperationLevel;
    /**
     * Elements 7 and 8 are the only optional elements, and they are null whenever the input
     * omitted them.
     */
    public final String displayPhone;
    public final String countryCode;

    // seenMask has one bit per field that was present in the decoded input
    public User(int seenMask, String id, String displayName, String firstName, String lastName, String email, String avatar, OperationLevel currentOperationLevel, String displayPhone, String countryCode) {
        super();
        // the first seven fields are required
        if (127 != (seenMask & 127)) {
            // 127 covers bits 0 to 6. For example, input lacking avatar (bit 5, value 32) gives
            // mask 95, and 95 & 127 = 95 is not 127, so this throws with the mask and descriptor
            // describing what was absent.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 127, UserSerializer.descriptor);
        }

        this.id = id;
        this.displayName = displayName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.avatar = avatar;
        this.currentOperationLevel = currentOperationLevel;
        // When bit 7 (128) is clear, the passed argument is ignored and the field becomes null, so
        // a mask of exactly 127 yields null for both optional fields.
        if ((seenMask & 128) == 0) {
            displayPhone = null;
        }

        this.displayPhone = displayPhone;
        // The same rule applies to countryCode, using bit 8 (256).
        if ((seenMask & 256) == 0) {
            countryCode = null;
        }

        this.countryCode = countryCode;
    }

    @Override
    public String toString() {
        return "User(id=" + id + ", displayName=" + displayName + ", firstName=" + firstName + ", lastName=" + lastName + ", email=" + email + ", avatar=" + avatar + ", currentOperationLevel=" + currentOperationLevel + ", displayPhone=" + displayPhone + ", countryCode=" + countryCode + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof User)) {
            return false;
        } else {
            User other = (User)o;
            if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayName, other.displayName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.firstName, other.firstName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.lastName, other.lastName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.email, other.email)) {
                return false;
            } else if (!Intrinsics.areEqual(this.avatar, other.avatar)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currentOperationLevel, other.currentOperationLevel)) {
                return false;
            } else if (!Intrinsics.areEqual(this.displayPhone, other.displayPhone)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.countryCode, other.countryCode);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = result * 31 + fieldHash, using 0 for a
        // null nullable field; int overflow simply wraps. For example, two fields hashing to 2 and
        // 3 would give 2 * 31 + 3 = 65.
        int result = this.id.hashCode() * 31;
        String field = this.displayName;
        // Holds countryCode's hash, which stays 0 when it is null, and is added last without a
        // further multiply.
        int last = 0;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.firstName;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.lastName;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.email;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.avatar;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        result = (result + this.currentOperationLevel.hashCode()) * 31;
        field = this.displayPhone;
        result = (result + (field == null ? 0 : field.hashCode())) * 31;
        field = this.countryCode;
        if (field != null) {
            last = field.hashCode();
        }

        return result + last;
    }

    /**
     * A stateless singleton reached through INSTANCE. Its descriptor, serialize, deserialize and
     * childSerializers must all agree on each element's index. The decode bit for index i is 1 <<
     * i, which matches the masks the constructor checks.
     */
    public static final class UserSerializer implements GeneratedSerializer<User> {
        public static final UserSerializer INSTANCE;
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
        public void serialize(Encoder encoder, User value) {
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeStringElement(serialDesc, 0, value.id);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            output.encodeNullableSerializableElement(serialDesc, 1, stringSerializer, value.displayName);
            output.encodeNullableSerializableElement(serialDesc, 2, stringSerializer, value.firstName);
            output.encodeNullableSerializableElement(serialDesc, 3, stringSerializer, value.lastName);
            output.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, value.email);
            output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, value.avatar);
            output.encodeSerializableElement(serialDesc, 6, OperationLevel.OperationLevelSerializer.INSTANCE, value.currentOperationLevel);
            // optional fields are only written when set or when defaults are requested
            if (output.shouldEncodeElementDefault(serialDesc, 7) || value.displayPhone != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, stringSerializer, value.displayPhone);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 8) || value.countryCode != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, stringSerializer, value.countryCode);
            }

            output.endStructure(serialDesc);
        }

        @Override
        public User deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            SerialDescriptor descriptor = UserSerializer.descriptor;
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            composite.decodeSequentially();
            String id = null;
            // These Object-typed holders are cast back to their field types only when the
            // constructor is called.
            Object displayName = null;
            Object firstName = null;
            Object lastName = null;
            Object email = null;
            Object avatar = null;
            Object currentOperationLevel = null;
            Object displayPhone = null;
            Object countryCode = null;
            int bitMask0 = 0;

            while(true) {
                boolean readMore = true;
                int index = composite.decodeElementIndex(descriptor);
                switch(index) {
                    case CompositeDecoder.DECODE_DONE:
                        readMore = false;
                        break;
                    case 0:
                        id = composite.decodeStringElement(descriptor, 0);
                        bitMask0 |= 1;
                        break;
                    case 1:
                        displayName = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                        bitMask0 |= 2;
                        break;
                    case 2:
                        firstName = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
                        bitMask0 |= 4;
                        break;
                    case 3:
                        lastName = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
                        bitMask0 |= 8;
                        break;
                    case 4:
                        email = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
                        bitMask0 |= 16;
                        break;
                    case 5:
                        avatar = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, null);
                        bitMask0 |= 32;
                        break;
                    case 6:
                        currentOperationLevel = composite.decodeSerializableElement(descriptor, 6, OperationLevel.OperationLevelSerializer.INSTANCE, null);
                        bitMask0 |= 64;
                        break;
                    case 7:
                        displayPhone = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, null);
                        bitMask0 |= 128;
                        break;
                    case 8:
                        countryCode = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, null);
                        bitMask0 |= 256;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }

                // The structure is closed and the object built only on DECODE_DONE; the
                // required-element check happens in the constructor, not in this loop.
                if (!readMore) {
                    composite.endStructure(descriptor);
                    return new User(bitMask0, id, (String)displayName, (String)firstName, (String)lastName, (String)email, (String)avatar, (OperationLevel)currentOperationLevel, (String)displayPhone, (String)countryCode);
                }
            }
        }

        @Override
        public KSerializer<?>[] childSerializers() {
            KSerializer<?>[] serializers = new KSerializer[9];
            serializers[0] = StringSerializer.INSTANCE;
            serializers[1] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            serializers[2] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            serializers[3] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            serializers[4] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            serializers[5] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            serializers[6] = OperationLevel.OperationLevelSerializer.INSTANCE;
            serializers[7] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            serializers[8] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            return serializers;
        }

        static {
            INSTANCE = new UserSerializer();
            // Declares nine elements whose order sets their indices. The second argument of
            // addElement marks an element optional, and it is true only for displayPhone and
            // countryCode.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.User", INSTANCE, 9);
            desc.addElement("id", false);
            desc.addElement("displayName", false);
            desc.addElement("firstName", false);
            desc.addElement("lastName", false);
            desc.addElement("email", false);
            desc.addElement("avatar", false);
            desc.addElement("currentOperationLevel", false);
            desc.addElement("displayPhone", true);
            desc.addElement("countryCode", true);
            descriptor = desc;
        }
    }
}
