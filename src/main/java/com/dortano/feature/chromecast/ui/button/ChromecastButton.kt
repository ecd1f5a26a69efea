/*
 * Android View that hosts the Compose ChromecastIcon, so XML layouts can place the cast button.
 * Styling attributes are read once in init into private fields, and Render freezes them into
 * IconParams. The cast state and click action live in Compose MutableState, so setState and
 * setOnClickListener cause a recomposition with the new values.
 */
package com.dortano.feature.chromecast.ui.button

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import chromecast.R
import com.dortano.feature.chromecast.entity.CastButtonState
import com.dortano.ui.core.compose.BaseComposeView

class ChromecastButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseComposeView(context, attrs, defStyleAttr) {

    /**
     * Default icon size of 24 in dp, kept when the iconSize attribute is absent.
     */
    private var iconSize: Float = Dp(24f).value
    private var iconSizeOverride: Dp? = null
    private var shouldAnimate: Boolean = false
    private var iconColor: Int = android.graphics.Color.WHITE
    private var tintColorOverride: Int? = null

    private val castState: MutableState<ButtonState> =
        mutableStateOf(ButtonState.Disconnected)
    /**
     * A no-op action until setOnClickListener supplies one.
     */
    private val onClickState: MutableState<() -> Unit> = mutableStateOf({})

    init {
        // Lets the icon draw outside this view's bounds without this view clipping it.
        clipChildren = false

        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ChromecastButton,
            0,
            0,
        )

        val density = resources.displayMetrics.density

        // Dimensions arrive in pixels and are divided by density to get dp. For example, 72 px at
        // density 3.0 gives 24 dp. takeIf keeps the default when the attribute is missing.
        iconSize = styledAttrs.getDimension(R.styleable.ChromecastButton_iconSize, 0f)
            .let { Dp(it / density) }
            .takeIf { styledAttrs.hasValue(R.styleable.ChromecastButton_iconSize) }
            ?.value ?: iconSize

        iconSizeOverride = styledAttrs.getDimension(R.styleable.ChromecastButton_iconSizeOverride, 0f)
            .let { Dp(it / density) }
            .takeIf { styledAttrs.hasValue(R.styleable.ChromecastButton_iconSizeOverride) }

        shouldAnimate =
            styledAttrs.getBoolean(R.styleable.ChromecastButton_shouldAnimate, shouldAnimate)

        iconColor = styledAttrs.getColor(R.styleable.ChromecastButton_iconColor, iconColor)

        // hasValue tells "not set", which gives null, apart from an explicit colour value of 0.
        tintColorOverride = styledAttrs.getColor(R.styleable.ChromecastButton_tintColorOverride, 0)
            .takeIf { styledAttrs.hasValue(R.styleable.ChromecastButton_tintColorOverride) }

        // recycle hands the TypedArray back, so it must not be read after this point.
        styledAttrs.recycle()
    }

    @Composable
    override fun Render() {
        // remember builds the params once for this composition from the init values, and
        // recomposition does not re-read the fields.
        val params = remember {
            IconParams(
                iconSize = iconSize,
                iconSizeOverride = iconSizeOverride,
                shouldAnimate = shouldAnimate,
                iconColor = iconColor.let(::Color),
                tintColor = tintColorOverride?.let { Color(it) },
            )
        }

        ChromecastIcon(
            params = params,
            castState = castState.value,
            onClick = onClickState.value,
        )
    }

    /**
     * Called to set the action of Chromecast button.
     */
    fun setOnClickListener(onClick: () -> Unit) {
        onClickState.value = onClick
    }

    /**
     * Called to set the state of Chromecast button.
     */
    fun setState(state: CastButtonState) {
        castState.value = state.toButtonState()
    }
}
