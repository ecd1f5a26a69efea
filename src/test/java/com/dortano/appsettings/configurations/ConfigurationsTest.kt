package com.dortano.appsettings.configurations

import com.dortano.appsettings.AppSettings
import com.dortano.core.moshi.adapters.DurationJsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigurationsTest {
    private val moshi = Moshi.Builder().add(DurationJsonAdapter).build()
    private val adapter = moshi.adapter(Configurations::class.java)

    @Test
    fun loadsTheSettingsAndFillsWhatTheyLeaveOutWithDefaults() {
        val json = """
            {"minimumVersion": 42, "bookmarkPulseSeconds": 30, "skyIdHostname": "id.example",
             "minTimeWatchedVodChannelsBookmarkMillis": 5000,
             "clientSdk": {"billingV2": {"getSkusEndpoint": "http://127.0.0.1/skus"}},
             "backend": {"account": {"validatePassword": {"url": "http://127.0.0.1/pw", "timeouts": [1000, 2000]}}},
             "atom": {"widget": {"upsell": {"paywallBackgroundImages": "bg"}}},
             "channel": {"maxNumberRecentChannels": 5}, "pdpAutoplayTimeoutMs": 8000,
             "parentalAgeRatings": [{"12": 1.0}],
             "unknownKey": [1, 2]}
        """.trimIndent()
        val config = adapter.fromJson(json)!!

        assertEquals(42L, config.minimumVersion)
        assertEquals(30, config.bookmarkPulseSeconds)
        assertEquals("id.example", config.identityHostname)
        assertEquals(Duration.ofSeconds(5), config.minTimeWatchedVodChannelsBookmarkMillis)
        // Nested blocks keep what the payload gives and take their own defaults for the rest.
        assertEquals("http://127.0.0.1/skus", config.clientSDK!!.billingV2.skusEndpoint)
        assertEquals("", config.clientSDK!!.billingV2.upsellEndpoint)
        assertEquals(Configurations.Backend.Config(), config.backend!!.account.setNflConsent)
        assertEquals(listOf(1000L, 2000L), config.backend!!.account.validatePassword.timeouts)
        assertEquals("bg", config.atom!!.widget.upsell.paywallBackgroundImages)
        assertEquals("", config.atom!!.node.path)
        // Keys of the first commit's settings that the adapter reads too.
        assertEquals(5, config.channel!!.maxNumberRecentChannels)
        assertEquals(60, config.channel!!.minWatchTimeRecentChannels)
        assertEquals(8000, config.pdpAutoplayTimeoutMs)
        assertEquals(listOf(mapOf("12" to 1.0)), config.parentalAgeRatings)
        assertNull(config.gaming)
        // Blocks the payload leaves out stay null; numbers stay 0.
        assertNull(config.coreVideo)
        assertEquals(0, config.entitySearchLimit)
        assertEquals(config, adapter.fromJson(adapter.toJson(config)))
    }

    @Test
    fun rejectsAnExplicitNullForARequiredValue() {
        val failure = runCatching { adapter.fromJson("""{"minimumVersion": null}""") }.exceptionOrNull()
        assertTrue(failure is JsonDataException)
        val nested = runCatching {
            adapter.fromJson("""{"asyncNotifications": {"topics": {"account": [{"qos": 1}]}}}""")
        }.exceptionOrNull()
        assertTrue(nested is JsonDataException)
    }

    @Test
    fun readsTheAppSettingsEnvelope() {
        val settings = moshi.adapter(AppSettings::class.java).fromJson(
            """{"configurationVersion": {"version": 7}, "config": {"a": 1},
                "features": {}, "chromecastConfig": {"config": {}, "features": {"pip": true}}}"""
        )!!
        assertEquals(7, settings.configurationVersion.version)
        assertEquals(false, settings.configurationVersion.forceLoad)
        assertEquals(true, settings.chromecastConfig.features["pip"])
    }
}
