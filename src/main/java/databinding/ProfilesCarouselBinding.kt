package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.fenrario.dortano.R

/**
 * View binding of layout/profiles_carousel.xml (a merge layout): the pager on phones, a list where
 * a layout has one instead.
 */
class ProfilesCarouselBinding private constructor(
    private val rootView: ViewGroup,
    val carouselContainer: ViewPager2?,
    val recyclerView: RecyclerView?,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ProfilesCarouselBinding {
            inflater.inflate(R.layout.profiles_carousel, parent)
            return ProfilesCarouselBinding(
                parent,
                parent.findViewById(R.id.carousel_container),
                parent.findViewById(R.id.recycler_view),
            )
        }
    }
}
