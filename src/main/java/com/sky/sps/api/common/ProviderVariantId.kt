/*
 * Identifies content by a provider variant id string, as an SpsContentIdentification variant.
 */
package com.sky.sps.api.common

data class ProviderVariantId(val providerVariantId: String) : SpsContentIdentification()
