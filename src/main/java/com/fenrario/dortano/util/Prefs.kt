package com.fenrario.dortano.util

import android.content.Context
import android.content.SharedPreferences
import com.fenrario.dortano.App
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's settings, in the application's default shared preferences. Values are stored by their
 * type; maps and lists are stored as JSON text.
 */
object Prefs {
    val preferences: SharedPreferences
        get() = App.context.getSharedPreferences(App.context.packageName + "_preferences", Context.MODE_PRIVATE)

    fun set(key: String, value: Any?) {
        with(preferences.edit()) {
            when (value) {
                null -> remove(key)
                is String -> putString(key, value)
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is Double -> putLong(key, value.toRawBits())
                is Map<*, *> -> putString(key, JSONObject(value).toString())
                is Collection<*> -> putString(key, JSONArray(value).toString())
                else -> putString(key, value.toString())
            }
            apply()
        }
    }

    /** The text of [field] in the JSON object stored under [key], or "" when either is missing. */
    fun getStringFromJsonPref(key: String, field: String): String {
        val json = preferences.getString(key, null) ?: return ""
        return try {
            JSONObject(json).optString(field, "")
        } catch (e: org.json.JSONException) {
            ""
        }
    }
}
