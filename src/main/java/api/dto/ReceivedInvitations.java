/*
 * Pairs a list of invitation profiles with a flag telling whether the current user's limit is
 * reached, and supplies a kotlinx.serialization serializer for the pair. The serializer decodes
 * both elements by index and marks each one in a two-bit mask. The constructor throws unless both
 * bits are set, so neither element has a default. Equality, hashing and toString cover both
 * fields.
 */
package api.dto;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

public final class ReceivedInvitations {
    /**
     * Not final, so the list reference can be replaced after decoding. It is serialized as an
     * ArrayList of Profile.
     */
    public List<Profile> invitations;

    public final boolean currentUserLimitIsReached;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReceivedInvitations)) {
            return false;
        }
        ReceivedInvitations receivedInvitations = (ReceivedInvitations) obj;
        if (!Intrinsics.areEqual(this.invitations, receivedInvitations.invitations)) {
            return false;
        }
        return this.currentUserLimitIsReached == receivedInvitations.currentUserLimitIsReached;
    }

    @Override
    public final int hashCode() {
        // List hashes are content based, and an empty list hashes to 1. An empty list with the
        // flag set therefore gives 1*31 + 1 = 32.
        int hashCode = this.invitations.hashCode() * 31;
        boolean limitReached = this.currentUserLimitIsReached;
        int limitHash = limitReached ? 1 : 0;
        return hashCode + limitHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReceivedInvitations(invitations=");
        sb.append(this.invitations);
        sb.append(", currentUserLimitIsReached=");
        sb.append(this.currentUserLimitIsReached);
        sb.append(")");
        return sb.toString();
    }

    public static final class ReceivedInvitationsSerializer implements GeneratedSerializer {

        public static final ReceivedInvitationsSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            INSTANCE = new ReceivedInvitationsSerializer();
            // Two required elements: index 0 is invitations and index 1 is
            // currentUserLimitIsReached. serialize, deserialize and childSerializers all rely on
            // this order.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.ReceivedInvitations", INSTANCE, 2);
            pluginGeneratedSerialDescriptor.addElement("invitations", false);
            pluginGeneratedSerialDescriptor.addElement("currentUserLimitIsReached", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            ReceivedInvitations receivedInvitations = (ReceivedInvitations) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(receivedInvitations, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // The list is written through an ArrayListSerializer that wraps the Profile
            // serializer, so each entry is encoded as a nested Profile structure.
            output.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), receivedInvitations.invitations);
            output.encodeBooleanElement(serialDesc, 1, receivedInvitations.currentUserLimitIsReached);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // The result is ignored; elements are always pulled one at a time through
            // decodeElementIndex.
            input.decodeSequentially();
            boolean running = true;
            Object invitations = null;
            // This default only matters until the element is read. If it never is read, the
            // missing bit 2 makes the constructor throw, so this false is never returned as a
            // value.
            boolean limitReached = false;
            // Bit 1 records invitations and bit 2 records the flag.
            int seen = 0;
            while (running) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    invitations = input.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), null);
                    seen |= 1;
                } else if (index == 1) {
                    limitReached = input.decodeBooleanElement(serialDesc, 1);
                    seen |= 2;
                } else {
                    // Any index other than 0, 1 or DECODE_DONE aborts decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            return new ReceivedInvitations(seen, (List) invitations, limitReached);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Element serializers in descriptor order: the Profile list, then the boolean.
            return new KSerializer[]{new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }
    }

    public ReceivedInvitations(int seen, List invitations, boolean currentUserLimitIsReached) {
        // every field is required; seen marks the fields that were decoded
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ReceivedInvitationsSerializer.descriptor);
            throw null;
        }
        this.invitations = invitations;
        this.currentUserLimitIsReached = currentUserLimitIsReached;
    }
}
