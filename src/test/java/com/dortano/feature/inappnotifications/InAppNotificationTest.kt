package com.dortano.feature.inappnotifications

import android.app.PendingIntent
import android.content.Intent
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InAppNotificationTest {

    @Test
    fun aNotificationWithAnIntentButtonComesBackWholeFromAParcel() {
        val intent = PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, Intent("downloads"), PendingIntent.FLAG_IMMUTABLE)
        val notification = InAppNotification(
            icon = InAppNotification.Icon.Hidden,
            message = InAppNotification.UiText.Text("Downloaded"),
            primaryButton = InAppNotification.Button.IntentButton(InAppNotification.UiText.Text("Open"), intent),
        )
        val parcel = Parcel.obtain()
        parcel.writeParcelable(notification, 0)
        parcel.setDataPosition(0)
        val read = parcel.readParcelable<InAppNotification>(InAppNotification::class.java.classLoader)!!
        parcel.recycle()

        val button = read.primaryButton as InAppNotification.Button.IntentButton
        assertEquals(listOf(InAppNotification.UiText.Text("Open"), intent), listOf(button.label, button.intent))
        assertEquals(InAppNotification.UiText.Text("Downloaded"), read.message)
    }
}
