package com.dortano.feature.planpicker.datasource

import com.dortano.backend.products.cards.dto.ProductsCardsDto
import com.dortano.core.network.BackendApi
import com.dortano.feature.planpicker.ui.model.PlanPickerSection
import javax.inject.Inject

/**
 * The plan cards the plan picker offers, from the backend's "products/cards/plan-picker" endpoint,
 * for the billing period of [PlanPickerSection] (all periods for [PlanPickerSection.None]).
 */
class PlanPickerRemoteDataSource @Inject constructor(
    private val api: BackendApi,
) {
    /** Throws (IOException) when the call fails. */
    suspend fun fetch(section: PlanPickerSection): ProductsCardsDto =
        api.get(PATH, ProductsCardsDto::class.java, if (section == PlanPickerSection.None) emptyMap() else mapOf("section" to section.name))

    /** The add-on cards the add-on panel offers ("products/cards/add-ons"); throws (IOException) when the call fails. */
    suspend fun fetchAddOns(): ProductsCardsDto = api.get(ADD_ONS_PATH, ProductsCardsDto::class.java)

    private companion object {
        const val PATH = "products/cards/plan-picker"
        const val ADD_ONS_PATH = "products/cards/add-ons"
    }
}
