package com.dortano.client.jsruntime.oasisjsbridge

import com.dortano.client.application.JsonPayload
import de.renmezo.oasisjsbridge.JsonObjectWrapper

/**
 * Passes the payload's JSON text to the wrapper; toJsonString below maps back.
 */
fun JsonPayload.toJsonObjectWrapper(): JsonObjectWrapper =
    JsonObjectWrapper(value)

// A missing wrapper or one without content maps to the JSON literal "null".
fun JsonObjectWrapper?.toJsonString(): JsonPayload =
    JsonPayload(this?.jsonString ?: "null")
