/*
 * Reads and writes a single SharedPreferences entry and hands out a LiveData seeded with the
 * stored value. The runtime type of the default picks the getter, and the runtime type of a
 * written value picks the setter. Through the shared cache, the first instance built for a key
 * decides the LiveData that every later instance of that key receives.
 */
package app.delegates

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.core.AppHelpers

/**
 * A value stored in [SharedPreferences] under [key], falling back to [defaultValue].
 *
 * The observable [state] is cached per key, so all instances using the same key share it.
 */
class PreferenceProperty<T : Any?>(
    @JvmField val prefs: SharedPreferences,
    @JvmField val key: String,
    @JvmField val defaultValue: T
) {

    @JvmField val state: MutableLiveData<T>

    /**
     * When the key is absent, the default is returned untouched. Otherwise the default's runtime
     * type selects the typed getter, with the default as that getter's fallback. A null default,
     * or a type outside the five listed, goes to AppHelpers.getPreferenceValue.
     */
    fun readValue(): T {
        @Suppress("UNCHECKED_CAST")
        var currentRead = defaultValue as Any?
        if (prefs.contains(key)) {
            currentRead = when (currentRead) {
                is Boolean -> prefs.getBoolean(key, currentRead)
                is Int -> prefs.getInt(key, currentRead)
                is Float -> prefs.getFloat(key, currentRead)
                is Long -> prefs.getLong(key, currentRead)
                is String -> prefs.getString(key, currentRead)
                else -> AppHelpers.getPreferenceValue(prefs, key, currentRead)
            }
        }

        return currentRead as T
    }

    fun persist(value: T) {
        prefs.edit().let {
            when (value) {
                // A null value deletes the entry. A value of a type matching none of the branches
                // writes nothing, but the editor is still committed.
                null -> it.remove(key)
                is Boolean -> it.putBoolean(key, value)
                is Int -> it.putInt(key, value)
                is Float -> it.putFloat(key, value)
                is Long -> it.putLong(key, value)
                is String -> it.putString(key, value)
            }
            // commit synchronously
            it.commit()
        }
    }

    init {
        val currentValue = readValue()

        // The current value is read on every construction, but it only seeds a new LiveData. The
        // safe cast checks only for MutableLiveData because T is erased, so a second instance for
        // the same key keeps the existing object and its value.
        this.state = (delegateCache[key] as? MutableLiveData<T>) ?: MutableLiveData(currentValue).also {
            delegateCache[key] = it
        }
    }

    companion object {
        @JvmField val delegateCache = mutableMapOf<String, Any>()
    }
}
