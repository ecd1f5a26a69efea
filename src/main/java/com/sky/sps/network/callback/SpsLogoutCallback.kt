package com.sky.sps.network.callback

import com.sky.sps.api.SpsRequestHandler
import com.sky.sps.api.auth.SpsLogoutResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.errors.SpsError

/**
 * The local tokens go whether or not the server confirmed the logout.
 */
class SpsLogoutCallback(private val requestHandler: SpsRequestHandler) : SpsCallback<SpsLogoutResponsePayload> {
    override fun onSuccess(payload: SpsLogoutResponsePayload?) {
        requestHandler.onLoggedOut()
    }

    override fun onError(errorInfo: SpsError) {
        requestHandler.onLoggedOut()
    }
}
