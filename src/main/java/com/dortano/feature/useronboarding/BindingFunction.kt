/*
 * Turns a fragment's root View into a UserOnboardingContentFragmentBinding by calling the
 * generated bind method, held as one shared function object.
 */
package com.dortano.feature.useronboarding

import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl
import com.dortano.feature.useronboarding.databinding.UserOnboardingContentFragmentBinding

/**
 * The arity 1 and the name and signature strings only describe the referenced bind method.
 */
private object BindingFunction : FunctionReferenceImpl(
    1, UserOnboardingContentFragmentBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/dortano/feature/useronboarding/databinding/UserOnboardingContentFragmentBinding;",
    0
),
    Function1<View, Any?> {
    override fun invoke(p1: View): UserOnboardingContentFragmentBinding =
        UserOnboardingContentFragmentBinding.bind(p1)
}
