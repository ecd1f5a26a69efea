package com.selnelix.upsellPaywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dortano.backend.products.upsell.dto.UpsellDto
import com.dortano.client.feature.billing.tasks.GetUpsellTask
import com.dortano.configs.Configs
import com.dortano.core.logging.Logger
import com.dortano.core.network.BackendApi
import com.dortano.feature.billing.usecase.BillingUseCase
import com.dortano.feature.entitlementsrefresh.EntitlementsRefreshManager
import com.dortano.feature.planpicker.ui.PlanPickerPageName
import com.dortano.feature.upsell.model.UpsellImage
import com.dortano.feature.upsell.model.UpsellWidget
import com.selnelix.models.UpsellPaywallIntentParams
import com.selnelix.upsellPaywall.models.UpsellPaywallPlan
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the upsell paywall shows. */
data class UpsellPaywallState(
    val plans: List<UpsellPaywallPlan> = emptyList(),
    val selectedPlan: UpsellPaywallPlan? = null,
    /** The background carousel's images; null or empty: the [placeholder] image. */
    val items: List<UpsellImage>? = null,
    val placeholder: String? = null,
    /** What the screen is doing that back waits for (a purchase), or is asked to do (dismiss). */
    val action: ActionEvent? = null,
    /** The store completed a purchase. */
    val isPurchaseComplete: Boolean = false,
    /** The purchase (or the paywall's dismissal) is over: the screen closes. */
    val shouldClose: Boolean = false,
    /** The store did not complete the purchase: the account stays unpaid. */
    val notPurchased: Boolean = false,
    val unavailable: Boolean = false,
) {
    sealed interface Action {
        data object Dismiss : Action
        data class Purchase(val plan: UpsellPaywallPlan) : Action
    }

    data class ActionEvent(val value: Action)
}

/** Whether the paywall's purchase button may be pressed and whether a purchase is under way. */
data class UpsellPaywallUiState(
    val isPurchaseEnabled: Boolean = false,
    val isPurchaseInProgress: Boolean = false,
)

sealed interface UpsellPaywallEvent {
    data object Close : UpsellPaywallEvent
}

/**
 * The upsell paywall: the plans the backend's upsell endpoint (the app settings'
 * clientSdk.billingV2.getUpsellEndpoint) offers, over the paywall's background images (the widget of
 * atom.widget.upsell.paywallBackgroundImages, else its fallback image). A plan picked is bought through
 * the store's billing; once bought, the entitlements are brought up to date (unless the paywall's
 * params say not to) and the paywall closes.
 */
@HiltViewModel
class UpsellPaywallViewModel @Inject constructor(
    private val backendApi: BackendApi,
    private val configs: Configs,
    private val billing: BillingUseCase,
    private val entitlementsRefreshManager: EntitlementsRefreshManager,
) : ViewModel() {

    private val mutableState = MutableLiveData(UpsellPaywallState())
    val state: LiveData<UpsellPaywallState> = mutableState

    private val mutableUiState = MutableStateFlow(UpsellPaywallUiState())
    val uiState: StateFlow<UpsellPaywallUiState> = mutableUiState.asStateFlow()

    private val mutableEvents = MutableLiveData<UpsellPaywallEvent>()
    val events: LiveData<UpsellPaywallEvent> = mutableEvents

    /** Waiting for the store's answer to a purchase. */
    var isAwaitingPurchase: Boolean = false
        private set

    private var initialized = false
    private var params: UpsellPaywallIntentParams? = null
    private var completion: Job? = null

    /** Loads the paywall for [params] (once; a new view of the same screen keeps what is loaded). */
    fun initialize(params: UpsellPaywallIntentParams) {
        if (initialized) return
        initialized = true
        this.params = params
        val widgets = configs.get().atom?.widget?.upsell
        update { it.copy(placeholder = widgets?.fallbackBackgroundImage?.takeIf(String::isNotEmpty)) }
        viewModelScope.launch { loadPlans() }
        widgets?.paywallBackgroundImages?.takeIf(String::isNotEmpty)?.let { slug -> viewModelScope.launch { loadImages(slug) } }
    }

    fun selectPlan(plan: UpsellPaywallPlan) {
        update { it.copy(selectedPlan = plan, notPurchased = false) }
        mutableUiState.update { it.copy(isPurchaseEnabled = plan.sku != null) }
    }

    /** Buys [plan] through the store. */
    fun confirmPlan(plan: UpsellPaywallPlan, params: UpsellPaywallIntentParams) {
        val sku = plan.sku ?: return
        if (mutableUiState.value.isPurchaseInProgress) return
        this.params = params
        update { it.copy(action = UpsellPaywallState.ActionEvent(UpsellPaywallState.Action.Purchase(plan)), notPurchased = false) }
        mutableUiState.update { it.copy(isPurchaseInProgress = true) }
        isAwaitingPurchase = true
        viewModelScope.launch {
            val transaction = billing.purchase(sku)
            isAwaitingPurchase = false
            if (transaction == null) {
                Logger.debug(TAG) { "$sku not purchased" }
                update { it.copy(action = null, notPurchased = true) }
                mutableUiState.update { it.copy(isPurchaseInProgress = false) }
            } else {
                update { it.copy(isPurchaseComplete = true) }
                completePurchase()
            }
        }
    }

    /** The paywall is dismissed. */
    fun close(params: UpsellPaywallIntentParams) {
        update { it.copy(action = UpsellPaywallState.ActionEvent(UpsellPaywallState.Action.Dismiss)) }
        mutableEvents.value = UpsellPaywallEvent.Close
    }

    /** The screen went away while a completed purchase was still being taken up: that waits. */
    fun pauseSubscription() {
        completion?.cancel()
    }

    /** The screen is back: the completed purchase is taken up again. */
    fun resumePurchase() = completePurchase()

    /** Brings the entitlements up to date after a completed purchase, then closes. */
    private fun completePurchase() {
        completion?.cancel()
        completion = viewModelScope.launch {
            if (params?.shouldRefreshEntitlements != false) {
                try {
                    entitlementsRefreshManager.refresh()
                } catch (e: IOException) {
                    Logger.warn(TAG, e) { "entitlements not refreshed after the purchase" }
                }
            }
            mutableUiState.update { it.copy(isPurchaseInProgress = false) }
            update { it.copy(action = null, shouldClose = true) }
        }
    }

    private suspend fun loadPlans() {
        val endpoint = configs.get().clientSDK?.billingV2?.upsellEndpoint.orEmpty()
        val upsell = try {
            // The store's SKU details: the billing stand-in has none to give.
            backendApi.post(endpoint, GetUpsellTask.Input(emptyList(), PlanPickerPageName.Default), GetUpsellTask.Input::class.java, UpsellDto::class.java)
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "upsell plans failed to load" }
            update { it.copy(unavailable = true) }
            return
        }
        val plans = upsell.availablePlans.filterNot { it.hiddenOnPaywall }.map { plan ->
            UpsellPaywallPlan(plan.staticId, plan.sku, plan.title.orEmpty(), plan.billingHeadlineInfo, plan.highlightedOnPaywall)
        }
        update { it.copy(plans = plans, unavailable = false) }
        plans.firstOrNull { it.highlighted }?.let(::selectPlan)
    }

    private suspend fun loadImages(slug: String) {
        val widget = try {
            backendApi.get("widgets/$slug", UpsellWidget::class.java)
        } catch (e: IOException) {
            Logger.warn(TAG, e) { "paywall background images failed to load" }
            return
        }
        update { it.copy(items = widget.images) }
    }

    private fun update(change: (UpsellPaywallState) -> UpsellPaywallState) {
        mutableState.value = change(mutableState.value ?: UpsellPaywallState())
    }

    private companion object {
        const val TAG = "UpsellPaywall"
    }
}
