/*
 * Holds an optional service name and a required global access flag.
 */
package com.dortano.feature.account.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceEntity(
    val serviceName: String?,
    val globalAccess: Boolean
)
