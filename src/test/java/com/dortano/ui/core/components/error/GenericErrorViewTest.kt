package com.dortano.ui.core.components.error

import android.content.Context
import com.dortano.core.network.BackendSettings
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.ui.labels.BootstrapLabels
import com.dortano.ui.labels.LabelKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class GenericErrorViewTest {

    private val server = BackendStubServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theErrorViewShowsTheGenericErrorLabel() {
        val context: Context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.latencyMillis = 2_000
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val errorView = GenericErrorView(activity)
        (errorView.labels as BootstrapLabels).update(mapOf(LabelKeys.errorGenericText to "Something went wrong"))

        assertEquals("Something went wrong", GenericErrorView(activity).text.toString())
    }
}
