package com.dortano.client.feature.billing.tasks

import com.dortano.client.feature.billing.models.MappingData
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetRoadblockOffersTaskTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun writesTheRequestAndReadsTheWidgetBack() {
        val input = GetRoadblockOffersTask.Input(
            skuData = listOf(MappingData("b1", "sku-1", "4.99", "USD", listOf(MappingData.Offer("0.99", 3, null, "P1M")))),
            templateSlug = "roadblock",
            qualifiedOfferSku = null,
        )
        val inputAdapter = moshi.adapter(GetRoadblockOffersTask.Input::class.java)
        val json = inputAdapter.toJson(input)
        assertTrue(json, json.contains("\"offer\":[{") && json.contains("\"templateSlug\":\"roadblock\""))
        assertEquals(input, inputAdapter.fromJson(json))

        val output = moshi.adapter(GetRoadblockOffersTask.Output::class.java).fromJson(
            """{"templateWidget": {"title": {"label": "Go further"}, "backgroundImages": [],
                "list": [{"iconText": "hd", "iconImage": "http://127.0.0.1/i.png"}]}}"""
        )!!
        assertEquals("Go further", output.templateWidget.title!!.label)
        assertEquals("hd", output.templateWidget.topics.single().labelKey)
        assertEquals(emptyList<Any>(), output.templateWidget.images)
    }

    @Test
    fun failsWhenARequiredPartIsMissing() {
        val missingSkus = runCatching {
            moshi.adapter(GetRoadblockOffersTask.Input::class.java).fromJson("""{"templateSlug": "x"}""")
        }.exceptionOrNull()
        assertTrue(missingSkus is JsonDataException)
        val badTopic = runCatching {
            moshi.adapter(GetRoadblockOffersTask.Output::class.java)
                .fromJson("""{"templateWidget": {"backgroundImages": [], "list": [{"iconText": "hd"}]}}""")
        }.exceptionOrNull()
        assertTrue(badTopic is JsonDataException)
    }
}
