package com.selnelix.player.playlistCarousel

import androidx.fragment.app.FragmentActivity

/** The base of the carousel screens (their Hilt bases are generated over it): a fragment activity. */
abstract class BaseCarouselActivity : FragmentActivity()
