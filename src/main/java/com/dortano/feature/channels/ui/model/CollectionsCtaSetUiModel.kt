package com.dortano.feature.channels.ui.model

/**
 * The call to action a channel's overlay shows over its programme, by the behaviour's action.
 */
data class CollectionsCtaSetUiModel(val ctaType: CtaType) {

    sealed class CtaType {
        /** Opens the plan picker on [productId] / [offerId]. */
        data class UpsellPlanPicker(val productId: String?, val offerId: String?) : CtaType()

        data object SignIn : CtaType()

        companion object {
            /** The CTA type of a behaviour's action; null for actions the screen does not offer. */
            fun of(action: String, id: String?, uuid: String?): CtaType? = when (action) {
                "PLAN_PICKER", "UPSELL" -> UpsellPlanPicker(productId = id, offerId = uuid)
                "SIGN_IN" -> SignIn
                else -> null
            }
        }
    }
}
