package com.sky.sps.network.header

import com.sky.sps.hmac.HmacProvider
import com.sky.sps.network.utils.OkHttpUtils
import com.sky.sps.time.TimeDataSource
import com.sky.sps.utils.SecurityUtils
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Builds and checks the x-sky-signature header: an HMAC, by the client's HmacProvider, over the
 * method, URI, status, app id, version, an MD5 of the x-skyott headers, the timestamp and an MD5 of
 * the payload.
 */
class SpsHeaderUtils(
    private val timeDataSource: TimeDataSource,
    private val hmacProvider: HmacProvider,
    private val securityUtils: SecurityUtils,
    private val okHttpUtils: OkHttpUtils,
) {
    fun buildSignatureHeader(headers: Map<String, String>, params: SpsHeaderSignatureParams?): String {
        params ?: return ""
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(timeDataSource.getUniversalTimeMillis()).toString()
        val signature = sign(headers, params, timestamp)
        return "SkyOTT client=\"${params.appId}\",signature=\"$signature\",timestamp=\"$timestamp\",version=\"${params.version}\""
    }

    /**
     * False when the header is missing or malformed, or when its signature is not the one these
     * headers and payload give at its timestamp.
     */
    fun validateSignatureHeader(headers: Map<String, String>, params: SpsHeaderSignatureParams): Boolean {
        val header = headers.entries.firstOrNull { it.key.equals(SIGNATURE_HEADER, ignoreCase = true) }?.value ?: return false
        val fields = FIELD_PATTERN.matcher(header).let { m ->
            generateSequence { if (m.find()) m.group(1) to m.group(2) else null }.toMap()
        }
        val timestamp = fields["timestamp"] ?: return false
        val signature = fields["signature"] ?: return false
        val signed = headers.filterKeys { !it.equals(SIGNATURE_HEADER, ignoreCase = true) }
        return sign(signed, params, timestamp) == signature
    }

    private fun sign(headers: Map<String, String>, params: SpsHeaderSignatureParams, timestamp: String): String {
        val skyHeaders = headers.entries
            .filter { PREFIX_PATTERN_SKY_HEADER.matcher(it.key).find() }
            .map { it.key.lowercase() to it.value }
            .sortedBy { it.first }
            .joinToString("") { "${it.first}: ${it.second}\n" }
        val text = listOfNotNull(
            params.httpMethod,
            params.uri,
            params.responseHttpCode?.toString(),
            params.appId,
            params.version,
            securityUtils.md5(skyHeaders),
            timestamp,
            securityUtils.md5(params.payload),
        ).joinToString("\n", postfix = "\n")
        return hmacProvider.getSignature(text)
    }

    companion object {
        const val SIGNATURE_HEADER = "x-sky-signature"

        @JvmField
        val PREFIX_PATTERN_SKY_HEADER: Pattern = Pattern.compile("^x-skyott-", Pattern.CASE_INSENSITIVE)

        private val FIELD_PATTERN: Pattern = Pattern.compile("(\\w+)=\"([^\"]*)\"")
    }
}
