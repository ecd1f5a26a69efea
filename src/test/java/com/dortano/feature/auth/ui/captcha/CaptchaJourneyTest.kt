package com.dortano.feature.auth.ui.captcha

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.WorkManager
import com.dortano.core.network.BackendSettings
import com.dortano.feature.auth.ui.signin.SignInUiEvent
import com.dortano.feature.auth.ui.signin.SignInViewModel
import com.dortano.feature.auth.ui.signup.SignUpEvent
import com.dortano.feature.auth.ui.signup.SignUpViewModel
import com.dortano.feature.postauthentication.PostAuthenticationWork
import com.dortano.legacy.monolith.main.MainActivity
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendHandler
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class CaptchaJourneyTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController

    @After
    fun tearDown() {
        activities.endAll()
        server.stop()
    }

    /** Lets the main looper take the backend's answers until [done] (ten seconds at most). */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 1..200) {
            if (done()) break
            TimeUnit.MILLISECONDS.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun start() {
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        navController = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        idleUntil { navController.currentDestination?.id == R.id.main }
    }

    private fun screen(destination: Int): Fragment {
        navController.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return currentScreen()
    }

    /** The ids of the post-authentication work queued so far. */
    private fun postAuthenticationWork(): Set<java.util.UUID> =
        WorkManager.getInstance(activity).getWorkInfosForUniqueWork(PostAuthenticationWork.UNIQUE_WORK_NAME).get().map { it.id }.toSet()

    private fun currentScreen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun afterRepeatedFailedSignInsTheBackendsCaptchaMustBeSolvedToSignIn() {
        server.accounts["viewer@example.com"] = "secret"
        server.captchaAfterFailedSignIns = 2
        start()
        val signIn = ViewModelProvider(screen(R.id.signIn))[SignInViewModel::class.java]
        signIn.emitEvent(SignInUiEvent.EmailChanged("viewer@example.com"))
        for (password in listOf("wrong1", "wrong2")) {
            signIn.emitEvent(SignInUiEvent.PasswordChanged(password))
            signIn.emitEvent(SignInUiEvent.SignInClicked)
            idleUntil { signIn.state.value.error != null }
        }
        signIn.emitEvent(SignInUiEvent.PasswordChanged("secret"))
        signIn.emitEvent(SignInUiEvent.SignInClicked)
        idleUntil { navController.currentDestination?.id == R.id.captcha }
        assertEquals(R.id.captcha, navController.currentDestination?.id)
        assertNull(server.signedInEmail)

        val captcha = ViewModelProvider(currentScreen())[LoginCaptchaViewModel::class.java]
        val firstId = captcha.state.value.captcha.captchaId
        captcha.emitEvent(CaptchaEvent.AnswerChanged("nope"))
        captcha.emitEvent(CaptchaEvent.SubmitClicked)
        idleUntil { captcha.state.value.error != null }
        assertEquals(CaptchaUiError.WrongAnswer, captcha.state.value.error)
        val second = captcha.state.value.captcha.captchaId
        assertEquals(false, second == firstId)

        // The answer is typed in lower case with a trailing space: the backend gets it without the space (the stand-in
        // would forgive the space, the backend's captcha check need not), and the user is signed in.
        val handlers: MutableMap<String, BackendHandler> = ReflectionHelpers.getField(server, "handlers")
        val signInHandler = handlers.getValue("/auth/signin")
        val answersSent = java.util.concurrent.CopyOnWriteArrayList<Any?>()
        handlers["/auth/signin"] = BackendHandler { request -> answersSent += request.json()["captcha"]; signInHandler.handle(request) }
        val queued = postAuthenticationWork()
        val answer = server.captchas.getValue(second).lowercase()
        captcha.emitEvent(CaptchaEvent.AnswerChanged("$answer "))
        captcha.emitEvent(CaptchaEvent.SubmitClicked)
        idleUntil { navController.currentDestination?.id == R.id.main }
        assertEquals(listOf<Any?>(answer), answersSent)
        assertEquals("viewer@example.com", server.signedInEmail)
        assertEquals(false, navController.currentBackStack.value.any { it.destination.id == R.id.captcha })
        // The account's post-authentication work is queued, as after a sign-in without captcha.
        assertEquals(4, (postAuthenticationWork() - queued).size)
    }

    @Test
    fun aSignUpTheBackendWantsACaptchaForMakesTheAccountOnceItIsSolved() {
        server.captchaOnSignUp = true
        start()
        val signUp = ViewModelProvider(screen(R.id.signUp))[SignUpViewModel::class.java]
        listOf(
            SignUpEvent.EmailChanged("new@example.com"), SignUpEvent.ConfirmEmailChanged("new@example.com"),
            SignUpEvent.PasswordChanged("password1"), SignUpEvent.ConfirmPasswordChanged("password1"),
            SignUpEvent.TermsChanged(true), SignUpEvent.SubmitClicked,
        ).forEach(signUp::emitEvent)
        idleUntil { navController.currentDestination?.id == R.id.captcha }
        assertEquals(true, navController.currentBackStack.value.last().arguments?.getBoolean("fromSignUp"))
        assertEquals(false, "new@example.com" in server.accounts)
        // The captcha's image is shown (the backend serves the image it names).
        fun images(view: View): List<ImageView> = (view as? ImageView)?.let(::listOf)
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { images(g.getChildAt(it)) } }.orEmpty()
        idleUntil { images(currentScreen().requireView()).any { it.drawable != null } }
        assertEquals(true, images(currentScreen().requireView()).any { it.drawable != null })

        val captcha = ViewModelProvider(currentScreen())[SignUpCaptchaViewModel::class.java]
        val queued = postAuthenticationWork()
        captcha.emitEvent(CaptchaEvent.AnswerChanged(server.captchas.getValue(captcha.state.value.captcha.captchaId)))
        captcha.emitEvent(CaptchaEvent.SubmitClicked)
        idleUntil { navController.currentDestination?.id == R.id.main }
        assertEquals("password1", server.accounts["new@example.com"])
        assertEquals("new@example.com", server.signedInEmail)
        assertEquals(4, (postAuthenticationWork() - queued).size)
    }
}
