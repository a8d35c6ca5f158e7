package api.dto;

import androidx.fragment.app.w0_2;

import app.core.AppHelpers;
import j2.Intrinsics;

import java.util.List;

/**
 * Two lists of leaderboard users, personal and team. Both are required, and hashCode dereferences
 * both, so neither may be null.
 */
public final class LeaderBoards {
    public final List<LeaderBoardUser> personal;
    public final List<LeaderBoardUser> team;

    // Each bit of seen marks a decoded field; both lists are required.
    public LeaderBoards(int seen, List<LeaderBoardUser> personal, List<LeaderBoardUser> team) {
        // 3 is bits 1 and 2. For example, seen = 1 means only personal arrived, so construction
        // stops here.
        if ((seen & 3) == 3) {
            this.personal = personal;
            this.team = team;
        } else {
            AppHelpers.throwMissingFields(seen, 3, LeaderBoardsSerializer.descriptor);
            // Ends this path abruptly, so the final fields need no assignment on it.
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
        if (!Intrinsics.e(this.personal, leaderBoards.personal) || !Intrinsics.e(this.team, leaderBoards.team)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (this.personal.hashCode() * 31) + this.team.hashCode();
    }

    @Override
    public final String toString() {
        return "LeaderBoards(personal=" + this.personal + ", team=" + this.team + ")";
    }

    public static final class LeaderBoardsSerializer implements oa.j_2 {
        public static final LeaderBoardsSerializer INSTANCE = new LeaderBoardsSerializer();
        public static final oa.q_2 descriptor;

        @Override
        public final la.b_2<?>[] b() {
            return e4.f_2.n;
        }

        @Override
        public final Object d(na.c_2 decoder) {
            Intrinsics.l(decoder, "decoder");
            oa.q_2 descriptor = LeaderBoardsSerializer.descriptor;
            na.a_2 input = decoder.d(descriptor);
            com.vellalix.pruviteveryday.R();
            int seen = 0;
            boolean running = true;
            List personal = null;
            List team = null;

            while (running) {
                int index = input.w(descriptor);
                // Index 0 fills personal and index 1 fills team. The test for 0 is inverted, so
                // index 1 is handled in the first branch. Any other index besides -1 throws.
                if (index == -1) {
                    running = false;
                } else if (index != 0) {
                    if (index != 1) {
                        throw new la.f_2(index);
                    }

                    // Each list field gets its own list serializer, built from the same user
                    // serializer.
                    oa.d_2 teamSerializer = new oa.d_2<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE);
                    team = (List) input.z(descriptor, 1, teamSerializer);
                    seen |= 2;
                } else {
                    oa.d_2 personalSerializer = new oa.d_2<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE);
                    personal = (List) input.z(descriptor, 0, personalSerializer);
                    seen |= 1;
                }
            }

            // Closes the input before the constructor checks the bits, so a missing list is
            // reported after all input is read.
            input.b(descriptor);
            return new LeaderBoards(seen, personal, team);
        }

        @Override
        public final void c(na.d_2 encoder, Object value) {
            LeaderBoards leaderBoards = (LeaderBoards) value;
            Intrinsics.l(encoder, "encoder");
            Intrinsics.l(leaderBoards, "value");
            oa.q_2 descriptor = LeaderBoardsSerializer.descriptor;
            na.b_2 output = w0_2.d(encoder, descriptor, "output", descriptor, "serialDesc");
            // Field 0 is written before field 1, the order in which they are registered in the
            // descriptor.
            oa.d_2 listSerializer = new oa.d_2<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE);
            List users = leaderBoards.personal;
            output.F(descriptor, 0, listSerializer, users);
            listSerializer = new oa.d_2<>(LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE);
            users = leaderBoards.team;
            output.F(descriptor, 1, listSerializer, users);
            output.b(descriptor);
        }

        @Override
        public final ma.d_2 a() {
            return descriptor;
        }

        static {
            // Runs after INSTANCE is assigned above, because static initializers run in text
            // order. The 2 matches the two names registered below.
            oa.q_2 it = new oa.q_2("com.vellalix.pruviteveryday.api.dto.LeaderBoards", INSTANCE, 2);
            it.m("personal", false);
            it.m("team", false);
            descriptor = it;
        }

        @Override
        public final la.b_2<?>[] e() {
            // Both entries wrap the same user serializer, one per list field, in registration
            // order.
            LeaderBoardUser.LeaderBoardUserSerializer userSerializer = LeaderBoardUser.LeaderBoardUserSerializer.INSTANCE;
            return new la.b_2[]{new oa.d_2<>(userSerializer), new oa.d_2<>(userSerializer)};
        }
    }

    /**
     * One leaderboard row. userId and unit must be non-null. displayName, avatar and country may
     * be null, and both hashCode and the serializer treat them that way.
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
            // 63 is bits 1 through 32, one per field. For example, seen = 31 means value never
            // arrived, so construction stops even though value would default to 0.
            if ((seen & 63) == 63) {
                this.userId = userId;
                this.displayName = displayName;
                this.avatar = avatar;
                this.country = country;
                this.unit = unit;
                this.value = value;
            } else {
                AppHelpers.throwMissingFields(seen, 63, LeaderBoardUserSerializer.descriptor);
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
            if (!Intrinsics.e(this.userId, user.userId) || !Intrinsics.e(this.displayName, user.displayName)
                    || !Intrinsics.e(this.avatar, user.avatar) || !Intrinsics.e(this.country, user.country)
                    || !Intrinsics.e(this.unit, user.unit)) {
                return false;
            }
            return this.value == user.value;
        }

        @Override
        public final int hashCode() {
            // userId and unit are dereferenced directly. The three nullable strings each add 0
            // when null.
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

        public static final class LeaderBoardUserSerializer implements oa.j_2 {
            public static final LeaderBoardUserSerializer INSTANCE = new LeaderBoardUserSerializer();
            public static final oa.q_2 descriptor;

            @Override
            public final la.b_2<?>[] b() {
                return e4.f_2.n;
            }

            @Override
            public final Object d(na.c_2 decoder) {
                Intrinsics.l(decoder, "decoder");
                oa.q_2 descriptor = LeaderBoardUserSerializer.descriptor;
                na.a_2 input = decoder.d(descriptor);
                com.vellalix.pruviteveryday.R();
                boolean running = true;
                String userId = null;
                String displayName = null;
                String avatar = null;
                String country = null;
                String unit = null;
                // The 0 default never reaches an object, because the constructor throws when bit
                // 32 is clear.
                int userValue = 0;
                int seen = 0;

                while (running) {
                    int index = input.w(descriptor);
                    // Cases follow descriptor indices 0 to 5. Each case sets the bit the
                    // constructor checks, and other indices besides -1 throw.
                    switch (index) {
                        case -1:
                            running = false;
                            break;
                        case 0:
                            userId = input.V(descriptor, 0);
                            seen |= 1;
                            break;
                        case 1:
                            displayName = (String) input.b0(descriptor, 1, oa.t_2.a);
                            seen |= 2;
                            break;
                        case 2:
                            avatar = (String) input.b0(descriptor, 2, oa.t_2.a);
                            seen |= 4;
                            break;
                        case 3:
                            country = (String) input.b0(descriptor, 3, oa.t_2.a);
                            seen |= 8;
                            break;
                        case 4:
                            unit = input.V(descriptor, 4);
                            seen |= 16;
                            break;
                        case 5:
                            userValue = input.I(descriptor, 5);
                            seen |= 32;
                            break;
                        default:
                            throw new la.f_2(index);
                    }
                }

                input.b(descriptor);
                return new LeaderBoardUser(seen, userId, displayName, avatar, country, unit, userValue);
            }

            @Override
            public final void c(na.d_2 encoder, Object value) {
                LeaderBoardUser user = (LeaderBoardUser) value;
                Intrinsics.l(encoder, "encoder");
                Intrinsics.l(user, "value");
                oa.q_2 descriptor = LeaderBoardUserSerializer.descriptor;
                na.b_2 output = w0_2.d(encoder, descriptor, "output", descriptor, "serialDesc");
                String text = user.userId;
                output.B(descriptor, 0, text);
                // displayName, avatar and country are written with output.n and read with b0.
                // userId and unit use B and V.
                oa.t_2 stringSerializer = oa.t_2.a;
                text = user.displayName;
                output.n(descriptor, 1, stringSerializer, text);
                text = user.avatar;
                output.n(descriptor, 2, stringSerializer, text);
                text = user.country;
                output.n(descriptor, 3, stringSerializer, text);
                text = user.unit;
                output.B(descriptor, 4, text);
                int amount = user.value;
                output.P(descriptor, 5, amount);
                output.b(descriptor);
            }

            @Override
            public final ma.d_2 a() {
                return descriptor;
            }

            static {
                // The 6 matches the six names below and the six bits checked in the constructor.
                oa.q_2 it = new oa.q_2("com.vellalix.pruviteveryday.api.dto.LeaderBoards.LeaderBoardUser", INSTANCE, 6);
                it.m("userId", false);
                it.m("displayName", false);
                it.m("avatar", false);
                it.m("country", false);
                it.m("unit", false);
                it.m("value", false);
                descriptor = it;
            }

            @Override
            public final la.b_2<?>[] e() {
                oa.t_2 stringSerializer = oa.t_2.a;
                // Entries follow registration order: userId, displayName, avatar, country, unit,
                // value.
                return new la.b_2[]{stringSerializer, c.c_2.h(stringSerializer), c.c_2.h(stringSerializer), c.c_2.h(stringSerializer), stringSerializer, oa.k_2.a};
            }
        }
    }
}
