/*
 * Wire model of a partner-search hit. The status is decoded from its JSON string, and value keeps
 * that same string for code that needs it.
 */
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One search hit: the user's profile and whether an invitation can be sent to them. */
@Serializable
class AccountabilityPartnerSearch(
    @JvmField @Serializable(with = ProfileCodec::class) val profile: Profile,
    @JvmField val status: SearchStatus
) {
    @Serializable
    enum class SearchStatus(@JvmField val value: String) {
        @SerialName("available") AVAILABLE("available"),
        @SerialName("invited") INVITED("invited"),
        @SerialName("unavailable") UNAVAILABLE("unavailable")
    }

    companion object {
        /**
         * A getter with no state of its own; each read returns what the generated serializer()
         * gives.
         */
        val AccountabilityPartnerSearchSerializer: KSerializer<AccountabilityPartnerSearch>
            get() = serializer()
    }
}
