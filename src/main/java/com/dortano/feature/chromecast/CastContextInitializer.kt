/*
 * Creates the shared Cast context at app startup through androidx.startup, after
 * CipherMigrationInitializer has run. It reads the Play Services check from the Hilt singleton
 * component and asks for the shared instance only when that check passes. Every failure, including
 * the missing-services case, is rethrown wrapped in an Exception with a fixed message.
 */
package com.dortano.feature.chromecast

import android.content.Context
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import com.dortano.feature.chromecast.usecase.IsPlayServicesAvailableUseCase
import androidx.startup.Initializer
import com.google.android.gms.cast.framework.CastContext
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

class CastContextInitializer : Initializer<CastContext> {

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return listOf(
      CipherMigrationInitializer::class.java
    )
  }

  override fun create(context: Context): CastContext {
    val castDependencies =
      EntryPointAccessors.fromApplication(context, CastDependencies::class.java)
    return try {
      if (castDependencies.playServicesAvailable().invoke()) {
        // runDirectly serves as the executor, so work the Cast framework hands to it runs on the
        // calling thread.
        CastContext.getSharedInstance(context, ::runDirectly).result!!
      } else {
        throw Exception("Failed to initialize CastContext. PlayServices not available.")
      }
    } catch (rte: Exception) {
      throw Exception("Failed to initialize CastContext", rte)
    }
  }

  @EntryPoint
  @InstallIn(SingletonComponent::class)
  interface CastDependencies {
    fun playServicesAvailable(): IsPlayServicesAvailableUseCase
  }

  private fun runDirectly(runnable: Runnable) {
    runnable.run()
  }
}
