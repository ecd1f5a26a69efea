package app.device

import app.core.init.ProvidersFactory
import java.util.Locale

/**
 * Returns a label by calling d on a serializer built once per instance from BuildPropertiesImpl,
 * the locale current at construction and ProvidersFactory(13); instance is shared.
 */
class SerialDeviceInfo : LabelSource {

    val serializer = android.support.v4.media.session.p_2(BuildPropertiesImpl(), Locale.getDefault(), ProvidersFactory(13))

    override fun getLabel(): String {
        return serializer.d()
    }

    companion object {
        val instance = SerialDeviceInfo()
    }
}
