/*
 * Picks one of several static calls by an integer fixed at construction and passes it the two
 * arguments it receives, cast to that call's parameter types. Only the selector is held, so one
 * instance per selector can be reused.
 */
package com.sky.core.player.sdk.addon.metadata

import android.content.Context
import com.sky.core.player.sdk.addon.ttml.TTMLParserImpl
import com.sky.core.player.sdk.core.CoreSDKV2
import com.sky.core.player.sdk.data.SessionOptions
import app.diagnostics.Telemetry
import org.xmlpull.v1.XmlPullParser

internal class StaticMediatorDispatcher(val selector: Int) :
    Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        // The suppression covers the unchecked generic casts of first to an adapter in branches 0
        // to 2.
        @Suppress("UNCHECKED_CAST")
        return when (selector) {
            0 -> AddonMetadataMediator.notifyAdapter(
                first as AddonMetadataAdapter<Any?>,
                second
            )

            1 -> AddonMetadataMediator.refreshAdapterMetadata(
                first as AddonMetadataAdapter<Any?>,
                second
            )

            2 -> AddonMetadataMediator.forwardToAdapter(
                first as AddonMetadataAdapter<Any?>,
                second
            )

            3 -> TTMLParserImpl.isDivTag(first as XmlPullParser, second as String)
            4 -> TTMLParserImpl.isSpanTag(first as XmlPullParser, second as String)
            5 -> CoreSDKV2.configure(first as Context, second as b6.g_2)

            6 -> SessionOptions.combine(
                first as String,
                second as String,
            )

            // Selector 7 ignores both arguments and returns Unit; any selector above 7 records
            // first as a handled exception, with second as its attributes.
            7 -> Unit
            else -> {
                Telemetry.recordHandledException(
                    first as Exception,
                    second as Map<String, Any>,
                )
                Unit
            }
        }
    }

}
