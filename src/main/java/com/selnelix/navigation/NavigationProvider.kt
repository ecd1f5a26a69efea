package com.selnelix.navigation

import android.app.Activity
import androidx.activity.ComponentActivity
import com.dortano.legacy.monolith.main.MainActivity
import com.dortano.legacy.monolith.main.MainActivityDestinations
import javax.inject.Inject

/** Where a screen of the older navigation may be sent. */
object NavigationEvents {
    object Destinations {
        sealed interface NavigationDestination {
            /** Back, as the system's back would go: through the screen's back callbacks. */
            data object Back : NavigationDestination
        }
    }

    object Offline {
        /** What there is to watch offline: the downloads (the main screen's downloads tab). */
        data object NavigationDestination
    }

    /** What a jumbotron shows: its title, images and the site it leads to. */
    data class JumbotronParams(
        val title: String,
        val imageUrl: String,
        val fallbackUrl: String,
        val backgroundUrl: String,
        val externalUrl: String,
    )
}

/** Sends the screen [activity] to a [NavigationEvents.Destinations.NavigationDestination]. */
class NavigationProvider @Inject constructor(private val activity: Activity) {
    fun navigate(destination: NavigationEvents.Destinations.NavigationDestination) {
        when (destination) {
            NavigationEvents.Destinations.NavigationDestination.Back -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        }
    }

    fun navigate(destination: NavigationEvents.Offline.NavigationDestination) {
        activity.startActivity(MainActivity.createIntent(activity, destination = MainActivityDestinations.Downloads))
    }
}
