/*
 * Keeps one requested cap per CapSource, reduces them to the lowest bitrate and the lowest
 * resolution, and pushes that result to the attached player's engine item. applyCap records or
 * removes a source's cap; when the cap changed, recomputeCap finds the minima, stores a changed
 * result in currentCap and hands it to applyMaximumVideoQuality. attach stores the handle and, if
 * none was attached before, seeds the User cap and the mobile throttle from session options, then
 * re-applies currentCap. release drops the handle and unregisters from network callbacks, and
 * network type changes re-evaluate the throttle.
 */
package app.listener

import android.net.NetworkCapabilities
import app.device.NetworkMonitorListener
import app.logging.Logger2
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.trackselection.VideoQualityCapSelector
import com.sky.core.player.sdk.util.NetworkMonitor
import player.session.SessionControllerImpl

internal class VideoQualityCapSelectorImpl(private val sessionOptions: SessionOptions, private val networkMonitor: NetworkMonitor) :
    VideoQualityCapSelector,
    NetworkMonitorListener {
    /**
     * Null while detached. Caps are still recorded then, but nothing is reported or applied until
     * attach re-applies currentCap.
     */
    private var playerHandle: SessionControllerImpl? = null

    // The requested cap of each cap source, kept separately so that removing one source leaves the others in place.
    private val requestedCaps = LinkedHashMap<CapSource, CapEvaluator>()
    /**
     * Replaced only when recomputeCap finds a different bitrate or resolution value.
     */
    private var currentCap = noCap

    override val isAttached: Boolean
        get() = playerHandle != null

    override fun release() {
        playerHandle = null
        networkMonitor.unregister(this)
    }

    /**
     * A null capEvaluator removes the source's entry. attach calls this while holding the same
     * lock, and the network callback also reaches it through applyNetworkThrottle.
     */
    @Synchronized
    override fun applyCap(capEvaluator: CapEvaluator?, capSource: CapSource) {
        playerHandle?.let {
            Logger2.info(TAG) { "applyCap(capEvaluator=$capEvaluator, capSource=$capSource)" }
            it.videoQualityCapAnalyticsManager.reportCapRequest(capEvaluator, capSource)
        }

        val oldValue = if (capEvaluator == null) {
            requestedCaps.remove(capSource)
        } else {
            requestedCaps.put(capSource, capEvaluator)
        }
        Logger2.debug(TAG) { "Cap of $capSource changed from $oldValue to $capEvaluator" }

        // Compared with data class equality, so re-requesting an equal cap, or removing a source
        // that had none (null == null), skips the recompute.
        if (oldValue != capEvaluator) {
            // Only the cap sources at ordinals 3 and 4 ask for the buffer to be cleared.
            val clearBuffer = capEvaluator != null &&
                (capSource.ordinal == 3 || capSource.ordinal == 4)
            // The clearBuffer flag reaches the engine only if the minima actually change.
            // Otherwise recomputeCap returns early and the flag is dropped.
            recomputeCap(clearBuffer = clearBuffer)
        }
    }

    /**
     * Attach this video quality cap selector to a new player.
     *
     * @param handle The player handle that this quality cap selector is being attached to.
     */
    @Synchronized
    override fun attach(handle: SessionControllerImpl) {
        Logger2.info(TAG) { "Attaching to player" }
        // Checked before the handle is overwritten, so re-attaching while already attached skips
        // the seeding below.
        val shouldSetupCallback = playerHandle == null
        playerHandle = handle

        // We want to only set these 2 initial caps once, not whenever a new player is attached.
        if (shouldSetupCallback) {
            // A User cap requested before attach takes precedence over sessionOptions.maxQuality.
            if (!requestedCaps.containsKey(CapSource.User) && sessionOptions.maxQuality != null) {
                applyCap(CapEvaluatorFactory.createEvaluator(sessionOptions.maxQuality.toConstraint()), CapSource.User)
            }
            if (sessionOptions.mobileNetworkThrottleBitrate != null) {
                applyNetworkThrottle()
                // The throttle is applied once now, and later changes of network type arrive
                // through onActiveNetworkTypeChange.
                networkMonitor.register(this)
            }
        }

        // Reapply the stored quality caps to the new handle.
        applyMaximumVideoQuality(oldMaxBitrate = null)
    }

    private fun applyNetworkThrottle() {
        // Only on a cellular transport; any other transport gives null, which removes the
        // MobileThrottling cap in applyCap.
        val throttle = sessionOptions.mobileNetworkThrottleBitrate.takeIf {
            networkMonitor.activeNetworkTransportType == NetworkCapabilities.TRANSPORT_CELLULAR
        }
        applyCap(throttle?.let { MaxBitrateEvaluator(it.toLong().toInt()) }, CapSource.MobileThrottling)
    }

    private fun applyMaximumVideoQuality(oldMaxBitrate: MaximumVideoQuality?) {
        // Does nothing while detached; currentCap keeps the result for the next attach.
        playerHandle?.let {
            Logger2.info(TAG) { "Applying $currentCap" }
            val maxBitrateObj = currentCap
            val playerHandle = it
            // If the engine item is null, nothing is set on it, but the change below is still
            // reported while the session is active.
            playerHandle.playerEngineItem?.setMaximumVideoQuality(
                maxBitrateObj.maxBitrate?.second?.maxBitrate,
                maxBitrateObj.maxResolution?.second?.let { resolution -> Pair(resolution.width, resolution.height) },
                maxBitrateObj.clearBuffer,
            )
            // After attach, oldMaxBitrate is null, so each non-null part of currentCap is reported
            // as applied.
            if (playerHandle.sessionState.isActive) {
                playerHandle.videoQualityCapAnalyticsManager.reportCapChange(oldMaxBitrate, maxBitrateObj)
            }
        }
    }

    /**
     * The type argument is not read; applyNetworkThrottle queries the monitor for the current
     * transport.
     */
    override fun onActiveNetworkTypeChange(type: Int?) {
        applyNetworkThrottle()
    }

    private fun recomputeCap(clearBuffer: Boolean) {
        Logger2.info(TAG) { "Recomputing cap, current: $currentCap" }
        // With User at 5000000 and MobileThrottling at 2000000, MobileThrottling wins with
        // 2000000. On a tie, minByOrNull keeps the source that was inserted first into
        // requestedCaps.
        val maxBitrate = requestedCaps.asSequence()
            .mapNotNull { (capSource, capEvaluator) -> (capEvaluator as? MaxBitrateEvaluator)?.let { capSource to it } }
            .toMap()
            .entries
            .minByOrNull { it.value.maxBitrate }
        // Uses MaxResolution.compareTo, so the lowest height wins, and at equal height a cap with
        // a width beats one without.
        val maxResolution = requestedCaps.asSequence()
            .mapNotNull { (capSource, capEvaluator) -> (capEvaluator as? MaxResolution)?.let { capSource to it } }
            .toMap()
            .entries
            .minByOrNull { it.value }

        // Don't change the stored cap values if nothing has changed.
        if (maxBitrate?.value?.maxBitrate == currentCap.maxBitrate?.second?.maxBitrate &&
            maxResolution?.value == currentCap.maxResolution?.second
        ) {
            // Only values are compared, not sources. If the winning source changes but the values
            // stay equal, currentCap keeps the old source and nothing is re-applied.
            return
        }

        // Kept so that reportCapChange can compare the old cap with the new one.
        val oldMaxBitrate = currentCap
        currentCap = MaximumVideoQuality(
            maxBitrate?.let { Pair(it.key, it.value) },
            maxResolution?.let { Pair(it.key, it.value) },
            clearBuffer,
        )

        applyMaximumVideoQuality(oldMaxBitrate = oldMaxBitrate)
    }

    companion object {
        private const val TAG = "VideoQualityCapSelector"
        /**
         * Shared starting value: no bitrate cap, no resolution cap and no buffer clear.
         */
        private val noCap = MaximumVideoQuality(null, null, false)
    }
}
