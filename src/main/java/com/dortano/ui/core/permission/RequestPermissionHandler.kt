package com.dortano.ui.core.permission

import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.dortano.client.ClientResult
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

/**
 * Asks the user for a runtime permission through [activity]'s result registry; [onResult] gets
 * Success when it is (or already was) granted, Failure (the permission) when refused or when there
 * is no activity to ask from.
 */
class RequestPermissionHandler @Inject constructor() {

    fun request(permission: String, activity: ComponentActivity?, onResult: (ClientResult<Unit>) -> Unit) =
        requestPermission(permission, activity, onResult)

    fun requestPermission(permission: String, activity: ComponentActivity?, onResult: (ClientResult<Unit>) -> Unit) {
        if (activity == null) {
            onResult(ClientResult.Failure(permission))
            return
        }
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            onResult(ClientResult.Success(Unit))
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(
            "permission-$permission-${keys.incrementAndGet()}",
            ActivityResultContracts.RequestPermission(),
        ) { granted ->
            launcher?.unregister()
            onResult(if (granted) ClientResult.Success(Unit) else ClientResult.Failure(permission))
        }
        launcher.launch(permission)
    }

    private companion object {
        val keys = AtomicInteger()
    }
}
