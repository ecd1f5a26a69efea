/*
 * Function object bound to a UserOnboardingContentFragment, passed as a suspend collector so that
 * each emitted ContentData reaches that fragment.
 */
package com.dortano.feature.useronboarding

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference
import com.dortano.feature.useronboarding.model.ContentData

/**
 * Arity 2 counts the data argument plus the Continuation; the name and signature strings only
 * describe the reference, while invoke calls bindData directly.
 */
private class HandleCollectionReference(receiver: Any) : AdaptedFunctionReference(
    2,
    receiver,
    UserOnboardingContentFragment::class.java,
    "handleCollection",
    "handleCollection(Lcom/dortano/feature/useronboarding/model/UserOnboardingUIData;)V",
    4
),
    Function2<ContentData, Continuation<Unit>, Any?> {
    /**
     * Forwards each ContentData to UserOnboardingContentFragment.bindData; the cast throws if the
     * receiver is not that fragment.
     */
    override fun invoke(p1: ContentData, p2: Continuation<Unit>): Any? =
        (receiver as UserOnboardingContentFragment).bindData(p1)
}
