package com.selnelix.authJourney

import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dortano.core.network.BackendSettings
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureEvent
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureField
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureFragment
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureNotification
import com.dortano.feature.auth.ui.dataCapture.SignUpDataCaptureViewModel
import com.dortano.feature.auth.ui.inputEmail.InputEmailError
import com.dortano.feature.auth.ui.inputEmail.InputEmailFragment
import com.dortano.feature.auth.ui.inputEmail.InputEmailUiEvent
import com.dortano.feature.auth.ui.inputEmail.InputEmailViewModel
import com.dortano.feature.auth.ui.noPassword.NoPasswordFragment
import com.dortano.feature.auth.ui.noPassword.NoPasswordUiEvent
import com.dortano.feature.auth.ui.noPassword.NoPasswordViewModel
import com.dortano.feature.auth.ui.signin.SignInFragment
import com.dortano.feature.auth.ui.signin.SignInUiEvent
import com.dortano.feature.auth.ui.signin.SignInViewModel
import com.dortano.feature.auth.ui.signup.SignUpEvent
import com.dortano.feature.auth.ui.signup.SignUpFragment
import com.dortano.feature.auth.ui.signup.SignUpViewModel
import com.dortano.feature.immersive.ui.legacy.ImmersiveViewModel
import com.dortano.feature.immersive.ui.legacy.LegacyImmersiveFragment
import com.dortano.legacy.monolith.deeplink.DeeplinkActivity
import com.dortano.legacy.monolith.main.ImmersiveOffersDestination
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import com.dortano.ui.clickComposeText
import com.dortano.ui.composeTexts
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import com.galratec.feature.template.viewingpin.ViewingPinError
import com.galratec.feature.template.viewingpin.ViewingPinEvent
import com.galratec.feature.template.viewingpin.ViewingPinFragment
import com.galratec.feature.template.viewingpin.ViewingPinViewModel
import com.selnelix.authJourney.activity.AuthJourneyActivity
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStubServer

@RunWith(RobolectricTestRunner::class)
class AuthJourneyTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
    }

    /**
     * The screens started are ended and the main looper is left with nothing waiting: work dropped when the test ends
     * would hold up the next test's Compose screens.
     */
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

    /** The journey's current screen once it is a [T] (ten seconds at most). */
    private inline fun <reified T : Fragment> screen(journey: AuthJourneyActivity): T {
        val navHost = journey.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.childFragmentManager.primaryNavigationFragment is T }
        return navHost.childFragmentManager.primaryNavigationFragment as T
    }

    private inline fun <reified V : androidx.lifecycle.ViewModel> Fragment.viewModel(): V = ViewModelProvider(this)[V::class.java]

    /** Starts the app (which loads its settings), as before a journey. */
    private fun startApp() {
        val activity = activities.build(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { navHost.navController.currentDestination?.id.let { it == R.id.main || it == R.id.profiles } }
    }

    /** Goes on from the journey's first screen, the welcome screen (signed out: sign up), to the e-mail; gives the welcome screen. */
    private fun pastWelcome(journey: AuthJourneyActivity): LegacyImmersiveFragment {
        val welcome = screen<LegacyImmersiveFragment>(journey)
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleUntil { "Continue" in welcome.requireView().composeTexts() }
        assertTrue(welcome.requireView().clickComposeText("Continue"))
        return welcome
    }

    /** The journey started on its own (not for a result) in the app started, its e-mail step given [email]. */
    private fun journeyFor(email: String, intent: Intent = Intent(context, AuthJourneyActivity::class.java)): AuthJourneyActivity {
        startApp()
        val journey = activities.build(AuthJourneyActivity::class.java, intent).setup().get()
        pastWelcome(journey)
        val emailScreen = screen<InputEmailFragment>(journey).viewModel<InputEmailViewModel>()
        emailScreen.emitEvent(InputEmailUiEvent.EmailChanged(email))
        emailScreen.emitEvent(InputEmailUiEvent.ContinueClicked)
        return journey
    }

    @Test
    fun anAccountLinkOfAUserSignedOutGoesThroughTheSignInJourneyAndOnToTheAccount() {
        server.accounts["viewer@example.com"] = "secret"
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dortano://deeplink?action=MY_ACCOUNT")).setClass(context, DeeplinkActivity::class.java)
        val deeplink = activities.build(DeeplinkActivity::class.java, link).setup().get()
        // The app starts first, then the link of a user signed out opens the sign-in journey.
        val startup = shadowOf(deeplink).nextStartedActivityForResult
        shadowOf(deeplink).receiveResult(startup.intent, Activity.RESULT_FIRST_USER, null)
        idleUntil { shadowOf(deeplink).peekNextStartedActivityForResult() != null }
        val signIn = shadowOf(deeplink).nextStartedActivityForResult.intent
        assertEquals(AuthJourneyActivity::class.java.name, signIn.component?.className)

        // The journey, started for the link's result, once the app's start (stood for above) has loaded its labels.
        startApp()
        val controller = activities.build(AuthJourneyActivity::class.java, signIn)
        shadowOf(controller.get()).setCallingActivity(ComponentName(context, DeeplinkActivity::class.java))
        val started = controller.setup().get()
        // It opens on the welcome screen, which reads that it was opened for a link.
        val welcome = pastWelcome(started)
        assertTrue(welcome.viewModel<ImmersiveViewModel>().isComingFromDeeplink)
        val emailScreen = screen<InputEmailFragment>(started).viewModel<InputEmailViewModel>()
        emailScreen.emitEvent(InputEmailUiEvent.EmailChanged("Viewer@example.com"))
        emailScreen.emitEvent(InputEmailUiEvent.ContinueClicked)

        // The address has an account with a password: sign in, the address given.
        val signInScreen = screen<SignInFragment>(started).viewModel<SignInViewModel>()
        assertEquals("Viewer@example.com", signInScreen.state.value.email)
        signInScreen.emitEvent(SignInUiEvent.PasswordChanged("secret"))
        signInScreen.emitEvent(SignInUiEvent.SignInClicked)
        idleUntil { started.isFinishing }
        assertEquals("viewer@example.com", server.signedInEmail)
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(started).resultCode)

        // Back at the link: signed in, it goes on to the account.
        shadowOf(deeplink).receiveResult(signIn, shadowOf(started).resultCode, null)
        idleUntil { deeplink.isFinishing }
        val account = shadowOf(deeplink).nextStartedActivity
        assertEquals(MainActivityDestinations.MyAccountSettings, ImmersiveOffersDestination.fromIntent(account))
    }

    @Test
    fun anAddressWithoutAnAccountSignsUpAndGivesTheDataTheSettingsAskFor() {
        server.signUpDataCapture += listOf("zipcode", "birthmonth")
        val journey = journeyFor("new@example.com")

        val signUp = screen<SignUpFragment>(journey).viewModel<SignUpViewModel>()
        assertEquals("new@example.com", signUp.state.value.email)
        listOf(
            SignUpEvent.ConfirmEmailChanged("new@example.com"), SignUpEvent.PasswordChanged("password1"),
            SignUpEvent.ConfirmPasswordChanged("password1"), SignUpEvent.TermsChanged(true), SignUpEvent.SubmitClicked,
        ).forEach(signUp::emitEvent)

        // The backend has not had the account's data: the data capture asks for the settings' fields.
        val capture = screen<SignUpDataCaptureFragment>(journey).viewModel<SignUpDataCaptureViewModel>()
        assertEquals(SignUpDataCaptureNotification.AccountCreation, capture.state.value.notification)
        assertEquals(listOf(SignUpDataCaptureField.ZipCode, SignUpDataCaptureField.BirthMonth), capture.state.value.fields)
        capture.emitEvent(SignUpDataCaptureEvent.ValueChanged(SignUpDataCaptureField.ZipCode, "1000"))
        capture.emitEvent(SignUpDataCaptureEvent.ValueChanged(SignUpDataCaptureField.BirthMonth, "13"))
        capture.emitEvent(SignUpDataCaptureEvent.SubmitClicked)
        idleUntil { capture.state.value.invalid.isNotEmpty() }
        assertEquals(setOf(SignUpDataCaptureField.ZipCode, SignUpDataCaptureField.BirthMonth), capture.state.value.invalid)
        assertEquals(null, server.firstPartyData["new@example.com"])

        capture.emitEvent(SignUpDataCaptureEvent.ValueChanged(SignUpDataCaptureField.ZipCode, "10001"))
        capture.emitEvent(SignUpDataCaptureEvent.ValueChanged(SignUpDataCaptureField.BirthMonth, "7"))
        capture.emitEvent(SignUpDataCaptureEvent.SubmitClicked)
        idleUntil { journey.isFinishing }
        val data = server.firstPartyData.getValue("new@example.com")
        assertEquals(listOf("10001", "7", true), listOf(data["zipcode"], data["birthmonth"], data["initialdatacapturecomplete"]))
        // Started on its own, the journey opens the main screen anew.
        val main = shadowOf(journey).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra("isComingFromAuthJourney", false))
    }

    @Test
    fun anAddressNotOfAnEmailsFormIsRefusedAndTheJourneyStaysOnIt() {
        server.accounts["viewer@example.com"] = "secret"
        startApp()
        val journey = activities.build(AuthJourneyActivity::class.java, Intent(context, AuthJourneyActivity::class.java)).setup().get()
        pastWelcome(journey)
        val emailScreen = screen<InputEmailFragment>(journey).viewModel<InputEmailViewModel>()
        emailScreen.emitEvent(InputEmailUiEvent.EmailChanged("viewer@"))
        emailScreen.emitEvent(InputEmailUiEvent.ContinueClicked)
        idleUntil { emailScreen.state.value.error != null }
        assertEquals(InputEmailError.InvalidEmail, emailScreen.state.value.error)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertTrue(screen<Fragment>(journey) is InputEmailFragment)

        // Corrected, the error goes and the address leads on.
        emailScreen.emitEvent(InputEmailUiEvent.EmailChanged("viewer@example.com"))
        idleUntil { emailScreen.state.value.error == null }
        assertEquals(null, emailScreen.state.value.error)
        emailScreen.emitEvent(InputEmailUiEvent.ContinueClicked)
        screen<SignInFragment>(journey)
    }

    @Test
    fun anAccountWithoutAPasswordGetsALinkToSetOneByEmail() {
        server.accounts["partner@example.com"] = ""
        val journey = journeyFor("partner@example.com")

        val noPassword = screen<NoPasswordFragment>(journey).viewModel<NoPasswordViewModel>()
        assertEquals("partner@example.com", noPassword.state.value.email)
        noPassword.emitEvent(NoPasswordUiEvent.SendClicked)
        idleUntil { noPassword.state.value.sent }
        assertEquals(listOf("partner@example.com"), server.passwordResetsSent)
    }

    @Test
    fun backWithinTheJourneyGoesBackOneStep() {
        server.accounts["partner@example.com"] = ""
        val journey = journeyFor("partner@example.com")
        screen<NoPasswordFragment>(journey)

        journey.onBackPressedDispatcher.onBackPressed()
        screen<InputEmailFragment>(journey)
        assertEquals(false, journey.isFinishing)
    }

    @Test
    fun aSignUpThatAsksForAViewingPinIsCompleteOnceThePinIsTypedTwiceAlike() {
        server.viewingPinOnSignUp = true
        val journey = journeyFor("new@example.com")
        val signUp = screen<SignUpFragment>(journey).viewModel<SignUpViewModel>()
        listOf(
            SignUpEvent.ConfirmEmailChanged("new@example.com"), SignUpEvent.PasswordChanged("password1"),
            SignUpEvent.ConfirmPasswordChanged("password1"), SignUpEvent.TermsChanged(true), SignUpEvent.SubmitClicked,
        ).forEach(signUp::emitEvent)

        val pin = screen<ViewingPinFragment>(journey).viewModel<ViewingPinViewModel>()
        // Four digits, no fewer.
        pin.emitEvent(ViewingPinEvent.PinChanged("12"))
        pin.emitEvent(ViewingPinEvent.ConfirmPinChanged("12"))
        pin.emitEvent(ViewingPinEvent.ConfirmClicked)
        idleUntil { pin.state.value.error != null }
        assertEquals(ViewingPinError.Invalid, pin.state.value.error)

        pin.emitEvent(ViewingPinEvent.PinChanged("1234"))
        pin.emitEvent(ViewingPinEvent.ConfirmPinChanged("1243"))
        pin.emitEvent(ViewingPinEvent.ConfirmClicked)
        idleUntil { pin.state.value.error != null }
        assertEquals(ViewingPinError.Mismatch, pin.state.value.error)

        pin.emitEvent(ViewingPinEvent.ConfirmPinChanged("1234"))
        pin.emitEvent(ViewingPinEvent.ConfirmClicked)
        // Confirmed, the sign-up is complete: the journey ends.
        idleUntil { journey.isFinishing }
        assertEquals("1234", server.holderPin)
    }
}
