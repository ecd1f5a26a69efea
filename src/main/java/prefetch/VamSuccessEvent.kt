/*
 * AddonManagerDelegateEvent carrying a VideoAdsConfigurationResponse; toString prints it under the
 * VamSuccess label with the field name.
 */
package prefetch

import com.sky.core.player.addon.common.playout.VideoAdsConfigurationResponse
import com.sky.core.player.sdk.prefetch.AddonManagerDelegateEvent

data class VamSuccessEvent(val videoAdsConfigurationResponse: VideoAdsConfigurationResponse) : AddonManagerDelegateEvent() {
    override fun toString(): String = "VamSuccess(videoAdsConfigurationResponse=$videoAdsConfigurationResponse)"
}
