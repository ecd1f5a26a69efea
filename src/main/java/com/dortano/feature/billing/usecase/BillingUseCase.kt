package com.dortano.feature.billing.usecase

/**
 * The store billing of subscriptions.
 */
interface BillingUseCase
