package api.dto;

import androidx.fragment.app.w0_2;
import serializers.DateSerializer;

import java.util.Date;

/**
 * Immutable value holding an id and the two dates of one cycle. Its only constructor runs the seen
 * check, so every instance passes through it.
 */
public final class Bucket {
    public final String id;
    public final Date cycleStart;
    public final Date cycleEnd;

    public Bucket(final int seen, final String id, final Date cycleStart, final Date cycleEnd) {
        // seen has one bit per decoded field; every field is required
        if (7 != (seen & 7)) {
            // Runs when any bit is missing. With only id and cycleEnd read, seen is 1 | 4 = 5, and
            // 5 & 7 = 5, not 7.
            e6.a_2.I(seen, 7, BucketSerializer.descriptor);
        }
        this.id = id;
        this.cycleStart = cycleStart;
        this.cycleEnd = cycleEnd;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.Bucket)) {
            return false;
        }
        final api.dto.Bucket bucket = (api.dto.Bucket) other;

        if (!j2.b_2.e(id, bucket.id)) {
            return false;
        }
        if (!j2.b_2.e(cycleStart, bucket.cycleStart)) {
            return false;
        }
        if (!j2.b_2.e(cycleEnd, bucket.cycleEnd)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode dereferences all three fields, so they must be non-null here. equals instead
        // goes through j2.b_2.e.
        int result = id.hashCode();
        result = 31 * result + cycleStart.hashCode();
        result = 31 * result + cycleEnd.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Bucket(" +
                "id=" + id + ", " +
                "cycleStart=" + cycleStart + ", " +
                "cycleEnd=" + cycleEnd +
                ")";
    }

    public static final class BucketSerializer implements oa.j_2 {
        public static final BucketSerializer INSTANCE = new BucketSerializer();

        public static final oa.q_2 descriptor;

        static {
            // The names registered below fix the field indices 0, 1 and 2 that c and d use. The
            // count 3 must match them, and reordering the names means changing both methods.
            oa.q_2 pluginDescriptor = new oa.q_2("com.vellalix.pruviteveryday.api.dto.Bucket", INSTANCE, 3);
            pluginDescriptor.m("id", false);
            pluginDescriptor.m("cycleStart", false);
            pluginDescriptor.m("cycleEnd", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void c(final na.d_2 encoder, final Object value) {
            final oa.q_2 serialDesc = descriptor;
            final na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
            output.B(serialDesc, 0, ((api.dto.Bucket)value).id);
            output.F(serialDesc, 1, DateSerializer.INSTANCE, ((api.dto.Bucket)value).cycleStart);
            output.F(serialDesc, 2, DateSerializer.INSTANCE, ((api.dto.Bucket)value).cycleEnd);
            output.b(serialDesc);
        }

        @Override
        public Object d(final na.c_2 decoder) {
            final oa.q_2 serialDesc = descriptor;
            final na.a_2 input = decoder.d(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            input.R();
            String id2 = null;
            Object cycleStart2 = null;
            Object cycleEnd2 = null;
            while (completeRead) {
                // The loop ends on -1. Any index outside 0..2 throws la.f_2.
                final int field = input.w(serialDesc);
                switch (field) {
                    case -1: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        id2 = input.V(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        cycleStart2 = input.z(serialDesc, 1, DateSerializer.INSTANCE);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        cycleEnd2 = input.z(serialDesc, 2, DateSerializer.INSTANCE);
                        seenFields |= 4;
                        break;
                    }
                    default:
                        throw new la.f_2(field);
                }
            }
            input.b(serialDesc);
            // The casts are needed because the date slots are typed Object while reading.
            // seenFields carries the presence bits into the constructor check.
            return new api.dto.Bucket(seenFields, id2, (Date)cycleStart2, (Date)cycleEnd2);
        }

        @Override
        public ma.d_2 a() {
            return descriptor;
        }

        @Override
        public la.b_2<?>[] e() {
            // One serializer per field, in the same index order as the descriptor.
            return new la.b_2[] { oa.t_2.a, DateSerializer.INSTANCE, DateSerializer.INSTANCE };
        }

        @Override
        public la.b_2<?>[] b() {
            return e4.f_2.n;
        }
    }
}
