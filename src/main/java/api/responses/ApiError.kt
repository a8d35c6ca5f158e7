/*
 * An exception the backend's error body decodes straight into. Serializer maps the JSON object
 * through the private Body class, so the wire form and the thrown exception carry the same
 * message.
 */
package api.responses

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The "error" member of the backend's {"result","error"} envelope, {"message": ...}. The
 * envelope parsers throw it.
 */
class ApiError(override val message: String? = null) : RuntimeException(message) {

    @Serializable
    private class Body(val message: String? = null)

    object Serializer : KSerializer<ApiError> {
        private val body = Body.serializer()

        /**
         * Uses Body's descriptor, so the error has exactly that object's shape, and a missing
         * message decodes as null.
         */
        override val descriptor: SerialDescriptor = body.descriptor

        override fun serialize(encoder: Encoder, value: ApiError) =
            encoder.encodeSerializableValue(body, Body(value.message))

        override fun deserialize(decoder: Decoder): ApiError =
            ApiError(decoder.decodeSerializableValue(body).message)
    }
}
