package api.responses;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.w0_2;

import oa.j_2;
import oa.q_2;

/**
 * Envelope whose boolean result must be present, while error stays optional.
 */
public final class BooleanApiResponse {

    public final boolean result;

    public final ApiError error;

    // seen is a bitmask of the fields present in the decoded input; result is required.
    public BooleanApiResponse(int seen, boolean result, ApiError error) {
        // When bit 1 is clear, e6.a_2.I is called with the expected mask 1 and construction never
        // completes. A missing result therefore never turns into false.
        if (1 != (seen & 1)) {
            e6.a_2.I(seen, 1, BooleanApiResponseSerializer.descriptor);
            throw null;
        }
        this.result = result;
        if ((seen & 2) == 0) {
            this.error = null;
        } else {
            this.error = error;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BooleanApiResponse)) {
            return false;
        } else {
            BooleanApiResponse that = (BooleanApiResponse)other;
            if (this.result != that.result) {
                return false;
            } else {
                return Intrinsics.areEqual(this.error, that.error);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: true with no error gives 1 * 31 + 0 = 31, and false with no error gives 0.
        int resultHash = this.result ? 1 : 0;

        int partial = resultHash * 31;
        int errorHash;
        if (this.error != null) {
            errorHash = this.error.hashCode();
        } else {
            errorHash = 0;
        }

        return partial + errorHash;
    }

    @Override
    public final String toString() {
        return "BooleanApiResponse(result=" + this.result + ", error=" + this.error + ")";
    }

    public static final class BooleanApiResponseSerializer implements j_2 {

        public static final BooleanApiResponse.BooleanApiResponseSerializer INSTANCE;

        public static final q_2 descriptor;

        static {
            BooleanApiResponseSerializer serializer = new BooleanApiResponseSerializer();
            INSTANCE = serializer;
            descriptor = new q_2("com.vellalix.pruviteveryday.api.responses.BooleanApiResponse", (j_2) serializer, 2);
            descriptor.m("result", false);
            descriptor.m("error", true);
        }

        @Override
        public final ma.d_2 a() {
            return descriptor;
        }

        @Override
        public final void c(na.d_2 encoder, Object obj) {
            BooleanApiResponse value = (BooleanApiResponse) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            q_2 serialDesc = descriptor;
            na.b_2 output = w0_2.d(encoder, serialDesc, "output", serialDesc, "serialDesc");
            // result is always written. error is written only when it is non-null or when output.E
            // returns true.
            output.h(serialDesc, 0, value.result);
            if (output.E(serialDesc) || value.error != null) {
                output.n(serialDesc, 1, ApiError.Serializer.INSTANCE, value.error);
            }
            output.b(serialDesc);
        }

        @Override
        public final Object d(na.c_2 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            q_2 serialDesc = descriptor;
            na.a_2 input = decoder.d(serialDesc);
            input.R();
            // false is only a placeholder, since the constructor rejects input where bit 1 was
            // never set.
            boolean result = false;
            Object error = null;
            int flags = 0;

            while (true) {
                int index = input.w(serialDesc);
                if (index == -1) {
                    input.b(serialDesc);
                    return new BooleanApiResponse(flags, result, (ApiError) error);
                }

                // A repeated index overwrites the earlier value, and indexes other than 0 and 1
                // throw la.f_2.
                switch (index) {
                    case 0:
                        result = input.W(serialDesc, 0);
                        flags |= 1;
                        break;
                    case 1:
                        error = input.b0(serialDesc, 1, ApiError.Serializer.INSTANCE);
                        flags |= 2;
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
            return new la.b_2[]{oa.e_2.a, c.c_2.h(ApiError.Serializer.INSTANCE)};
        }
    }
}
