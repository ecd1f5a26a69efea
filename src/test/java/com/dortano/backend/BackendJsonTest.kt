package com.dortano.backend

import com.dortano.backend.atom.dto.SeasonAttributesDto
import com.dortano.backend.channelguide.dto.ChannelDto
import com.dortano.backend.channelguide.dto.ChannelType
import com.dortano.backend.channelguide.dto.adapters.ChannelTypeDtoJsonAdapter
import com.dortano.backend.localisation.dto.LocalisationResponse
import com.dortano.backend.localisation.dto.adapters.TerritoryAvailabilityStatusAdapter
import com.dortano.backend.oauth.AsyncNotificationAuthResponse
import com.dortano.backend.sections.dto.ContentItem
import com.dortano.backend.sections.dto.LiveEpgDto
import com.dortano.backend.sections.dto.adapters.SectionContentTypeDtoJsonAdapter
import com.dortano.core.moshi.adapters.DurationJsonAdapter
import com.dortano.core.moshi.adapters.InstantEpochMillisJsonAdapter
import com.selnelix.domain.common.ContentType
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.time.Duration
import java.time.Instant
import localisation.TerritoryAvailabilityStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendJsonTest {
    private val moshi = Moshi.Builder()
        .add(InstantEpochMillisJsonAdapter)
        .add(DurationJsonAdapter)
        .add(SectionContentTypeDtoJsonAdapter)
        .add(ChannelTypeDtoJsonAdapter)
        .add(TerritoryAvailabilityStatusAdapter)
        // Models without a generated adapter (the schedule items here) are read by reflection.
        .addLast(KotlinJsonAdapterFactory())
        .build()
    private val adapter = moshi.adapter(AsyncNotificationAuthResponse::class.java)

    @Test
    fun readsAndWritesTheAuthResponseByItsJsonNames() {
        val json = """{"access_token":"abc","token_type":"Bearer","expires_in":3600,"other":[1]}"""
        val response = adapter.fromJson(json)!!
        assertEquals(AsyncNotificationAuthResponse("abc", "Bearer", 3600), response)
        assertEquals(
            """{"access_token":"abc","token_type":"Bearer","expires_in":3600}""",
            adapter.toJson(response)
        )
    }

    @Test
    fun absentKeysStayNull() {
        assertNull(adapter.fromJson("{}")!!.accessToken)
    }

    @Test
    fun sectionItemRoundTripsWithItsTypeAndEpochTime() {
        val epg = moshi.adapter(LiveEpgDto::class.java)
        val json = """{"id":"e1","type":"ASSET/LINEAR/EPG","title":"News","startTimeEpoch":1700000000000,""" +
            """"sectionNavigation":"live","unknown":{"a":1}}"""
        val item = epg.fromJson(json)!!
        assertEquals(ContentType.TYPE_LINEAR_EPG, item.type)
        assertEquals(Instant.ofEpochMilli(1700000000000), item.startTimeEpoch)
        assertEquals("live", (item as ContentItem).sectionNavigation)
        assertEquals(item, epg.fromJson(epg.toJson(item)))
    }

    @Test
    fun durationsAreReadInTheUnitTheirKeyNames() {
        val attributes = moshi.adapter(SeasonAttributesDto::class.java).fromJson(
            """{"durationSeconds":90,"durationMinutes":2,"durationMilliseconds":1500,"createdDate":1000}"""
        )!!
        assertEquals(Duration.ofSeconds(90), attributes.durationSeconds)
        assertEquals(Duration.ofMinutes(2), attributes.durationMinutes)
        assertEquals(Duration.ofMillis(1500), attributes.durationMilliseconds)
        assertEquals(Instant.ofEpochMilli(1000), attributes.createdDate)
    }

    @Test
    fun channelListsDefaultToEmptyWhenAbsentButRefuseNull() {
        val linear = moshi.adapter(ChannelDto.Linear::class.java)
        val base = """"type":"LINEAR","id":"c1","logoStyle":"light","scheduleItems":[],"serviceKey":"k""""
        val channel = linear.fromJson("{$base}")!!
        assertEquals(ChannelType.LINEAR, channel.type)
        assertEquals(emptyList<String>(), channel.contentSegments)
        assertTrue(channel.advisory.isEmpty())
        val error = runCatching { linear.fromJson("""{$base,"advisory":null}""") }.exceptionOrNull()
        assertTrue(error is JsonDataException && "advisory" in error.message!!)
    }

    @Test
    fun territoryStatusMapsByValueAndIsRequired() {
        val response = moshi.adapter(LocalisationResponse::class.java)
        assertEquals(
            TerritoryAvailabilityStatus.AVAILABLE,
            response.fromJson("""{"territoryAvailabilityStatus":"AVAILABLE"}""")!!.territoryAvailabilityStatusDto
        )
        assertEquals(
            TerritoryAvailabilityStatus.UNKNOWN,
            response.fromJson("""{"territoryAvailabilityStatus":"pending"}""")!!.territoryAvailabilityStatusDto
        )
        val error = runCatching { response.fromJson("""{"headers":null}""") }.exceptionOrNull()
        assertTrue(error is JsonDataException && "territoryAvailabilityStatus" in error.message!!)
    }
}
