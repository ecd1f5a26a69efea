package com.sky.sps.network.callback

import com.sky.sps.api.auth.SpsLoginResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.errors.SpsError
import com.sky.sps.errors.SpsLibraryError
import com.sky.sps.errors.SpsErrorParser

/**
 * Outcome of a login: the new OTT token, or the error. A success without a token is an error.
 */
class SpsLoginCallback(
    private val onLoggedIn: (String) -> Unit,
    private val onFailed: (SpsError) -> Unit,
) : SpsCallback<SpsLoginResponsePayload> {
    override fun onSuccess(payload: SpsLoginResponsePayload?) {
        val token = payload?.userToken
        if (token.isNullOrEmpty()) {
            onFailed(SpsLibraryError(SpsErrorParser.UNEXPECTED_JSON_RESPONSE))
        } else {
            onLoggedIn(token)
        }
    }

    override fun onError(errorInfo: SpsError) {
        onFailed(errorInfo)
    }
}
