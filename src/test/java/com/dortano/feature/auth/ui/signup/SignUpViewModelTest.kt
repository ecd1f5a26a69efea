package com.dortano.feature.auth.ui.signup

import android.content.Context
import android.os.Looper
import androidx.work.WorkManager
import com.dortano.configs.AppSettingsConfigs
import com.dortano.core.network.BackendApi
import com.dortano.core.network.BackendMoshi
import com.dortano.core.network.BackendSettings
import com.dortano.feature.auth.usecase.FirstPartyDataUseCase
import com.dortano.feature.auth.usecase.SignUpUseCase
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
class SignUpViewModelTest {

    private val server = BackendStubServer().start()
    private val context: Context = RuntimeEnvironment.getApplication()
    private val moshi = BackendMoshi.create()
    private val api = BackendApi(BackendSettings(context), OkHttpClient(), moshi)
    private val viewModel = SignUpViewModel(
        SignUpUseCase(api, moshi),
        PostAuthenticationWork(context),
        FirstPartyDataUseCase(api, AppSettingsConfigs()),
        AppSettingsConfigs(),
    )

    init {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    @After
    fun tearDown() = server.stop()

    private fun send(vararg events: SignUpEvent): SignUpState {
        events.forEach(viewModel::emitEvent)
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (!viewModel.state.value.isLoading) return viewModel.state.value
            TimeUnit.MILLISECONDS.sleep(10)
        }
        return viewModel.state.value
    }

    private fun fill(email: String, confirmEmail: String, password: String, confirmPassword: String, terms: Boolean) = send(
        SignUpEvent.EmailChanged(email), SignUpEvent.ConfirmEmailChanged(confirmEmail),
        SignUpEvent.PasswordChanged(password), SignUpEvent.ConfirmPasswordChanged(confirmPassword), SignUpEvent.TermsChanged(terms),
    )

    @Test
    fun aCompleteFormCreatesTheAccountAndSignsItIn() {
        fill("new@example.com", "New@example.com", "long enough", "long enough", terms = true)
        val work = { WorkManager.getInstance(context).getWorkInfosForUniqueWork(PostAuthenticationWork.UNIQUE_WORK_NAME).get().map { it.id }.toSet() }
        val queued = work()
        assertEquals(true, send(SignUpEvent.SubmitClicked).signedUp)
        assertEquals(SignUpNavigationEvent.SignedUp, runBlocking { withTimeout(1_000) { viewModel.navigation.first() } })
        assertEquals("long enough", server.accounts["new@example.com"])
        assertEquals("new@example.com", server.signedInEmail)
        // The account's post-authentication work is queued.
        assertEquals(4, (work() - queued).size)
    }

    @Test
    fun eachFormRuleAndAnExistingAccountKeepTheUserOnTheForm() {
        server.accounts["taken@example.com"] = "whatever1"
        fun submit(email: String, confirmEmail: String, password: String, confirmPassword: String, terms: Boolean): SignUpError? {
            fill(email, confirmEmail, password, confirmPassword, terms)
            return send(SignUpEvent.SubmitClicked).error
        }
        assertEquals(SignUpError.InvalidEmail, submit("new", "new", "long enough", "long enough", true))
        assertEquals(SignUpError.EmailsDiffer, submit("new@example.com", "new@example.org", "long enough", "long enough", true))
        assertEquals(SignUpError.PasswordTooShort, submit("new@example.com", "new@example.com", "short", "short", true))
        // Exactly the minimum length is long enough (the next rule is the one that stops it).
        val minimum = "x".repeat(SignUpViewModel.MIN_PASSWORD_LENGTH)
        assertEquals(SignUpError.PasswordsDiffer, submit("new@example.com", "new@example.com", minimum, minimum + "!", true))
        assertEquals(SignUpError.PasswordsDiffer, submit("new@example.com", "new@example.com", "long enough", "long enougH", true))
        assertEquals(SignUpError.TermsNotAccepted, submit("new@example.com", "new@example.com", "long enough", "long enough", false))
        assertEquals(
            SignUpError.Rejected("An account with this e-mail address already exists."),
            submit("taken@example.com", "taken@example.com", "long enough", "long enough", true),
        )
        assertNull(server.signedInEmail)
        // A PIN confirmation before the account exists does not move on.
        send(SignUpEvent.PinConfirmed)
        assertNull(runBlocking { kotlinx.coroutines.withTimeoutOrNull(100) { viewModel.navigation.first() } })
    }
}
