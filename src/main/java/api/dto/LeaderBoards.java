/*
 * Models two leaderboards, personal and team, each a list of LeaderBoardUser entries, and
 * serializes both types with kotlinx.serialization. LeaderBoardsSerializer decodes each list
 * through an ArrayListSerializer that wraps LeaderBoardUserSerializer, so decoding a LeaderBoards
 * runs one nested user decode per list item. Both types follow the same pattern: deserialize
 * gathers element values plus a bitmask of seen indices, and the mask-taking constructor throws if
 * any required bit is unset. Serialization writes every element in descriptor index order.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LeaderBoards {
    public final List<LeaderBoardUser> personal;
    public final List<LeaderBoardUser> team;

    // Each bit of seen marks a decoded field; both lists are required.
    public LeaderBoards(int seen, List<LeaderBoardUser> personal, List<LeaderBoardUser> team) {
        // Bits 1 and 2 stand for personal and team. Input that has only personal gives seen = 1,
        // and 1 & 3 = 1 rather than 3, so construction fails. An empty list still sets its bit and
        // is accepted.
        if ((seen & 3) == 3) {
            this.personal = personal;
            this.team = team;
        } else {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, LeaderBoardsSerializer.descriptor);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LeaderBoards)) {
            return false;
        }
        LeaderBoards leaderBoards = (LeaderBoards) obj;
        // The lists compare with their own equals, so the result depends on element order and on
        // each LeaderBoardUser's equals.
        if (!Intrinsics.areEqual(this.personal, leaderBoards.personal) || !Intrinsics.areEqual(this.team, leaderBoards.team)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the personal hash plus the team hash, so lists that are equal under
        // equals give equal results.
        return (this.personal.hashCode() * 31) + this.team.hashCode();
    }

    @Override
    public final String toString() {
        return "LeaderBoards(personal=" + this.personal + ", team=" + this.team + ")";
    }

    public static final class LeaderBoardsSerializer implements GeneratedSerializer {
        public static final LeaderBoardsSerializer INSTANCE = new LeaderBoardsSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor descriptor = LeaderBoardsSerializer.descriptor;
            CompositeDecoder input = decoder.beginStructure(descriptor);
            input.decodeSequentially();
            int seen = 0;
            boolean running = true;
            List personal = null;
            List team = null;

            while (running) {
                int index = input.decodeElementIndex(descriptor);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }

                    // A new ArrayListSerializer is built for each element read. It decodes every
                    // list item through LeaderBoardUserSerializer.INSTANCE and returns a list.
                    ArrayListSerializer teamSerializer = new ArrayListSerializer<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE);
                    team = (List) input.decodeSerializableElement(descriptor, 1, teamSerializer, null);
                    seen |= 2;
                } else {
                    ArrayListSerializer personalSerializer = new ArrayListSerializer<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE);
                    personal = (List) input.decodeSerializableElement(descriptor, 0, personalSerializer, null);
                    seen |= 1;
                }
            }

            input.endStructure(descriptor);
            // Hands the mask to the constructor, which performs the required-field check after the
            // structure has been closed.
            return new LeaderBoards(seen, personal, team);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            LeaderBoards leaderBoards = (LeaderBoards) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(leaderBoards, "value");
            PluginGeneratedSerialDescriptor descriptor = LeaderBoardsSerializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            // Both lists are written unconditionally at indices 0 and 1, which matches the two
            // required bits that deserialize expects.
            output.encodeSerializableElement(descriptor, 0, new ArrayListSerializer<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE), leaderBoards.personal);
            output.encodeSerializableElement(descriptor, 1, new ArrayListSerializer<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE), leaderBoards.team);
            output.endStructure(descriptor);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            // The element order here gives personal index 0 and team index 1, and both are flagged
            // as non-optional.
            PluginGeneratedSerialDescriptor it = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.LeaderBoards", INSTANCE, 2);
            it.addElement("personal", false);
            it.addElement("team", false);
            descriptor = it;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            LeaderBoardUser.LeaderBoardUserSerializer userSerializer = LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE;
            // Two list serializers share one user serializer, one list serializer for each element
            // index.
            return new KSerializer[]{new ArrayListSerializer<>(userSerializer), new ArrayListSerializer<>(userSerializer)};
        }
    }

    /**
     * One ranking row: a required userId and unit, three nullable strings for displayName, avatar
     * and country, and an int value. Its nested serializer is what LeaderBoards uses for every
     * list item.
     */
    public static final class LeaderBoardUser {
        public final String userId;
        public final String displayName;
        public final String avatar;
        public final String country;
        public final String unit;
        public final int value;

        // Each bit of seen marks a decoded field; all six are required.
        public LeaderBoardUser(int seen, String userId, String displayName, String avatar, String country, String unit, int value) {
            // 63 is bits 1 through 32 together, one bit for each element index from 0 to 5. A row
            // that lacks country gives seen = 63 - 8 = 55, and 55 & 63 = 55, so it throws. A
            // country that is present as null sets bit 8 and passes.
            if ((seen & 63) == 63) {
                this.userId = userId;
                this.displayName = displayName;
                this.avatar = avatar;
                this.country = country;
                this.unit = unit;
                this.value = value;
            } else {
                PluginExceptionsKt.throwMissingFieldException(seen, 63, LeaderBoardUserSerializer.descriptor);
                throw null;
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LeaderBoardUser)) {
                return false;
            }
            LeaderBoardUser user = (LeaderBoardUser) obj;
            if (!Intrinsics.areEqual(this.userId, user.userId) || !Intrinsics.areEqual(this.displayName, user.displayName)
                    || !Intrinsics.areEqual(this.avatar, user.avatar) || !Intrinsics.areEqual(this.country, user.country)
                    || !Intrinsics.areEqual(this.unit, user.unit)) {
                return false;
            }
            // value is an int, so it is compared with == once the five strings have passed
            // Intrinsics.areEqual, which treats two nulls as equal.
            return this.value == user.value;
        }

        @Override
        public final int hashCode() {
            // Each step multiplies by 31 and adds the next field, and null strings count as 0.
            // userId and unit are hashed directly. For example, with displayName, avatar and
            // country all null, the running hash reaches userId.hashCode() * 31^4. The result is
            // then (unit.hashCode() + that) * 31 + value.
            int hash = this.userId.hashCode() * 31;
            String displayName = this.displayName;
            hash = (hash + (displayName == null ? 0 : displayName.hashCode())) * 31;
            String avatar = this.avatar;
            hash = (hash + (avatar == null ? 0 : avatar.hashCode())) * 31;
            String country = this.country;
            hash = (hash + (country == null ? 0 : country.hashCode())) * 31;
            return (this.unit.hashCode() + hash) * 31 + this.value;
        }

        @Override
        public final String toString() {
            return "LeaderBoardUser(userId=" + this.userId + ", displayName=" + this.displayName + ", avatar=" + this.avatar
                    + ", country=" + this.country + ", unit=" + this.unit + ", value=" + this.value + ")";
        }

        public static final class LeaderBoardUserSerializer implements GeneratedSerializer {
            public static final LeaderBoardUserSerializer INSTANCE = new LeaderBoardUserSerializer();
            public static final PluginGeneratedSerialDescriptor descriptor;

            @Override
            public final KSerializer<?>[] typeParametersSerializers() {
                return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
            }

            @Override
            public final Object deserialize(Decoder decoder) {
                Intrinsics.checkNotNullParameter(decoder, "decoder");
                PluginGeneratedSerialDescriptor descriptor = LeaderBoardUserSerializer.descriptor;
                CompositeDecoder input = decoder.beginStructure(descriptor);
                input.decodeSequentially();
                boolean running = true;
                String userId = null;
                String displayName = null;
                String avatar = null;
                String country = null;
                String unit = null;
                // 0 and null are placeholders. Any element that never arrives leaves its bit clear
                // and the constructor throws, so these defaults never reach an instance.
                int userValue = 0;
                int seen = 0;

                while (running) {
                    int index = input.decodeElementIndex(descriptor);
                    // Each case matches a descriptor index and sets the bit 1 << index, so case 3
                    // sets 8 and case 5 sets 32.
                    switch (index) {
                        case CompositeDecoder.DECODE_DONE:
                            running = false;
                            break;
                        case 0:
                            userId = input.decodeStringElement(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            // The three nullable strings go through the nullable decode call, so
                            // an explicit null is accepted and still marks the field as seen.
                            displayName = (String) input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, null);
                            seen |= 2;
                            break;
                        case 2:
                            avatar = (String) input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, null);
                            seen |= 4;
                            break;
                        case 3:
                            country = (String) input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
                            seen |= 8;
                            break;
                        case 4:
                            unit = input.decodeStringElement(descriptor, 4);
                            seen |= 16;
                            break;
                        case 5:
                            userValue = input.decodeIntElement(descriptor, 5);
                            seen |= 32;
                            break;
                        // Any index outside 0 to 5, other than DECODE_DONE, is one that this
                        // descriptor does not declare.
                        default:
                            throw new UnknownFieldException(index);
                    }
                }

                input.endStructure(descriptor);
                return new LeaderBoardUser(seen, userId, displayName, avatar, country, unit, userValue);
            }

            @Override
            public final void serialize(Encoder encoder, Object value) {
                LeaderBoardUser user = (LeaderBoardUser) value;
                Intrinsics.checkNotNullParameter(encoder, "encoder");
                Intrinsics.checkNotNullParameter(user, "value");
                PluginGeneratedSerialDescriptor descriptor = LeaderBoardUserSerializer.descriptor;
                CompositeEncoder output = encoder.beginStructure(descriptor);
                output.encodeStringElement(descriptor, 0, user.userId);
                // displayName, avatar and country are written with encodeNullableSerializableElement and
                // read with decodeNullableSerializableElement. userId and unit use encodeStringElement
                // and decodeStringElement.
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                output.encodeNullableSerializableElement(descriptor, 1, stringSerializer, user.displayName);
                output.encodeNullableSerializableElement(descriptor, 2, stringSerializer, user.avatar);
                output.encodeNullableSerializableElement(descriptor, 3, stringSerializer, user.country);
                output.encodeStringElement(descriptor, 4, user.unit);
                // value is written last, as index 5, so the write order mirrors the descriptor's
                // element order.
                output.encodeIntElement(descriptor, 5, user.value);
                output.endStructure(descriptor);
            }

            @Override
            public final SerialDescriptor getDescriptor() {
                return descriptor;
            }

            static {
                // Six elements in this order assign indices 0 to 5. The switch in deserialize, the
                // encode calls and the 63 mask all depend on these indices. Inserting an element
                // in the middle would shift every later index and bit.
                PluginGeneratedSerialDescriptor it = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.LeaderBoards.LeaderBoardUser", INSTANCE, 6);
                it.addElement("userId", false);
                it.addElement("displayName", false);
                it.addElement("avatar", false);
                it.addElement("country", false);
                it.addElement("unit", false);
                it.addElement("value", false);
                descriptor = it;
            }

            @Override
            public final KSerializer<?>[] childSerializers() {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // The entries mirror the element types: plain strings at 0 and 4, nullable strings
                // at 1 to 3, and an int at 5.
                return new KSerializer[]{stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, IntSerializer.INSTANCE};
            }
        }
    }
}
