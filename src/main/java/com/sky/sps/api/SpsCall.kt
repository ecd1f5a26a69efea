package com.sky.sps.api

import com.sky.sps.client.SpsCallback
import retrofit2.Callback
import retrofit2.Response

/**
 * One SPS request, not yet run, with the callback that gets its outcome.
 */
interface SpsCall<T, CB : SpsCallback<T>> {
    val callback: CB?

    fun execute(): Response<T>

    fun enqueue(responseCallback: Callback<T>)
}
