/*
 * Adds the device's language tag, time zone and local time plus no-cache headers to each auth
 * request, then passes it to _quanoVio, which must be assigned before any call.
 */
package app.network

import quanovio.QuanoVio
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

class DmoIdentityClient : ApiClient {

    lateinit var _quanoVio: QuanoVio

    override suspend fun execute(request: AuthRequest): AuthResponse {
        // One reading feeds both time headers, so the zone and the local time agree.
        val zdt = ZonedDateTime.now()
        val zdtString = zdt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

        request.headers["Accept-Language"] = Locale.getDefault().toLanguageTag()
        request.headers["x-user-timezone"] = zdt.zone.id
        request.headers["x-user-localtime"] = zdtString

        // No caching in between.
        request.headers["Cache-Control"] = "no-store,no-cache, must-revalidate"

        return _quanoVio.authorizeAndExecute(request)
    }

    suspend fun authenticate(): Boolean {
        _quanoVio.getValidToken()
        return true
    }
}
