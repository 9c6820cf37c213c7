/*
 * Stores long values under string keys in a private preferences file of its own, fetched on each
 * call; writes and removals are applied asynchronously to disk.
 */
package com.fennevia.main.core

import android.content.Context

/** Favourites: menu id to the time it was added. */
object FavouritesSharedPreferencesManager {
    private const val PREFS_NAME = "mimi_favourites"

    private fun preferences(context: Context) =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun getLong(context: Context, key: String, defaultValue: Long): Long =
        preferences(context).getLong(key, defaultValue)

    fun putLong(context: Context, key: String, value: Long) {
        preferences(context).edit().putLong(key, value).apply()
    }

    /**
     * A removed key reads back as the caller's default.
     */
    fun clearItem(context: Context, key: String) {
        preferences(context).edit().remove(key).apply()
    }
}
