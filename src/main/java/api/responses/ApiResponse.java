package api.responses;

import api.network.AuthResponse;
import app.ui.JsonConfig;
import kotlin.jvm.internal.Intrinsics;
import oa.j_2;
import oa.q_2;

import org.json.JSONObject;

/**
 * Envelope holding either a result or an error. Both fields are optional and default to null, so
 * an empty JSON object decodes to an instance with neither.
 */
public final class ApiResponse<Result> {

    public final Result result;

    public final ApiError error;

    public static final ApiResponse.ApiResponseParser parser = new ApiResponse.ApiResponseParser();

    public static final q_2 cachedDescriptor;

    static {
        // The field order here fixes the indexes the serializer uses: result is 0 and error is 1.
        // ApiResponseSerializer's constructor repeats the same name and order, and the two must
        // stay in step.
        q_2 descriptor = new q_2("com.vellalix.pruviteveryday.api.responses.ApiResponse", null, 2);
        descriptor.m("result", true);
        descriptor.m("error", true);
        cachedDescriptor = descriptor;
    }

    public ApiResponse() {
        this.result = null;
        this.error = null;
    }

    // seen is a bitmask of the fields present in the decoded input.
    public ApiResponse(int seen, Object result, ApiError error) {
        if ((seen & 0) != 0) {
            e6.a_2.I(seen, 0, cachedDescriptor);
            throw null;
        }
        // Bit 1 marks result and bit 2 marks error. A clear bit leaves the field null whatever
        // argument was passed; for example, seen 2 keeps only error.
        if ((seen & 1) == 0) {
            this.result = null;
        } else {
            this.result = (Result) result;
        }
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
        } else if (!(other instanceof ApiResponse)) {
            return false;
        } else {
            ApiResponse that = (ApiResponse)other;
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.error, that.error);
            }
        }
    }

    /**
     * Example: a result hash of 5 and no error give 31 * 5 + 0 = 155.
     */
    @Override
    public final int hashCode() {
        int resultHash = this.result == null ? 0 : this.result.hashCode();
        int partial = 31 * resultHash;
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
        return "ApiResponse(result=" + this.result + ", error=" + this.error + ")";
    }

    public static final class ApiResponseSerializer<Result> implements j_2 {

        public final q_2 descriptor;

        public final la.b_2<Result> valueSerializer;


        @Override
        public final ma.d_2 a() {
            return this.descriptor;
        }

        @Override
        public final void c(na.d_2 encoder, Object obj) {
            ApiResponse value = (ApiResponse) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            q_2 serialDesc = this.descriptor;
            na.b_2 output = encoder.d_5(serialDesc);
            la.b_2<Result> typeSerial0 = this.valueSerializer;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            // A null field is left out of the output unless output.E returns true for this
            // descriptor. The same rule applies to error below.
            if (output.E(serialDesc) || value.result != null) {
                output.n(serialDesc, 0, typeSerial0, value.result);
            }

            if (output.E(serialDesc) || value.error != null) {
                output.n(serialDesc, 1, ApiError.Serializer.INSTANCE, value.error);
            }
            output.b(serialDesc);
        }

        @Override
        public final Object d(na.c_2 decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            q_2 serialDesc = this.descriptor;
            na.a_2 input = decoder.d(serialDesc);
            input.R();
            Object error = null;
            Object result = null;
            int flags = 0;

            // Reads field indexes until -1. A repeated index overwrites the earlier value, and any
            // index other than 0 or 1 throws la.f_2.
            while (true) {
                int index = input.w(serialDesc);
                if (index == -1) {
                    input.b(serialDesc);
                    return new ApiResponse(flags, result, (ApiError) error);
                }

                switch (index) {
                    case 0:
                        la.b_2<Result> typeSerial0 = this.valueSerializer;
                        result = input.b0(serialDesc, 0, typeSerial0);
                        // The flag bits record which fields actually arrived, so the constructor
                        // can tell a decoded null from an absent field.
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
            return new la.b_2[]{this.valueSerializer};
        }

        @Override
        public final la.b_2<?>[] e() {
            return new la.b_2[]{c.c_2.h(this.valueSerializer), c.c_2.h(ApiError.Serializer.INSTANCE)};
        }

        public ApiResponseSerializer(la.b_2 typeSerial0) {
            super();
            this.descriptor = new q_2("com.vellalix.pruviteveryday.api.responses.ApiResponse", (j_2) this, 2);
            this.descriptor.m("result", true);
            this.descriptor.m("error", true);
            this.valueSerializer = typeSerial0;
        }
    }

    public static final class ApiResponseParser {

        /**
         * An error in the body wins over any result and is thrown even when a result is also
         * present. A missing JSON body throws "The response data is missing.", and a body with
         * neither result nor error throws "Invalid result."
         */
        public final <Result> Result parseResult(AuthResponse networkResponse, la.b_2<Result> valueSerializer) {
            Intrinsics.checkNotNullParameter(networkResponse, "networkResponse");
            JSONObject json = networkResponse.getJson();
            if (json == null) {
                ResponseError.Companion companion = ResponseError.COMPANION;
                throw new ResponseError();
            } else {
                pa.a_2 format = JsonConfig.json;
                ApiResponse.ApiResponseSerializer serializer = new ApiResponse.ApiResponseSerializer(valueSerializer);
                String jsonString = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonString, "json.toString()");
                // The JSON object is turned back into text so the format can decode it with the
                // generic serializer.
                ApiResponse apiResponse = (ApiResponse)format.a(serializer, jsonString);
                ApiError error = apiResponse.error;
                if (error != null) {
                    throw error;
                } else {
                    Object value = apiResponse.result;
                    if (value == null) {
                        ResponseError.Companion companion = ResponseError.COMPANION;
                        throw new ResponseError(null);
                    } else {
                        return (Result) value;
                    }
                }
            }
        }

        public final ApiPayload parseResponse(AuthResponse networkResponse) {
            ApiPayload.Serializer payloadSerializer = ApiPayload.Serializer.INSTANCE;
            Intrinsics.checkNotNullParameter(networkResponse, "networkResponse");
            JSONObject json = networkResponse.getJson();
            if (json == null) {
                ResponseError.Companion companion = ResponseError.COMPANION;
                throw new ResponseError();
            } else {
                pa.a_2 format = JsonConfig.json;
                la.b_2 valueSerializer = c.c_2.h(payloadSerializer);
                ApiResponse.ApiResponseSerializer serializer = new ApiResponse.ApiResponseSerializer(valueSerializer);
                String jsonString = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonString, "json.toString()");
                ApiResponse apiResponse = (ApiResponse)format.a(serializer, jsonString);
                ApiError error = apiResponse.error;
                if (error != null) {
                    throw error;
                } else {
                    ApiPayload payload = (ApiPayload)apiResponse.result;
                    // Unlike parseResult, a missing result here is not a failure; an empty
                    // ApiPayload is returned instead.
                    return payload != null ? payload : new ApiPayload();
                }
            }
        }
    }
}
