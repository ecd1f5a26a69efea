package com.sky.core.player.sdk.addon

import org.robolectric.RuntimeEnvironment
import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonConfiguration
import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.factory.AppConfiguration
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.SessionMetadata
import com.sky.core.player.addon.common.session.UserMetadata
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.core.CoreSDK
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.SessionOptions
import com.sky.core.player.sdk.time.Clock
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner
import stubs.device.DeviceCapabilitiesStandIn

@RunWith(RobolectricTestRunner::class)
class AddonManagerFactoryTest {

    /** An add-on that takes its client name and device from the add-ons' injector and the clock from the SDK. */
    private class Configured(di: DI) : Addon {
        val clientName = di.direct.instance<AppConfiguration>().clientName
        val platform = di.direct.instance<DeviceContext>().platform
        val clock = di.direct.instance<Clock>()
        override fun name() = "configured"
        override fun initialiseAddon(sessionItem: CommonSessionItem, sessionOptions: CommonSessionOptions?, userMetadata: UserMetadata?, sessionMetadata: SessionMetadata) = true
    }

    @Test
    fun coreSdkMakesEachSessionsAddonsThroughTheFactoryOnBothContainers() = runBlocking {
        val made = mutableListOf<Configured>()
        val configuration = object : AddonConfiguration {
            override fun createAddon(di: DI): Addon = Configured(di).also { made += it }
        }
        val sdk = CoreSDK(RuntimeEnvironment.getApplication(), DeviceCapabilitiesStandIn(), addonConfigurations = listOf(configuration))

        val first = sdk.di.direct.instance<AddonManager>()
        val second = sdk.di.direct.instance<AddonManager>()
        val result = first.initialiseSession(OvpSessionItem("c1", PlaybackType.VOD), SessionOptions(), null, SessionMetadata(PrefetchStage.NotApplicable)).await()

        assertEquals(listOf(made[0]), result.addons)
        assertEquals(2, made.size)
        assertNotSame(made[0], made[1])
        assertEquals("android-cvsdk", made[0].clientName)
        assertEquals("Android", made[0].platform)
        assertEquals(sdk.di.direct.instance<Clock>(), made[0].clock)
    }
}
