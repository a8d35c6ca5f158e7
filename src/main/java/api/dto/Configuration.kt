/*
 * Wire model of the app configuration. Links missing from the JSON decode as an empty map, so a
 * lookup gives null instead of failing.
 */
package api.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The backend's app configuration: the links (support, privacy, terms) settings opens. */
@Serializable
class Configuration(@JvmField val links: Map<String, String> = emptyMap()) {
    companion object {
        val ConfigurationSerializer: KSerializer<Configuration>
            get() = serializer()
    }
}
