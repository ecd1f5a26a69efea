package stubs.inappreview

import com.dortano.core.logging.Logger
import com.dortano.inappreview.ui.InAppReviewListener
import javax.inject.Inject

/**
 * Stand-in for the store's in-app review, which cannot be had here: the moment a review could be
 * asked for is only logged.
 */
class InAppReviewStandIn @Inject constructor() : InAppReviewListener {
    override fun onAppReady() {
        Logger.info("InAppReview") { "app ready: a review could be asked for now" }
    }
}
