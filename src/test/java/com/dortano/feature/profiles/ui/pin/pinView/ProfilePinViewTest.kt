package com.dortano.feature.profiles.ui.pin.pinView

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.runtime.MutableState
import androidx.core.view.children
import com.dortano.core.network.BackendSettings
import com.dortano.feature.profiles.ui.pin.PinRowView
import com.dortano.feature.profiles.ui.pin.ProfilePinViewMode
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.ui.core.compose.elements.PrimaryButtonComposeView
import com.fenrario.dortano.R
import com.fenrario.dortano.util.StartedActivities
import events.PinEvent
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stubs.backend.BackendStubServer
import stubs.backend.PersonasHandler

@RunWith(RobolectricTestRunner::class)
class ProfilePinViewTest {

    private val server = BackendStubServer().start()
    private val activities = StartedActivities()
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<PinEvent>()

    @Before
    fun setUp() {
        context.getSharedPreferences(BackendSettings.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(BackendSettings.KEY_BASE_URL, server.baseUrl).commit()
        server.accounts["viewer@example.com"] = "secret"
        server.signedInEmail = "viewer@example.com"
    }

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

    /** A PIN view in [mode] for the persona [personaId], shown in the app's activity. */
    private fun pinView(personaId: String, mode: ProfilePinViewMode): ProfilePinView {
        val activity = activities.build(MainActivity::class.java).setup().get()
        val view = ProfilePinView(activity)
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        view.setPersonaIdForPin(personaId)
        view.setProfilePinViewMode(mode)
        view.setPinEventsListener { events += it }
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /** Types [pins] into the view's current, new and repeated PIN rows (null: left as it is). */
    private fun type(view: ProfilePinView, vararg pins: String?) {
        val rows = view.requireViewById<ViewGroup>(R.id.rows_container).children.map { it as PinRowView }.toList()
        rows.zip(pins).forEach { (row, pin) -> if (pin != null) (row.getChildAt(1) as EditText).setText(pin) }
    }

    private fun submit(view: ProfilePinView) {
        val button = view.requireViewById<PrimaryButtonComposeView>(R.id.primary_button)
        ReflectionHelpers.getField<MutableState<() -> Unit>>(button, "onClick").value()
    }

    @Test
    fun aNewPinIsSavedOnlyWhenItIsTypedTwiceAlike() {
        server.personas += PersonasHandler.Persona("Kim")
        val view = pinView(PersonasHandler.id("viewer@example.com", "Kim"), ProfilePinViewMode.CREATE)
        val button = view.requireViewById<PrimaryButtonComposeView>(R.id.primary_button)
        type(view, null, "1234", "12")
        assertEquals(false, button.isEnabled)

        type(view, null, null, "1243")
        assertEquals(true, button.isEnabled)
        submit(view)
        idleUntil { events.contains(PinEvent.PinsDoNotMatch) }
        assertEquals(listOf(PinEvent.PinsDoNotMatch), events.filter { it !is PinEvent.RowsStateChanged })
        assertEquals(null, server.personas.single().pin)

        type(view, null, "1234", "1234")
        submit(view)
        idleUntil { events.contains(PinEvent.PinSaved) }
        assertEquals(PinEvent.PinSaved, events.last { it !is PinEvent.RowsStateChanged })
        assertEquals("1234", server.personas.single().pin)
    }

    @Test
    fun aPinIsRemovedOnlyForThePinThePersonaHas() {
        server.personas += PersonasHandler.Persona("Kim", pin = "1234")
        val view = pinView(PersonasHandler.id("viewer@example.com", "Kim"), ProfilePinViewMode.DELETE)
        type(view, "0000")
        submit(view)
        idleUntil { events.contains(PinEvent.IncorrectPin) }
        assertEquals(listOf(PinEvent.IncorrectPin), events.filter { it !is PinEvent.RowsStateChanged })
        assertEquals("1234", server.personas.single().pin)

        type(view, "1234")
        submit(view)
        idleUntil { events.contains(PinEvent.PinDeleted) }
        assertEquals(null, server.personas.single().pin)
    }
}
