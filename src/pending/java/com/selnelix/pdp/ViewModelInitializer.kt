/*
 * A singleton factory that builds a new PdpPlayerFragment on every invocation.
 */
package com.selnelix.pdp

internal object ViewModelInitializer : () -> PdpPlayerFragment {
    override fun invoke(): PdpPlayerFragment {
        return PdpPlayerFragment()
    }
}
