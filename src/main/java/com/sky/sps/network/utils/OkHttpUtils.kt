package com.sky.sps.network.utils

import okhttp3.HttpUrl
import okhttp3.RequestBody
import okio.Buffer

class OkHttpUtils {
    /**
     * Path and query, as signed: "/video/playouts/vod?x=1".
     */
    fun getUriForSignature(url: HttpUrl): String =
        url.encodedPath + (url.encodedQuery?.let { "?$it" } ?: "")

    fun requestBodyToString(body: RequestBody?): String {
        if (body == null) return ""
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }
}
