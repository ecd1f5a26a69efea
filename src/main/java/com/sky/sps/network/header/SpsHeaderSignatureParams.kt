/*
 * Holds the inputs to a signature header; responseHttpCode is null when signing a request and
 * holds the status code when checking a response.
 */
package com.sky.sps.network.header

data class SpsHeaderSignatureParams(
    val appId: String,
    val version: String,
    val httpMethod: String,
    val uri: String,
    val payload: String,
    val responseHttpCode: Int?
)
