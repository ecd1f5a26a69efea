package com.dortano.feature.rsn.data

import com.dortano.client.feature.billing.models.AccountPlans
import com.dortano.client.feature.billing.models.Plan
import com.dortano.client.feature.billing.tasks.GetRsnAddonsTask
import com.dortano.configs.Configs
import com.dortano.core.network.BackendApi
import dagger.hilt.android.scopes.ActivityRetainedScoped
import java.io.IOException
import javax.inject.Inject

/**
 * What the RSN wizard's steps share: the zip code given, the plans on offer for it (the backend's
 * RSN add-ons endpoint, clientSdk.billingV2.getRsnAddOnsEndpoint of the app settings: the plans and
 * the regional sports networks serving that zip code, as add-ons) and the plan picked.
 */
@ActivityRetainedScoped
class RSNWizardRepository @Inject constructor(
    private val backendApi: BackendApi,
    private val configs: Configs,
) {
    /** The zip code the plans were read for; empty when the step was skipped. */
    var zipCode: String = ""
        private set

    var accountPlans: AccountPlans? = null
        private set

    var plan: Plan? = null

    /**
     * Reads the plans on offer for [zipCode] (empty: none given) and keeps them. Throws
     * [InvalidZipCodeException] when the backend refuses the zip code, [IOException] when the call fails.
     */
    suspend fun load(zipCode: String): AccountPlans {
        val endpoint = configs.get().clientSDK?.billingV2?.rsnAddOnsEndpoint.orEmpty()
        val input = GetRsnAddonsTask.Input(
            queryStrings = GetRsnAddonsTask.Input.Zipcode(zipCode),
            // The store's SKU details: the billing stand-in has none to give.
            payload = GetRsnAddonsTask.Input.SkuData(emptyList()),
        )
        val output = try {
            backendApi.post(endpoint, input, GetRsnAddonsTask.Input::class.java, GetRsnAddonsTask.Output::class.java)
        } catch (e: BackendApi.HttpException) {
            if (e.code == HTTP_BAD_REQUEST) throw InvalidZipCodeException(zipCode)
            throw e
        }
        this.zipCode = zipCode
        accountPlans = output.accountPlans
        return output.accountPlans
    }

    class InvalidZipCodeException(zipCode: String) : IOException("invalid zip code $zipCode")

    private companion object {
        const val HTTP_BAD_REQUEST = 400
    }
}

/** The plans of [AccountPlans] that are add-ons (the regional sports networks). */
val AccountPlans.addOns: List<Plan> get() = availablePlans.filter { it.planSection == Plan.PlanSection.ADD_ON }

/** The plans of [AccountPlans] that are not add-ons. */
val AccountPlans.basePlans: List<Plan> get() = availablePlans.filter { it.planSection != Plan.PlanSection.ADD_ON }
