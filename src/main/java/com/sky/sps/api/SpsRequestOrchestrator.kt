package com.sky.sps.api

import com.sky.sps.errors.SpsErrorParser
import com.sky.sps.network.utils.OkHttpUtils
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs SpsCalls and hands each outcome to the call's callback: the body on a 2xx answer, the
 * parsed error otherwise.
 */
class SpsRequestOrchestrator(
    private val spsErrorParser: SpsErrorParser,
    private val okHttpUtils: OkHttpUtils,
) {
    fun <T> enqueue(call: SpsCall<T, *>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(retrofitCall: Call<T>, response: Response<T>) {
                if (response.isSuccessful) {
                    call.callback?.onSuccess(response.body())
                } else {
                    call.callback?.onError(spsErrorParser.parseError(response))
                }
            }

            override fun onFailure(retrofitCall: Call<T>, t: Throwable) {
                call.callback?.onError(spsErrorParser.parseFailure(t))
            }
        })
    }

    /**
     * Blocking run: the body of a 2xx answer; an error answer or an empty body throws.
     */
    @Throws(IOException::class)
    fun <T> execute(call: SpsCall<T, *>): T {
        val response = call.execute()
        if (!response.isSuccessful) {
            throw IllegalStateException("SPS request failed: ${spsErrorParser.parseError(response).statusCode}")
        }
        return response.body() ?: throw IllegalStateException("SPS response had no body")
    }
}
