package res

import com.selnelix.corecomponents.R

/** View ids the core components look up. */
object Ids {
    /** The expiration badge's days text (res/layout/expiration_badge.xml). */
    val daysLeftText: Int = R.id.daysText
}
