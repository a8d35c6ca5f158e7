/*
 * Generic wire wrapper; the companion function takes the element serializer, such as
 * AccountabilityPartnerSearchSerializer for search hits.
 */
package api.responses

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The search call's result, {"results": [...]}. */
@Serializable
class SearchResponse<T>(@JvmField val results: List<T>) {
    companion object {
        fun <T> SearchResponseSerializer(typeSerial0: KSerializer<T>): KSerializer<SearchResponse<T>> =
            serializer(typeSerial0)
    }
}
