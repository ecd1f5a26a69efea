/*
 * Inflates the PDP activity's view binding with the activity's layout inflater, producing a new
 * binding on each invocation.
 */
package com.selnelix.pdp

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.selnelix.databinding.ActivityPdpBinding

internal class ViewBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityPdpBinding.inflate(activity.layoutInflater)
    }
}
