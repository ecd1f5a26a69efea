package stubs.billing

import com.dortano.feature.billing.models.BillingTransaction
import com.dortano.feature.billing.usecase.BillingUseCase
import javax.inject.Inject

/**
 * Stand-in for the store's billing, which cannot be had here: nothing is bought through it.
 */
class BillingStandIn @Inject constructor() : BillingUseCase {
    /** No store here: the purchase never completes, the account stays unpaid. */
    override suspend fun purchase(sku: String): BillingTransaction? = null
}
