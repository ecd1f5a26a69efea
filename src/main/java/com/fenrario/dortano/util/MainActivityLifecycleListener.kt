/*
 * Classifies how MainActivity was started as Cold, Warm or Hot by counting its create, start and
 * resume callbacks, and adds elapsed-time and uptime helpers for startup timing. Other activities
 * are ignored. appStartType begins as Cold and changes only in these hooks. The counts live in
 * this process-wide object, so they carry across MainActivity instances for the life of the
 * process.
 */
package com.fenrario.dortano.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.fenrario.dortano.App
import com.dortano.legacy.monolith.main.MainActivity

object MainActivityLifecycleListener: Application.ActivityLifecycleCallbacks {

    private const val TAG = "LifecycleListener"


    val processStartTime = App.getStartTime()
    /**
     * Set from System.nanoTime at every MainActivity create, so it marks the latest creation, not
     * the first.
     */
    private var activityStartTime: Long = 0L
    private var onCreateCount: Int = 0
    private var onStartCount: Int = 0
    private var onResumeCount: Int = 0
    private const val RECENT_REBOOT_WINDOW = 600.0 // 10 minutes
    var appStartType: AppStartType = AppStartType.Cold
        private set


    /**
     * Only MainActivity is counted. A second create means Warm and resets the start and
     * resume counts, so its own onStart and onResume don't immediately read as Hot.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainActivity) {
            activityStartTime = System.nanoTime()
            onCreateCount++

            if(onCreateCount > 1) {
                appStartType = AppStartType.Warm
                onStartCount = 0
                onResumeCount = 0
            }
        }
    }

    /**
     * A start with no new create means MainActivity came back from being stopped. For example,
     * create, start and resume leave each count at 1 and the type Cold; returning from background
     * then makes onStartCount 2 and the type Hot.
     */
    override fun onActivityStarted(activity: Activity) {
        if (activity is MainActivity) {
            onStartCount++
            if (onStartCount > 1) {
                appStartType = AppStartType.Hot
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is MainActivity) {
            onResumeCount++
            if(onResumeCount > 1) {
                appStartType = AppStartType.Hot
            }
        }
    }

    // Ignore
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    // Ignore
    override fun onActivityPaused(activity: Activity) {
    }

    // Ignore
    override fun onActivityStopped(activity: Activity) {
    }

    // Ignore
    override fun onActivityDestroyed(activity: Activity) {
    }

    private fun reportData() = "appStartType=${appStartType.name}, processTime=${elapsedProcessTime()}, activityTime=${elapsedActivityTime()}"

    fun getActivityStartTime() = activityStartTime
    /**
     * Divides by 1e9 to give seconds, so processStartTime must be on the System.nanoTime clock.
     * For example, a 2_500_000_000 gap gives 2.5.
     */
    fun elapsedProcessTime(time: Long = System.nanoTime()): Double = (time - processStartTime).toDouble() / 1_000_000_000L
    /**
     * Reports 0.0 until a MainActivity has been created.
     */
    fun elapsedActivityTime(time: Long = System.nanoTime()): Double = if (onCreateCount == 0) 0.0 else (time - activityStartTime).toDouble() / 1_000_000_000L

    /**
     * elapsedRealtime is milliseconds since boot, including deep sleep, so this returns seconds
     * since boot.
     */
    fun systemUptime() = SystemClock.elapsedRealtime().toDouble() / 1000.0

    /**
     * For example, 300 s of uptime gives true and 900 s gives false.
     */
    fun systemRebooted() = systemUptime() < RECENT_REBOOT_WINDOW

    enum class AppStartType {
        Cold,
        Warm,
        Hot,
    }
}
