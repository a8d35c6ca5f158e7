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
     * The invitations list can be reassigned after decoding, but the limit flag is fixed once it
     * is decoded.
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
        int hashCode = this.invitations.hashCode() * 31;
        boolean z = this.currentUserLimitIsReached;
        // The flag adds 1 or 0. For example, an empty list (hash 1) with the flag set gives 1*31+1
        // = 32.
        int i = z ? 1 : 0;
        return hashCode + i;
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
            ReceivedInvitationsSerializer receivedInvitationsSerializer = new ReceivedInvitationsSerializer();
            INSTANCE = receivedInvitationsSerializer;
            // The count 2 must match the number of addElement calls that follow. Index 0 is
            // invitations and index 1 is currentUserLimitIsReached.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.ReceivedInvitations", receivedInvitationsSerializer, 2);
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
            CompositeEncoder beginStructure = encoder.beginStructure(serialDesc);
            // Decoding and childSerializers must build the same Profile list serializer for index
            // 0.
            beginStructure.encodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), receivedInvitations.invitations);
            beginStructure.encodeBooleanElement(serialDesc, 1, receivedInvitations.currentUserLimitIsReached);
            beginStructure.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder beginStructure = decoder.beginStructure(serialDesc);
            beginStructure.decodeSequentially();
            boolean z = true;
            Object obj = null;
            // false is only a placeholder. If the boolean never arrives, bit 2 stays clear and the
            // constructor rejects the input, so it is never read as false.
            boolean z2 = false;
            int i = 0;
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDesc);
                if (decodeElementIndex == -1) {
                    z = false;
                } else if (decodeElementIndex == 0) {
                    obj = beginStructure.decodeSerializableElement(serialDesc, 0, new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), null);
                    // The bits 1|2 = 3 make up the required mask that the constructor checks.
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    z2 = beginStructure.decodeBooleanElement(serialDesc, 1);
                    i |= 2;
                } else {
                    // An unexpected index aborts decoding; it is not ignored.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(serialDesc);
            return new ReceivedInvitations(i, (List) obj, z2);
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
            return new KSerializer[]{new ArrayListSerializer(Profile.ProfileSerializer.INSTANCE), BooleanSerializer.INSTANCE};
        }
    }

    public ReceivedInvitations(int seen1, List invitations, boolean currentUserLimitIsReached) {
        // every field is required; seen1 marks the fields that were decoded
        if (3 != (seen1 & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, ReceivedInvitationsSerializer.descriptor);
            throw null;
        }
        this.invitations = invitations;
        this.currentUserLimitIsReached = currentUserLimitIsReached;
    }
}
