/*
 * Implements a four-argument function type, so an instance is called like a function to create a
 * provisioning DRM session.
 */
package offline.license

import app.drm.DrmConfig
import app.drm.MediaDrmProvider
import app.drm.OfflineDrmSessionBuilder
import app.drm.provisioning.DrmSessionOptions
import app.drm.provisioning.ProvisioningDrmSession
import app.drm.provisioning.ProvisioningMediaDrmCallback
import app.player.settings.PlayerComponentFactory

class ProvisioningSessionFactory : (PlayerComponentFactory, DrmConfig, ProvisioningMediaDrmCallback, MediaDrmProvider) -> ProvisioningDrmSession {
    override fun invoke(
        playerComponentFactory: PlayerComponentFactory,
        drmConfig: DrmConfig,
        provisioningMediaDrmCallback: ProvisioningMediaDrmCallback,
        mediaDrmProvider: MediaDrmProvider
    ): ProvisioningDrmSession {
        // The builder is created and prepared only for its effects and then dropped, and the
        // returned session does not use it.
        OfflineDrmSessionBuilder(drmConfig, mediaDrmProvider, provisioningMediaDrmCallback, playerComponentFactory)
            .prepare()

        // The session options are the defaults, whatever the given DrmConfig holds.
        return ProvisioningDrmSession(DrmSessionOptions())
    }
}
