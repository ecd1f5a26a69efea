/*
 * Exposes Google sign-in to WebView JavaScript and reports the outcome as JSON strings. init
 * builds sign-in options from GoogleSignInOptions.z, takes the server client id from resources,
 * and creates the one SignInSession that both entry points share. signInWithGoogle launches the
 * interactive flow through the activity. silentSignIn runs a silent attempt and hands its task to
 * handleSignInResult, which turns success or failure into JSON.
 */
package app.auth.google

import android.app.Activity
import android.webkit.JavascriptInterface
import app.api.ApiSettings
import app.api.StatusException
import app.auth.api.SignInApis
import app.common.ApiHandler
import app.common.Checks
import app.metrics.MetricTracker
import app.signin.SignInSession
import app.tasks.AsyncResult
import app.tasks.AsyncResultImpl
import app.util3.AppUtils
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.fenrario.dortano.R
import com.fenrario.dortano.util.Logger
import com.fenrario.dortano.util.performance.PerformanceMetric
import json.JsonObject
import json.JsonPrimitive
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class GoogleSignInBridge(val activity: Activity) {

    val signInClient: SignInSession

    init {
        val options: GoogleSignInOptions = GoogleSignInOptions.z
        HashSet<Scope>()
        HashMap<Any, Any>()
        Checks.checkNotNull(options)
        val set = HashSet<Scope>(options.q)
        val serverClientId = options.v
        val account = options.r
        val hostedDomain = options.w
        val extensions = GoogleSignInOptions.f(options.x)
        val logSessionId = options.y
        // Throws when options.v already names a different id, so the session only ever gets one
        // server client id.
        val webClientId: String = activity.getString(R.string.google_server_client_id)
        Checks.checkNotEmpty(webClientId)
        if (serverClientId != null && serverClientId != webClientId) {
            throw IllegalArgumentException("two different server client ids provided")
        }

        set.add(GoogleSignInOptions.B)
        set.add(GoogleSignInOptions.A)

        // When both D and C are present, only D is kept.
        if ((set.contains(GoogleSignInOptions.D)) && (set.contains(GoogleSignInOptions.C))) {
            set.remove(GoogleSignInOptions.C)
        }

        if ((account == null) || (!set.isEmpty())) {
            set.add(GoogleSignInOptions.B)
        }
        // Keeps account, t, u, hosted domain, extensions and log session id from options, but
        // replaces the scopes with the edited set and the server client id with webClientId.
        val gos = GoogleSignInOptions(
            3,
            ArrayList(set),
            account,
            true,
            options.t,
            options.u,
            webClientId,
            hostedDomain,
            extensions,
            logSessionId
        )

        val handler = ApiHandler(19)
        val mainLooper = activity.mainLooper
        Checks.checkNotNull(mainLooper, "Looper must not be null.")
        val settings = ApiSettings(handler, mainLooper)
        signInClient = SignInSession(activity, activity, SignInApis.googleSignIn, gos, settings)
    }

    /**
     * Request code for startActivityForResult, so the interactive result returns to the activity
     * under 9001.
     */
    val rcSignIn: Int
        get() = 9001

    @JavascriptInterface
    fun signInWithGoogle() {
        // Failures are logged with the calling frame and then rethrown.
        try {
            val intent = signInClient.createSignInIntent()
            (activity).startActivityForResult(intent, rcSignIn, null)
        } catch (e: Throwable) {
            // index 2 is the caller of this method
            val element = Thread.currentThread().stackTrace[2]
            Logger.error(
                "JavascriptInterfaceHelper",
                "${element.className}: ${element.methodName}",
                e
            )
            throw e
        }
    }

    /**
     * Always returns a JSON string: on success it holds email, id and jwt; otherwise it holds
     * error true and errorMessage, plus errorCode for status failures.
     */
    fun handleSignInResult(task: AsyncResult<GoogleSignInAccount>): String {
        val payload = JsonObject()
        try {
            // A task of another type throws ClassCastException here and ends in the generic error
            // payload.
            val impl = task as AsyncResultImpl<*>
            // Reads completion under the task's lock. A finished task is read directly; otherwise
            // AppUtils.awaitResult blocks the calling thread until the task settles.
            val complete = synchronized(impl.lock) { impl.complete }
            val account: GoogleSignInAccount = if (complete) {
                task.result!!
            } else {
                try {
                    AppUtils.awaitResult(task)
                } catch (e: Exception) {
                    Logger.error(
                        LOG_TAG,
                        "Sign-In task failed",
                        e
                    )
                    // If the wait wraps a StatusException, rethrowing its cause sends it to the
                    // status branch.
                    throw e.cause!!
                }!!
            }
            payload.addProperty("email", account.email)
            payload.addProperty("id", account.id)
            payload.addProperty("jwt", account.idToken)
        } catch (ae: StatusException) {
            val status = ae.status
            val statusCode = status.statusCode

            // Three codes get fixed messages and the rest get a name from AppUtils; for example,
            // 12501 yields {"error":true,"errorCode":12501,"errorMessage":"Sign in action
            // cancelled"}.
            val statusName = when (statusCode) {
                12500 -> "A non-recoverable sign in failure occurred"
                12501 -> "Sign in action cancelled"
                12502 -> "Sign-in in progress"
                else -> AppUtils.statusCodeToName(statusCode)
            }
            Logger.error(
                LOG_TAG,
                "Google sign in ApiException $statusCode: $statusName",
                ae
            )

            payload.members.put("error", JsonPrimitive(true))
            payload.members.put("errorCode", JsonPrimitive(status.statusCode))
            payload.addProperty("errorMessage", statusName)
        } catch (e: Exception) {
            Logger.error(
                LOG_TAG,
                "Google sign in Exception",
                e
            )

            payload.members.put("error", JsonPrimitive(true))
            payload.addProperty("errorMessage", e.message)
        }

        return payload.toString()
    }

    @JavascriptInterface
    fun silentSignIn(): String {
        try {
            // The metric spans the silent attempt and any blocking wait in handleSignInResult, and
            // measure returns the JSON string.
            return MetricTracker.measure(PerformanceMetric.ReceivedGoogleSilentSignIn, null) {
                val task = signInClient.silentSignIn()
                handleSignInResult(task)
            }
        } catch (e: Throwable) {
            // index 2 is the caller of this method
            val element = Thread.currentThread().stackTrace[2]
            Logger.error(
                "JavascriptInterfaceHelper",
                "${element.className}: ${element.methodName}",
                e
            )
            throw e
        }
    }

}

/**
 * Tag for the handleSignInResult logs; the JavaScript entry points log under a separate literal
 * tag.
 */
private const val LOG_TAG = "exampleGoogle"
