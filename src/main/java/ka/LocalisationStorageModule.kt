package ka

import com.dortano.client.application.JsonPayload

/**
 * A module the client's JS runtime reads through the bridge: the kept localisation (territory,
 * language), null before the first one. It is bound to the JS global [globalName].
 */
interface LocalisationStorageModule {
    val globalName: String

    fun localisation(): JsonPayload?
}
