package ka

import com.dortano.client.application.JsonPayload

/**
 * A module the client's JS runtime reads through the bridge: each feature's configuration JS
 * reads, null for a feature the settings leave out. It is bound to the JS global [globalName].
 */
interface FeatureConfigurationModule {
    val globalName: String

    fun ab(): JsonPayload?
    fun account(): JsonPayload?
    fun assetDetails(): JsonPayload?
    fun authentication(): JsonPayload?
    fun autoSignOut(): JsonPayload?
    fun bingeRail(): JsonPayload?
    fun bingeUpNext(): JsonPayload?
    fun bookmarks(): JsonPayload?
    fun channels(): JsonPayload?
    fun collections(): JsonPayload?
    fun emailVerification(): JsonPayload?
    fun flexForm(): JsonPayload?
    fun labels(): JsonPayload?
    fun localBookmarks(): JsonPayload?
    fun localisation(): JsonPayload?
    fun myStuff(): JsonPayload?
    fun myTv(): JsonPayload?
    fun partnersManager(): JsonPayload?
    fun pdp(): JsonPayload?
    fun personalisation(): JsonPayload?
    fun personas(): JsonPayload?
    fun personasV2(): JsonPayload?
    fun products(): JsonPayload?
    fun publicProfile(): JsonPayload?
    fun search(): JsonPayload?
    fun searchV2(): JsonPayload?
    fun segmentation(): JsonPayload?
    fun segmentationV2(): JsonPayload?
    fun userDetails(): JsonPayload?
    fun userOnboarding(): JsonPayload?
}
