package com.dortano.feature.webpage.ui

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.webpage.ui.navigation.InfoWebPageType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class InfoWebPageViewModelTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val api = BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create())

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun page(type: InfoWebPageType, content: String): InfoWebPageViewModel.State {
        val viewModel = InfoWebPageViewModel(SavedStateHandle(mapOf("type" to type, "title" to "Legal", "content" to content)), api)
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.state.value.html != null || viewModel.state.value.url != null || viewModel.state.value.errorMessage != null) {
                return viewModel.state.value
            }
            Thread.sleep(20)
        }
        return viewModel.state.value
    }

    @Test
    fun eachKindOfPageGivesItsHtmlOrUrl() {
        assertEquals("<p>x</p>", page(InfoWebPageType.StaticHtml, "<p>x</p>").html)
        assertEquals("https://example.com/terms", page(InfoWebPageType.Endpoint, "https://example.com/terms").url)
        val widget = page(InfoWebPageType.Widget, "widgets/terms-of-use")
        assertTrue(widget.html!!.contains("Terms of use"))
        assertEquals("Legal", widget.title)
        assertTrue(widget.isLoading)
    }

    @Test
    fun aWidgetThatCannotBeLoadedEndsLoadingWithAnError() {
        val failed = page(InfoWebPageType.Widget, "widgets/no/such")
        assertNull(failed.html)
        assertNotNull(failed.errorMessage)
        assertFalse(failed.isLoading)
    }
}
