package api.dto;

import androidx.fragment.app.w0_2;

/**
 * Holds the pro flag and two nested capability objects. Each nested type has its own serializer,
 * which the outer serializer uses for indices 1 and 2.
 */
public final class Capabilities {
    public final boolean userIsPro;
    public final api.dto.Capabilities.Leaderboard leaderboard;
    public final api.dto.Capabilities.SkipCapability skipCapability;

    /**
     * Wraps a single flag. It is encoded through its own serializer, not as a bare boolean of the
     * outer object.
     */
    public static final class Leaderboard {
        public final boolean canView;

        public Leaderboard(final int seen, final boolean canView) {
            // seen has one bit per decoded field; every field is required
            if (1 != (seen & 1)) {
                // With one field the mask is 1, so this runs only when seen is even, meaning
                // canView never arrived.
                e6.a_2.I(seen, 1, LeaderboardSerializer.descriptor);
            }
            this.canView = canView;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof api.dto.Capabilities.Leaderboard)) {
                return false;
            }
            final api.dto.Capabilities.Leaderboard leaderboard = (api.dto.Capabilities.Leaderboard) other;

            if (!(canView == leaderboard.canView)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 1 or 0, which agrees with equals because equals compares only canView.
            int result = (canView ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "Leadearboard(" +
                    "canView=" + canView +
                    ")";
        }

        public static final class LeaderboardSerializer implements oa.j_2 {
            public static final LeaderboardSerializer INSTANCE = new LeaderboardSerializer();

            public static final oa.q_2 descriptor;

            static {
                // The descriptor name is a literal, so renaming the class does not change it.
                oa.q_2 pluginDescriptor = new oa.q_2("com.vellalix.pruviteveryday.api.dto.Capabilities.Leadearboard", INSTANCE, 1);
                pluginDescriptor.m("canView", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public void c(final na.d_2 encoder, final Object value) {
                final oa.q_2 serialDesc = descriptor;
                final na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
                output.h(serialDesc, 0, ((api.dto.Capabilities.Leaderboard)value).canView);
                output.b(serialDesc);
            }

            @Override
            public Object d(final na.c_2 decoder) {
                final oa.q_2 serialDesc = descriptor;
                final na.a_2 input = decoder.d(serialDesc);
                boolean completeRead = true;
                int seenFields = 0;
                input.R();
                // false is only a placeholder. If the field never arrives, seenFields stays 0 and
                // the constructor check fires.
                boolean canView2 = false;
                while (completeRead) {
                    final int field = input.w(serialDesc);
                    switch (field) {
                        case -1: {
                            completeRead = false;
                            break;
                        }
                        case 0: {
                            // Paired with h(serialDesc, 0, ...) in c; both sides must use index 0.
                            canView2 = input.W(serialDesc, 0);
                            seenFields |= 1;
                            break;
                        }
                        default:
                            throw new la.f_2(field);
                    }
                }
                input.b(serialDesc);
                return new api.dto.Capabilities.Leaderboard(seenFields, canView2);
            }

            @Override
            public ma.d_2 a() {
                return descriptor;
            }

            @Override
            public la.b_2<?>[] e() {
                return new la.b_2[] { oa.e_2.a };
            }

            @Override
            public la.b_2<?>[] b() {
                return e4.f_2.n;
            }
        }
    }

    /**
     * Same shape as Leaderboard, for the free-skip flag.
     */
    public static final class SkipCapability {
        public final boolean canFreeSkip;

        public SkipCapability(final int seen, final boolean canFreeSkip) {
            // seen has one bit per decoded field; every field is required
            if (1 != (seen & 1)) {
                // seen & 1 is 0 exactly when canFreeSkip was not read.
                e6.a_2.I(seen, 1, SkipCapabilitySerializer.descriptor);
            }
            this.canFreeSkip = canFreeSkip;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) return true;
            if (!(other instanceof api.dto.Capabilities.SkipCapability)) {
                return false;
            }
            final api.dto.Capabilities.SkipCapability skipCapability = (api.dto.Capabilities.SkipCapability) other;

            if (!(canFreeSkip == skipCapability.canFreeSkip)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 1 or 0, consistent with equals comparing only canFreeSkip.
            int result = (canFreeSkip ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "SkipCapability(" +
                    "canFreeSkip=" + canFreeSkip +
                    ")";
        }

        public static final class SkipCapabilitySerializer implements oa.j_2 {
            public static final SkipCapabilitySerializer INSTANCE = new SkipCapabilitySerializer();

            public static final oa.q_2 descriptor;

            static {
                oa.q_2 pluginDescriptor = new oa.q_2("com.vellalix.pruviteveryday.api.dto.Capabilities.SkipCapability", INSTANCE, 1);
                pluginDescriptor.m("canFreeSkip", false);
                descriptor = pluginDescriptor;
            }

            @Override
            public void c(final na.d_2 encoder, final Object value) {
                final oa.q_2 serialDesc = descriptor;
                final na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
                output.h(serialDesc, 0, ((api.dto.Capabilities.SkipCapability)value).canFreeSkip);
                output.b(serialDesc);
            }

            @Override
            public Object d(final na.c_2 decoder) {
                final oa.q_2 serialDesc = descriptor;
                final na.a_2 input = decoder.d(serialDesc);
                boolean completeRead = true;
                int seenFields = 0;
                input.R();
                boolean canFreeSkip2 = false;
                while (completeRead) {
                    final int field = input.w(serialDesc);
                    switch (field) {
                        case -1: {
                            completeRead = false;
                            break;
                        }
                        case 0: {
                            canFreeSkip2 = input.W(serialDesc, 0);
                            seenFields |= 1;
                            break;
                        }
                        default:
                            throw new la.f_2(field);
                    }
                }
                input.b(serialDesc);
                return new api.dto.Capabilities.SkipCapability(seenFields, canFreeSkip2);
            }

            @Override
            public ma.d_2 a() {
                return descriptor;
            }

            @Override
            public la.b_2<?>[] e() {
                return new la.b_2[] { oa.e_2.a };
            }

            @Override
            public la.b_2<?>[] b() {
                return e4.f_2.n;
            }
        }
    }

    /**
     * Bits 1, 2 and 4 stand for userIsPro, leaderboard and skipCapability, and all three must be
     * set. For example, seen = 3 (no skipCapability) fails because 3 & 7 = 3.
     */
    public Capabilities(final int seen, final boolean userIsPro, final api.dto.Capabilities.Leaderboard leaderboard, final api.dto.Capabilities.SkipCapability skipCapability) {
        // seen has one bit per decoded field; every field is required
        if (7 != (seen & 7)) {
            e6.a_2.I(seen, 7, CapabilitiesSerializer.descriptor);
        }
        this.userIsPro = userIsPro;
        this.leaderboard = leaderboard;
        this.skipCapability = skipCapability;
    }

    @Override
    public int hashCode() {
        int result = (userIsPro ? 1 : 0);
        // Hashes the nested flags directly instead of calling the nested hashCode. This gives the
        // same value, because each nested hashCode is just its flag as 1 or 0, and it matches
        // equals. Both nested objects must be non-null here.
        result = 31 * result + (leaderboard.canView ? 1 : 0);
        result = 31 * result + (skipCapability.canFreeSkip ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.Capabilities)) {
            return false;
        }
        final api.dto.Capabilities capabilities = (api.dto.Capabilities) other;

        if (!(userIsPro == capabilities.userIsPro)) {
            return false;
        }
        if (!j2.b_2.e(leaderboard, capabilities.leaderboard)) {
            return false;
        }
        if (!j2.b_2.e(skipCapability, capabilities.skipCapability)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "Capabilities(" +
                "userIsPro=" + userIsPro + ", " +
                "leaderboard=" + leaderboard + ", " +
                "skipCapability=" + skipCapability +
                ")";
    }

    public static final class CapabilitiesSerializer implements oa.j_2 {
        public static final CapabilitiesSerializer INSTANCE = new CapabilitiesSerializer();

        public static final oa.q_2 descriptor;

        static {
            oa.q_2 pluginDescriptor = new oa.q_2("com.vellalix.pruviteveryday.api.dto.Capabilities", INSTANCE, 3);
            pluginDescriptor.m("userIsPro", false);
            pluginDescriptor.m("leaderboard", false);
            pluginDescriptor.m("skipCapability", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void c(final na.d_2 encoder, final Object value) {
            final oa.q_2 serialDesc = descriptor;
            final na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
            output.h(serialDesc, 0, ((api.dto.Capabilities)value).userIsPro);
            // Nested objects are written through their own serializer instances at indices 1 and
            // 2, and the same instances must be used in d and e.
            output.F(serialDesc, 1, api.dto.Capabilities.Leaderboard.LeaderboardSerializer.INSTANCE, ((api.dto.Capabilities)value).leaderboard);
            output.F(serialDesc, 2, api.dto.Capabilities.SkipCapability.SkipCapabilitySerializer.INSTANCE, ((api.dto.Capabilities)value).skipCapability);
            output.b(serialDesc);
        }

        @Override
        public Object d(final na.c_2 decoder) {
            final oa.q_2 serialDesc = descriptor;
            final na.a_2 input = decoder.d(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            input.R();
            // false and null are placeholders. A field that never arrives leaves its bit clear,
            // and the constructor check fires.
            boolean userIsPro2 = false;
            Object leaderboard2 = null;
            Object skipCapability2 = null;
            while (completeRead) {
                final int field = input.w(serialDesc);
                switch (field) {
                    case -1: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        userIsPro2 = input.W(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        leaderboard2 = input.z(serialDesc, 1, api.dto.Capabilities.Leaderboard.LeaderboardSerializer.INSTANCE);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        skipCapability2 = input.z(serialDesc, 2, api.dto.Capabilities.SkipCapability.SkipCapabilitySerializer.INSTANCE);
                        seenFields |= 4;
                        break;
                    }
                    default:
                        throw new la.f_2(field);
                }
            }
            input.b(serialDesc);
            // The casts are needed because the nested values are read into Object slots.
            return new api.dto.Capabilities(seenFields, userIsPro2, (api.dto.Capabilities.Leaderboard)leaderboard2, (api.dto.Capabilities.SkipCapability)skipCapability2);
        }

        @Override
        public ma.d_2 a() {
            return descriptor;
        }

        @Override
        public la.b_2<?>[] e() {
            // The order matches the indices: the boolean first, then the two nested serializers.
            return new la.b_2[] { oa.e_2.a, api.dto.Capabilities.Leaderboard.LeaderboardSerializer.INSTANCE, api.dto.Capabilities.SkipCapability.SkipCapabilitySerializer.INSTANCE };
        }

        @Override
        public la.b_2<?>[] b() {
            return e4.f_2.n;
        }
    }
}
