package api.dto;

import androidx.fragment.app.w0_2;

import app.core.AppHelpers;
import com.vellalix.pruviteveryday.R;
import j2.Intrinsics;

public final class PartnerProgress {
    public final int progress;

    /**
     * Null when the bucket field was absent or decoded as null.
     */
    public final Bucket bucket;

    // Each bit of seen marks a decoded field; progress is required, bucket is optional.
    public PartnerProgress(int seen, int progress, Bucket bucket) {
        if (1 != (seen & 1)) {
            AppHelpers.throwMissingFields(seen, 1, PartnerProgressSerializer.descriptor);
            throw null;
        }
        this.progress = progress;
        // Bit 2 decides, not the argument. With seen = 1 the bucket is null even if a non-null
        // Bucket was passed.
        if ((seen & 2) == 0) {
            this.bucket = null;
        } else {
            this.bucket = bucket;
        }
    }

    public final int getProgressDrawable() {
        // 20 or less gives red, 21 to 99 orange, and 100 or more green. For example, 20 is red, 21
        // orange and 100 green. Negative values fall to red and values over 100 to green.
        int progress = this.progress;
        return progress <= 20 ? R.drawable.circular_progressbar_shape_red : progress < 100 ? R.drawable.circular_progressbar_shape_orange : R.drawable.circular_progressbar_shape_green;
    }

    public static final class PartnerProgressSerializer implements oa.j_2 {
        public static final PartnerProgressSerializer INSTANCE = new PartnerProgressSerializer();
        public static final oa.q_2 descriptor;

        static {
            oa.q_2 desc = new oa.q_2("com.vellalix.pruviteveryday.api.dto.PartnerProgress", INSTANCE, 2);
            desc.m("progress", false);
            // true marks bucket, the field the constructor allows to be absent.
            desc.m("bucket", true);
            descriptor = desc;
        }

        @Override
        public final la.b_2<?>[] e() {
            return new la.b_2[]{oa.k_2.a, c.c_2.h(Bucket.BucketSerializer.INSTANCE)};
        }

        @Override
        public final la.b_2<?>[] b() {
            return e4.f_2.n;
        }

        @Override
        public final Object d(na.c_2 decoder) {
            Intrinsics.l(decoder, "decoder");
            oa.q_2 desc = descriptor;
            na.a_2 input = decoder.d(desc);
            com.vellalix.pruviteveryday.R();
            boolean running = true;
            Bucket bucket = null;
            // progress starts at 0, but the constructor rejects any result without bit 1.
            int progress = 0;
            int seen = 0;
            while (running) {
                int index = input.w(desc);
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    progress = input.I(desc, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new la.f_2(index);
                    }
                    bucket = (Bucket) input.b0(desc, 1, Bucket.BucketSerializer.INSTANCE);
                    seen |= 2;
                }
            }
            input.b(desc);
            return new PartnerProgress(seen, progress, bucket);
        }

        @Override
        public final void c(na.d_2 encoder, Object value) {
            PartnerProgress partnerProgress = (PartnerProgress) value;
            Intrinsics.l(encoder, "encoder");
            Intrinsics.l(partnerProgress, "value");
            oa.q_2 desc = descriptor;
            na.b_2 output = w0_2.d(encoder, desc, "output", desc, "serialDesc");
            output.P(desc, 0, partnerProgress.progress);
            // A null bucket is written only when output.E(desc) returns true. Otherwise it is left
            // out, and decoding then yields null because bit 2 stays clear.
            if (output.E(desc) || partnerProgress.bucket != null) {
                output.n(desc, 1, Bucket.BucketSerializer.INSTANCE, partnerProgress.bucket);
            }
            output.b(desc);
        }

        @Override
        public final ma.d_2 a() {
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
        if (this.progress != partnerProgress.progress || !Intrinsics.e(this.bucket, partnerProgress.bucket)) {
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
