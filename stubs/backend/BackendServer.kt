/*
 * STAND-IN for the app's backend, which cannot be had here: the API host (api.example), the OAuth2
 * token endpoint (cloud.example/connect/token), the push subscription service (push.example) and the
 * forgot-password page, all on one JDK HttpServer bound to 127.0.0.1. Its state (users, check-ins,
 * skips, partners, invitations, bumps, push subscriptions, configuration, features) lives in memory,
 * seeded from backend/seed.json; every answer is computed from that state and the request.
 * The app reaches it through the system property dmo.backend.url (see app.network.Router).
 * Start: BackendServer.start(port) in-process (0 = a free port), or main([port]).
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

class BackendServer private constructor(port: Int) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val seed = JSONObject(BackendServer::class.java.getResourceAsStream("/backend/seed.json")!!.use { String(it.readBytes()) })
    private val client = seed.getJSONObject("client")
    private val tokenLifetime = seed.getLong("tokenLifetimeSeconds")
    private val skipsPerCycle = seed.getInt("skipsPerCycle")
    private val partnerLimit = seed.getInt("partnerLimit")
    private val engagements = seed.getJSONArray("engagements").let { a -> List(a.length()) { a.getJSONObject(it) } }
    private val users = LinkedHashMap<String, JSONObject>()
    val checkIns = HashMap<String, MutableMap<LocalDate, MutableSet<String>>>()
    val skips = HashMap<String, MutableSet<LocalDate>>()
    val partners = HashSet<List<String>>()                          // sorted pairs
    val invitations = ArrayList<Pair<String, String>>()             // sender to receiver
    val bumps = ArrayList<JSONObject>()
    val pushSubscriptions = HashMap<String, MutableSet<String>>()
    private val accessTokens = HashMap<String, Pair<String, Long>>() // token -> (userId or "" for a client, expiry s)
    private val refreshTokens = HashMap<String, String>()          // token -> userId

    init {
        val today = LocalDate.now()
        val seedUsers = seed.getJSONArray("users")
        for (i in 0 until seedUsers.length()) {
            val u = seedUsers.getJSONObject(i)
            val id = u.getString("id")
            users[id] = u
            val c = u.optJSONObject("checkIns") ?: JSONObject()
            checkIns[id] = c.keys().asSequence().associate { ago ->
                val keys = c.getJSONArray(ago)
                today.minusDays(ago.toLong()) to (0 until keys.length()).map { keys.getString(it) }.toMutableSet()
            }.toMutableMap()
            val s = u.optJSONArray("skips") ?: JSONArray()
            skips[id] = (0 until s.length()).map { today.minusDays(s.getLong(it)) }.toMutableSet()
        }
        seed.getJSONArray("partners").let { p -> for (i in 0 until p.length()) link(p.getJSONArray(i).getString(0), p.getJSONArray(i).getString(1)) }
        seed.getJSONArray("invitations").let { p -> for (i in 0 until p.length()) invitations += p.getJSONArray(i).getString(0) to p.getJSONArray(i).getString(1) }
        http.createContext("/") { handle(it) }
        http.executor = Executors.newFixedThreadPool(4)
    }

    val port: Int get() = http.address.port

    /** The value for the system property dmo.backend.url. */
    val baseUrl: String get() = "http://127.0.0.1:$port"

    fun stop() = http.stop(0)

    /** Ends the lifetime of every access token handed out so far (refresh tokens stay valid). */
    @Synchronized
    fun expireAccessTokens() = accessTokens.replaceAll { _, t -> t.first to 0L }

    companion object {
        const val API = "/v1/"

        /** Starts the stand-in on 127.0.0.1 at the given port (0 picks a free one). */
        @JvmStatic
        fun start(port: Int): BackendServer = BackendServer(port).also { it.http.start() }

        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stand-in backend on ${server.baseUrl}  (-Ddmo.backend.url=${server.baseUrl})")
        }

        fun query(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.indexOf('=') > 0 }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
    }

    // ---- HTTP plumbing ----

    private class Reply(val status: Int, val body: JSONObject) : RuntimeException(null, null, false, false)

    private fun fail(status: Int, code: String, message: String) = Reply(status, JSONObject().put("result", JSONObject.NULL)
        .put("error", JSONObject().put("code", code).put("message", message)))

    private fun oauth(status: Int, error: String) = Reply(status, JSONObject().put("error", error))

    /** Actions answer {"result":{}}; a failure carries {"error":{"code","message"}}. */
    private fun ok(result: Any?) = JSONObject().put("result", result ?: JSONObject.NULL)

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            val raw = String(ex.requestBody.readBytes())
            200 to synchronized(this) { route(ex, ex.requestURI.path, query(ex.requestURI.rawQuery), raw) }
        } catch (r: Reply) {
            r.status to r.body
        } catch (e: Exception) {
            400 to fail(400, "bad_request", e.message.toString()).body
        }
        val out = body.toString().toByteArray()
        ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, out.size.toLong())
        ex.responseBody.use { it.write(out) }
    }

    private fun route(ex: HttpExchange, path: String, q: Map<String, String>, raw: String): JSONObject {
        val method = ex.requestMethod
        if (path == "/connect/token" && method == "POST") return token(ex, query(raw))
        if (path == "/auth/forgot") return JSONObject().put("page", "Enter your e-mail to reset your password.")
        val me = bearer(ex)
        if (path.startsWith("/Subscriptions/FireBaseSubscription/") && method == "POST") {
            val b = JSONObject(raw)
            val tokens = pushSubscriptions.getOrPut(b.getString("subscriber")) { HashSet() }
            return ok(if (path.endsWith("/Subscribe")) tokens.add(b.getString("token")) || true else tokens.remove(b.getString("token")))
        }
        if (me.isEmpty()) throw fail(401, "unauthorized", "A user token is required.")
        val zone = try { ZoneId.of(ex.requestHeaders.getFirst("x-user-timezone")) } catch (e: Exception) { ZoneId.systemDefault() }
        val now = LocalDate.now(zone)
        if (path == "/users/profile") return ok(user(me))
        if (!path.startsWith(API)) throw fail(404, "not_found", path)
        val b = if (raw.isEmpty()) JSONObject() else JSONObject(raw)
        val uid = q["userId"] ?: me
        val day = q["date"]?.let { LocalDate.parse(it) } ?: now
        return when (method + " " + path.removePrefix(API)) {
            "GET partners" -> ok(JSONArray(partnersOf(me).map {
                JSONObject().put("profile", profile(it)).put("status", "active") // the stand-in keeps no date a partnership began
            }))
            "GET capabilities" -> {
                val pro = users[me]!!.optBoolean("pro")
                ok(JSONObject().put("userIsPro", pro)
                    .put("leaderboard", JSONObject().put("canView", pro && seed.getJSONObject("features").optBoolean("leaderboard")))
                    .put("skipCapability", JSONObject().put("canFreeSkip", users[me]!!.optBoolean("freeSkip"))))
            }
            "GET configuration" -> ok(seed.getJSONObject("configuration"))
            "GET features" -> ok(seed.getJSONObject("features"))
            "GET leaderboard" -> ok(JSONObject().put("personal", board(false, day)).put("team", board(true, day)))
            "GET partners/profile" -> ok(user(uid))
            "GET invitations/pending" -> ok(JSONObject()
                .put("invitations", JSONArray(invitations.filter { it.second == me }.map { profile(it.first) }))
                .put("currentUserLimitIsReached", partnersOf(me).size >= partnerLimit))
            "GET invitations/sent" -> ok(JSONArray(invitations.filter { it.first == me }.map { profile(it.second) }))
            "GET search" -> ok(JSONObject().put("results", search(me, q["query"].orEmpty())))
            "GET statistics" -> ok(statistics(uid, day))
            "GET streaks" -> ok(JSONObject()
                .put("personal", streak("personal", "Personal streak", day) { counts(uid, it) })
                .put("team", streak("team", "Team streak", day) { teamCounts(uid, it) })
                .put("miniStreaks", JSONArray(engagementsOf(uid).map { e ->
                    streak("mini_streak_" + e.getString("key"), e.getString("title"), day) { done(uid, it, e.getString("key")) }
                })))
            "GET engagements/today" -> ok(today(uid, day))
            "PUT engagements/checkin" -> {
                val key = b.getString("key")
                if (engagementsOf(me).none { it.getString("key") == key }) throw fail(400, "unknown_engagement", key)
                checkIns[me]!!.getOrPut(now) { HashSet() }.add(key)
                ok(JSONObject())
            }
            "POST engagements/skip" -> {
                val d = if (b.isNull("date")) now else LocalDate.parse(b.getString("date"))
                if (skipsLeft(me, d) <= 0) throw fail(400, "no_skips_left", "No skips are left in this cycle.")
                if (!b.isNull("bucketId") && b.getString("bucketId") != bucketId(d)) throw fail(400, "wrong_bucket", b.getString("bucketId"))
                skips[me]!!.add(d)
                ok(JSONObject())
            }
            "POST invitations/send" -> {
                val to = b.getString("receiver")
                user(to)
                if (to == me || to in partnersOf(me) || (me to to) in invitations) throw fail(400, "not_invitable", to)
                if (partnersOf(me).size >= partnerLimit) throw fail(400, "partner_limit", "Partner limit reached.")
                invitations += me to to
                ok(JSONObject())
            }
            "POST invitations/withdraw" -> ok(JSONObject().also { invitations.remove(required(me, b.getString("receiver"))) })
            "POST invitations/decline" -> ok(JSONObject().also { invitations.remove(required(b.getString("sender"), me)) })
            "POST invitations/accept" -> {
                val from = b.getString("sender")
                required(from, me)
                if (partnersOf(me).size >= partnerLimit || partnersOf(from).size >= partnerLimit) throw fail(400, "partner_limit", "Partner limit reached.")
                invitations.remove(from to me)
                link(me, from)
                ok(JSONObject())
            }
            "POST partners/remove" -> {
                if (!partners.remove(pair(me, b.getString("id")))) throw fail(404, "not_partner", b.getString("id"))
                ok(JSONObject())
            }
            "POST partners/bump" -> {
                if (b.getString("receiver") !in partnersOf(me)) throw fail(404, "not_partner", b.getString("receiver"))
                bumps += JSONObject(b.toString()).put("sender", me)
                ok(JSONObject())
            }
            else -> throw fail(404, "not_found", "$method $path")
        }
    }

    // ---- OAuth2 ----

    private fun token(ex: HttpExchange, form: Map<String, String>): JSONObject {
        val expected = "Basic " + Base64.getEncoder().encodeToString("${client.getString("id")}:${client.getString("secret")}".toByteArray())
        // A wrong or absent Basic header gives a 401 whose only header is Content-Type. RFC 6749
        // requires a WWW-Authenticate header on that 401 when the client authenticated through the
        // Authorization header.
        if (ex.requestHeaders.getFirst("Authorization") != expected) throw oauth(401, "invalid_client")
        if (ex.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") != true) throw oauth(400, "invalid_request")
        // Every grant falls back to this full set when no scope is sent. On a refresh the scope is
        // not compared with what was first granted. Under RFC 6749, a refresh without a scope
        // keeps the original scope, and a wider one is refused with invalid_scope.
        val scope = form["scope"] ?: "openid offline_access dmo"
        return when (form["grant_type"] ?: throw oauth(400, "invalid_request")) {
            "password" -> {
                val name = form["username"] ?: throw oauth(400, "invalid_request")
                val password = form["password"] ?: throw oauth(400, "invalid_request")
                if (!setOf("openid", "offline_access", "dmo").containsAll(scope.split(" "))) throw oauth(400, "invalid_scope")
                val target = users.values.firstOrNull { it.getString("email").equals(name, true) }
                // "impersonate:<token>": an admin's live token grants a token for another user; the admin's password is checked.
                val checked = form["acr_values"]?.removePrefix("impersonate:")?.let { t -> live(t)?.let { users[it] }?.takeIf { it.optBoolean("admin") } }
                    ?: if (form["acr_values"] == null) target else null
                if (target == null || checked == null || checked.getString("password") != password) throw oauth(400, "invalid_grant")
                issue(target.getString("id"), scope, true)
            }
            "refresh_token" -> issue(refreshTokens.remove(form["refresh_token"]) ?: throw oauth(400, "invalid_grant"), scope, true)
            "client_credentials" -> if (scope == "notifications") issue("", scope, false) else throw oauth(400, "invalid_scope")
            else -> throw oauth(400, "unsupported_grant_type")
        }
    }

    private fun issue(userId: String, scope: String, refresh: Boolean): JSONObject {
        val access = UUID.randomUUID().toString()
        accessTokens[access] = userId to System.currentTimeMillis() / 1000 + tokenLifetime
        val t = JSONObject().put("access_token", access).put("token_type", "Bearer").put("expires_in", tokenLifetime).put("scope", scope)
        if (refresh) t.put("refresh_token", UUID.randomUUID().toString().also { refreshTokens[it] = userId })
        return t
    }

    private fun live(token: String): String? = accessTokens[token]?.takeIf { it.second >= System.currentTimeMillis() / 1000 }?.first

    /**
     * A missing or expired token gives a 401 with a JSON body but without the WWW-Authenticate
     * header that RFC 6750 requires of a resource server.
     */
    private fun bearer(ex: HttpExchange): String = ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }
        ?.let { live(it.substring(7)) } ?: throw fail(401, "unauthorized", "Missing or expired access token.")

    // ---- state ----

    private fun user(id: String): JSONObject {
        val u = users[id] ?: throw fail(404, "unknown_user", id)
        return JSONObject().put("id", id).put("displayName", u.getString("displayName")).put("firstName", u.getString("firstName"))
            .put("lastName", u.getString("lastName")).put("email", u.getString("email")).put("avatar", JSONObject.NULL)
            .put("currentOperationLevel", u.getJSONObject("level")).put("displayPhone", u.opt("displayPhone")).put("countryCode", u.opt("countryCode"))
    }

    private fun profile(id: String) = JSONObject().put("id", id).put("displayName", users[id]!!.getString("displayName"))
        .put("partnerLimitIsReached", partnersOf(id).size >= partnerLimit)

    private fun pair(a: String, b: String) = listOf(a, b).sorted()

    private fun link(a: String, b: String) { partners += pair(a, b) }

    private fun partnersOf(id: String) = partners.filter { id in it }.map { if (it[0] == id) it[1] else it[0] }.sorted()

    private fun required(from: String, to: String) = (from to to).takeIf { it in invitations } ?: throw fail(404, "no_invitation", "$from -> $to")

    private fun checkedIn(id: String, d: LocalDate, key: String) = checkIns[id]!![d]?.contains(key) == true

    private fun done(id: String, d: LocalDate, key: String) = checkedIn(id, d, key) || d in skips[id]!!

    /** A user's engagements: the seed's "engagements" keys, else all of them. */
    private fun engagementsOf(id: String) = users[id]!!.optJSONArray("engagements")
        ?.let { k -> engagements.filter { e -> (0 until k.length()).any { k.getString(it) == e.getString("key") } } } ?: engagements

    private fun counts(id: String, d: LocalDate) = engagementsOf(id).all { done(id, d, it.getString("key")) }

    private fun teamCounts(id: String, d: LocalDate) = counts(id, d) && partnersOf(id).all { counts(it, d) }

    /** As the app counts a day (TodayProgress.updateProgress): checked in or skipped, rounded up. */
    private fun percent(id: String, d: LocalDate) = engagementsOf(id).let { es ->
        if (es.isEmpty()) 0 else Math.ceil(es.count { done(id, d, it.getString("key")) } * 100.0 / es.size).toInt() }

    /** Cycles are calendar weeks, Monday to Sunday. */
    private fun cycleStart(d: LocalDate) = d.with(DayOfWeek.MONDAY)

    private fun bucketId(d: LocalDate) = "cycle-" + cycleStart(d)

    private fun skipsLeft(id: String, d: LocalDate) = skipsPerCycle - skips[id]!!.count { cycleStart(it) == cycleStart(d) }

    /** Days in a row that count, ending at day (or the day before while day is still open). */
    private fun run(day: LocalDate, counts: (LocalDate) -> Boolean): Int {
        var d = if (counts(day)) day else day.minusDays(1)
        var n = 0
        while (counts(d)) { n++; d = d.minusDays(1) }
        return n
    }

    /** The start (midnight) of the run that run() counts, as the app reads a streak timestamp; none without a run. */
    private fun since(day: LocalDate, counts: (LocalDate) -> Boolean): Any = run(day, counts).let { n ->
        if (n == 0) JSONObject.NULL else (if (counts(day)) day else day.minusDays(1)).minusDays(n - 1L).atStartOfDay(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX"))
    }

    private fun best(day: LocalDate, counts: (LocalDate) -> Boolean): Int {
        var best = 0; var cur = 0
        for (i in 365L downTo 0L) { cur = if (counts(day.minusDays(i))) cur + 1 else 0; best = maxOf(best, cur) }
        return best
    }

    private fun streak(key: String, title: String, day: LocalDate, counts: (LocalDate) -> Boolean) = JSONObject()
        .put("value", run(day, counts)).put("highStreakValue", best(day, counts)).put("title", title).put("key", key).put("unit", "days")
        .put("timestamp", since(day, counts))
        .put("avatars", JSONArray()) // the seeded users have no avatar pictures

    private fun statistics(id: String, day: LocalDate): JSONArray {
        val past = checkIns[id]!!.filterKeys { !it.isAfter(day) }
        fun stat(key: String, title: String, value: Int, unit: String) = JSONObject().put("value", value).put("title", title).put("key", key).put("unit", unit).put("avatars", JSONArray())
        // The keys the app has an icon and a colour for (AppUtils.getStreakIconMap/getStreakColorMap).
        return JSONArray().put(stat("statistics_total_days_completed", "Days completed", past.keys.count { percent(id, it) == 100 }, "days"))
            .put(stat("statistics_best_personal_streak", "Best personal streak", best(day) { counts(id, it) }, "days"))
            .put(stat("statistics_best_team_streak", "Best team streak", best(day) { teamCounts(id, it) }, "days"))
    }

    private fun today(id: String, day: LocalDate): JSONObject {
        user(id)
        val list = JSONArray(engagementsOf(id).map { e ->
            val key = e.getString("key")
            val qs = e.getJSONArray("questions")
            val questions = JSONArray((0 until qs.length()).map { JSONObject(qs.getJSONObject(it).toString()).put("answer", JSONObject.NULL) })
            JSONObject().put("title", e.getString("title")).put("key", key)
                .put("status", if (checkedIn(id, day, key)) "completed" else if (day in skips[id]!!) "skipped" else "incomplete")
                .put("description", e.getString("description")).put("validationOptions", JSONObject().put("questions", questions))
        })
        val group = partnersOf(id)
        val partnersProgress = JSONObject()
        group.forEach { partnersProgress.put(it, JSONObject().put("progress", percent(it, day))) }
        val start = cycleStart(day)
        return JSONObject().put("skips", skipsLeft(id, day)).put("dailyEngagements", list).put("partners", JSONArray(group.map { profile(it) }))
            .put("progress", JSONObject().put("personal", percent(id, day))
                .put("team", if (group.isEmpty()) 0 else (group + id).sumOf { percent(it, day) } / (group.size + 1)).put("partnersProgress", partnersProgress))
            .put("bucket", JSONObject().put("id", bucketId(day)).put("cycleStart", start.toString()).put("cycleEnd", start.plusDays(6).toString()))
    }

    private fun board(team: Boolean, day: LocalDate) = JSONArray(users.map { (id, u) ->
        JSONObject().put("userId", id).put("displayName", u.getString("displayName")).put("avatar", JSONObject.NULL)
            .put("country", u.opt("countryCode") ?: JSONObject.NULL).put("unit", "days")
            .put("value", run(day) { if (team) teamCounts(id, it) else counts(id, it) })
    }.sortedWith(compareBy({ -it.getInt("value") }, { it.getString("displayName") })))

    private fun search(me: String, words: String) = JSONArray(users.filter { (id, u) ->
        id != me && words.isNotBlank() && "${u.getString("displayName")} ${u.getString("email")}".contains(words.trim(), true)
    }.keys.map { id ->
        val status = when {
            (me to id) in invitations -> "invited"
            id in partnersOf(me) || partnersOf(id).size >= partnerLimit -> "unavailable"
            else -> "available"
        }
        JSONObject().put("profile", profile(id)).put("status", status)
    })
}
