package com.fenrario.dortano

import android.app.Application
import android.content.Context

/**
 * The application.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        private val startTime: Long = System.nanoTime()

        /**
         * The application, set when it is created.
         */
        lateinit var context: Context
            private set

        /**
         * When the process started, on the System.nanoTime clock.
         */
        @JvmStatic
        fun getStartTime(): Long = startTime
    }
}
