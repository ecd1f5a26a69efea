/*
 * Inflates a fresh view binding from the activity's layout inflater on every invocation; nothing
 * is cached here.
 */
package com.dortano.legacy.monolith.pdp

import androidx.appcompat.app.AppCompatActivity
import databinding.PdpActivityBinding as PdpBinding

class PdpBindingLambda(private val activity: AppCompatActivity): Function0<PdpBinding> {
    override fun invoke(): PdpBinding = PdpBinding.inflate(activity.layoutInflater)
}
