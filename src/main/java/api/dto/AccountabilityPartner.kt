/*
 * Wire model of one accountability partner. The profile and progress use external serializers, and
 * lastSeen goes through DateSerializer and may be absent. statusTextRes maps the relation to its
 * label string.
 */
package api.dto

import com.vellalix.pruviteveryday.R
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A partner of the user: the partner's profile, the relation (added or removed from lastSeen on,
 * or active) and the partner's progress.
 */
@Serializable
class AccountabilityPartner(
    @JvmField @Serializable(with = ProfileCodec::class) val profile: Profile,
    @JvmField val status: RelationStatus,
    @JvmField @Serializable(with = DateSerializer::class) val lastSeen: Date? = null,
    @JvmField @Serializable(with = PartnerProgress.PartnerProgressSerializer::class) var progress: PartnerProgress? = null
) {
    /**
     * JSON "added", "removed" and "active" map to these, and any other string fails decoding.
     */
    @Serializable
    enum class RelationStatus {
        @SerialName("added") ADDED,
        @SerialName("removed") REMOVED,
        @SerialName("active") ACTIVE
    }

    /**
     * The when covers every RelationStatus, so adding a status will not compile until it gets a
     * label.
     */
    fun statusTextRes(): Int = when (status) {
        RelationStatus.ADDED -> R.string.AccountabilityPartner_Status_added
        RelationStatus.REMOVED -> R.string.AccountabilityPartner_Status_removed
        RelationStatus.ACTIVE -> R.string.AccountabilityPartner_Status_active
    }

    /**
     * Delegates everything to the generated serializer, giving a named object to pass where a
     * KSerializer is wanted.
     */
    object AccountabilityPartnerCodec : KSerializer<AccountabilityPartner> by AccountabilityPartner.serializer()
}

/** Profile.ProfileSerializer typed for non-null Kotlin properties. */
@Suppress("UNCHECKED_CAST")
internal object ProfileCodec : KSerializer<Profile> by (Profile.ProfileSerializer.INSTANCE as KSerializer<Profile>)
