package com.dortano.legacy.monolith.main

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dortano.core.logging.Logger
import com.dortano.feature.inappnotifications.InAppNotification
import com.dortano.legacy.monolith.startup.StartupLoader
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * View model of the main activity: whether the app is ready (its startup done), the loading
 * states the activity shows, the in-app notifications waiting for a visible screen, and whether to
 * ask for the notifications permission (once, after the app is ready).
 */
@HiltViewModel
class LegacyNavigation @Inject constructor(
    @ApplicationContext context: Context,
    startupLoader: StartupLoader,
) : ViewModel() {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val isReady: StateFlow<Boolean> = startupLoader.ready

    private val _pictureInPicture = MutableStateFlow(false)
    val pictureInPicture: Flow<Boolean> = _pictureInPicture.asStateFlow()

    private val _rotationLoading = MutableLiveData(false)
    val rotationLoading: LiveData<Boolean> = _rotationLoading

    private val _profilesRedirection = MutableLiveData<Unit>()
    val profilesRedirection: LiveData<Unit> = _profilesRedirection

    private val _delayedLoading = MutableLiveData(false)
    val delayedLoading: LiveData<Boolean> = _delayedLoading

    // Handed out once: a screen collecting again (recreated, or started again) while the permission
    // is being asked must not ask again (Android answers a second request at once, as denied).
    private val _showNotificationPermission = Channel<Boolean>(Channel.CONFLATED)
    val showNotificationPermission: Flow<Boolean> = _showNotificationPermission.receiveAsFlow()
    private var notificationPermissionOffered = false

    private val _innerNavigation = MutableStateFlow(false)
    val innerNavigation: StateFlow<Boolean> = _innerNavigation.asStateFlow()

    private val pendingNotifications = ArrayDeque<InAppNotification>()
    private val _inAppNotification = MutableStateFlow<InAppNotification?>(null)
    val inAppNotification: StateFlow<InAppNotification?> = _inAppNotification.asStateFlow()

    private var visible = false

    /**
     * The main screen takes over no keys: every key goes on to the activity.
     */
    fun dispatchKeyEvent(event: KeyEvent): Boolean = false

    fun setConfigurationChanging(changing: Boolean) {
        _rotationLoading.value = changing
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
        if (visible) showNextNotification()
    }

    /**
     * Shown at once on a visible screen, else when the screen becomes visible; higher priority
     * first.
     */
    fun showInAppNotification(notification: InAppNotification) {
        pendingNotifications.add(notification)
        pendingNotifications.sortBy { it.priority.value }
        if (visible) showNextNotification()
    }

    private fun showNextNotification() {
        if (_inAppNotification.value != null) return
        _inAppNotification.value = pendingNotifications.removeFirstOrNull()
    }

    fun jumpToInnerNavigation() {
        _innerNavigation.value = true
    }

    fun onReady() {
        Logger.info(TAG) { "main screen ready" }
        if (!notificationPermissionOffered && !preferences.getBoolean(KEY_NOTIFICATION_PERMISSION_ASKED, false)) {
            notificationPermissionOffered = true
            _showNotificationPermission.trySend(true)
        }
    }

    fun onNotificationPermissionResult() {
        preferences.edit().putBoolean(KEY_NOTIFICATION_PERMISSION_ASKED, true).apply()
    }

    fun sendTargetedOffersEvent() {
        Logger.info(TAG) { "targeted offers requested" }
    }

    private companion object {
        const val TAG = "Main"
        const val PREFERENCES = "main"
        const val KEY_NOTIFICATION_PERMISSION_ASKED = "notification_permission_asked"
    }
}
