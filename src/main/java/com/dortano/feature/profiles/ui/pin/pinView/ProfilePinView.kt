/*
 * Builds a PIN entry screen from three PinRowView rows and two buttons, and hands all PIN logic to
 * an injected ProfilePinPresenter. Each row reports typing through onPinInputChange, which tags
 * the input with a PinRowType and passes it to the presenter. The presenter's pinEvents,
 * pinCompleteFlow and pinStateFlow are collected once the view's lifecycle owner reaches onCreate;
 * they enable the primary button, lock the rows and notify the listener. The host picks which rows
 * show with setProfilePinViewMode, pushes state with setPinState, and should call
 * setPinEventsListener early, because events that arrive while the listener is null are dropped.
 */
package com.dortano.feature.profiles.ui.pin.pinView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.dortano.feature.accessibility.ui.extensions.makeAccessibilityFocusable
import com.dortano.feature.accessibility.ui.extensions.setImportantForAccessibility
import com.dortano.feature.profiles.ui.ProfileDimens
import com.dortano.feature.profiles.ui.pin.PinRowInputChangeState
import com.dortano.feature.profiles.ui.pin.PinRowType
import com.dortano.feature.profiles.ui.pin.PinRowView
import com.dortano.feature.profiles.ui.pin.PinState
import com.dortano.feature.profiles.ui.pin.ProfilePinViewMode
import com.dortano.ui.core.compose.elements.PrimaryButtonComposeView
import com.dortano.ui.core.extensions.ContextExtensions
import com.dortano.ui.core.extensions.observe
import com.dortano.ui.labels.LabelAccessibility
import com.dortano.ui.labels.LabelKeys
import com.dortano.ui.labels.Labels
import databinding.ProfilePinBinding
import events.PinEvent
import com.dortano.featureflags.FeatureFlags
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A view class that manages the entire flow of capturing a PIN.
 *
 * Contains 1-3 PinRowView's, based on the number of inputs we need to capture
 */
@SuppressLint("ViewConstructor")
@AndroidEntryPoint(ConstraintLayout::class)
class ProfilePinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    numberOfCells: Int = 4,
) : Hilt_ProfilePinView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    // region Init

    private val binding: ProfilePinBinding = ProfilePinBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until setPinEventsListener is called; every invoke site uses a safe call, so events
     * sent before then are lost.
     */
    private var pinEventListener: ((PinEvent) -> Unit)? = null

    private lateinit var selectPinRow: PinRowView

    private lateinit var confirmPinRow: PinRowView

    /**
     * Shown only in modes other than RESET and CREATE; onPinInputChange maps it to
     * PinRowType.CURRENT_PIN_ROW.
     */
    private lateinit var currentPinRow: PinRowView

    private lateinit var primaryButton: PrimaryButtonComposeView

    /**
     * Reads presenter and labels, which are declared below as injected lateinit properties, so
     * they must already be set when this block runs or it throws
     * UninitializedPropertyAccessException.
     */
    init {
        // All three rows share one callback; onPinInputChange tells them apart by the PinRowView
        // instance passed back.
        currentPinRow =
            PinRowView(context, pinLength = numberOfCells).apply {
                setupOnPinInputChangeListener(::onPinInputChange)
                setPinViewTitle(labels.getLabel(LabelKeys.currentPinRowTitle))
            }
        selectPinRow =
            PinRowView(context, pinLength = numberOfCells).apply {
                setupOnPinInputChangeListener(::onPinInputChange)
                setPinViewTitle(labels.getLabel(LabelKeys.selectPinRowTitle))
            }
        confirmPinRow =
            PinRowView(context, pinLength = numberOfCells).apply {
                setupOnPinInputChangeListener(::onPinInputChange)
                setPinViewTitle(labels.getLabel(LabelKeys.confirmPinRowTitle))
            }

        // The same numberOfCells goes to each row and to the presenter, so with the default of 4
        // each row holds 4 digits and the presenter judges completeness against 4.
        presenter.setPinLength(numberOfCells)
        primaryButton = binding.primaryButton
        // In the layout editor the rows are never added and no click handlers are set, so only the
        // buttons from the layout show.
        if (!isInEditMode) {
            val params =
                ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // currentPinRow gets none of these params, so it sits at the top of the
                    // container without this margin, while the two rows after it are spaced by
                    // this dimension.
                    topMargin = resources.getDimensionPixelSize(ProfileDimens.pinRowTopMargin)
                }
            selectPinRow.layoutParams = params
            confirmPinRow.layoutParams = params

            binding.rowsContainer.apply {
                addView(currentPinRow)
                addView(selectPinRow)
                addView(confirmPinRow)
            }

            // Starts disabled; only handlePinComplete, fed by pinCompleteFlow, turns it on.
            binding.primaryButton.isEnabled = false

            // Shadows the constructor's context and is used only for the screen-size check below.
            val context = ContextExtensions.formFactor(context)

            if (ContextExtensions.isLargeScreen(context)) {
                binding.primaryButton.modifier = Modifier.fillMaxWidth()
                binding.secondaryButton.modifier = Modifier.fillMaxWidth()
            }

            binding.secondaryButton.apply {
                text = labels.getLabel(LabelKeys.secondaryButtonText)
                setContentDescription(labelAccessibility.getLabel(LabelKeys.secondaryButtonAccessibility))
                // Clears the rows before the presenter's pins, then drops focus, and only
                // afterwards tells the listener, so the host sees an already empty view.
                setOnClickListener {
                    clearAllPinRows()
                    presenter.clearPins()
                    binding.secondaryButton.clearFocus()
                    pinEventListener?.invoke(PinEvent.SecondaryButtonClicked)
                }
            }
            // Submission goes through the presenter, and its outcome reaches the host through
            // pinEvents rather than from this handler.
            primaryButton.setOnClickListener {
                presenter.submitPin()
            }
        }
        binding.root.setImportantForAccessibility(false)
    }

    @Inject
    lateinit var presenter: ProfilePinPresenter

    @Inject
    lateinit var labels: Labels

    @Inject
    lateinit var labelAccessibility: LabelAccessibility

    @Inject
    lateinit var featureFlags: FeatureFlags

    // endregion

    // region Aliases

    private fun setPrimaryText(
        text: String,
        contentDescription: String,
    ) {
        primaryButton.apply {
            this.text = text
            setContentDescription(contentDescription)
        }
    }

    // endregion

    // region Utils

    /**
     * Update button and pin row states if we have a full pin
     * */
    private fun handlePinComplete(isPinComplete: Boolean) {
        // The rows are locked when the PIN fills, but a false value only disables the button and
        // does not make the rows interactive again.
        if (isPinComplete) {
            this@ProfilePinView.clearFocus()
            currentPinRow.setInteractive(false)
            selectPinRow.setInteractive(false)
            confirmPinRow.setInteractive(false)
        }

        binding.primaryButton.isEnabled = isPinComplete
    }

    /*
     * Forward the rows input state to the pin events listener
     */
    private fun handleStateChange(rowsState: PinRowInputChangeState) {
        pinEventListener?.invoke(PinEvent.RowsStateChanged(rowsState))
    }

    /*
    * Distribute the pin input changed to represent current state of pin
    */
    private fun onPinInputChange(
        pin: String,
        pinRowView: PinRowView,
        hasFocus: Boolean,
    ) {
        // Any row other than the current and select rows falls to the confirm type.
        val pinRowType = when (pinRowView) {
            currentPinRow -> PinRowType.CURRENT_PIN_ROW
            selectPinRow -> PinRowType.SELECT_PIN_ROW
            else -> PinRowType.CONFIRM_PIN_ROW
        }

        presenter.onPinInputChanged(pinRowType, pin, hasFocus)
    }

    /*
     * Clear the data and state of all pin rows
     */
    private fun clearAllPinRows() {
        currentPinRow.clear()
        selectPinRow.clear()
        confirmPinRow.clear()
    }

    // endregion

    // region API

    /**
     * Attach pin to personaId
     * */
    fun setPersonaIdForPin(personaId: String) {
        presenter.setPersonaId(personaId)
    }

    fun setPinEventsListener(pinEventListener: (PinEvent) -> Unit) {
        this.pinEventListener = pinEventListener
    }

    /**
     * Sets the default primary labels first, so switching back from DELETE restores them; the
     * DELETE branch then overwrites them.
     */
    fun setProfilePinViewMode(profilePinViewMode: ProfilePinViewMode) {
        presenter.setViewMode(profilePinViewMode)

        setPrimaryText(
            labels.getLabel(LabelKeys.primaryButtonText),
            labelAccessibility.getLabel(LabelKeys.primaryButtonAccessibility),
        )
        when (profilePinViewMode) {
            // Creating or resetting needs no existing PIN, so only the new-PIN and confirmation
            // rows show.
            ProfilePinViewMode.RESET, ProfilePinViewMode.CREATE -> {
                currentPinRow.visibility = View.GONE

                selectPinRow.visibility = View.VISIBLE
                confirmPinRow.visibility = View.VISIBLE
            }

            // Deleting asks only for the existing PIN and relabels the primary button for that
            // action.
            ProfilePinViewMode.DELETE -> {
                currentPinRow.visibility = View.VISIBLE
                selectPinRow.visibility = View.GONE
                confirmPinRow.visibility = View.GONE
                setPrimaryText(
                    labels.getLabel(LabelKeys.deletePrimaryButtonText),
                    labelAccessibility.getLabel(LabelKeys.deletePrimaryButtonAccessibility),
                )
            }

            else -> {
                // The remaining modes show all three rows, move accessibility focus to the current
                // PIN row and announce its title, so screen reader users start there.
                currentPinRow.apply {
                    visibility = View.VISIBLE
                    makeAccessibilityFocusable()
                    sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    announceForAccessibility(labels.getLabel(com.dortano.ui.labels.LabelKeys.currentPinRowTitle))
                }
                selectPinRow.visibility = View.VISIBLE
                confirmPinRow.visibility = View.VISIBLE
            }
        }
    }

    fun setPinState(
        pinState: PinState?,
        isRequesting: Boolean,
    ) {
        // The presenter is updated before the rows redraw; a null pinState passes null to every
        // row.
        presenter.updateState(pinState, isRequesting)
        currentPinRow.setState(pinState?.currentPin)
        selectPinRow.setState(pinState?.selectPin)
        confirmPinRow.setState(pinState?.confirmPin)
    }

    // endregion

    // region Lifecycle

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // The owner passed in scopes all three subscriptions; presenter events go to the listener
        // unchanged.
        presenter.pinEvents.observe(owner) {
            pinEventListener?.invoke(it)
        }

        presenter.pinCompleteFlow.observe(owner) {
            handlePinComplete(it)
        }

        presenter.pinStateFlow.observe(owner) {
            handleStateChange(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A lifecycle already past CREATED still sends onCreate to a newly added observer, so the
        // subscriptions start on attach; after a detach and reattach, onCreate and its
        // subscriptions run again. With no lifecycle owner, nothing is observed.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Without a lifecycle owner nothing is removed, so the observer stays registered with
        // whatever lifecycle it was added to.
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
    }

    // endregion

    companion object
}
