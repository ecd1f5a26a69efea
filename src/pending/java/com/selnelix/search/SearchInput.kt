/*
 * A search text field that reports typing, submit, clear and focus changes to an optional
 * SearchListener, and manages the keyboard, hint and clear button around them. init wires the
 * editor listeners and hides the clear button until text exists. While attached, the view observes
 * its lifecycle owner so that destruction drops focus and the keyboard. The hint is kept as a
 * label id: it is blanked while focused and re-fetched from Labels on focus loss.
 * attachTouchListeners and the pre-IME back handling both let the user dismiss the keyboard from
 * outside the field.
 */
package com.selnelix.search

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.selnelix.databinding.SearchInputBinding
import com.dortano.ui.core.util.extensions.hideKeyboard
import com.dortano.ui.core.util.extensions.showKeyboard
import com.dortano.ui.labels.Labels
import javax.inject.Inject

/**
 * Input component for the search bar.
 */
class SearchInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SearchBaseView(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    private val binding = SearchInputBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Stays null until setHintId is called; while it is null, refreshHint leaves the hint
     * untouched.
     */
    private var hintId: Int? = null

    var searchListener: SearchListener? = null

    @Inject
    lateinit var labels: Labels

    init {
        attachTextWatcher()
        bindEditorAction()
        bindClearButton()

        hideClearButton()

        binding.searchEditText.setOnFocusChangeListener(::handleFocusChange)

        // Registration happens only if a lifecycle owner is found in the view tree when attached.
        // The matching removal on detach keeps the observer from outliving the view.
        doOnAttach {
            findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        }

        doOnDetach {
            findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        }
    }

    /**
     * Only ACTION_UP clears focus. The result comes from this view's inherited touch handling, not
     * from the touched view v.
     */
    private fun handleRootTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            clearSearchFocus()
        }

        return super.onTouchEvent(event)
    }

    private fun hideClearButton() {
        binding.clearButtonContainer.visibility = View.GONE
    }

    private fun showClearButton() {
        binding.clearButtonContainer.visibility = View.VISIBLE
    }

    private fun refreshHint() {
        hintId?.let {
            binding.searchEditText.hint = labels.get(it)
        }
    }

    private fun bindEditorAction() {
        binding.searchEditText.setOnEditorActionListener { v, actionId, event -> handleEditorAction(v, actionId, event) }
    }

    /**
     * Every editor action is treated as a submit, whatever actionId or event is. Returning true
     * consumes the action.
     */
    private fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        searchListener?.onSearchSubmit()
        clearSearchFocus()
        return true
    }

    private fun bindClearButton() {
        binding.clearButton.setOnClickListener(::handleClearClick)
    }

    /**
     * The listener is notified before the text is cleared. Clearing then fires onTextChanged with
     * empty text, which hides the clear button and reports an empty string.
     */
    private fun handleClearClick(v: View) {
        searchListener?.onClearClicked()
        binding.searchEditText.text?.clear()
        showKeyboard(binding.searchEditText)
    }

    private fun attachTextWatcher() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    hideClearButton()
                } else {
                    showClearButton()
                }

                // Called for programmatic changes too, such as setText and clearSearchText, not
                // just for typing.
                searchListener?.onSearchTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Focus gain blanks the hint and focus loss restores it from hintId, so labels must be
     * injected before focus is first lost with a hint id set.
     */
    private fun handleFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            searchListener?.onFocusGained()
            clearHint()
        } else {
            searchListener?.onFocusLost()
            refreshHint()
        }
    }

    private fun clearFocusAndHideKeyboard() {
        clearFocus()
        hideKeyboard(this@SearchInput)
    }

    private fun clearHint() {
        binding.searchEditText.hint = ""
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchListeners(rootView: View) {
        // Skipping this view also skips its whole subtree. For example, with a root holding a
        // toolbar, a button and this input, the root, toolbar and button get the listener, while
        // the input and its children do not. Any existing touch listener on those views is
        // replaced.
        if (rootView != this) {
            rootView.setOnTouchListener { v, event -> handleRootTouch(v, event) }

            if (rootView is ViewGroup) {
                for (i in 0 until rootView.childCount) {
                    attachTouchListeners(rootView.getChildAt(i))
                }
            }
        }
    }

    fun clearSearchFocus() {
        binding.searchEditText.apply {
            clearFocus()
            hideKeyboard(this)
        }
    }

    fun isInputFocused(): Boolean {
        return binding.searchEditText.isFocused
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearFocusAndHideKeyboard()
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        // Runs before the IME sees the key, so back while typing only drops focus and the
        // keyboard. Consuming it stops back from also leaving the screen.
        return if (event?.keyCode == KeyEvent.KEYCODE_BACK && isInputFocused()) {
            clearSearchFocus()
            true
        } else {
            super.dispatchKeyEventPreIme(event)
        }
    }

    /**
     * labels must already be injected, since it is read here at once. The id is kept so the hint
     * can be restored later.
     */
    fun setHintId(hintId: Int) {
        this.hintId = hintId

        binding.searchEditText.hint = labels.get(hintId)
    }

    fun setText(searchTerm: String) {
        binding.searchEditText.apply {
            setText(searchTerm)
            // Places the cursor at the end; for example, "cat" gives selection 3.
            setSelection(searchTerm.length)
        }
    }

    /**
     * Unlike the clear button, this drops focus and hides the keyboard. The text change still
     * reaches the listener as an empty string.
     */
    fun clearSearchText() {
        binding.searchEditText.apply {
            text?.clear()
            clearFocus()
            hideKeyboard(this)
        }
    }
}
