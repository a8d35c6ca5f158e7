/*
 * Holds one refresh token under a fixed key in a private SharedPreferences file. read gives null
 * when none is stored.
 */
package app.identity.storage

import android.content.Context

/**
 * Keeps the refresh token in the app's private preferences, so a session outlives a restart.
 */
class TokenStore(context: Context, name: String = "token_store") {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun read(): String? = preferences.getString(KEY, null)

    fun store(token: String) {
        // commit writes synchronously, so the token is on disk when store returns.
        preferences.edit().putString(KEY, token).commit()
    }

    fun clear() {
        preferences.edit().remove(KEY).commit()
    }

    private companion object {
        const val KEY = "refresh_token"
    }
}
