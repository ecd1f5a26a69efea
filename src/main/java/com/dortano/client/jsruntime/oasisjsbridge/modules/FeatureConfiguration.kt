/*
 * Gives JavaScript one method per feature area, each asking the feature configuration module for
 * that area's settings and converting them to a JsonObjectWrapper. A null module result comes back
 * as null with no conversion, so callers must handle an absent feature section. Nothing is cached:
 * each call reaches the module and builds a new wrapper. Unlike the property-based adapters beside
 * it, these are plain methods, and each one maps to exactly one module call of the same name.
 */
package com.dortano.client.jsruntime.oasisjsbridge.modules

import com.dortano.client.jsruntime.oasisjsbridge.toJsonObjectWrapper

import de.renmezo.oasisjsbridge.JsToJavaInterface
import de.renmezo.oasisjsbridge.JsonObjectWrapper

import ka.FeatureConfigurationModule

/**
 * Holds only the module reference. Adding a feature area needs a matching method on the module and
 * a new method here that follows the same null-safe pattern.
 */
internal class FeatureConfiguration(
    private val featureConfigurationModule: FeatureConfigurationModule,
) : JsToJavaInterface {

    /**
     * The safe call stops at null, so toJsonObjectWrapper runs only on a present result. For
     * example, a missing ab section yields null rather than an empty object.
     */
    fun ab(): JsonObjectWrapper? {
        return featureConfigurationModule.ab()?.toJsonObjectWrapper()
    }

    fun account(): JsonObjectWrapper? {
        return featureConfigurationModule.account()?.toJsonObjectWrapper()
    }

    fun assetDetails(): JsonObjectWrapper? {
        return featureConfigurationModule.assetDetails()?.toJsonObjectWrapper()
    }

    fun authentication(): JsonObjectWrapper? {
        return featureConfigurationModule.authentication()?.toJsonObjectWrapper()
    }

    fun autoSignOut(): JsonObjectWrapper? {
        return featureConfigurationModule.autoSignOut()?.toJsonObjectWrapper()
    }

    fun bingeRail(): JsonObjectWrapper? {
        return featureConfigurationModule.bingeRail()?.toJsonObjectWrapper()
    }

    fun bingeUpNext(): JsonObjectWrapper? {
        return featureConfigurationModule.bingeUpNext()?.toJsonObjectWrapper()
    }

    fun bookmarks(): JsonObjectWrapper? {
        return featureConfigurationModule.bookmarks()?.toJsonObjectWrapper()
    }

    fun channels(): JsonObjectWrapper? {
        return featureConfigurationModule.channels()?.toJsonObjectWrapper()
    }

    fun collections(): JsonObjectWrapper? {
        return featureConfigurationModule.collections()?.toJsonObjectWrapper()
    }

    fun emailVerification(): JsonObjectWrapper? {
        return featureConfigurationModule.emailVerification()?.toJsonObjectWrapper()
    }

    fun flexForm(): JsonObjectWrapper? {
        return featureConfigurationModule.flexForm()?.toJsonObjectWrapper()
    }

    fun labels(): JsonObjectWrapper? {
        return featureConfigurationModule.labels()?.toJsonObjectWrapper()
    }

    fun localBookmarks(): JsonObjectWrapper? {
        return featureConfigurationModule.localBookmarks()?.toJsonObjectWrapper()
    }

    fun localisation(): JsonObjectWrapper? {
        return featureConfigurationModule.localisation()?.toJsonObjectWrapper()
    }

    fun myStuff(): JsonObjectWrapper? {
        return featureConfigurationModule.myStuff()?.toJsonObjectWrapper()
    }

    fun myTv(): JsonObjectWrapper? {
        return featureConfigurationModule.myTv()?.toJsonObjectWrapper()
    }

    fun partnersManager(): JsonObjectWrapper? {
        return featureConfigurationModule.partnersManager()?.toJsonObjectWrapper()
    }

    fun pdp(): JsonObjectWrapper? {
        return featureConfigurationModule.pdp()?.toJsonObjectWrapper()
    }

    fun personalisation(): JsonObjectWrapper? {
        return featureConfigurationModule.personalisation()?.toJsonObjectWrapper()
    }

    fun personas(): JsonObjectWrapper? {
        return featureConfigurationModule.personas()?.toJsonObjectWrapper()
    }

    /**
     * personasV2 is a separate module call from personas, and neither falls back to the other when
     * null.
     */
    fun personasV2(): JsonObjectWrapper? {
        return featureConfigurationModule.personasV2()?.toJsonObjectWrapper()
    }

    fun products(): JsonObjectWrapper? {
        return featureConfigurationModule.products()?.toJsonObjectWrapper()
    }

    fun publicProfile(): JsonObjectWrapper? {
        return featureConfigurationModule.publicProfile()?.toJsonObjectWrapper()
    }

    fun search(): JsonObjectWrapper? {
        return featureConfigurationModule.search()?.toJsonObjectWrapper()
    }

    /**
     * Likewise, searchV2 and search are fetched independently, so JavaScript has to choose which
     * one to read.
     */
    fun searchV2(): JsonObjectWrapper? {
        return featureConfigurationModule.searchV2()?.toJsonObjectWrapper()
    }

    fun segmentation(): JsonObjectWrapper? {
        return featureConfigurationModule.segmentation()?.toJsonObjectWrapper()
    }

    /**
     * segmentationV2 is also its own call, with no link to segmentation.
     */
    fun segmentationV2(): JsonObjectWrapper? {
        return featureConfigurationModule.segmentationV2()?.toJsonObjectWrapper()
    }

    fun userDetails(): JsonObjectWrapper? {
        return featureConfigurationModule.userDetails()?.toJsonObjectWrapper()
    }

    /**
     * This is the last area in the list, and its null case also reaches JavaScript as null.
     */
    fun userOnboarding(): JsonObjectWrapper? {
        return featureConfigurationModule.userOnboarding()?.toJsonObjectWrapper()
    }
}
