/*
 * Models whether live actions are on as a sealed, parcelable set of cases: Development carries a
 * CDN host string, Production carries no data, and None turns the feature off. The extension
 * isEnabled reports every case except None as enabled, so Development and Production behave alike
 * for that check.
 */
package com.sky.core.player.sdk.liveactions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Deprecated(
    message = "Use `SessionOptions.enableLiveActions` instead. This API will be removed in v52.0.0.",
)
public sealed class LiveActionsConfiguration : Parcelable {
    internal companion object {
        /**
         * Being a Development instance, this default counts as enabled when isEnabled is applied.
         */
        val DefaultConfiguration: LiveActionsConfiguration =
            Development(metadataPlaylistCdn = "g001-sle-us-cmaf-dev-cf.cdn.example")
    }

    /**
     * Whether the current configuration has live actions enabled
     */
    internal fun LiveActionsConfiguration.isEnabled() =
        this !is None

    @Deprecated(
        message = "This value only turns live actions on (just pass true to `SessionOptions.enableLiveActions` instead).This API will be removed in v52.0.0.",
    )
    @Parcelize
    public data class Development(
        private val metadataPlaylistCdn: String,
    ) : LiveActionsConfiguration()

    @Deprecated(
        message = "This value only turns live actions off (just pass false to `SessionOptions.enableLiveActions` instead).This API will be removed in v52.0.0.",
    )
    /**
     * None is the only case isEnabled reports as disabled.
     */
    @Parcelize
    public data object None : LiveActionsConfiguration()

    @Deprecated(
        message = "This value only turns live actions on (just pass true to `SessionOptions.enableLiveActions` instead).This API will be removed in v52.0.0.",
    )
    @Parcelize
    public data object Production : LiveActionsConfiguration()
}
