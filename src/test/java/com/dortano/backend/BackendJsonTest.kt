package com.dortano.backend

import com.dortano.backend.atom.dto.SeasonAttributesDto
import com.dortano.backend.atom.dto.ShortFormAttributesDto
import com.dortano.backend.localisation.dto.LocalisationResponse
import com.dortano.backend.localisation.dto.adapters.TerritoryAvailabilityStatusAdapter
import com.dortano.backend.sections.dto.ContentItem
import com.dortano.backend.sections.dto.LiveEpgDto
import com.dortano.backend.sections.dto.ShortFormDto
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
        .add(TerritoryAvailabilityStatusAdapter)
        // Models without a generated adapter are read by reflection.
        .addLast(KotlinJsonAdapterFactory())
        .build()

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

    @Test
    fun aShortformWithoutItsProviderVariantIdIsRead() {
        val json = """{"id":"t1","type":"ASSET/SHORTFORM","genreList":[],"images":[]}"""
        assertEquals("t1", moshi.adapter(ShortFormDto::class.java).fromJson(json)!!.id)
    }

    @Test
    fun aShortformAssetWithoutItsGenreListIsRead() {
        val attributes = moshi.adapter(ShortFormAttributesDto::class.java)
        assertNull(attributes.fromJson("""{"title":"Trailer"}""")!!.genreList)
        assertEquals("Trailer", attributes.fromJson("""{"title":"Trailer","genreList":null}""")!!.title)
    }
}
