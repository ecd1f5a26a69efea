/*
 * Shows audio and subtitle tracks in two RecyclerViews, each with start and end arrow buttons that
 * scroll three items at a time. Track lists go to the presenter through setAudios and
 * setSubtitles, and the view draws whatever state the presenter emits: adapter items and arrow
 * visibility. Scrolling reports the completely visible range to the presenter, and taps on tracks
 * go to caller listeners. The view observes its view tree lifecycle once attached, so state is
 * collected from ON_START and the presenter is destroyed on ON_DESTROY.
 */
package com.dortano.feature.mediatracks.ui

import android.content.Context
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortano.ui.core.extensions.collect
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import databinding.MediaTracksBinding
import tracks.Track

@AndroidEntryPoint(MediaTracksBaseView::class)
public class MediaTracksView(context: Context, attrs: AttributeSet?) :
    Hilt_MediaTracksView(context, attrs),
    DefaultLifecycleObserver {

    /**
     * Declared before the init block, so the binding exists when setUp runs. It is inflated with
     * this view as parent.
     */
    private val binding = MediaTracksBinding.inflate(LayoutInflater.from(context), this)

    /**
     * setUp reads presenter and labels during construction, so it depends on them being injected
     * by the time the init block runs.
     */
    @Inject
    internal lateinit var presenter: MediaTracksPresenter

    @Inject
    public lateinit var labels: Labels

    /**
     * The listeners stay null until set, and the safe calls drop any event that comes before that.
     */
    private var onAudioSelectedListener: ((Track) -> Unit)? = null

    private var onSubtitleSelectedListener: ((Track) -> Unit)? = null

    private var onInteractionListener: (() -> Unit)? = null

    /**
     * Both summaries stay empty until the first matching set call fills them. Later lists do not
     * change them.
     */
    private var subtitlesSummary = ""

    private var audiosSummary = ""

    init {
        setUp()
    }

    private fun setUp() {
        // In the layout editor, no listeners, titles or lifecycle observer are set up.
        if (isInEditMode) return

        // A null click listener still marks the root clickable, so taps on empty areas of the
        // content stop here.
        binding.root.setOnClickListener(null)

        binding.rvAudios.apply {
            // Track taps go to the caller's listener. "See more" taps go to the presenter.
            setUpRecyclerView(this, { onAudioSelectedListener?.invoke(it) }, { presenter.onAudioSeeMore() })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // RecyclerView also calls onScrolled with zero deltas after a layout. Only
                    // real movement counts as interaction, but the visible range is still sent
                    // after every layout.
                    if (dx != 0 || dy != 0) onInteractionListener?.invoke()
                    val (fistVS, lastVS) = getVisibleRange(this@apply)
                    presenter.updateAudiosVisibleRange(fistVS, lastVS)
                }
            })
        }
        binding.rvSubtitles.apply {
            setUpRecyclerView(this, { onSubtitleSelectedListener?.invoke(it) }, { presenter.onSubtitleSeeMore() })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dx != 0 || dy != 0) onInteractionListener?.invoke()
                    val (fistVS, lastVS) = getVisibleRange(this@apply)
                    presenter.updateSubtitlesVisibleRange(fistVS, lastVS)
                }
            })
        }

        binding.btnAudiosArrowStart.setOnClickListener { scrollBackward(binding.rvAudios) }
        binding.btnAudiosArrowEnd.setOnClickListener { scrollForward(binding.rvAudios) }
        binding.btnSubtitlesArrowStart.setOnClickListener { scrollBackward(binding.rvSubtitles) }
        binding.btnSubtitlesArrowEnd.setOnClickListener { scrollForward(binding.rvSubtitles) }

        binding.audiosTitle.text = labels[LabelKeys.AUDIOS_TITLE]
        binding.subtitlesTitle.text = labels[LabelKeys.SUBTITLES_TITLE]

        // findViewTreeLifecycleOwner needs the attached hierarchy. If no owner is found, the view
        // never observes a lifecycle, and no state is collected.
        if (isAttachedToWindow) {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        } else {
            // Observe the lifecycle once the view gets attached
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // The listener removes itself first, so the observer is added only on the
                    // first attach.
                    removeOnAttachStateChangeListener(this)
                    this@MediaTracksView.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this@MediaTracksView)
                }

                override fun onViewDetachedFromWindow(view: View) = Unit
            })
        }

        // With both summaries still empty, the description starts as " ! . ".
        updateContentDescription()
    }

    private fun setUpRecyclerView(
        recyclerView: RecyclerView,
        onTrackClick: (Track) -> Unit,
        onSeeMoreClick: () -> Unit,
    ) {
        recyclerView.apply {
            // With no item animator, replacing items in handleState shows no change animations.
            itemAnimator = null
            clipToOutline = true
            // Each list gets its own adapter. handleState casts it back to MediaTracksAdapter to
            // push items.
            adapter = MediaTracksAdapter(labels, onTrackClick, onSeeMoreClick)
        }
    }

    /**
     * Sets the audio tracks to be displayed.
     *
     * @param audios The list of audio tracks. The user can select from this list when it is displayed.
     */
    public fun setAudios(audios: List<Track>) {
        presenter.setAudios(audios)
        // With tracks named "English" and "", the summary gets "English, " followed by the
        // fallback label. With an empty list, the joined text is blank, so orDefaultLabel uses the
        // fallback label alone.
        if (audiosSummary.isEmpty()) {
            audiosSummary = labels[LabelKeys.AUDIO_OPTIONS_DESCRIPTION, "AUDIO_OPTIONS" to audios.joinTrackNames().orDefaultLabel()]
        }
        updateContentDescription()
    }

    /**
     * Sets the subtitle tracks to be displayed.
     *
     * @param subtitles The list of subtitle tracks. The user can select from this list when it is displayed.
     */
    public fun setSubtitles(subtitles: List<Track>) {
        presenter.setSubtitles(subtitles)
        if (subtitlesSummary.isEmpty()) {
            subtitlesSummary = labels[LabelKeys.SUBTITLES_OPTIONS_DESCRIPTION, "SUBTITLES_OPTIONS" to subtitles.joinTrackNames().orDefaultLabel()]
        }
        updateContentDescription()
    }

    /**
     * Called when [Lifecycle.Event.ON_START] event occurs.
     */
    override fun onStart(owner: LifecycleOwner) {
        // This runs on every ON_START, so each start begins a new collection tied to the owner.
        presenter.state.collect(owner) { state -> handleState(state) }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The check reads the content root's visibility, not the changed view's. The isInitialized
        // guard keeps it from touching the presenter before injection. If the content is hidden,
        // the presenter is stopped and started again.
        if (!isInEditMode && !isContentVisible() && this::presenter.isInitialized) {
            presenter.stop()
            presenter.start()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter.onDestroy()
    }

    /**
     * This tracks the content root that setVisible toggles, not this view's own visibility.
     */
    fun isContentVisible() = binding.root.visibility == View.VISIBLE

    fun setOnAudioSelectedListener(listener: (Track) -> Unit) {
        onAudioSelectedListener = listener
    }

    fun setOnSubtitleSelectedListener(listener: (Track) -> Unit) {
        onSubtitleSelectedListener = listener
    }

    fun setOnInteractionListener(listener: () -> Unit) {
        onInteractionListener = listener
    }

    /**
     * Applies one emitted state: it replaces both adapters' items, then updates each list's pair
     * of arrows.
     */
    private fun handleState(state: MediaTracksInternalState) {
        (binding.rvAudios.adapter as MediaTracksAdapter).setItems(state.audios)
        (binding.rvSubtitles.adapter as MediaTracksAdapter).setItems(state.subtitles)
        updateArrows(
            arrowStart = binding.btnAudiosArrowStart,
            arrowEnd = binding.btnAudiosArrowEnd,
            arrowStartVisible = state.arrows.audiosStartVisible,
            arrowEndVisible = state.arrows.audiosEndVisible,
        )
        updateArrows(
            arrowStart = binding.btnSubtitlesArrowStart,
            arrowEnd = binding.btnSubtitlesArrowEnd,
            arrowStartVisible = state.arrows.subtitlesStartVisible,
            arrowEndVisible = state.arrows.subtitlesEndVisible,
        )
    }

    /**
     * An empty or whitespace-only joined string becomes the fallback label.
     */
    private fun String.orDefaultLabel() = ifBlank { labels[LabelKeys.TRACK_NAME_FALLBACK] }

    private fun updateContentDescription() {
        // With summaries "S" and "A", this gives "S ! . A". The subtitles come first.
        contentDescription = "$subtitlesSummary ! . $audiosSummary"
    }

    private fun List<Track>.joinTrackNames(): String {
        // Only empty names are replaced. A name of " " is kept as it is, and names are joined with
        // ", ".
        return joinToString { it.name.ifEmpty { labels[LabelKeys.TRACK_NAME_FALLBACK] } }
    }

    private fun updateArrows(arrowStart: View, arrowEnd: View, arrowStartVisible: Boolean, arrowEndVisible: Boolean) {
        // INVISIBLE counts as hidden. For example, an arrow that is GONE but should be visible
        // counts as changed.
        val arrowStartVisibilityChanged = (arrowStart.visibility == View.VISIBLE) != arrowStartVisible
        val arrowEndVisibilityChanged = (arrowEnd.visibility == View.VISIBLE) != arrowEndVisible
        // If neither arrow changes, no transition starts. Repeated states from scrolling then do
        // not restart animations.
        if (!arrowStartVisibilityChanged && !arrowEndVisibilityChanged) return
        TransitionSet().apply {
            // Items inside the two lists are left out of the transition. Only the arrows and the
            // layout around them animate.
            excludeChildren(binding.rvAudios, true)
            excludeChildren(binding.rvSubtitles, true)
            addTransition(ChangeBounds())
            addTransition(Fade())
            duration = 100L
        }.run {
            // This must run before the visibility changes below, so the transition records the
            // starting layout.
            TransitionManager.beginDelayedTransition(this@MediaTracksView, this)
        }
        if (arrowStartVisibilityChanged) {
            arrowStart.visibility = if (arrowStartVisible) View.VISIBLE else View.GONE
        }
        if (arrowEndVisibilityChanged) {
            arrowEnd.visibility = if (arrowEndVisible) View.VISIBLE else View.GONE
        }
    }

    private fun getVisibleRange(recyclerView: RecyclerView): Pair<Int, Int> {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Only fully visible items count. Each call returns -1 when no item is fully visible.
        val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        return firstCompletelyVisibleItemPosition to lastCompletelyVisibleItemPosition
    }

    private fun scrollForward(recyclerView: RecyclerView) {
        // The interaction is reported even when the layout manager is not a LinearLayoutManager
        // and no scroll follows.
        onInteractionListener?.invoke()
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // The target is capped at the item count. With the last visible item 5 and 7 items,
        // the target is 7 rather than 8.
        recyclerView.smoothScrollToPosition(minOf(layoutManager.findLastCompletelyVisibleItemPosition() + 3, layoutManager.itemCount))
    }

    private fun scrollBackward(recyclerView: RecyclerView) {
        onInteractionListener?.invoke()
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // The target never drops below 0. With the first visible item 2, the target is 0.
        recyclerView.smoothScrollToPosition(maxOf(0, layoutManager.findFirstCompletelyVisibleItemPosition() - 3))
    }

    /**
     * Sets the visibility of the media tracks content.
     */
    public fun setVisible(value: Boolean) {
        // GONE also takes the content out of layout, and isContentVisible then returns false.
        binding.root.visibility = if (value) View.VISIBLE else View.GONE
    }
}
