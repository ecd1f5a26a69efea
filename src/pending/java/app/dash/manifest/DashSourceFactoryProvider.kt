/*
 * Serves as a lazy initializer whose six untyped slots are cast according to the variant, so the
 * caller must pass them in the order each branch expects or a ClassCastException is thrown when it
 * runs. PlayerSourceComponents creates it with variant 0, passing the context, data source
 * factory, transfer listener, itself, a media URL value and an optional client, and the branch
 * turns these into a configured DashMediaSource.Factory. The other branch forwards its slots to
 * AddonManagerImpl.M0 and returns whatever that call returns.
 */
package app.dash.manifest

import android.content.Context
import androidx.media3.exoplayer.dash.DashMediaSource
import app.analytics.NetworkEventTransferListener
import app.media.dash.ErrorRetryPolicy
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.sdk.addon.AddonManagerImpl
import com.sky.core.player.sdk.data.ISessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.data.UserMetadata
import N0.D_2
import N0.w_2

// Variant 0 builds the DASH media source factory, any other variant runs the add-on manager callback.
internal class DashSourceFactoryProvider(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val variant: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {

            0 -> {
                // Slot order matches the constructor call in PlayerSourceComponents: fourth is
                // that instance and fifth its mediaUrl.
                val context = first as Context
                val dataSourceFactory = second as o0.a_2?
                val components = fourth as PlayerSourceComponents
                val playerComponentFactory = components.playerComponentFactory
                // A player setting decides whether this value is built from the fifth slot and the
                // player configuration or from a lambda returning false.
                val dash: w_2 =
                    if (components.playerSettings.N) {
                        B0.a_2(fifth as D_2?, playerComponentFactory.e().c())
                    } else {
                        w_2 { false }
                    }

                val dataSource = m0.m_2(context, dataSourceFactory)
                // The transfer listener is attached to the data source that the chunk source
                // factory is built on.
                dataSource.c = third as NetworkEventTransferListener?
                val dashChunkSourceFactory = j0.o_2(dataSource)
                // The same value is also assigned to the source factory below, so the chunk source
                // factory and the media source factory share one instance.
                dashChunkSourceFactory.d = dash

                val sourceFactory = DashMediaSource.Factory(dashChunkSourceFactory, dataSourceFactory)
                sourceFactory.e(true)
                val client = sixth as D0.l_2?
                if (client != null) {
                    sourceFactory.c = client
                }
                sourceFactory.e = dash
                sourceFactory.f = ErrorRetryPolicy(playerComponentFactory)
                // The manifest refresh delay comes from the manifest patcher.
                sourceFactory.j = components.manifestPatcher.scheduleManifestRefreshAfterInitialRefreshMs()
                val settings = components.playerSettings
                // The manifest parser receives the CDN list from the components together with
                // player settings, two of which are passed negated.
                sourceFactory.i =
                    TtmlManifestParser(
                        components.eventSubscriptionManager,
                        !settings.j,
                        !settings.k,
                        settings.u,
                        settings.r,
                        settings.t,
                        settings.w,
                        settings.s,
                        components.manifestListener,
                        components.manifestPatcher,
                        components.manifestCdnUrls,
                    )
                sourceFactory.g = settings.h
                return sourceFactory
            }

            else -> {
                // Any variant other than 0 takes this branch, so the slots must then hold the
                // add-on manager types in this order.
                return AddonManagerImpl.M0(
                    first as List<*>,
                    second as AddonManagerImpl,
                    third as ISessionItem,
                    fourth as SessionOptions,
                    fifth as UserMetadata,
                    sixth as SessionMetadata,
                )
            }
        }
    }
}
