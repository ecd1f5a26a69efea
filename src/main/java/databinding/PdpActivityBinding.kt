package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.dortano.feature.chromecast.ui.button.ChromecastButton
import com.dortano.feature.pdp.ui.components.PdpSocialShareButton
import com.dortano.legacy.monolith.pdp.view.MuteButton
import com.dortano.legacy.monolith.pdp.view.snaprecyclerview.PdpSnapRecyclerView
import com.dortano.ui.core.components.loading.LoadingView
import com.fenrario.dortano.R

/** View binding of layout/pdp_activity.xml (the details page, legacy/monolith PdpActivity). */
class PdpActivityBinding private constructor(
    private val rootView: ConstraintLayout,
    val pdpPdpRecyclerView: PdpSnapRecyclerView,
    val heroAreaToolbar: LinearLayout,
    val pdpBackBtn: ImageButton,
    val pdpLandscapeMaturityRating: View,
    val heroAreaToolbarMuteButton: MuteButton,
    val btnShare: PdpSocialShareButton,
    val pdpLandscapeCastButton: ChromecastButton,
    val collectionsAreaToolbar: LinearLayout,
    val pdpCollectionsBackButton: ImageButton,
    val pdpTitle: TextView,
    val btnShareCollectionsArea: PdpSocialShareButton,
    val pdpCollectionsCastButton: ChromecastButton,
    val pdpLoadingView: LoadingView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PdpActivityBinding {
            val view = inflater.inflate(R.layout.pdp_activity, null, false)
            return PdpActivityBinding(
                view as ConstraintLayout,
                ViewCompat.requireViewById(view, R.id.pdp_recycler_view),
                ViewCompat.requireViewById(view, R.id.hero_area_toolbar),
                ViewCompat.requireViewById(view, R.id.pdp_back_btn),
                ViewCompat.requireViewById(view, R.id.pdp_landscape_maturity_rating),
                ViewCompat.requireViewById(view, R.id.hero_area_toolbar_mute_button),
                ViewCompat.requireViewById(view, R.id.btn_share),
                ViewCompat.requireViewById(view, R.id.pdp_landscape_cast_button),
                ViewCompat.requireViewById(view, R.id.collections_area_toolbar),
                ViewCompat.requireViewById(view, R.id.pdp_collections_back_button),
                ViewCompat.requireViewById(view, R.id.pdp_title),
                ViewCompat.requireViewById(view, R.id.btn_share_collections_area),
                ViewCompat.requireViewById(view, R.id.pdp_collections_cast_button),
                ViewCompat.requireViewById(view, R.id.pdp_loading_view),
            )
        }
    }
}
