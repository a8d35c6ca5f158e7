package api.dto;

import androidx.fragment.app.w0_2;

import app.core.AppHelpers;
import j2.Intrinsics;

/**
 * Title and description pair. Both strings are required and both are dereferenced in hashCode, so
 * neither may be null.
 */
public final class OperationLevel {
    public final String title;
    public final String description;

    // Each bit of seen marks a decoded field; both are required.
    public OperationLevel(int seen, String title, String description) {
        // 3 is bits 1 and 2. For example, seen = 2 means only description arrived, so construction
        // stops.
        if (3 != (seen & 3)) {
            AppHelpers.throwMissingFields(seen, 3, OperationLevelSerializer.descriptor);
            // Ends this path abruptly, so the final fields need no assignment on it.
            throw null;
        }
        this.title = title;
        this.description = description;
    }

    public static final class OperationLevelSerializer implements oa.j_2 {
        public static final OperationLevelSerializer INSTANCE = new OperationLevelSerializer();
        public static final oa.q_2 descriptor;

        static {
            // INSTANCE is assigned above, and static initializers run in text order, so moving
            // this block first would pass null. The 2 matches the two names below.
            oa.q_2 desc = new oa.q_2("com.vellalix.pruviteveryday.api.dto.OperationLevel", INSTANCE, 2);
            desc.m("title", false);
            desc.m("description", false);
            descriptor = desc;
        }

        @Override
        public final la.b_2<?>[] e() {
            oa.t_2 stringSerializer = oa.t_2.a;
            return new la.b_2[]{stringSerializer, stringSerializer};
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
            String title = null;
            String description = null;
            while (running) {
                int index = input.w(desc);
                // Index 0 reads title and index 1 reads description, in either order. Other
                // indices besides -1 throw la.f_2.
                if (index == -1) {
                    running = false;
                } else if (index == 0) {
                    title = input.V(desc, 0);
                    seen |= 1;
                } else {
                    if (index != 1) {
                        throw new la.f_2(index);
                    }
                    description = input.V(desc, 1);
                    seen |= 2;
                }
            }
            // Closes the input before the constructor checks the bits, so a missing field is
            // reported after all input is read.
            input.b(desc);
            return new OperationLevel(seen, title, description);
        }

        @Override
        public final void c(na.d_2 encoder, Object value) {
            OperationLevel level = (OperationLevel) value;
            Intrinsics.l(encoder, "encoder");
            Intrinsics.l(level, "value");
            oa.q_2 desc = descriptor;
            na.b_2 output = w0_2.d(encoder, desc, "output", desc, "serialDesc");
            output.B(desc, 0, level.title);
            output.B(desc, 1, level.description);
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
        if (!(obj instanceof OperationLevel)) {
            return false;
        }
        OperationLevel operationLevel = (OperationLevel) obj;
        if (!Intrinsics.e(this.title, operationLevel.title) || !Intrinsics.e(this.description, operationLevel.description)) {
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
