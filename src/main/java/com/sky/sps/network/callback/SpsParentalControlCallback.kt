package com.sky.sps.network.callback

import com.sky.sps.account.AccountManagerKeys
import com.sky.sps.api.auth.SpsParentalControlResponsePayload
import com.sky.sps.client.SpsCallback
import com.sky.sps.errors.SpsError
import com.sky.sps.utils.Base64Utils
import com.sky.sps.vault.VaultLight

/**
 * Stores the account's offline PIN settings in the vault, then passes the answer on.
 */
class SpsParentalControlCallback(
    private val vault: VaultLight,
    private val callback: SpsCallback<SpsParentalControlResponsePayload>,
) : SpsCallback<SpsParentalControlResponsePayload> {
    override fun onSuccess(payload: SpsParentalControlResponsePayload?) {
        if (payload != null) {
            vault.write(AccountManagerKeys.OFFLINE_PIN.name, payload.pin?.let { Base64Utils().encode(it) })
            vault.write(AccountManagerKeys.OFFLINE_PIN_SET_UP.name, payload.pinSetUp.toString())
            vault.write(AccountManagerKeys.OFFLINE_PIN_LEVEL.name, payload.level)
        }
        callback.onSuccess(payload)
    }

    override fun onError(errorInfo: SpsError) {
        callback.onError(errorInfo)
    }
}
