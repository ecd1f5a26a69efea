package com.dortano.feature.bootstrap.usecase

import android.content.Context
import android.os.Build
import dagger.hilt.android.qualifiers.ApplicationContext
import dalvik.system.DexFile
import java.io.File
import javax.inject.Inject

/**
 * How ART has prepared the base APK: [verified] (a verified-dex file, base.vdex, exists),
 * [optimized] (compiled code, base.odex, exists) and [fullyCompiled] (compiled, and ART sees no
 * further compilation needed).
 */
data class BaseApkOptimizationInfo(
    val optimized: Boolean,
    val fullyCompiled: Boolean,
    val verified: Boolean,
)

/**
 * Reads the ART output beside the base APK (oat/<instruction set>/base.*). Reads files: not on
 * the main thread.
 */
class GetBaseApkOptimizationInfoUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun execute(): BaseApkOptimizationInfo {
        val apk = File(context.applicationInfo.sourceDir)
        val oatDir = File(apk.parentFile, "oat/" + instructionSet())
        val baseName = apk.nameWithoutExtension
        val optimized = File(oatDir, "$baseName.odex").isFile
        @Suppress("DEPRECATION")
        val dexOptNeeded = runCatching { DexFile.isDexOptNeeded(apk.path) }.getOrDefault(true)
        return BaseApkOptimizationInfo(
            optimized = optimized,
            fullyCompiled = optimized && !dexOptNeeded,
            verified = File(oatDir, "$baseName.vdex").isFile,
        )
    }

    /** ART's name for the device's first ABI. */
    private fun instructionSet(): String = when (val abi = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()) {
        "arm64-v8a" -> "arm64"
        "armeabi-v7a", "armeabi" -> "arm"
        else -> abi
    }
}
