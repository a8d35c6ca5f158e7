/*
 * Decodes the JSON envelope of a server reply, which holds an optional result of a caller-chosen
 * type and an optional error, into either the result value or a thrown error. The static entry
 * points pass an AuthResponse to the shared ApiResponseParser. The parser turns its JSONObject
 * back into a string, builds an ApiResponseSerializer around the caller's value serializer, and
 * decodes the string with the shared JsonConfig.json format. The serializer reads field indexes
 * into locals, records each field it sees in a bitmask, and passes that mask to the matching
 * constructor, which leaves absent fields null. A present error always wins over the result, and
 * what an absent result means depends on the entry point.
 */
package api.responses;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

import app.network.AuthResponse;
import app.ui.JsonConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import org.json.JSONObject;

/**
 * Both fields are optional in the wire form, so after decoding either, both or neither may be
 * null, and equality, hashing and toString take both into account.
 */
public final class ApiResponse<Result> {

    public final Result result;

    public final ApiError error;

    /**
     * The parser has no fields and is shared by the static entry points; each call builds its own
     * serializer and descriptor.
     */
    public static final ApiResponse.ApiResponseParser parser = new ApiResponse.ApiResponseParser();

    /**
     * Describes the two fields, both marked optional, and is used only as the descriptor reported
     * by the missing-field check in the bitmask constructor; each ApiResponseSerializer builds its
     * own descriptor with the same layout.
     */
    public static final PluginGeneratedSerialDescriptor cachedDescriptor;

    static {
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.responses.ApiResponse", null, 2);
        descriptor.addElement("result", true);
        descriptor.addElement("error", true);
        cachedDescriptor = descriptor;
    }

    /**
     * BackendAPI's entry: the result type comes from the caller, so the Java serializers (raw
     * KSerializer) need no cast.
     */
    public static <Result> Result parseResult(AuthResponse networkResponse, KSerializer valueSerializer) {
        // The cast is unchecked: the returned object is whatever valueSerializer decoded, so
        // Result must match that serializer's type.
        return (Result) parser.parseResult(networkResponse, valueSerializer);
    }

    /**
     * Uses the ActionResponse serializer, and an absent result is not treated as a failure.
     */
    public static ActionResponse parseResponse(AuthResponse networkResponse) {
        return parser.parseResponse(networkResponse);
    }

    /**
     * Gives the same state as the bitmask constructor with seen 0: no result and no error.
     */
    public ApiResponse() {
        this.result = null;
        this.error = null;
    }

    // seen is a bitmask of the fields present in the decoded input.
    public ApiResponse(int seen, Object result, ApiError error) {
        if ((seen & 0) != 0) {
            PluginExceptionsKt.throwMissingFieldException(seen, 0, cachedDescriptor);
            throw null;
        }
        // Bit 1 marks result and bit 2 marks error; for example seen 2 keeps the passed error and
        // sets result to null even if a value was passed.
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
            // Compares result and error by value, with null equal only to null; type arguments are
            // erased, so two responses with equal contents but different Result types are equal.
            if (!Intrinsics.areEqual(this.result, that.result)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.error, that.error);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(result) + hash(error), using 0 for null; for example a result hashing
        // to 2 with no error gives 62, consistent with equals.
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

    /**
     * Serializer for one Result type; it holds the caller's value serializer and its own
     * descriptor, and the parser builds a fresh one for each call.
     */
    public static final class ApiResponseSerializer<Result> implements GeneratedSerializer {

        public final PluginGeneratedSerialDescriptor descriptor;

        public final KSerializer<Result> valueSerializer;


        @Override
        public final SerialDescriptor getDescriptor() {
            return this.descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            // Elements are written in descriptor order, result at index 0 then error at index 1,
            // between beginStructure and endStructure.
            ApiResponse<Result> value = (ApiResponse<Result>) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(value, "value");
            PluginGeneratedSerialDescriptor serialDesc = this.descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            KSerializer<Result> typeSerial0 = this.valueSerializer;
            Intrinsics.checkNotNullParameter(output, "output");
            Intrinsics.checkNotNullParameter(serialDesc, "serialDesc");
            Intrinsics.checkNotNullParameter(typeSerial0, "typeSerial0");
            // A null field is left out of the output unless output.shouldEncodeElementDefault returns true for this
            // descriptor. The same rule applies to error below.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.result != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, typeSerial0, value.result);
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.error != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, ApiError.Serializer.INSTANCE, value.error);
            }
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = this.descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            Object error = null;
            Object result = null;
            // Bit 1 is set when result is read and bit 2 when error is read, even when the decoded
            // value is an explicit null.
            int flags = 0;

            // Reads field indexes until -1. A repeated index overwrites the earlier value, and any
            // index other than 0 or 1 throws UnknownFieldException.
            while (true) {
                int index = input.decodeElementIndex(serialDesc);
                if (index == CompositeDecoder.DECODE_DONE) {
                    input.endStructure(serialDesc);
                    // Reached only after every key has been consumed; the accumulated flags become
                    // the seen mask.
                    return new ApiResponse(flags, result, (ApiError) error);
                }

                switch (index) {
                    case 0:
                        KSerializer<Result> typeSerial0 = this.valueSerializer;
                        // The value serializer decides how the payload is read; the null passed is
                        // the previous value, not a default.
                        result = input.decodeNullableSerializableElement(serialDesc, 0, typeSerial0, null);
                        flags |= 1;
                        break;
                    case 1:
                        error = input.decodeNullableSerializableElement(serialDesc, 1, ApiError.Serializer.INSTANCE, null);
                        flags |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            // The caller's value serializer is the single type argument.
            return new KSerializer[]{this.valueSerializer};
        }

        @Override
        public final KSerializer<?>[] childSerializers() {
            // Both children are nullable to match the optional, nullable fields.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(this.valueSerializer), BuiltinSerializersKt.getNullable(ApiError.Serializer.INSTANCE)};
        }

        /**
         * The descriptor is built with a reference to this serializer, and its element names and
         * order must match the indexes 0 and 1 used in serialize and deserialize.
         */
        public ApiResponseSerializer(KSerializer typeSerial0) {
            super();
            this.descriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.responses.ApiResponse", this, 2);
            this.descriptor.addElement("result", true);
            this.descriptor.addElement("error", true);
            this.valueSerializer = typeSerial0;
        }
    }

    public static final class ApiResponseParser {

        /**
         * Throws ResponseError with the missing-data message when the AuthResponse has no JSON,
         * and throws the decoded ApiError when one is present. Throws ResponseError with the
         * invalid-result message and a null cause when result is absent or null, and otherwise
         * returns the result. Malformed JSON fails inside decodeFromString before any of these
         * checks.
         */
        public final <Result> Result parseResult(AuthResponse networkResponse, KSerializer<Result> valueSerializer) {
            Intrinsics.checkNotNullParameter(networkResponse, "networkResponse");
            JSONObject json = networkResponse.getJson();
            if (json == null) {
                throw new ResponseError();
            } else {
                Json format = JsonConfig.json;
                ApiResponse.ApiResponseSerializer serializer = new ApiResponse.ApiResponseSerializer(valueSerializer);
                // The JSONObject is rendered back to text because the Json format decodes from a
                // string.
                String jsonString = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonString, "json.toString()");
                ApiResponse apiResponse = (ApiResponse)format.decodeFromString(serializer, jsonString);
                ApiError error = apiResponse.error;
                // The error check comes first, so a reply carrying both an error and a result
                // still throws.
                if (error != null) {
                    throw error;
                } else {
                    Object value = apiResponse.result;
                    if (value == null) {
                        throw new ResponseError(null);
                    } else {
                        return (Result) value;
                    }
                }
            }
        }

        /**
         * Follows the same flow as parseResult, with the payload serializer fixed to
         * ActionResponse and made nullable.
         */
        public final ActionResponse parseResponse(AuthResponse networkResponse) {
            KSerializer<ActionResponse> payloadSerializer = ActionResponse.Companion.serializer();
            Intrinsics.checkNotNullParameter(networkResponse, "networkResponse");
            JSONObject json = networkResponse.getJson();
            if (json == null) {
                throw new ResponseError();
            } else {
                Json format = JsonConfig.json;
                KSerializer valueSerializer = BuiltinSerializersKt.getNullable(payloadSerializer);
                ApiResponse.ApiResponseSerializer serializer = new ApiResponse.ApiResponseSerializer(valueSerializer);
                String jsonString = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonString, "json.toString()");
                ApiResponse apiResponse = (ApiResponse)format.decodeFromString(serializer, jsonString);
                ApiError error = apiResponse.error;
                if (error != null) {
                    throw error;
                } else {
                    ActionResponse payload = (ActionResponse)apiResponse.result;
                    // Unlike parseResult, a missing result here is not a failure; an empty
                    // ActionResponse is returned instead.
                    return payload != null ? payload : new ActionResponse();
                }
            }
        }
    }
}
