package com.dortano.feature.chromecast

import android.content.Context
import com.dortano.core.cryptography.cipher.CipherMigrationInitializer
import com.dortano.feature.chromecast.usecase.IsPlayServicesAvailableUseCase
import hp.b_2

class CastContextInitializer : D2.a_2<U4.a_2> {

  override fun a(): List<Class<out D2.a_2<*>>> {
    return listOf(
      CipherMigrationInitializer::class.java
    )
  }

  override fun b(context: Context): U4.a_2 {
    val castDependencies =
      b_2.b(context, CastDependencies::class.java)
    // Every failure, including missing Play Services or a null result from the !!, is rethrown
    // under one common message with the cause attached.
    return try {
      if (castDependencies.playServicesAvailable().invoke()) {
        U4.a_2.e(context , ::runDirectly).k()!!
      } else {
        throw Exception("Failed to initialize CastContext. PlayServices not available.")
      }
    } catch (rte: Exception) {
      throw Exception("Failed to initialize CastContext", rte)
    }
  }

  interface CastDependencies {
    fun playServicesAvailable(): IsPlayServicesAvailableUseCase
  }

  /**
   * Runs the task on the calling thread.
   */
  private fun runDirectly(runnable: Runnable) {
    runnable.run()
  }
}
