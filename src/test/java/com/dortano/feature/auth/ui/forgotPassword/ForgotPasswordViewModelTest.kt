package com.dortano.feature.auth.ui.forgotPassword

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.auth.usecase.ForgotPasswordUseCase
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordViewModelTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val viewModel = ForgotPasswordViewModel(
        SavedStateHandle(mapOf(ForgotPasswordViewModel.ARG_EMAIL to "viewer@example.com")),
        ForgotPasswordUseCase(BackendApi(BackendSettings(context), OkHttpClient(), BackendMoshi.create())),
    )

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
    }

    @After
    fun tearDown() = server.stop()

    private fun send(vararg events: ForgotPasswordEvent): ForgotPasswordState {
        events.forEach(viewModel::emitEvent)
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.value.isLoading) return viewModel.state.value
            TimeUnit.MILLISECONDS.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun theAddressFromSignInGetsAResetEmail() {
        assertTrue(send(ForgotPasswordEvent.SubmitClicked).sent)
        assertEquals(listOf("viewer@example.com"), server.passwordResetsSent)
        // Editing the address after it was sent: not sent any more.
        assertEquals(false, send(ForgotPasswordEvent.EmailChanged("other@example.com")).sent)
    }

    @Test
    fun aMalformedAddressIsRefusedAndAFailedRequestIsReported() {
        assertEquals(ForgotPasswordError.InvalidEmail, send(ForgotPasswordEvent.EmailChanged("viewer"), ForgotPasswordEvent.SubmitClicked).error)
        server.stop()
        val state = send(ForgotPasswordEvent.EmailChanged("viewer@example.com"), ForgotPasswordEvent.SubmitClicked)
        assertEquals(ForgotPasswordError.Unavailable, state.error)
        assertEquals(false, state.sent)
    }
}
