/*
 * Shows a binge card as a Compose view that slides in and out. The card's content and visibility
 * come from the presenter's state flow, and taps go back to that presenter. Render picks one of
 * three card layouts from the state's card type and reports an impression whenever the state's
 * metadata has a content id or a provider id. The view adds itself as a lifecycle observer when it
 * is attached to a window and removes itself when detached. The presenter is released either when
 * that lifecycle is destroyed or when the view is detached, so both lateinit fields must be set
 * before the view is attached or rendered.
 */
package com.dortano.player.ui.binge.presentation.vod

import android.content.Context
import android.util.AttributeSet
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import binge.BingeAction
import binge.BingeCard
import binge.BingeCardType
import binge.BingeCardV2Content
import binge.BingeWidgetState
import binge.SimplifiedBingeCard
import com.dortano.analytics.impressiontracking.ImpressionData
import com.dortano.analytics.impressiontracking.ui.view.ViewPagerImpressionTracker
import responsive.responsiveValue

class VodBingeWidgetView(context: Context, attrs: AttributeSet?) :
    BaseBingeWidgetView(context, attrs, 0),
    DefaultLifecycleObserver {

    lateinit var viewPagerImpressionTrackerFactory: ViewPagerImpressionTracker.Factory

    lateinit var presenter: BingeWidgetPresenter

    /**
     * A single handler is passed to every card type, and it maps each BingeAction to exactly one
     * presenter call.
     */
    private val actionHandler: (BingeAction) -> Unit = {
        when (it) {
            BingeAction.PlayNext -> presenter.onPlayNextClicked()
            BingeAction.Close -> presenter.onCloseClicked()
            BingeAction.WatchCredits -> presenter.onWatchCreditsClicked()
            BingeAction.Shown -> presenter.onCardShown()
        }
    }

    /**
     * The lifecycle owner is looked up once, on first access from Render. If no owner is found at
     * that point, the cached null stays, and impressions are skipped for the life of this view.
     */
    private val viewPagerImpressionTracker: ViewPagerImpressionTracker? by lazy {
        findViewTreeLifecycleOwner()?.let {
            viewPagerImpressionTrackerFactory.create(it, this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registering here lets onDestroy release the presenter when the owning lifecycle ends,
        // even if the view is never detached.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter.release()
    }

    override fun onDetachedFromWindow() {
        // The observer is removed before release, so a later destroy of the owner no longer
        // reaches this view through onDestroy.
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        presenter.release()

        super.onDetachedFromWindow()
    }

    @Composable
    override fun Render() {
        // Until the presenter emits, a state built from isInEditMode is shown.
        val state by presenter.state.collectAsStateWithLifecycle(
            initialValue = BingeWidgetState(isInEditMode),
        )

        // The V2 card fills the whole view, while the other two cards are inset 40dp from the end
        // and bottom edges.
        SlideInAndOutAnimation(state.isVisible) {
            when (state.cardType) {
                BingeCardType.BingeCard -> {
                    BingeCard(
                        state = state,
                        onAction = actionHandler,
                        playIconSize = responsiveValue(64.dp, 64.dp, 82.dp),
                        episodeTitleTextSize = responsiveValue(12.sp, 12.sp, 16.sp),
                        titleTextSize = responsiveValue(14.sp, 14.sp, 20.sp),
                        timeLeftTextSize = responsiveValue(12.sp, 12.sp, 16.sp),
                        timeLeftLabelTextSize = responsiveValue(8.sp, 8.sp, 12.sp),
                        textPadding = responsiveValue(12.dp, 12.dp, 16.dp),
                        modifier = Modifier
                            .padding(end = 40.dp, bottom = 40.dp)
                            .width(112.dp),
                    )
                }
                BingeCardType.BingeSimplified -> {
                    SimplifiedBingeCard(
                        state = state,
                        onAction = actionHandler,
                        iconWidthHeight = responsiveValue(12.dp, 12.dp, 16.dp),
                        modifier = Modifier
                            .padding(end = 40.dp, bottom = 40.dp)
                            .wrapContentWidth(),
                    )
                }
                BingeCardType.BingeCardV2 -> {
                    BingeCardV2Content(
                        state = state,
                        onAction = actionHandler,
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                    )
                }
            }
        }

        // Each id falls back separately. For example, a null contentId with a fallbackContentId
        // present uses the fallback, and tracking stops only when both resolved ids are null.
        val contentId = state.metadata?.contentId ?: state.metadata?.fallbackContentId
        val providerId = state.metadata?.providerId ?: state.metadata?.fallbackProviderId
        val label = state.metadata?.impressionInfo?.label ?: ""
        val category = state.metadata?.impressionInfo?.category ?: ""
        if (contentId == null && providerId == null) return

        // Apart from the ids, label and category, the impression data is passed as fixed null and
        // zero values.
        viewPagerImpressionTracker?.trackImpression(
            this,
            ImpressionData(contentId, providerId, null, 0, 0, 0, label, category),
        )
    }

    @Composable
    private fun SlideInAndOutAnimation(
        visible: Boolean,
        content: @Composable AnimatedVisibilityScope.() -> Unit,
    ) {
        // Stiffness 50f equals Compose's Spring.StiffnessVeryLow. The offsets are a fixed 2500
        // pixels, not a value derived from the card's height, so the card enters from and leaves
        // toward that distance below its resting place.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(
                animationSpec = spring(
                    stiffness = 50f,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                ),
                initialOffsetY = { 2500 },
            ),
            exit = slideOutVertically(
                animationSpec = spring(
                    stiffness = 50f,
                    visibilityThreshold = IntOffset.VisibilityThreshold,
                ),
                targetOffsetY = { 2500 },
            ),
        ) {
            content()
        }
    }

    companion object
}
