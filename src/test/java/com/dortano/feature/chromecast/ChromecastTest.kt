package com.dortano.feature.chromecast

import android.app.Application
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.startup.AppInitializer
import com.dortano.appsettings.AppSettings
import com.dortano.appsettings.AppSettingsRepository
import com.dortano.configs.AppSettingsConfigs
import com.dortano.core.network.BackendMoshi
import com.dortano.feature.chromecast.entity.CastActionMessage
import com.dortano.feature.chromecast.helpers.ConnectMessageCreator
import com.dortano.feature.chromecast.mappers.CustomMessageMapper
import com.dortano.feature.chromecast.optionsprovider.CastOptionsProvider
import com.dortano.feature.chromecast.usecase.ChromecastNavigation
import com.dortano.featureflags.AppSettingsFeatureFlags
import com.fenrario.dortano.util.StartedActivities
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.common.images.WebImage
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChromecastTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val activities = StartedActivities()

    @After
    fun tearDown() = activities.endAll()

    @Test
    fun withoutPlayServicesTheCastContextFailsAndScreensStayDisconnected() {
        val failure = runCatching {
            AppInitializer.getInstance(app).initializeComponent(CastContextInitializer::class.java)
        }.exceptionOrNull()
        val initFailure = generateSequence(failure) { it.cause }.first { it.message == "Failed to initialize CastContext" }
        assertEquals("Failed to initialize CastContext. PlayServices not available.", initFailure.cause?.message)

        val screen = activities.build(ComponentActivity::class.java).create()
        ChromecastNavigation(app).observeLifecycle(screen.get())
        screen.start().resume().pause().stop()
        assertNull(CastContext.getSharedInstance())
    }

    @Test
    fun castOptionsUseTheConfiguredReceiverAndPickNotificationImages() {
        val entryPoint = EntryPoints.get(app, CastOptionsProvider.CastOptionsEntryPoint::class.java)
        (entryPoint.appConfig as AppSettingsConfigs).update(mapOf("chromecastApplicationID" to "C0FFEE12"))

        val options = CastOptionsProvider().getCastOptions(app)
        assertEquals("C0FFEE12", options.receiverApplicationId)

        val picker = options.castMediaOptions!!.imagePicker!!
        val metadata = MediaMetadata()
        listOf("a", "b", "c").forEach { metadata.addImage(WebImage(Uri.parse("https://img/$it"), 640, 360)) }
        val square = picker.onPickImage(metadata, ImageHints(1, 0, 0))!!
        assertEquals("https://img/c?crop=h%3Ah%3B*%2C*", square.url.toString())
        assertEquals(640, square.height)
        assertEquals("https://img/a", picker.onPickImage(metadata, ImageHints(0, 0, 0))!!.url.toString())
        assertNull(picker.onPickImage(MediaMetadata(), ImageHints(2, 0, 0)))
    }

    @Test
    fun connectIsSentAsBuiltFromSettingsAndOtherActionsAreWrapped() = runBlocking {
        val settings = AppSettingsRepository(AppSettingsFeatureFlags(), AppSettingsConfigs())
        settings.update(
            AppSettings(
                configurationVersion = AppSettings.ConfigurationVersion(),
                config = emptyMap(),
                features = emptyMap(),
                chromecastConfig = AppSettings.ChromecastConfig(
                    config = mapOf("territory" to "GB", "language" to "en"),
                    features = mapOf("stillWatching" to true),
                ),
            )
        )
        val mapper = CustomMessageMapper(ConnectMessageCreator(settings, BackendMoshi.create()), BackendMoshi.create())

        val connect = JSONObject(mapper.mapMessage(CastActionMessage.Connect))
        assertEquals("GB", connect.getString("territory"))
        assertTrue(connect.getJSONObject("chromecast").getJSONObject("features").getBoolean("stillWatching"))
        assertTrue(connect.getJSONObject("sender").has("timezoneOffsetMin"))

        val pin = JSONObject(mapper.mapMessage(CastActionMessage.SetChromecastPin("1234"))).getJSONObject("action")
        assertEquals("setPin", pin.getString("type"))
        assertEquals("1234", pin.getJSONObject("payload").getString("pin"))
    }
}
