package com.dortano.feature.myaccount.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.dortano.feature.account.usecase.GetAndUpdateUserDetailsUseCase
import com.dortano.feature.myaccount.ui.model.MyAccountTabOptions
import com.dortano.ui.arch.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch

/** What the my account screen shows: the open [tab] and the account's plans. */
data class MyAccountState(
    val tab: MyAccountTabOptions = MyAccountTabOptions.Plans,
    val isLoading: Boolean = false,
    val territory: String? = null,
    /** The names of the account's entitlements; empty when it has paid for nothing. */
    val plans: List<String> = emptyList(),
    val isUnavailable: Boolean = false,
)

sealed interface MyAccountEvent {
    data class TabSelected(val tab: MyAccountTabOptions) : MyAccountEvent
    data object RetryClicked : MyAccountEvent
}

/** Where the my account screen leads. */
sealed interface MyAccountDestination {
    data object KonamiScreen : MyAccountDestination
}

/**
 * The signed-in account's details for the my account screen, opened on the tab of its argument
 * "tab" (plans when none; the tab picked is kept in the saved state): loaded from the backend each
 * time the screen is shown, and again on retry.
 */
@HiltViewModel
class MyAccountViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getAndUpdateUserDetails: GetAndUpdateUserDetailsUseCase,
) : ViewModel<MyAccountState, MyAccountEvent, MyAccountDestination>(
    MyAccountState(tab = tabOf(savedStateHandle.get<String>(ARG_TAB))),
) {

    fun loadAccount() {
        viewModelScope.launch { load() }
    }

    fun retry() = loadAccount()

    override suspend fun onEvent(event: MyAccountEvent) {
        when (event) {
            is MyAccountEvent.TabSelected -> {
                savedStateHandle[ARG_TAB] = event.tab.name
                updateState { it.copy(tab = event.tab) }
            }
            MyAccountEvent.RetryClicked -> load()
        }
    }

    /** The loads started (a new view, the connection back, a retry may overlap): only the latest one's answer is shown. */
    private var loads = 0

    private suspend fun load() {
        val load = ++loads
        // A retry shows the loading line, not the last failure, until the answer comes.
        updateState { it.copy(isLoading = true, isUnavailable = false) }
        val details = try {
            getAndUpdateUserDetails()
        } catch (e: IOException) {
            updateState { if (load != loads) it else it.copy(isLoading = false, isUnavailable = true) }
            return
        }
        updateState {
            if (load != loads) it else it.copy(
                isLoading = false,
                isUnavailable = false,
                territory = details.homeTerritory,
                plans = details.entitlements.map { entitlement -> entitlement.name },
            )
        }
    }

    companion object {
        const val ARG_TAB = "tab"

        private fun tabOf(name: String?): MyAccountTabOptions =
            MyAccountTabOptions.entries.firstOrNull { it.name == name && it != MyAccountTabOptions.None } ?: MyAccountTabOptions.Plans
    }
}
