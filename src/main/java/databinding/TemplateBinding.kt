package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.fenrario.dortano.R

/** View binding of layout/template.xml: a template screen's navigation host (nav_host_fragment). */
class TemplateBinding private constructor(private val rootView: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TemplateBinding =
            TemplateBinding(inflater.inflate(R.layout.template, null, false) as FrameLayout)
    }
}
