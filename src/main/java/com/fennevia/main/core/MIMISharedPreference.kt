/*
 * Stores int values in a private preferences file kept apart from the favourites file; each put is
 * applied asynchronously, and later reads see it at once.
 */
package com.fennevia.main.core

import android.content.Context

/** The app's own int values, such as IMG_DOWNLOAD_COUNT and IS_RATING_DONE. */
object MIMISharedPreference {
    private const val PREFS_NAME = "mimi_preferences"

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getInt(context: Context, key: String, defaultValue: Int): Int =
        preferences(context).getInt(key, defaultValue)

    fun putInt(context: Context, key: String, value: Int) {
        preferences(context).edit().putInt(key, value).apply()
    }
}
