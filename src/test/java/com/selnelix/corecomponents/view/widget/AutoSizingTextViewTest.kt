package com.selnelix.corecomponents.view.widget

import android.app.Activity
import androidx.core.widget.TextViewCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import styleables.R

@RunWith(RobolectricTestRunner::class)
class AutoSizingTextViewTest {

    @Test
    fun `new text starts at the maximum size and is fitted once the posted task runs`() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.minTextSize, "10px")
            .addAttribute(R.attr.maxTextSize, "40px")
            .addAttribute(R.attr.stepGranularity, "2px")
            .build()
        val view = AutoSizingTextView(RuntimeEnvironment.getApplication(), attrs)
        // A view posts to the looper only once attached; before that its tasks wait for the attach.
        val activity = Robolectric.buildActivity(Activity::class.java).create()
        activity.get().setContentView(view)
        activity.start().resume().visible()

        view.text = "A title long enough to need fitting"

        assertEquals(40f, view.textSize)
        assertEquals(TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE, TextViewCompat.getAutoSizeTextType(view))

        ShadowLooper.idleMainLooper()

        assertEquals(TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM, TextViewCompat.getAutoSizeTextType(view))
        assertEquals(10, TextViewCompat.getAutoSizeMinTextSize(view))
        assertEquals(40, TextViewCompat.getAutoSizeMaxTextSize(view))
        assertEquals(2, TextViewCompat.getAutoSizeStepGranularity(view))
    }
}
