/*
 * Bundles two captured values and a case number into one two-argument callable, so one class
 * serves as several different callbacks. invoke picks a branch by caseId, casts the captured
 * values and its two call arguments to the types that branch needs, and forwards them to a static
 * helper, returning that helper's result. Nothing changes after construction. A value of the wrong
 * type surfaces as a ClassCastException only when invoke runs.
 */
package app.addon.parsing

import com.sky.core.player.addon.common.ads.AdvertisingStrategy
import com.sky.core.player.addon.common.ads.SSAIConfiguration
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.sdk.addon.AdvertisingConfiguration
import com.sky.core.player.sdk.addon.di.AddonInjectorImpl
import com.sky.core.player.sdk.addon.freewheel.parser.linear.ExtensionParser
import com.sky.core.player.sdk.addon.metadata.AddonMetadataAdapter
import com.sky.core.player.sdk.addon.metadata.AddonMetadataMediator
import com.sky.core.player.sdk.addon.videoAdsConfiguration.VideoAdsConfigurationHandlerArgs
import com.sky.core.player.sdk.common.ovp.PlayoutResponse
import java.lang.ref.WeakReference
import kotlin.jvm.internal.D_2
import org.kodein.di.bindings.BindingDI
import org.xmlpull.v1.XmlPullParser
import p6.p_2

class AddonCallbackFunction(
    private val firstArg: Any,
    private val caseId: Int,
    private val secondArg: Any
) : p_2<Any, Any, Any?> {

    /**
     * Only 0 to 3 are matched explicitly; every other caseId, negative ones included, falls to the
     * SSAI metadata branch.
     */
    override fun invoke(p1: Any, p2: Any): Any? = when (caseId) {
        0 -> {
            // In both parser cases p1 must be an XmlPullParser and p2 the tag name as a String,
            // and the helper receives the captured values before them.
            val parser = p1 as XmlPullParser
            val tagName = p2 as String
            ExtensionParser.parseExtensionNode(
                firstArg as ExtensionParser,
                secondArg as D_2<*>,
                parser,
                tagName
            )
        }
        1 -> {
            val parser = p1 as XmlPullParser
            val tagName = p2 as String
            ExtensionParser.parseExtensionList(
                firstArg as ExtensionParser,
                secondArg as ArrayList<*>,
                parser,
                tagName
            )
        }
        // Unlike the other branches, here the call arguments supply the binding and the handler
        // args while the captured values supply the configuration and reference.
        2 -> AddonInjectorImpl.createVideoAdsConfiguration(
            firstArg as AdvertisingConfiguration,
            secondArg as WeakReference<*>,
            p1 as BindingDI<*>,
            p2 as VideoAdsConfigurationHandlerArgs
        )
        // p2 is forwarded without a cast, so both metadata branches accept any second argument;
        // only p1 is checked.
        3 -> AddonMetadataMediator.mediatePlayoutMetadata(
            firstArg as PlayoutResponse,
            secondArg as AssetMetadata,
            p1 as AddonMetadataAdapter,
            p2
        )
        else -> AddonMetadataMediator.mediateSsaiMetadata(
            firstArg as AdvertisingStrategy,
            secondArg as SSAIConfiguration,
            p1 as AddonMetadataAdapter,
            p2
        )
    }
}
