package icons

import com.fenrario.dortano.R

/**
 * Icons of the profile screens' buttons.
 */
object WatchListIcons {
    val Account: Int = R.drawable.profiles_ic_account
    val AddProfile: Int = R.drawable.profiles_ic_add_profile
}
