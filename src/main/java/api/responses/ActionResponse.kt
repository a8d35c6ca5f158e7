package api.responses

import kotlinx.serialization.Serializable

/**
 * The result of an action call (accept, bump, check-in ...). The app reads nothing from it; an
 * absent result is an empty one.
 */
@Serializable
class ActionResponse
