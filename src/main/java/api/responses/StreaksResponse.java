package api.responses;

import androidx.fragment.app.w0_2;

import api.dto.Streak;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import oa.j_2;
import oa.q_2;

/**
 * All three fields are required on decode and are always written on encode. None of them is
 * skipped when null.
 */
public final class StreaksResponse {

    public final Streak personal;

    public final Streak team;

    public final List<Streak> miniStreaks;

    // seen is a bitmask of the fields present in the decoded input; all three are required.
    public StreaksResponse(int seen, Streak personal, Streak team, List miniStreaks) {
        // Mask 7 is bits 1, 2 and 4 for personal, team and miniStreaks, and all three must be set.
        // For instance, seen 3 lacks miniStreaks and goes to e6.a_2.I here.
        if (7 != (seen & 7)) {
            e6.a_2.I(seen, 7, StreaksResponseSerializer.descriptor);
            throw null;
        }
        this.personal = personal;
        this.team = team;
        this.miniStreaks = miniStreaks;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StreaksResponse)) {
            return false;
        } else {
            StreaksResponse that = (StreaksResponse)other;
            if (!Intrinsics.areEqual(this.personal, that.personal)) {
                return false;
            } else if (!Intrinsics.areEqual(this.team, that.team)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.miniStreaks, that.miniStreaks);
            }
        }
    }

    /**
     * Example: field hashes 1, 2 and 3 give 31 * (31 * 1 + 2) + 3 = 1026.
     */
    @Override
    public final int hashCode() {
        int hash = this.personal.hashCode();
        int partial = 31 * hash;
        hash = this.team.hashCode();
        return 31 * (partial + hash) + this.miniStreaks.hashCode();
    }

    @Override
    public final String toString() {
        return "StreaksResponse(personal=" + this.personal + ", team=" + this.team + ", miniStreaks=" + this.miniStreaks + ")";
    }

    public static final class StreaksResponseSerializer implements j_2 {

        public static final StreaksResponse.StreaksResponseSerializer INSTANCE;

        public static final q_2 descriptor;

        static {
            StreaksResponseSerializer serializer = new StreaksResponseSerializer();
            INSTANCE = serializer;
            // The field order fixes the indexes 0, 1 and 2 that both c and d use. Reordering these
            // lines changes which JSON key maps to which field.
            descriptor = new q_2("com.vellalix.pruviteveryday.api.responses.StreaksResponse", (j_2) serializer, 3);
            descriptor.m("personal", false);
            descriptor.m("team", false);
            descriptor.m("miniStreaks", false);
        }

        @Override
        public final ma.d_2 a() {
            return descriptor;
        }

        @Override
        public final void c(na.d_2 encoder, Object obj) {
            StreaksResponse value = (StreaksResponse) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            q_2 serialDesc = descriptor;
            na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
            output.F(serialDesc, 0, Streak.StreakSerializer.INSTANCE, value.personal);
            output.F(serialDesc, 1, Streak.StreakSerializer.INSTANCE, value.team);
            // miniStreaks goes through its own wrapper around the element serializer, so each list
            // element is encoded as a Streak.
            output.F(serialDesc, 2, new oa.d_2<>(Streak.StreakSerializer.INSTANCE), value.miniStreaks);
            output.b(serialDesc);
        }

        @Override
        public final Object d(na.c_2 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            q_2 serialDesc = descriptor;
            na.a_2 input = decoder.d(serialDesc);
            input.R();
            Object miniStreaks = null;
            Object team = null;
            Object personal = null;
            int flags = 0;

            while (true) {
                int index = input.w(serialDesc);
                if (index == -1) {
                    input.b(serialDesc);
                    return new StreaksResponse(flags, (Streak) personal, (Streak) team, (List) miniStreaks);
                }

                // A repeated index overwrites the earlier value, and any index above 2 throws
                // la.f_2.
                switch (index) {
                    case 0:
                        personal = input.z(serialDesc, 0, Streak.StreakSerializer.INSTANCE);
                        flags |= 1;
                        break;
                    case 1:
                        team = input.z(serialDesc, 1, Streak.StreakSerializer.INSTANCE);
                        flags |= 2;
                        break;
                    case 2:
                        miniStreaks = input.z(serialDesc, 2, new oa.d_2<>(Streak.StreakSerializer.INSTANCE));
                        flags |= 4;
                        break;
                    default:
                        throw new la.f_2(index);
                }
            }
        }

        @Override
        public final la.b_2<?>[] b() {
            return e4.f_2.n;
        }

        @Override
        public final la.b_2<?>[] e() {
            return new la.b_2[]{Streak.StreakSerializer.INSTANCE, Streak.StreakSerializer.INSTANCE, new oa.d_2<>(Streak.StreakSerializer.INSTANCE)};
        }
    }
}
