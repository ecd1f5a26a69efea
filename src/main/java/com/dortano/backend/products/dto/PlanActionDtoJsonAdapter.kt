/*
 * Lets Moshi read a JSON string as an ActionType through fromValue.
 */
package com.dortano.backend.products.dto

import com.squareup.moshi.FromJson

internal object PlanActionDtoJsonAdapter {
    @FromJson
    fun fromJson(value: String): ActionDto.ActionType = ActionDto.ActionType.fromValue(value)
}
