package ka

import com.dortano.client.application.JsonPayload

/**
 * A module the client's JS runtime reads through the bridge: the bootstrap configuration JS reads.
 * It is bound to the JS global [globalName].
 */
interface BootstrapConfigurationModule {
    val globalName: String

    fun configs(): JsonPayload
}
