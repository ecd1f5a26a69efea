package com.dortano.client.application

/**
 * A JSON document passed to or from the client runtime, as text.
 */
@JvmInline
value class JsonPayload(val value: String)
