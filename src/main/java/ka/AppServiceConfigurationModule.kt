package ka

import com.dortano.client.application.JsonPayload

/**
 * A module the client's JS runtime reads through the bridge: the app service settings (the app
 * settings document) JS reads. It is bound to the JS global [globalName].
 */
interface AppServiceConfigurationModule {
    val globalName: String

    fun settings(): JsonPayload
}
