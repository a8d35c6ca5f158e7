package api.dto;

import androidx.fragment.app.w0_2;

/**
 * Value pair of receiver and message. equals and hashCode both cover both fields.
 */
public final class Bump {
    public final String receiver;
    public final String message;

    public Bump(final int seen, final String receiver, final String message) {
        // seen has one bit per decoded field; every field is required
        if (3 != (seen & 3)) {
            // For example, seen = 2 (message only) gives 2 & 3 = 2, not 3, so this runs.
            e6.a_2.I(seen, 3, BumpSerializer.descriptor);
        }
        this.receiver = receiver;
        this.message = message;
    }

    /**
     * Builds an instance directly, without the seen check. hashCode later dereferences both
     * fields, so pass non-null strings.
     */
    public Bump(final String receiver, final String message) {
        this.receiver = receiver;
        this.message = message;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.Bump)) {
            return false;
        }
        final api.dto.Bump bump = (api.dto.Bump) other;

        if (!j2.b_2.e(receiver, bump.receiver)) {
            return false;
        }
        if (!j2.b_2.e(message, bump.message)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = receiver.hashCode();
        result = 31 * result + message.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Bump(" +
                "receiver=" + receiver + ", " +
                "message=" + message +
                ")";
    }

    public static final class BumpSerializer implements oa.j_2 {
        public static final BumpSerializer INSTANCE = new BumpSerializer();

        public static final oa.q_2 descriptor;

        static {
            // Index 0 is receiver and index 1 is message. c and d use these same indices.
            oa.q_2 pluginDescriptor = new oa.q_2("com.vellalix.pruviteveryday.api.dto.Bump", INSTANCE, 2);
            pluginDescriptor.m("receiver", false);
            pluginDescriptor.m("message", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void c(final na.d_2 encoder, final Object value) {
            final oa.q_2 serialDesc = descriptor;
            final na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
            output.B(serialDesc, 0, ((api.dto.Bump)value).receiver);
            output.B(serialDesc, 1, ((api.dto.Bump)value).message);
            output.b(serialDesc);
        }

        @Override
        public Object d(final na.c_2 decoder) {
            final oa.q_2 serialDesc = descriptor;
            final na.a_2 input = decoder.d(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            input.R();
            String receiver2 = null;
            String message2 = null;
            while (completeRead) {
                // -1 ends the read, and an index other than 0 or 1 throws la.f_2.
                final int field = input.w(serialDesc);
                switch (field) {
                    case -1: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        receiver2 = input.V(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        message2 = input.V(serialDesc, 1);
                        seenFields |= 2;
                        break;
                    }
                    default:
                        throw new la.f_2(field);
                }
            }
            input.b(serialDesc);
            return new api.dto.Bump(seenFields, receiver2, message2);
        }

        @Override
        public ma.d_2 a() {
            return descriptor;
        }

        @Override
        public la.b_2<?>[] e() {
            // Both fields use oa.t_2.a, listed in index order.
            return new la.b_2[] { oa.t_2.a, oa.t_2.a };
        }

        @Override
        public la.b_2<?>[] b() {
            return e4.f_2.n;
        }
    }
}
