/*
 * Invoked with ad breaks, it runs AdGroupUpdateJob for its engine and blocks the calling thread
 * until it finishes.
 */
package ads.dash

import ads.AdBreak
import kotlinx.coroutines.runBlocking

class AdSetupCallback(private val owner: AdPlaybackEngine, private val adsId: String, private val startPosition: Long) : (List<AdBreak>) -> Unit {

    override fun invoke(adBreaks: List<AdBreak>) {
        runBlocking {
            AdGroupUpdateJob(adBreaks, owner, adsId, startPosition).run()
        }
    }

}
