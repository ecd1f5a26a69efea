package com.dortano.feature.billing.usecase

import com.dortano.feature.billing.models.BillingTransaction

/**
 * The store billing of subscriptions.
 */
interface BillingUseCase {
    /** Buys the subscription [sku] from the store: its transaction, or null when nothing was bought. */
    suspend fun purchase(sku: String): BillingTransaction?
}
