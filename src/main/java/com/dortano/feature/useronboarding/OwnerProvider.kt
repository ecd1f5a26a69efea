/*
 * Supplies one fixed fragment as the owner, the same instance on every call.
 */
package com.dortano.feature.useronboarding

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

private class OwnerProvider(private val fragment: Fragment) :
    Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
