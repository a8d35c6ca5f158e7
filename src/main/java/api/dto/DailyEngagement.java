package api.dto;

import androidx.fragment.app.w0_2;

/**
 * One engagement item. status is the only non-final field, so it can be updated in place.
 */
public final class DailyEngagement {
    public final String title;
    public final String key;
    /**
     * equals and hashCode both read status. If it changes while the instance is a key in a
     * hash-based collection, the instance stays filed under the old hash.
     */
    public String status;
    public final String description;
    public final api.dto.ValidationOption validationOptions;

    public DailyEngagement(final int seen, final String title, final String key, final String status, final String description, final api.dto.ValidationOption validationOptions) {
        // seen has one bit per decoded field; every field is required
        if (31 != (seen & 31)) {
            // Five fields give the mask 31 = 1 + 2 + 4 + 8 + 16. A missing description (bit 8)
            // leaves 23, so this runs.
            e6.a_2.I(seen, 31, DailyEngagementSerializer.descriptor);
        }
        this.title = title;
        this.key = key;
        this.status = status;
        this.description = description;
        this.validationOptions = validationOptions;
    }

    /**
     * True only for the exact strings "completed" and "incomplete"; any other string gives false.
     */
    public final boolean hasValidStatus() {
        return j2.b_2.e(this.status, "completed") || j2.b_2.e(this.status, "incomplete");
    }

    /**
     * Same exact match as hasValidStatus, narrowed to "completed". "incomplete" and unknown values
     * both give false.
     */
    public final boolean isCompleted() {
        return j2.b_2.e(this.status, "completed");
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof api.dto.DailyEngagement)) {
            return false;
        }
        final api.dto.DailyEngagement dailyEngagement = (api.dto.DailyEngagement) other;

        if (!j2.b_2.e(title, dailyEngagement.title)) {
            return false;
        }
        if (!j2.b_2.e(key, dailyEngagement.key)) {
            return false;
        }
        if (!j2.b_2.e(status, dailyEngagement.status)) {
            return false;
        }
        if (!j2.b_2.e(description, dailyEngagement.description)) {
            return false;
        }
        if (!j2.b_2.e(validationOptions, dailyEngagement.validationOptions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Every field is dereferenced, so none may be null when hashing.
        int result = title.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + status.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + validationOptions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "DailyEngagement(" +
                "title=" + title + ", " +
                "key=" + key + ", " +
                "status=" + status + ", " +
                "description=" + description + ", " +
                "validationOptions=" + validationOptions +
                ")";
    }

    public static final class DailyEngagementSerializer implements oa.j_2 {
        public static final DailyEngagementSerializer INSTANCE = new DailyEngagementSerializer();

        public static final oa.q_2 descriptor;

        static {
            // Indices follow this registration order: title 0, key 1, status 2, description 3,
            // validationOptions 4. c, d and e all depend on it.
            oa.q_2 pluginDescriptor = new oa.q_2("com.vellalix.pruviteveryday.api.dto.DailyEngagement", INSTANCE, 5);
            pluginDescriptor.m("title", false);
            pluginDescriptor.m("key", false);
            pluginDescriptor.m("status", false);
            pluginDescriptor.m("description", false);
            pluginDescriptor.m("validationOptions", false);
            descriptor = pluginDescriptor;
        }

        @Override
        public void c(final na.d_2 encoder, final Object value) {
            final oa.q_2 serialDesc = descriptor;
            final na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
            output.B(serialDesc, 0, ((api.dto.DailyEngagement)value).title);
            output.B(serialDesc, 1, ((api.dto.DailyEngagement)value).key);
            output.B(serialDesc, 2, ((api.dto.DailyEngagement)value).status);
            output.B(serialDesc, 3, ((api.dto.DailyEngagement)value).description);
            output.F(serialDesc, 4, ValidationOption.ValidationOptionSerializer.INSTANCE, ((api.dto.DailyEngagement)value).validationOptions);
            output.b(serialDesc);
        }

        @Override
        public Object d(final na.c_2 decoder) {
            final oa.q_2 serialDesc = descriptor;
            final na.a_2 input = decoder.d(serialDesc);
            boolean completeRead = true;
            int seenFields = 0;
            input.R();
            String title2 = null;
            String key2 = null;
            String status2 = null;
            String description2 = null;
            Object validationOptions2 = null;
            while (completeRead) {
                final int field = input.w(serialDesc);
                switch (field) {
                    case -1: {
                        completeRead = false;
                        break;
                    }
                    case 0: {
                        title2 = input.V(serialDesc, 0);
                        seenFields |= 1;
                        break;
                    }
                    case 1: {
                        key2 = input.V(serialDesc, 1);
                        seenFields |= 2;
                        break;
                    }
                    case 2: {
                        status2 = input.V(serialDesc, 2);
                        seenFields |= 4;
                        break;
                    }
                    case 3: {
                        description2 = input.V(serialDesc, 3);
                        seenFields |= 8;
                        break;
                    }
                    case 4: {
                        // The nested value is read into an Object slot and cast when constructing.
                        validationOptions2 = input.z(serialDesc, 4, api.dto.ValidationOption.ValidationOptionSerializer.INSTANCE);
                        seenFields |= 16;
                        break;
                    }
                    default:
                        throw new la.f_2(field);
                }
            }
            input.b(serialDesc);
            return new api.dto.DailyEngagement(seenFields, title2, key2, status2, description2, (api.dto.ValidationOption)validationOptions2);
        }

        @Override
        public ma.d_2 a() {
            return descriptor;
        }

        @Override
        public la.b_2<?>[] e() {
            // Four string serializers, then the nested one, in index order.
            return new la.b_2[] { oa.t_2.a, oa.t_2.a, oa.t_2.a, oa.t_2.a, api.dto.ValidationOption.ValidationOptionSerializer.INSTANCE };
        }

        @Override
        public la.b_2<?>[] b() {
            return e4.f_2.n;
        }
    }
}
