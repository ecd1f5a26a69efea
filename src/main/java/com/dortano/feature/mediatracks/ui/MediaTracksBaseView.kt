package com.dortano.feature.mediatracks.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The base of [MediaTracksView] (its Hilt base is generated over it): its rows one under the other. */
open class MediaTracksBaseView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}
