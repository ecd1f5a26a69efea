package com.dortano.feature.useronboarding

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference
import com.dortano.feature.useronboarding.model.ContentState

private class HandleStateReference(receiver: Any) : AdaptedFunctionReference(
    2,
    receiver,
    UserOnboardingContentFragment::class.java,
    "handleState",
    "handleState(Lcom/dortano/feature/useronboarding/model/UserOnboardingState;)V",
    4
),
    Function2<ContentState, Continuation<Unit>, Any?> {
    /**
     * Forwards each ContentState to UserOnboardingContentFragment.renderState; the cast throws if the
     * receiver is not that fragment.
     */
    override fun invoke(p1: ContentState, p2: Continuation<Unit>): Any? =
        (receiver as UserOnboardingContentFragment).renderState(p1)
}
