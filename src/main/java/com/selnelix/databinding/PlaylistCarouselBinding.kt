package com.selnelix.databinding

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of res/layout/playlist_carousel.xml: the screen's navigation host. */
class PlaylistCarouselBinding private constructor(val playlistNavHost: FragmentContainerView) : ViewBinding {

    override fun getRoot(): View = playlistNavHost

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PlaylistCarouselBinding =
            PlaylistCarouselBinding(inflater.inflate(R.layout.playlist_carousel, null, false) as FragmentContainerView)
    }
}
