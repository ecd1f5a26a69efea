package com.dortano.legacy.monolith.databinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dortano.ui.core.components.loading.LoadingView
import com.fenrario.dortano.R

/** View binding of layout/loading_activity.xml: the loading screen's loading view. */
class LoadingActivityBinding private constructor(private val rootView: LoadingView) : ViewBinding {

    override fun getRoot(): LoadingView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoadingActivityBinding =
            LoadingActivityBinding(inflater.inflate(R.layout.loading_activity, null, false) as LoadingView)
    }
}
