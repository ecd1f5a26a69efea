package com.dortano.legacy.monolith.pdp

import androidx.appcompat.app.c_2
import pdpbinding.PdpBindingInflater
import binding.PdpBinding

class PdpBindingLambda(private val activity: c_2): Function0<PdpBinding> {
    /**
     * Inflates a fresh binding on every call; nothing is cached here.
     */
    override fun invoke(): PdpBinding = PdpBindingInflater.inflate(activity.layoutInflater)
}
