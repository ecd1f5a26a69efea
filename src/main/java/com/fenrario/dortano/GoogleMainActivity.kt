package com.fenrario.dortano

import android.os.Bundle
import app.coroutines2.IntegrityChecker
import app.diagnostics.AppInstallInfo
import com.fenrario.dortano.util.Prefs
import com.fenrario.dortano.util.PrefsKeys
import common.IntegrityReporter
import integrity.verdict.IntegrityVerdictApi
import integrityclient.IntegrityClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The TV program on a device with Google Play: the TV screen, whose start also checks the app's
 * and the device's integrity (Play Integrity's token, judged by the verdict server: the integrity
 * server URL setting, else the build's).
 */
class GoogleMainActivity : MainActivity() {

    val integrityManager: IntegrityChecker by lazy {
        val verdictApi = lazy {
            val serverUrl = Prefs.preferences.getString(PrefsKeys.INTEGRITY_SERVER_URL.key, null) ?: getString(R.string.integrity_server_url)
            Retrofit.Builder().baseUrl(serverUrl).addConverterFactory(GsonConverterFactory.create()).build().create(IntegrityVerdictApi::class.java)
        }
        val reporter = IntegrityReporter(AppInstallInfo.lazyInstance.value?.toString(), AppInstallInfo.installerPackageName(this))
        IntegrityChecker(IntegrityClient(this), verdictApi, reporter, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        integrityManager.prepare(null)
    }

    override fun onDestroy() {
        integrityManager.release()
        super.onDestroy()
    }
}
