/*
 * Wraps a string payload as a Signal and gives each new instance a random UUID id.
 */
package app.signal

import java.util.UUID

import signal.Signal

data class CrossStreamPreventionSignal private constructor(val data: String, val id: String) : Signal {
    constructor(data: String) : this(data, UUID.randomUUID().toString())
}
