package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of layout/concurrency_template.xml: a template screen's navigation host (nav_host_fragment). */
class ConcurrencyTemplateBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConcurrencyTemplateBinding =
            ConcurrencyTemplateBinding(inflater.inflate(R.layout.concurrency_template, null, false) as FrameLayout)
    }
}
