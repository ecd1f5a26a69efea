package com.sky.sps.client

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Outcome of asking for an OTT token: OttTokenSuccess, OttTokenFailure, or idle before any login.
 */
interface OttTokenResult

/**
 * Not a data class: two logins that return the same token are still two results on the flow.
 */
class OttTokenSuccess(val token: String) : OttTokenResult

internal object OttTokenIdle : OttTokenResult

internal val ottTokenIdle: OttTokenResult = OttTokenIdle

/**
 * Suspends until the flow takes a value after the one it holds now.
 */
internal suspend fun MutableStateFlow<OttTokenResult>.awaitNext(): OttTokenResult = drop(1).first()
