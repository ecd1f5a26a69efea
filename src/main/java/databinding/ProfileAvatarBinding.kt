package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/**
 * View binding of layout/profile_avatar.xml (a merge layout: its views join the parent given).
 */
class ProfileAvatarBinding private constructor(
    private val rootView: ViewGroup,
    val avatarRoot: FrameLayout,
    val imgBackground: View,
    val imgAvatar: ImageView,
    val containerBadge: LinearLayout,
    val lblBadge: TextView,
    val imgLock: ImageView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfileAvatarBinding {
            inflater.inflate(R.layout.profile_avatar, parent)
            return ProfileAvatarBinding(
                parent,
                ViewCompat.requireViewById(parent, R.id.avatar_root),
                ViewCompat.requireViewById(parent, R.id.img_background),
                ViewCompat.requireViewById(parent, R.id.img_avatar),
                ViewCompat.requireViewById(parent, R.id.container_badge),
                ViewCompat.requireViewById(parent, R.id.lbl_badge),
                ViewCompat.requireViewById(parent, R.id.img_lock),
            )
        }
    }
}
