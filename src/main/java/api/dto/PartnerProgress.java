/*
 * Holds a partner's progress as a required int and an optional Bucket, and maps the progress to
 * one of three circular progress bar drawables. PartnerProgressSerializer reads both elements
 * while keeping a seen bitmask. The mask-taking constructor throws without bit 1 and falls back to
 * a null bucket when bit 2 is clear. serialize always writes progress but may leave out a null
 * bucket, and that omission decodes back to the same null.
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
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;


import com.vellalix.pruviteveryday.R;
import kotlin.jvm.internal.Intrinsics;

public final class PartnerProgress {
    public final int progress;

    public final Bucket bucket;

    // Each bit of seen marks a decoded field; progress is required, bucket is optional.
    public PartnerProgress(int seen, int progress, Bucket bucket) {
        // Bit 1 is progress. Input that has only a bucket gives seen = 2, and 2 & 1 = 0, so
        // construction throws. This means the int placeholder 0 is never taken as a real progress
        // value.
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, PartnerProgressSerializer.descriptor);
            throw null;
        }
        this.progress = progress;
        // When bit 2 is clear, the decoded placeholder is ignored and null is stored. An explicit
        // null value gives the same result.
        if ((seen & 2) == 0) {
            this.bucket = null;
        } else {
            this.bucket = bucket;
        }
    }

    public final int getProgressDrawable() {
        // Values up to 20, including zero and negatives, pick red. Values from 21 to 99 pick
        // orange, and 100 and above pick green. For example, 20 gives red, 50 gives orange and 150
        // gives green.
        int progress = this.progress;
        return progress <= 20 ? R.drawable.circular_progressbar_shape_red : progress < 100 ? R.drawable.circular_progressbar_shape_orange : R.drawable.circular_progressbar_shape_green;
    }

    public static final class PartnerProgressSerializer implements GeneratedSerializer {
        public static final PartnerProgressSerializer INSTANCE = new PartnerProgressSerializer();
        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            // progress is index 0 and is required. bucket is index 1 and is flagged optional with
            // true, which is why serialize can skip it.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.PartnerProgress", INSTANCE, 2);
            desc.addElement("progress", false);
            desc.addElement("bucket", true);
            descriptor = desc;
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The bucket entry is nullable so that an explicit null can be read and written at
            // index 1.
            return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(Bucket.BucketSerializer.INSTANCE)};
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
            boolean running = true;
            Bucket bucket = null;
            int progress = 0;
            int seen = 0;
            while (running) {
                int index = input.decodeElementIndex(desc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    running = false;
                } else if (index == 0) {
                    progress = input.decodeIntElement(desc, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    // Reading bucket through the nullable call accepts an explicit null and still
                    // sets bit 2.
                    bucket = (Bucket) input.decodeNullableSerializableElement(desc, 1, Bucket.BucketSerializer.INSTANCE, null);
                    seen |= 2;
                }
            }
            input.endStructure(desc);
            return new PartnerProgress(seen, progress, bucket);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            PartnerProgress partnerProgress = (PartnerProgress) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(partnerProgress, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            output.encodeIntElement(desc, 0, partnerProgress.progress);
            // A null bucket is written only when output.shouldEncodeElementDefault(desc, 1) returns true. Otherwise it is left
            // out, and decoding then yields null because bit 2 stays clear.
            if (output.shouldEncodeElementDefault(desc, 1) || partnerProgress.bucket != null) {
                output.encodeNullableSerializableElement(desc, 1, Bucket.BucketSerializer.INSTANCE, partnerProgress.bucket);
            }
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
        if (!(obj instanceof PartnerProgress)) {
            return false;
        }
        PartnerProgress partnerProgress = (PartnerProgress) obj;
        // progress is compared by value, and bucket goes through Intrinsics.areEqual, which treats
        // two null buckets as equal. hashCode uses the same fields: 31 times progress, plus the
        // bucket hash or 0. So progress 3 with no bucket hashes to 93.
        if (this.progress != partnerProgress.progress || !Intrinsics.areEqual(this.bucket, partnerProgress.bucket)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.progress * 31;
        Bucket bucket = this.bucket;
        return hash + (bucket == null ? 0 : bucket.hashCode());
    }

    @Override
    public final String toString() {
        return "PartnerProgress(progress=" + this.progress + ", bucket=" + this.bucket + ")";
    }
}
