package com.sky.sps.api

import com.sky.sps.account.ClientRepository
import com.sky.sps.api.auth.SpsLoginRequestPayloadBuilder
import com.sky.sps.client.OttTokenFailure
import com.sky.sps.client.OttTokenResult
import com.sky.sps.client.OttTokenSuccess
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsErrorParser
import com.sky.sps.errors.SpsLibraryError
import com.sky.sps.network.callback.SpsLoginCallback
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs requests once an OTT token is there. Without one it logs in with the web OAuth token first
 * and holds the requests until the login ends; without any token they fail at once.
 */
class SpsRequestHandler(
    private val tokenStateRepo: SpsTokenStateRepository,
    private val accountManagerApi: ClientRepository,
    private val requestOrchestrator: SpsRequestOrchestrator,
    private val provider: String,
    private val clientTerritory: String,
    private val clientProposition: String,
    private val personaId: String?,
    private val deviceId: String,
    private val protectedContentPlatform: String,
    private val clientDeviceType: String,
    private val clientDevicePlatform: String,
    private val spsErrorParser: SpsErrorParser,
    private val flow: MutableStateFlow<OttTokenResult>,
) {
    private var loginCallCreator: SpsLoginCallCreator? = null
    private val waitingCalls = ArrayList<SpsCall<*, *>>()

    fun setSpsLoginCallCreator(creator: SpsLoginCallCreator) {
        loginCallCreator = creator
    }

    fun handleRequest(call: SpsCall<*, *>) {
        when (tokenStateRepo.syncAndGetState()) {
            SpsTokenAvailabilityState.OK -> requestOrchestrator.enqueue(call)
            SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING -> synchronized(waitingCalls) { waitingCalls.add(call) }
            SpsTokenAvailabilityState.NO_OTT_TOKEN -> {
                synchronized(waitingCalls) { waitingCalls.add(call) }
                login()
            }
            SpsTokenAvailabilityState.NO_TOKENS, null -> call.callback?.onError(SpsLibraryError(NO_TOKENS))
        }
    }

    /**
     * Blocking run; needs an OTT token already, since a login cannot be awaited here.
     */
    @Throws(IOException::class)
    fun <T> handleRequestSync(call: SpsCall<T, *>): T {
        check(tokenStateRepo.syncAndGetState() == SpsTokenAvailabilityState.OK) { "No OTT token for a synchronous SPS request" }
        return requestOrchestrator.execute(call)
    }

    /**
     * Logout goes out with whatever token there is; SpsLogoutCallback clears the tokens after.
     */
    fun handleLogoutRequest(call: SpsCall<*, *>) {
        requestOrchestrator.enqueue(call)
    }

    /**
     * Starts a login unless one is pending. Its result goes to the token flow and releases the
     * held requests.
     */
    fun login() {
        val webToken = accountManagerApi.getWebOAuthToken()
        if (webToken.isNullOrEmpty()) {
            onLoginFailed(SpsLibraryError(NO_TOKENS))
            return
        }
        synchronized(this) {
            if (tokenStateRepo.syncAndGetState() == SpsTokenAvailabilityState.OTT_TOKEN_REQUEST_PENDING) return
            tokenStateRepo.setStatePending()
        }
        val payload = SpsLoginRequestPayloadBuilder(
            webOAuthToken = webToken,
            providerName = provider,
            territory = clientTerritory,
            propositionName = clientProposition,
            personaId = personaId,
            deviceId = deviceId,
            drmDeviceId = protectedContentPlatform,
            deviceInfoType = clientDeviceType,
            deviceInfoPlatform = clientDevicePlatform,
        ).apply { setDrmHouseholdId(accountManagerApi.getDrmHouseholdId()) }.build()
        val creator = checkNotNull(loginCallCreator) { "SPS login call creator not set" }
        requestOrchestrator.enqueue(creator.createSpsLoginCall(payload, SpsLoginCallback(::onLoggedIn, ::onLoginFailed)))
    }

    fun onLoggedOut() {
        accountManagerApi.deleteAllTokens()
        tokenStateRepo.setStateNoOttToken()
    }

    private fun onLoggedIn(token: String) {
        tokenStateRepo.setStateOk(token)
        flow.value = OttTokenSuccess(token)
        takeWaitingCalls().forEach { requestOrchestrator.enqueue(it) }
    }

    private fun onLoginFailed(error: SpsError) {
        tokenStateRepo.setStateNoOttToken()
        flow.value = OttTokenFailure(error.statusCode)
        takeWaitingCalls().forEach { it.callback?.onError(error) }
    }

    private fun takeWaitingCalls(): List<SpsCall<*, *>> = synchronized(waitingCalls) {
        waitingCalls.toList().also { waitingCalls.clear() }
    }

    private companion object {
        const val NO_TOKENS = "NO_TOKENS"
    }
}
