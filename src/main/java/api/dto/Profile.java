package api.dto;

import androidx.fragment.app.w0_2;

import app.core.AppHelpers;
import j2.Intrinsics;

/**
 * id and displayName must be non-null. avatar and partnerLimitIsReached may be null, either
 * because they were absent or because null was decoded.
 */
public final class Profile {
    public final String id;
    public final String displayName;
    public final String avatar;
    public final Boolean partnerLimitIsReached;

    // Each bit of seen marks a decoded field; id and displayName are required.
    public Profile(int seen, String id, String displayName, String avatar, Boolean partnerLimitIsReached) {
        // 3 covers id and displayName only; bits 4 and 8 are optional. For example, seen = 7 keeps
        // avatar and sets partnerLimitIsReached to null.
        if ((seen & 3) != 3) {
            AppHelpers.throwMissingFields(seen, 3, ProfileSerializer.descriptor);
            throw null;
        } else {
            this.id = id;
            this.displayName = displayName;
            if ((seen & 4) == 0) {
                this.avatar = null;
            } else {
                this.avatar = avatar;
            }
            if ((seen & 8) == 0) {
                this.partnerLimitIsReached = null;
            } else {
                this.partnerLimitIsReached = partnerLimitIsReached;
            }
        }
    }

    public static final class ProfileSerializer implements oa.j_2 {
        public static final ProfileSerializer INSTANCE = new ProfileSerializer();
        public static final oa.q_2 descriptor;

        @Override
        public final la.b_2<?>[] b() {
            return e4.f_2.n;
        }

        @Override
        public final Object d(na.c_2 decoder) {
            Intrinsics.l(decoder, "decoder");
            oa.q_2 descriptor = ProfileSerializer.descriptor;
            na.a_2 input = decoder.d(descriptor);
            com.vellalix.pruviteveryday.R();
            boolean running = true;
            String id = null;
            String displayName = null;
            String avatar = null;
            Boolean partnerLimitIsReached = null;
            int seen = 0;

            while (running) {
                int index = input.w(descriptor);
                // Cases follow descriptor indices 0 to 3. Other indices besides -1 throw la.f_2.
                switch (index) {
                    case -1:
                        running = false;
                        break;
                    case 0:
                        id = input.V(descriptor, 0);
                        seen |= 1;
                        break;
                    case 1:
                        displayName = input.V(descriptor, 1);
                        seen |= 2;
                        break;
                    case 2:
                        avatar = (String) input.b0(descriptor, 2, oa.t_2.a);
                        seen |= 4;
                        break;
                    case 3:
                        partnerLimitIsReached = (Boolean) input.b0(descriptor, 3, oa.e_2.a);
                        seen |= 8;
                        break;
                    default:
                        throw new la.f_2(index);
                }
            }

            // Closes the input before the constructor checks the bits, so a missing required field
            // is reported after all input is read.
            input.b(descriptor);
            return new Profile(seen, id, displayName, avatar, partnerLimitIsReached);
        }

        @Override
        public final void c(na.d_2 encoder, Object value) {
            Profile profile = (Profile) value;
            Intrinsics.l(encoder, "encoder");
            Intrinsics.l(profile, "value");
            oa.q_2 descriptor = ProfileSerializer.descriptor;
            na.b_2 output = w0_2.d(encoder, descriptor, "output", descriptor, "serialDesc");
            String text = profile.id;
            output.B(descriptor, 0, text);
            text = profile.displayName;
            output.B(descriptor, 1, text);
            // Optional fields are skipped when null unless output.E(descriptor) returns true. A
            // skipped field comes back null on decode because its bit stays clear.
            if (output.E(descriptor) || profile.avatar != null) {
                text = profile.avatar;
                output.n(descriptor, 2, oa.t_2.a, text);
            }

            if (output.E(descriptor) || profile.partnerLimitIsReached != null) {
                oa.e_2 booleanSerializer = oa.e_2.a;
                Boolean limitReached = profile.partnerLimitIsReached;
                output.n(descriptor, 3, booleanSerializer, limitReached);
            }

            output.b(descriptor);
        }

        @Override
        public final ma.d_2 a() {
            return descriptor;
        }

        static {
            // The 4 matches the four names below. true marks the two fields the constructor treats
            // as optional.
            oa.q_2 it = new oa.q_2("com.vellalix.pruviteveryday.api.dto.Profile", INSTANCE, 4);
            it.m("id", false);
            it.m("displayName", false);
            it.m("avatar", true);
            it.m("partnerLimitIsReached", true);
            descriptor = it;
        }

        @Override
        public final la.b_2<?>[] e() {
            oa.t_2 stringSerializer = oa.t_2.a;
            return new la.b_2[]{stringSerializer, stringSerializer, c.c_2.h(stringSerializer), c.c_2.h(oa.e_2.a)};
        }
    }
}
