package com.dortano.feature.planpicker.ui

import com.dortano.feature.planpicker.ui.model.Card
import com.dortano.feature.planpicker.ui.model.PlanPickerSection

/** What the plan picker shows. */
data class PlanPickerState(
    val section: PlanPickerSection = PlanPickerSection.None,
    val isLoading: Boolean = true,
    val isSubscribed: Boolean = false,
    val cards: List<PlanCard> = emptyList(),
    val message: PlanPickerMessage? = null,
)

/** A plan on offer: its [card], whether it can be bought, and whether it has the first focus. */
data class PlanCard(
    val card: Card,
    val ctaText: String?,
    val canBuy: Boolean,
    val hasInitialFocus: Boolean,
)

/** What the screen tells the user after a load or a purchase. */
sealed interface PlanPickerMessage {
    /** The store did not complete the purchase of [card]: the account stays unpaid. */
    data class NotPurchased(val card: Card) : PlanPickerMessage

    data object Unavailable : PlanPickerMessage
}

sealed interface PlanPickerEvent {
    data class BuyClicked(val card: Card) : PlanPickerEvent

    /** The user confirmed a purchase elsewhere (the "purchaseConfirmation" result): the plans are read again. */
    data object PurchaseConfirmed : PlanPickerEvent

    data object RetryClicked : PlanPickerEvent
    data object CloseClicked : PlanPickerEvent
}

/** Where the plan picker leads. */
sealed interface PlanPickerDestination {
    data object Close : PlanPickerDestination
}
