package com.selnelix.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.ui.core.components.loading.LoadingView
import com.fenrario.dortano.R

/** View binding of layout/activity_auth_journey.xml. */
class ActivityAuthJourneyBinding private constructor(
    private val rootView: ConstraintLayout,
    val layoutBackground: LayoutAuthJourneyBackgroundBinding,
    val viewLoading: LoadingView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityAuthJourneyBinding {
            val view = inflater.inflate(R.layout.activity_auth_journey, null, false) as ConstraintLayout
            return ActivityAuthJourneyBinding(
                view,
                LayoutAuthJourneyBackgroundBinding.bind(ViewCompat.requireViewById(view, R.id.layout_background)),
                ViewCompat.requireViewById(view, R.id.view_loading),
            )
        }
    }
}

/** View binding of layout/layout_auth_journey_background.xml. */
class LayoutAuthJourneyBackgroundBinding private constructor(
    private val rootView: ConstraintLayout,
    val imageBackground: ImageView,
    val viewTabGradient: View,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutAuthJourneyBackgroundBinding = LayoutAuthJourneyBackgroundBinding(
            view as ConstraintLayout,
            ViewCompat.requireViewById(view, R.id.image_background),
            ViewCompat.requireViewById(view, R.id.view_tab_gradient),
        )
    }
}
