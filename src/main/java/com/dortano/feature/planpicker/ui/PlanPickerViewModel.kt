package com.dortano.feature.planpicker.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dortano.backend.products.cards.dto.ProductsCardsDto
import com.dortano.backend.products.cards.dto.ProductsCardsDto.CtaDto.BehaviourDto.BehaviourAction
import com.dortano.feature.billing.usecase.BillingUseCase
import com.dortano.feature.planpicker.datasource.PlanPickerRemoteDataSource
import com.dortano.feature.planpicker.ui.model.Card
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The plans on offer for the section the screen was opened with (argument "section"), read from
 * the backend; a plan is bought through the store's billing, and the plans are read again once a
 * purchase is confirmed or the screen comes back.
 */
@HiltViewModel
open class PlanPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    protected val dataSource: PlanPickerRemoteDataSource,
    private val billing: BillingUseCase,
) : ViewModel<PlanPickerState, PlanPickerEvent, PlanPickerDestination>(
    PlanPickerState(section = sectionOf(savedStateHandle.get<String>(ARG_SECTION))),
) {

    /** The loads started (a resume, a retry, a confirmed purchase may overlap): only the latest one's answer is shown. */
    private var loads = 0

    init {
        viewModelScope.launch { load() }
    }

    fun onResumedAfterPause() {
        viewModelScope.launch { load() }
    }

    override suspend fun onEvent(event: PlanPickerEvent) {
        when (event) {
            is PlanPickerEvent.BuyClicked -> buy(event.card)
            PlanPickerEvent.PurchaseConfirmed, PlanPickerEvent.RetryClicked -> load()
            PlanPickerEvent.CloseClicked -> navigate(PlanPickerDestination.Close)
        }
    }

    private suspend fun load() {
        val load = ++loads
        // A retry shows the loading line, not the last failure, until the answer comes.
        updateState { it.copy(isLoading = true, message = it.message.takeIf { message -> message is PlanPickerMessage.NotPurchased }) }
        val cards = try {
            fetchCards(state.value.section)
        } catch (e: IOException) {
            updateState { if (load != loads) it else it.copy(isLoading = false, message = PlanPickerMessage.Unavailable) }
            return
        }
        updateState {
            if (load != loads) it else it.copy(
                isLoading = false,
                isSubscribed = cards.additionalInfo.subscribed,
                cards = cards.toPlanCards(),
                message = it.message.takeIf { message -> message is PlanPickerMessage.NotPurchased },
            )
        }
    }

    /** The cards on offer for [section]. */
    protected open suspend fun fetchCards(section: PlanPickerSection): ProductsCardsDto = dataSource.fetch(section)

    private suspend fun buy(card: Card) {
        val sku = card.sku ?: return
        val transaction = billing.purchase(sku)
        if (transaction == null) {
            updateState { it.copy(message = PlanPickerMessage.NotPurchased(card)) }
        } else {
            updateState { it.copy(message = null) }
            load()
        }
    }

    private fun ProductsCardsDto.toPlanCards(): List<PlanCard> = sections.flatMap { section ->
        section.cards.orEmpty().map { dto ->
            val behaviour = dto.cta?.behaviour
            PlanCard(
                card = Card(
                    title = dto.title,
                    billingHeadlineInfo = dto.billingHeadlineInfo,
                    staticId = dto.staticId,
                    partnerId = null,
                    sku = behaviour?.sku,
                    confirmationMessage = behaviour?.confirmationMessage,
                ),
                ctaText = dto.cta?.text,
                canBuy = behaviour?.sku != null && behaviour.action in BUYING_ACTIONS && behaviour.readOnly != true,
                hasInitialFocus = dto.hasInitialFocus,
            )
        }
    }

    companion object {
        const val ARG_SECTION = "section"
        const val ARG_SOURCE = "source"

        private val BUYING_ACTIONS = setOf(BehaviourAction.SUBSCRIBE, BehaviourAction.UPGRADE, BehaviourAction.DOWNGRADE, BehaviourAction.CHANGE, BehaviourAction.RESTART)

        private fun sectionOf(name: String?): PlanPickerSection =
            PlanPickerSection.entries.firstOrNull { it.name == name } ?: PlanPickerSection.None
    }
}
