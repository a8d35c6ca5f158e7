package api.dto;

import androidx.fragment.app.w0_2;

import app.core.AppHelpers;
import j2.Intrinsics;

public final class Features {
    public final boolean leaderboard;

    // Each bit of seen marks a decoded field; leaderboard is required.
    public Features(int seen, boolean leaderboard) {
        if ((seen & 1) == 1) {
            this.leaderboard = leaderboard;
        } else {
            AppHelpers.throwMissingFields(seen, 1, FeaturesSerializer.descriptor);
            throw null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Features)) {
            return false;
        }
        Features features = (Features) obj;
        return this.leaderboard == features.leaderboard;
    }

    @Override
    public final int hashCode() {
        // The result is always 0 or 1, so equal leaderboard values give equal hashes, as equals
        // requires.
        int result = this.leaderboard ? 1 : 0;
        return result != 0 ? 1 : result;
    }

    @Override
    public final String toString() {
        return "Features(leaderboard=" + this.leaderboard + ")";
    }

    public static final class FeaturesSerializer implements oa.j_2 {
        public static final FeaturesSerializer INSTANCE = new FeaturesSerializer();
        public static final oa.q_2 descriptor;

        @Override
        public final la.b_2<?>[] b() {
            return e4.f_2.n;
        }

        @Override
        public final Object d(na.c_2 decoder) {
            Intrinsics.l(decoder, "decoder");
            oa.q_2 descriptor = FeaturesSerializer.descriptor;
            na.a_2 input = decoder.d(descriptor);
            com.vellalix.pruviteveryday.R();
            int seen = 0;
            boolean leaderboard = false;
            boolean running = true;
            while (running) {
                // Only index 0 exists. Any other index besides -1 throws la.f_2.
                int index = input.w(descriptor);
                if (index == -1) {
                    running = false;
                } else {
                    if (index != 0) {
                        throw new la.f_2(index);
                    }

                    leaderboard = input.W(descriptor, 0);
                    seen |= 1;
                }
            }

            // Closes the input before the constructor checks bit 1, so a missing leaderboard is
            // reported after all input is read.
            input.b(descriptor);
            return new Features(seen, leaderboard);
        }

        @Override
        public final void c(na.d_2 encoder, Object value) {
            Features features = (Features) value;
            Intrinsics.l(encoder, "encoder");
            Intrinsics.l(features, "value");
            oa.q_2 descriptor = FeaturesSerializer.descriptor;
            na.b_2 output = w0_2.d(encoder, descriptor, "output", descriptor, "serialDesc");
            boolean leaderboard = features.leaderboard;
            output.h(descriptor, 0, leaderboard);
            output.b(descriptor);
        }

        @Override
        public final ma.d_2 a() {
            return descriptor;
        }

        static {
            // Runs after INSTANCE is assigned near the top of the class, because static
            // initializers run in text order. The 1 matches the single field registered below.
            oa.q_2 it = new oa.q_2("com.vellalix.pruviteveryday.api.dto.Features", INSTANCE, 1);
            it.m("leaderboard", false);
            descriptor = it;
        }

        @Override
        public final la.b_2<?>[] e() {
            return new la.b_2[]{oa.e_2.a};
        }
    }
}
