/*
 * Maps a dispatch id to one of thirty branches, each a two-argument call or check, and casts both
 * arguments to the types that branch expects. The id is fixed at construction, so an instance
 * always takes the same branch. Ids outside 0 to 28 fall to the final branch. A wrong argument
 * type fails with ClassCastException at the cast.
 */
package dash.manifest.patch

import androidx.media3.exoplayer.dash.manifest.Period
import androidx.media3.exoplayer.dash.manifest.Representation.MultiSegmentRepresentation
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryModule
import com.sky.core.player.sdk.addon.freewheel.parser.BaseFreewheelXMLParser
import com.sky.core.player.sdk.addon.freewheel.parser.linear.ExtensionParser
import com.sky.core.player.sdk.addon.lateBinding.LateBindingAddonArgs
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator
import org.kodein.di.bindings.BindingDI
import org.xmlpull.v1.XmlPullParser

class DispatchFunction(
    private val dispatchId: Int
) : (Any?, Any?) -> Any? {

    /**
     * The parameter names index and period fit only branches 0 and 1. The other branches take an
     * XmlPullParser, BindingDI or AddonMetadataAdapter first and pass the second argument along.
     */
    override fun invoke(index: Any?, period: Any?): Any? = when (dispatchId) {
        // true when the period holds any representation that is not multi-segment
        0 -> (index as Int to period as Period).second.adaptationSets
            .any { it.representations.any { rep -> rep !is MultiSegmentRepresentation } }
        // Returns the Int first argument when the Boolean second argument is true, otherwise null.
        // For example, (3, true) gives 3 and (3, false) gives null.
        1 -> {
            val index = (index as Int to period as Boolean)
            if (!index.second)
                null
            else
                index.first
        }
        // Branches 2 to 9 cast the first argument to XmlPullParser and the second to String before
        // forwarding.
        2 -> BaseFreewheelXMLParser.c(index as XmlPullParser, period as String)
        3 -> BaseFreewheelXMLParser.b(index as XmlPullParser, period as String)
        4 -> ExtensionParser.k(index as XmlPullParser, period as String)
        5 -> ExtensionParser.s(index as XmlPullParser, period as String)
        6 -> ExtensionParser.m(index as XmlPullParser, period as String)
        7 -> ExtensionParser.n(index as XmlPullParser, period as String)
        8 -> ExtensionParser.p(index as XmlPullParser, period as String)
        9 -> ExtensionParser.r(index as XmlPullParser, period as String)
        // Branches 10 to 16 forward a BindingDI first argument. Branches 10, 11 and 15 pass the
        // second argument uncast.
        10 -> AddonInjectorImpl.D(index as BindingDI<out Any>, period)
        11 -> AddonInjectorImpl.s(index as BindingDI<out Any>, period)
        12 -> AddonInjectorImpl.H(index as BindingDI<out Any>, period as String)
        13 -> AddonInjectorImpl.K(index as BindingDI<out Any>, period as LateBindingAddonArgs)
        14 -> AddonInjectorImpl.c(index as BindingDI<out Any>, period as String)
        15 -> AddonInjectorImpl.j(index as BindingDI<out Any>, period)
        16 -> EventBoundaryModule.d(index as BindingDI<out Any>, period as EventBoundaryConfiguration)
        // Branches 17 to 28, and every other id, forward an AddonMetadataAdapter and the uncast
        // second argument to AddonMetadataMediator.
        17 -> AddonMetadataMediator.T(index as AddonMetadataAdapter, period)
        18 -> AddonMetadataMediator.t(index as AddonMetadataAdapter, period)
        19 -> AddonMetadataMediator.y0(index as AddonMetadataAdapter, period)
        20 -> AddonMetadataMediator.D0(index as AddonMetadataAdapter, period)
        21 -> AddonMetadataMediator.v(index as AddonMetadataAdapter, period)
        22 -> AddonMetadataMediator.q0(index as AddonMetadataAdapter, period)
        23 -> AddonMetadataMediator.l(index as AddonMetadataAdapter, period)
        24 -> AddonMetadataMediator.e(index as AddonMetadataAdapter, period)
        25 -> AddonMetadataMediator.X(index as AddonMetadataAdapter, period)
        26 -> AddonMetadataMediator.f(index as AddonMetadataAdapter, period)
        27 -> AddonMetadataMediator.m(index as AddonMetadataAdapter, period)
        28 -> AddonMetadataMediator.F0(index as AddonMetadataAdapter, period)
        else -> AddonMetadataMediator.a(index as AddonMetadataAdapter, period)
    }
}
