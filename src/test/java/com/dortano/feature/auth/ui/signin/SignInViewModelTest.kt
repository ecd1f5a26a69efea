package com.dortano.feature.auth.ui.signin

import android.content.Context
import android.os.Looper
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.auth.usecase.SignInUseCase
import com.dortano.feature.postauthentication.PostAuthenticationWork
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class SignInViewModelTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = BackendMoshi.create()
    private val viewModel = SignInViewModel(
        SignInUseCase(BackendApi(BackendSettings(context), OkHttpClient(), moshi), moshi),
        PostAuthenticationWork(context),
    )

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
    }

    @After
    fun tearDown() = server.stop()

    /** Sends [events] and waits (bounded) until no request is under way. */
    private fun send(vararg events: SignInUiEvent): SignInUiState {
        events.forEach(viewModel::emitEvent)
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.value.isLoading) return viewModel.state.value
            TimeUnit.MILLISECONDS.sleep(10)
        }
        return viewModel.state.value
    }

    @Test
    fun aWrongPasswordShowsTheBackendsMessageAndSignsNoOneIn() {
        val state = send(SignInUiEvent.EmailChanged("viewer@example.com"), SignInUiEvent.PasswordChanged("guess"), SignInUiEvent.SignInClicked)
        assertEquals(SignInError.Rejected("The e-mail address or password is incorrect."), state.error)
        assertNull(server.signedInEmail)
    }

    @Test
    fun aMalformedAddressIsRefusedBeforeAnyCallAndAnUnreachableBackendIsReported() {
        assertEquals(SignInError.InvalidEmail, send(SignInUiEvent.EmailChanged("viewer"), SignInUiEvent.PasswordChanged("secret"), SignInUiEvent.SignInClicked).error)
        // Editing clears the error.
        assertNull(send(SignInUiEvent.EmailChanged("viewer@example.com")).error)
        server.stop()
        assertEquals(SignInError.Unavailable, send(SignInUiEvent.SignInClicked).error)
    }

    @Test
    fun forgotPasswordOpensTheResetForTheTrimmedAddress() {
        send(SignInUiEvent.EmailChanged(" a@b.com "), SignInUiEvent.ForgotPasswordClicked)
        assertEquals(SignInNavigation.ForgotPassword("a@b.com"), runBlocking { withTimeout(1_000) { viewModel.navigation.first() } })
    }
}
