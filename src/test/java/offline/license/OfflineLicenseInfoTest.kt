package offline.license

import android.os.Parcel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OfflineLicenseInfoTest {
    private fun license(playbackStart: Long = -1, remainingSec: Long = 3600, playbackSec: Long = 600) =
        OfflineLicenseInfo("content-1", byteArrayOf(1, 2, 3), 0, playbackStart, remainingSec, playbackSec, "https://licence.test", 1, "widevine")

    @Test
    fun aLicenseComesBackWholeFromAParcel() {
        val parcel = Parcel.obtain()
        license(playbackStart = 5_000).writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val read = OfflineLicenseInfo.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals(license(playbackStart = 5_000), read)
        assertArrayEquals(byteArrayOf(1, 2, 3), read.licenseData)
        assertEquals(listOf(5_000L, 605_000L, "https://licence.test", 1, "widevine"),
            listOf(read.validFromMillis(), read.expiresOnMillis(), read.licenseUrl, read.forceSoftwareBackedDrmKeyDecoding, read.keySystem))
    }

    @Test
    fun expiryIsTheEarlierOfTheLicenceAndThePlaybackWindows() {
        assertEquals(3_600_000L, license().expiresOnMillis())
        assertEquals(1_600_000L, license(playbackStart = 1_000_000).expiresOnMillis())
        assertEquals(3_600_000L, license(playbackStart = 3_500_000).expiresOnMillis())
        assertEquals(3_600_000L, license(playbackStart = 1_000_000, playbackSec = -1).expiresOnMillis())
        assertEquals(-1L, license(remainingSec = -1).expiresOnMillis())
        // No licence and no playback duration: still no expiry once playback has started.
        assertEquals(-1L, license(playbackStart = 1_000_000, remainingSec = -1, playbackSec = -1).expiresOnMillis())
    }
}
