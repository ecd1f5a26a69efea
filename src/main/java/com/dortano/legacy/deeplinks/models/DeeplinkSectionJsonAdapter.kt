/*
 * Lets Moshi convert a DeeplinkSectionId to and from its plain string value through annotated
 * methods.
 */
package com.dortano.legacy.deeplinks.models

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

object DeeplinkSectionJsonAdapter {
    @ToJson fun toJson(deeplinkSectionType: DeeplinkSectionId): String =
        deeplinkSectionType.value

    @FromJson fun fromJson(value: String): DeeplinkSectionId =
        DeeplinkSectionId.fromValue(value)
}
