package com.selnelix.domain.carouselTrailers.entity

import com.selnelix.domain.common.AssetAccessRight
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrailerItemTest {

    private val adapter = Moshi.Builder().build().adapter(TrailerItem::class.java)

    @Test
    fun `a trailer takes its ids, access and upcoming flag from its main title`() {
        val item = adapter.fromJson(
            """{"contentId":"c-1","title":"Trailer","imageUrl":"https://img/1.jpg","uuId":"t-9",
               "mainTitleInfo":{"uuid":"m-1","coppaApplies":false,"accessRight":"NONE","upcoming":true,
               "providerVariantId":"pv-1","type":"ASSET/PROGRAMME"}}"""
        )!!

        assertEquals("m-1", item.getAssetUuid())
        assertEquals("m-1", item.getUnboundId())
        assertEquals(AssetAccessRight.NONE, item.itemAccessRight)
        assertTrue(item.isUpcoming())
        assertTrue(item.mainTitleInfo.isPremiumAsset())
        // The trailer itself has no provider variant id, so its bound id is null.
        assertEquals(null, item.getBoundId())
        assertTrue(item.isAssetAvailable())
        assertFalse(item.hasMinimalDetails())
    }
}
