/*
 * Holds the running Application statically, set in onCreate, and config data that may be unset.
 */
package com.fennevia.main

import android.app.Application
import com.fennevia.main.model.ConfigData

class MIMIApplication : Application() {

    /** Set by the code that loads the app's remote config. */
    lateinit var configData: ConfigData

    /**
     * Reading configData before it is set throws.
     */
    val isConfigDataInitialised: Boolean
        get() = ::configData.isInitialized

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: MIMIApplication
    }
}
