package com.sky.sps.api

import com.sky.sps.client.SpsCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An SpsCall backed by a Retrofit call. A Retrofit call runs once, so so does this.
 */
class SpsCallRetrofit<T, CB : SpsCallback<T>>(
    private val call: Call<T>,
    override val callback: CB?,
) : SpsCall<T, CB> {
    override fun execute(): Response<T> = call.execute()

    override fun enqueue(responseCallback: Callback<T>) {
        call.enqueue(responseCallback)
    }
}
