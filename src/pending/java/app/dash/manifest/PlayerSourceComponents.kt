/*
 * Bundles what is needed to build a DASH media source and exposes the factory as a lazy value. The
 * constructor-only parameters reach the factory only through the DashSourceFactoryProvider given
 * to lazy, together with this instance, so the factory is built on the first read of
 * dashMediaSourceFactory.value, after every property has been initialized.
 */
package app.dash.manifest

import android.content.Context
import android.os.Handler
import app.analytics.NetworkEventTransferListener
import app.analytics.PlayerEventListener
import app.player.settings.ComponentFactoryProvider
import com.comcast.helio.source.dash.patch.DashManifestPatcher
import N0.D_2

class PlayerSourceComponents internal constructor(
    context: Context,
    dataSourceFactory: o0.a_2?,
    client: D0.l_2?,
    transferListener: NetworkEventTransferListener?,
    mediaUrl: D_2?,
    internal val playerComponentFactory: ComponentFactoryProvider,
    internal val eventSubscriptionManager: PlayerEventListener,
    internal val manifestPatcher: DashManifestPatcher,
    internal val handler: Handler?,
    internal val manifestCdnUrls: List<String>,
    internal val manifestListener: ManifestListener?,
) {
    /**
     * Both values are read from the component factory once, at construction.
     */
    internal val playerSettings = playerComponentFactory.a
    internal val playerConfiguration = playerComponentFactory.e()
    /**
     * Passing this is sound here because the provider runs only on the first read of the lazy
     * value, not during construction.
     */
    val dashMediaSourceFactory =
        lazy(DashSourceFactoryProvider(context, dataSourceFactory, transferListener, this, mediaUrl, client, 0))
}
