package api.dto;

import androidx.activity.e_2;
import androidx.fragment.app.w0_2;

import app.core.AppHelpers;
import j2.Intrinsics;

/**
 * Immutable check-in with key, validationOptions and a bucketId that may be null. equals, hashCode
 * and toString cover all three fields.
 */
public final class EngagementCheckIn {
    public final String key;
    public final ValidationOption validationOptions;
    public final String bucketId;

    // Each bit of seen marks a decoded field; all three are required.
    public EngagementCheckIn(int seen, String key, ValidationOption validationOptions, String bucketId) {
        // 7 is bits 1, 2 and 4 together. For example, seen = 5 means key and bucketId arrived but
        // validationOptions did not, so construction stops here.
        if (7 != (seen & 7)) {
            AppHelpers.throwMissingFields(seen, 7, EngagementCheckInSerializer.descriptor);
            // Ends this path abruptly, so the final fields need no assignment on it.
            throw null;
        }
        this.key = key;
        this.validationOptions = validationOptions;
        this.bucketId = bucketId;
    }

    /**
     * For building a check-in in code rather than by decoding. bucketId may be null here.
     */
    public EngagementCheckIn(String key, ValidationOption validationOptions, String bucketId) {
        Intrinsics.l(key, "key");
        Intrinsics.l(validationOptions, "validationOptions");
        this.key = key;
        this.validationOptions = validationOptions;
        this.bucketId = bucketId;
    }

    public static final class EngagementCheckInSerializer implements oa.j_2 {
        public static final EngagementCheckInSerializer INSTANCE = new EngagementCheckInSerializer();
        public static final oa.q_2 descriptor;

        static {
            // INSTANCE is assigned above, and static initializers run in text order, so moving
            // this block first would pass null. The 3 matches the three names registered below.
            oa.q_2 desc = new oa.q_2("com.vellalix.pruviteveryday.api.dto.EngagementCheckIn", INSTANCE, 3);
            desc.m("key", false);
            desc.m("validationOptions", false);
            desc.m("bucketId", false);
            descriptor = desc;
        }

        @Override
        public final la.b_2<?>[] e() {
            return new la.b_2[]{oa.t_2.a, ValidationOption.ValidationOptionSerializer.INSTANCE, c.c_2.h(oa.t_2.a)};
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
            int seen = 0;
            boolean running = true;
            String key = null;
            String bucketId = null;
            ValidationOption validationOption = null;
            // Fields may arrive in any order. Each one sets its own bit, and -1 ends the loop.
            while (running) {
                int index = input.w(desc);
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    key = input.V(desc, 0);
                    seen |= 1;
                } else if (index == 1) {
                    validationOption = (ValidationOption) input.z(desc, 1, ValidationOption.ValidationOptionSerializer.INSTANCE);
                    seen |= 2;
                } else {
                    if (index != 2) {
                        throw new la.f_2(index);
                    }
                    bucketId = (String) input.b0(desc, 2, oa.t_2.a);
                    seen |= 4;
                }
            }
            // Closes the input before the constructor checks the bits, so a missing field is
            // reported only after all input is read.
            input.b(desc);
            return new EngagementCheckIn(seen, key, validationOption, bucketId);
        }

        @Override
        public final void c(na.d_2 encoder, Object value) {
            EngagementCheckIn checkIn = (EngagementCheckIn) value;
            Intrinsics.l(encoder, "encoder");
            Intrinsics.l(checkIn, "value");
            oa.q_2 desc = descriptor;
            na.b_2 output = w0_2.d(encoder, desc, "output", desc, "serialDesc");
            output.B(desc, 0, checkIn.key);
            output.F(desc, 1, ValidationOption.ValidationOptionSerializer.INSTANCE, checkIn.validationOptions);
            output.n(desc, 2, oa.t_2.a, checkIn.bucketId);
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
        if (!(obj instanceof EngagementCheckIn)) {
            return false;
        }
        EngagementCheckIn engagementCheckIn = (EngagementCheckIn) obj;
        if (!Intrinsics.e(this.key, engagementCheckIn.key) || !Intrinsics.e(this.validationOptions, engagementCheckIn.validationOptions) || !Intrinsics.e(this.bucketId, engagementCheckIn.bucketId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // key and validationOptions are dereferenced directly, so both must be non-null. Only
        // bucketId is null-checked.
        int hash = ((this.key.hashCode() * 31) + this.validationOptions.hashCode()) * 31;
        String bucketId = this.bucketId;
        return hash + (bucketId == null ? 0 : bucketId.hashCode());
    }

    @Override
    public final String toString() {
        return e_2.c(new StringBuilder().append("EngagementCheckIn(key=").append(this.key)
                .append(", validationOptions=").append(this.validationOptions).append(", bucketId="), this.bucketId, ")");
    }
}
