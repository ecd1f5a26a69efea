package com.fenrario.dortano.di

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.dortano.core.coroutines.DispatcherProvider
import com.dortano.core.cryptography.CipherMigration
import com.dortano.feature.pictureinpicture.PictureInPictureIntegration
import com.dortano.framework.newrelic.NewRelicConfig
import com.fenrario.dortano.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import dagger.multibindings.Multibinds
import java.security.KeyStore
import javax.crypto.SecretKey
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * What the startup initializers take from the Hilt graph.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class StartupInitializersModule {

    /** The ciphers whose data moves to the current one; none in this app yet. */
    @Multibinds
    abstract fun cipherMigrations(): Set<CipherMigration>

    /** Process lifecycle observers; none in this app yet. */
    @Multibinds
    abstract fun appLifecycleObservers(): Set<LifecycleObserver>

    companion object {
        /**
         * The app's cipher key in the Android key store, or null when there is none (or no key
         * store, as under a JVM).
         */
        @Provides
        fun secretKey(): SecretKey? = try {
            val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
            keyStore.getKey(CIPHER_KEY_ALIAS, null) as? SecretKey
        } catch (e: Exception) {
            null
        }

        @Provides
        @IntoSet
        fun pictureInPictureCallbacks(integration: PictureInPictureIntegration): Application.ActivityLifecycleCallbacks = integration

        @Provides
        @Singleton
        fun applicationScope(): CoroutineScope = CoroutineScope(SupervisorJob())

        @Provides
        fun dispatcherProvider(): DispatcherProvider = DispatcherProvider()

        @Provides
        fun newRelicConfig(@ApplicationContext context: Context): NewRelicConfig =
            NewRelicConfig(context.getString(R.string.new_relic_token))

        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val CIPHER_KEY_ALIAS = "dortano_cipher"
    }
}
