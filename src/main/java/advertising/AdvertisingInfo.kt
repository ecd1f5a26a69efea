package advertising

import android.app.Activity
import android.provider.Settings
import com.google.gson.Gson

/** The device's advertising identifier and whether the user limits ad tracking, as JSON for the web app. */
fun advertisingInfo(activity: Activity, gson: Gson): String {
    val resolver = activity.contentResolver
    val info = AdvertisingInfo(
        advertisingId = Settings.Secure.getString(resolver, "advertising_id"),
        limitAdTracking = Settings.Secure.getInt(resolver, "limit_ad_tracking", 0) != 0,
    )
    return gson.toJson(info)
}

private data class AdvertisingInfo(val advertisingId: String?, val limitAdTracking: Boolean)
