package com.dortano.feature.planpicker.ui

import androidx.lifecycle.SavedStateHandle
import com.dortano.backend.products.cards.dto.ProductsCardsDto
import com.dortano.feature.billing.usecase.BillingUseCase
import com.dortano.feature.planpicker.datasource.PlanPickerRemoteDataSource
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Where the add-on panel leads: as the plan picker, away on Close. */
typealias AddOnPanelDestination = PlanPickerDestination

/**
 * The add-on panel: the plan picker of the add-ons the backend sells (read from the backend as the
 * plans are), bought through the store's billing as a plan is.
 */
@HiltViewModel
class AddOnPanelViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    dataSource: PlanPickerRemoteDataSource,
    billing: BillingUseCase,
) : PlanPickerViewModel(savedStateHandle, dataSource, billing) {

    override suspend fun fetchCards(section: PlanPickerSection): ProductsCardsDto = dataSource.fetchAddOns()
}
