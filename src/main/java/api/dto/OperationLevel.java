/*
 * Holds a title and a description, both required strings, and converts them with
 * kotlinx.serialization. OperationLevelSerializer.deserialize reads the two elements into locals
 * while recording one bit per index. The mask-taking constructor then throws unless both bits are
 * set. serialize writes both strings in index order, so its output always satisfies that check.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;


import kotlin.jvm.internal.Intrinsics;

public final class OperationLevel {
    public final String title;
    public final String description;

    // Each bit of seen marks a decoded field; both are required.
    public OperationLevel(int seen, String title, String description) {
        // Bit 1 is title and bit 2 is description. Decoding only a description gives seen = 2, and
        // 2 & 3 = 2 rather than 3, so throwMissingFieldException throws instead of building an
        // object with a null title.
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, OperationLevelSerializer.descriptor);
            throw null;
        }
        this.title = title;
        this.description = description;
    }

    public static final class OperationLevelSerializer implements GeneratedSerializer {
        public static final OperationLevelSerializer INSTANCE = new OperationLevelSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // Two elements, added in this order, give title index 0 and description index 1. false
            // marks each one as required.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.OperationLevel", INSTANCE, 2);
            desc.addElement("title", false);
            desc.addElement("description", false);
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Both entries are the same string serializer, one for each element index.
            return new KSerializer[]{stringSerializer, stringSerializer};
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            input.decodeSequentially();
            int seen = 0;
            boolean running = true;
            // These null placeholders stay null only if their element is missing, and the
            // constructor rejects that case.
            String title = null;
            String description = null;
            while (running) {
                int index = input.decodeElementIndex(desc);
                // Index 0 reads title and index 1 reads description, in either order. Other
                // indices besides -1 throw UnknownFieldException.
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    title = input.decodeStringElement(desc, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    description = input.decodeStringElement(desc, 1);
                    seen |= 2;
                }
            }
            input.endStructure(desc);
            // Construction happens after endStructure, so a missing field is reported only once
            // the whole structure has been consumed.
            return new OperationLevel(seen, title, description);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            OperationLevel level = (OperationLevel) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(level, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Both strings are written with encodeStringElement, the counterpart of
            // decodeStringElement above, at the same indices 0 and 1.
            output.encodeStringElement(desc, 0, level.title);
            output.encodeStringElement(desc, 1, level.description);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OperationLevel)) {
            return false;
        }
        OperationLevel operationLevel = (OperationLevel) obj;
        // Two levels are equal when both title and description match. hashCode below combines the
        // same two fields as 31 times the title hash plus the description hash, so equal levels
        // share a hash.
        if (!Intrinsics.areEqual(this.title, operationLevel.title) || !Intrinsics.areEqual(this.description, operationLevel.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.title.hashCode() * 31) + this.description.hashCode();
    }

    @Override
    public final String toString() {
        return "OperationLevel(title=" + this.title + ", description=" + this.description + ")";
    }
}
