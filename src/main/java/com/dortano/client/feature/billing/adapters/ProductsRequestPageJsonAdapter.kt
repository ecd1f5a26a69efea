/*
 * Matches the incoming string against each PlanPickerPageName's value property rather than its
 * name, ignoring case, and falls back to MyAccount. Writing emits that value property unchanged.
 */
package com.dortano.client.feature.billing.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.dortano.feature.planpicker.ui.PlanPickerPageName

internal object ProductsRequestPageJsonAdapter {

    @FromJson
    fun fromJson(value: String): PlanPickerPageName =
        PlanPickerPageName
            .values()
            .firstOrNull { it.value.equals(value, ignoreCase = true) }
            ?: PlanPickerPageName.MyAccount

    @ToJson
    fun toJson(page: PlanPickerPageName): String =
        page.value
}
