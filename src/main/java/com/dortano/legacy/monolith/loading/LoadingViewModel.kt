package com.dortano.legacy.monolith.loading

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.dortano.core.restart.RestartHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** Base of the loading screen: a fragment activity. */
abstract class LoadingBaseActivity : FragmentActivity()

/** The loading screen's view model: a complete service reset starts the app anew (a new task, a new process). */
@HiltViewModel
class LoadingViewModel @Inject constructor(
    private val restartHandler: RestartHandler,
) : ViewModel() {
    fun reset() = restartHandler.restart()
}
