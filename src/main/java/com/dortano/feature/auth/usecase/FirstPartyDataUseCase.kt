package com.dortano.feature.auth.usecase

import com.dortano.backend.account.dto.GetFirstPartyDataResponse
import com.dortano.backend.account.dto.SetFirstPartyDataRequest
import com.dortano.configs.Configs
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CancellationException

/**
 * The account's first-party data (name, birth, zip code, gender; "account/first-party-data"): what
 * sign-up asks for ([requiredFields], from the app settings), whether the account gave it yet, and
 * giving it.
 */
class FirstPartyDataUseCase @Inject constructor(
    private val api: BackendApi,
    private val configs: Configs,
) {
    /** The fields sign-up asks for ("firstname", "lastname", "birthyear", "birthmonth", "zipcode", "gender"). */
    fun requiredFields(): List<String> =
        configs.get().profiles?.firstPartyDataConfig?.signupFPDConfig?.signupFields.orEmpty().flatMap { it.elements }.distinct()

    /**
     * Whether the account signed in still has to give the fields sign-up asks for: some are asked
     * for and the backend has not had them (false when it could not be asked).
     */
    suspend fun isCaptureNeeded(): Boolean {
        if (requiredFields().isEmpty()) return false
        return try {
            api.get(PATH, GetFirstPartyDataResponse::class.java).profile?.appExperience?.initialDataCaptureComplete != true
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "first-party data not read" }
            false
        }
    }

    /** Gives the account's first-party data; throws (IOException) when the backend refuses it or cannot be asked. */
    internal suspend fun set(request: SetFirstPartyDataRequest) {
        api.put(PATH, request, SetFirstPartyDataRequest::class.java, Any::class.java)
    }

    private companion object {
        const val TAG = "FirstPartyData"
        const val PATH = "account/first-party-data"
    }
}
