/*
 * Turns a manifest's event stream value into one CrossStreamPreventionSignal, or returns no
 * signals when that value is absent.
 */
package app.signal

import dash.manifest.DashPeriodManifest

import signal.Signal
import signal.SignalSource

class SignalProvider : SignalSource {
    override fun getSignals(manifest: DashPeriodManifest): List<Signal> {
        val eventValue = manifest.eventStream?.eventValue ?: return emptyList()
        return listOf(CrossStreamPreventionSignal(eventValue.value))
    }
}
