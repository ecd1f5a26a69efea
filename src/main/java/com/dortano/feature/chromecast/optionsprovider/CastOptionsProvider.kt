/*
 * Supplies the Cast framework with its options: the receiver application id, notification settings
 * and media options. The framework creates this class itself, not through injection. So each
 * helper pulls its dependencies from the application's singleton Hilt graph through
 * CastOptionsEntryPoint. getCastOptions fetches the app id first, then builds the notification
 * options, then wraps them with MediaImagePicker and the media-session flag.
 */
package com.dortano.feature.chromecast.optionsprovider

import android.annotation.SuppressLint
import android.content.Context
import com.dortano.configs.Configs
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.dortano.feature.chromecast.usecase.GetChromecastAppIdUseCase
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.dortano.featureflags.FeatureFlag
import com.dortano.featureflags.FeatureFlags
import kotlinx.coroutines.runBlocking
import com.dortano.core.logging.Logger

/**
 * Creates the CastOptions object for the Google Cast SDK.
 * It retrieves the Chromecast App ID from [GetChromecastAppIdUseCase].
 */
class CastOptionsProvider : OptionsProvider {

    /**
     * Lets this non-injected class fetch these singletons from the application's Hilt component
     * through EntryPoints.get.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface CastOptionsEntryPoint {
        val featureFlags: FeatureFlags
        val appConfig: Configs
        val chromecastAppIdUseCase: GetChromecastAppIdUseCase
    }

    companion object

    @SuppressLint("VisibleForTests")
    override fun getCastOptions(context: Context): CastOptions {
        // Blocks the calling thread until the use case returns the id.
        val appId = fetchAppId(context)

        Logger.e { "Chromecast receiver appId = $appId" }

        val notificationOptions = buildMediaOptions(context = context)

        val mediaOptions = CastMediaOptions.Builder()
            .setImagePicker(MediaImagePicker())
            .setNotificationOptions(notificationOptions)
            .setMediaSessionEnabled(isMediaSessionEnabled(context))
            .build()

        return CastOptions.Builder()
            .setReceiverApplicationId(appId)
            .setCastMediaOptions(mediaOptions)
            .build()
    }

    /**
     * Returning null registers no session providers beyond the ones the framework supplies itself.
     */
    override fun getAdditionalSessionProviders(
        appContext: Context,
    ): MutableList<SessionProvider>? = null

    private fun fetchAppId(context: Context): String {
        val getChromecastAppIdUseCase = EntryPoints.get(
            context.applicationContext,
            CastOptionsEntryPoint::class.java,
        ).chromecastAppIdUseCase
        // runBlocking turns the suspending use case into a synchronous call, because
        // getCastOptions must return a finished CastOptions. Any slow work inside the use case
        // holds up the caller for that long.
        return runBlocking { getChromecastAppIdUseCase.invoke() }
    }

    private fun buildMediaOptions(context: Context): NotificationOptions {
        val hiltEntryPoint = EntryPoints.get(
            context.applicationContext,
            CastOptionsEntryPoint::class.java,
        )
        val notificationData = NotificationData(
            context = context,
            appConfig = hiltEntryPoint.appConfig,
        )

        return NotificationOptions.Builder()
            .setNotificationActionsProvider(notificationData)
            .setSkipStepMs(10000L)
            .apply {
                // The target activity is set only when the package has a launch intent with a
                // component; otherwise the builder keeps its own default.
                getLaunchActivityClassName(context)?.let { activityClassName ->
                    setTargetActivityClassName(activityClassName)
                }
            }
            .build()
    }

    /**
     * Media session support follows the CastMediaSession feature flag, read each time options are
     * built.
     */
    private fun isMediaSessionEnabled(context: Context): Boolean =
        EntryPoints.get(
            context.applicationContext,
            CastOptionsEntryPoint::class.java,
        ).featureFlags.isEnabled(feature = FeatureFlag.CastMediaSession)

    private fun getLaunchActivityClassName(context: Context): String? {
        val packageManager = context.packageManager
        val packageName = context.packageName
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
        return launchIntent?.component?.className
    }

    /**
     * Chooses which of the metadata's images the Cast UI shows, based on the hint type. It returns
     * null when there is no metadata or the metadata has no images.
     */
    private class MediaImagePicker : ImagePicker() {
        override fun onPickImage(
            mediaMetadata: MediaMetadata?,
            imageHints: ImageHints,
        ): WebImage? {
            if (mediaMetadata != null && mediaMetadata.hasImages()) {
                // Type 1 gets a square crop of the thumbnail choice, type 2 gets the thumbnail
                // choice itself, and any other type gets the first image.
                return when (imageHints.type) {
                    1 -> cropToSquare(mediaMetadata)
                    2 -> pickThumbnail(mediaMetadata)
                    else -> firstImage(mediaMetadata)
                }
            } else {
                return null
            }
        }

        /**
         * With three or more images it picks index 2; with one or two it picks index 0. It is only
         * reached after hasImages(), so index 0 exists.
         */
        private fun pickThumbnail(mediaMetadata: MediaMetadata): WebImage {
            val images = mediaMetadata.images
            return when {
                images.size > 2 -> images[2]
                else -> images[0]
            }
        }

        /**
         * Uses the picked image's width as both width and height and adds a "crop" query parameter
         * to its URL. The returned image therefore reports a width-by-width square.
         */
        private fun cropToSquare(mediaMetadata: MediaMetadata): WebImage {
            val notificationImage = pickThumbnail(mediaMetadata)
            val size = notificationImage.width
            val uri = notificationImage.url.buildUpon()
                .appendQueryParameter("crop", "h:h;*,*")
                .build()
            return WebImage(uri, size, size)
        }

        private fun firstImage(mediaMetadata: MediaMetadata) = mediaMetadata.images[0]
    }
}
