/*
 * Acts, depending on the kind fixed at construction, as a connection callback, load listener,
 * header-value store, track label builder or integrity-verdict client. Every method reads the
 * shared delegate field and casts it to the type that its role needs, so a method called on an
 * instance built for another role fails at its cast. Kind 28 holds a name-to-list map directly.
 * Other header-store instances forward to a nested ServerWrapper, URL-encoding names and values on
 * the way in and decoding them on the way out. validate builds a request, calls the verdict API
 * and maps the HTTP status and any exceptions to success or failure results that carry resource
 * ids from getErrorResources.
 */
package app.integrity

import ads.Ad
import ads.AdBreak
import android.content.ComponentName
import android.content.res.Resources
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.profileinstaller.ProfileInstallReceiver
import callback.Callback
import codec.UrlCodec
import com.fenrario.dortano.integrity.server.ServerRequestData
import com.fenrario.dortano.integrity.server.ServerValidationResponse
import com.fenrario.dortano.util.Logger
import com.sky.core.player.sdk.ui.VideoPlayerView
import connection.ConnectionFailedListener
import consumer.Consumer
import gms.GmsServiceClient
import header.HeaderSink
import holder.ValueHolder
import media.AudioFormatSpec
import media.FormatSupport
import media.MediaUtils
import ntp.NtpClient
import observer.Observer
import pool.ObjectPool
import preload.WrappingLoadEvent
import resource.ResourceCallback
import resume.ResumePositionProvider
import app.homescreen.ConnectionListener
import app.homescreen.WatchNextHelper
import runtime.tasks.LoadEvent
import runtime.tasks.LoadListener
import runtime.tasks.TrackEvent
import status.ConnectionStatus
import timesync.InitializationCallback
import token.IntegrityToken
import app.allocation.DataSpec
import app.allocation.DecodeContext
import app.allocation.LoadErrorHandler
import upstream.Loader
import app.allocation.RetryPolicy
import util.Util
import values.Named
import values.ValuesMap
import integrity.verdict.IntegrityVerdictApi
import integrity.verdict.ValidationFailure
import integrity.verdict.ValidationSuccess
import java.io.IOException
import java.io.Serializable
import java.util.ConcurrentModificationException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLHandshakeException

class ServerWrapper
	: ResourceCallback
	, Observer
	, Consumer
	, LoadListener
	, HeaderSink
	, ConnectionListener
	, LoadErrorHandler
	, Named
{
	// Selects which role this instance plays and how the delegate is interpreted.
	val kind: Int
	// Set by the constructors and cast on each call, so its runtime type must match the role the
	// caller uses.
	var delegate: Any? = null

	// Leaves delegate null, so only methods that accept a null delegate, such as getId or
	// getAdBreak, can run on such an instance.
	constructor(kind: Int, inputPinSha256Base64: Boolean) {
		this.kind = kind
	}

	constructor(delegate: Any?, kind: Int) {
		this.kind = kind
		this.delegate = delegate
	}

	constructor(serverValidationService: IntegrityVerdictApi) {
		this.kind = 13
		this.delegate = serverValidationService
	}

	constructor(kind: Int) {
		this.kind = kind
		// Each kind gets a fresh default delegate: 28 gives an empty ValuesMap that setValue,
		// getValues and names use as the header map, and any kind not listed gets RetryPolicy(1,
		// 2000).
		this.delegate = when (kind) {
			6 -> ValueHolder(1)
			18 -> ObjectPool(22)
			28 -> ValuesMap()
			else -> RetryPolicy(1, 2000)
		}
	}

	constructor(resources: Resources) {
		this.kind = 1
		this.delegate = resources
	}

	constructor(resumePosition: ResumePositionProvider) {
		this.kind = 15
		this.delegate = resumePosition
	}

	constructor(helper: WatchNextHelper, session: WatchNextSession) {
		this.kind = 0
		// Only the session becomes the delegate; the helper is not kept.
		this.delegate = session
	}

	override fun completeLoad(
		result: ConnectionStatus
	) {
		val client = this.delegate as GmsServiceClient
		// Status 0 returns right after calling c. Any other status reaches onConnectionFailed only
		// when o is non-null, so with no listener the failure is dropped.
		if (result.statusCode == 0) {
			client.c(null, client.w)
			return
		}
		val failedListener = client.o
		if (failedListener != null) {
			(failedListener.delegate as ConnectionFailedListener).onConnectionFailed(result)
		}
	}

	override fun onLoadCanceled(v: DataSpec, number: Long, number2: Long, p4: Boolean) {

	}

	override fun onLoadCompleted(v: DataSpec, number: Long, number2: Long) {
		val q = this.delegate as InitializationCallback
		// The flag is read under NtpClient.lock, which keeps the check consistent with any writer
		// holding the same lock. A load that finishes without initialization is reported as a
		// resolution error wrapping ConcurrentModificationException, and onInitialized is not
		// called.
		val initialized = synchronized(NtpClient.lock) {
			NtpClient.initialized
		}

		if (!initialized) {
			q.source.onResolutionError(IOException(ConcurrentModificationException()))
			return
		}
		q.onInitialized()
	}

	override fun onLoadError(v: DataSpec, number: Long, number2: Long, error: IOException, number3: Int): DecodeContext {
		val that = this.delegate as InitializationCallback
		that.source.onResolutionError(error)
		// Every error is forwarded to the source and the loader is told not to retry, so one
		// failure ends the attempt.
		return Loader.DONT_RETRY
	}

	fun addValues(name: String, values: List<String>) {
		// Appends rather than replaces. The list is created on first use, so this needs a map
		// delegate as in kind 28.
		val list = getOrCreateValues(name)
		values.forEach {value ->
			checkValue(value)
			list.add(value)
		}
	}

	fun getId(): String? {
		return (delegate as Ad?)?.id
	}

	fun getAdBreak(index: Int, position: Long): AdBreak? {
		val ad = delegate as Ad?
		if (ad != null) {
			val adBreaks = ad.adBreaks
			// -9223372036854775807L marks an unset position.
			if (adBreaks != null && index < adBreaks.size && position != -9223372036854775807L) {
				return adBreaks[index] as AdBreak
			}
		}
		return null
	}

	fun getFirstValue(name: String): String? {
		return getValues(name)?.firstOrNull()
	}

	fun setValue(name: String, value: String) {
		// Kind 28 replaces all values for the name with the one given value; for example, setting
		// "x" over ["y", "z"] leaves ["x"]. Other kinds encode the name and value and recurse into
		// the nested wrapper.
		when (this.kind) {
			28 -> {
				value.apply(::checkValue)
				getOrCreateValues(name).apply {
					clear()
					this.add(value)
				}
			}

			else -> {
				val key = UrlCodec.encode(name, false)
				val adBreakRequest = UrlCodec.encode(value, true)
				(this.delegate as ServerWrapper).setValue(key, adBreakRequest)
			}
		}
	}

	fun setResult(resultCode: Int, bundle: Serializable?) {
		// For codes 6, 7 and 8 the payload must be a Throwable or null, otherwise the cast throws
		// before the result code is set.
		if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
			bundle as Throwable?
		}

		val receiver =
			(this.delegate as ProfileInstallReceiver)
		receiver.setResultCode(resultCode)
	}

	override fun onRelease(trackEvent: TrackEvent) {
        trackEvent as LoadEvent?
		val wrapped = this.delegate as WrappingLoadEvent
        // The listener receives the wrapper, not the inner event.
        wrapped.listener!!.onRelease(wrapped)
    }

    override fun onStart(loadEvent: LoadEvent) {
		val wrapped = this.delegate as WrappingLoadEvent
        // prepared is set first, so the listener already sees the wrapper as prepared when onStart
        // runs.
        wrapped.prepared = true
        wrapped.listener!!.onStart(wrapped)

    }

	suspend fun validate(
		packageName: String,
		eventName: IntegrityToken,
		authorization: String
	):
			Any {
		var event: IntegrityToken = eventName
		try {
			val projectNumber = eventName.token
			val buildTypes = arrayOf("stage", "performance", "proton")
			// Build type is taken from the last segment of the application id.
			val flavor = "com.example.player.google".substringAfterLast('.')
			val buildType = if (flavor in buildTypes) {
				flavor.uppercase(Locale.getDefault())
			} else {
				"DEFAULT"
			}
			val requestData = ServerRequestData(
				project_number = projectNumber,
				request_id = packageName,
				build_type = buildType
			)
			val response =
				(this.delegate as IntegrityVerdictApi).fetchVerdict(
					requestData,
					authorization
				)
			val body = response.body
			val successful = response.raw.isSuccessful
			val code = response.raw.code
			if (successful) {
				val message = body as String?
				if (code == 200) {
					return ValidationSuccess(
						ServerValidationResponse(
							message = message
						)
					)
				}
				// The body text is the lookup key. For example, a 202 whose body is "E1003" gives
				// error_code "202" with that code's ids, and a null body becomes the key "null"
				// and takes the default ids.
				val resources = getErrorResources(message.toString())
				return ValidationFailure(
					error = ServerValidationResponse(
						message = body as String?,
						error_code = code.toString(),
						header_res = resources["header"],
						message_res = resources["message"]
					)
				)
			}
			// Unsuccessful responses report the HTTP message instead of the body and attach the
			// original token as fallbackResponse.
			return ValidationFailure(
				error = ServerValidationResponse(
					message = response.raw.message,
					error_code = code.toString()
				), fallbackResponse = event
			)

		} catch (e: Throwable) {
			Logger.error("ServerWrapper", "Integrity Server HTTP Exception", e)
			// Cancellation is rethrown so the coroutine ends as cancelled. Other non-SSL errors
			// keep the token as a fallback.
			return when (e) {
				is CancellationException -> {
					throw e
				}

				is SSLHandshakeException -> {
					// Unlike the generic branch, SSL handshake failures carry no fallback token
					// and use the "SSL" resource ids.
					val resources = getErrorResources("SSL")
					ValidationFailure(
						error = ServerValidationResponse(
							message = "SSLHandshakeException: Pin verification failed. ${e.localizedMessage?.toString()}",
							error_code = "SSL_ERROR",
							header_res = resources["header"],
							message_res = resources["message"]
						)
					)
				}

				else -> {
					ValidationFailure(
						error = ServerValidationResponse(
							message = e.localizedMessage?.toString(),
							error_code = "SERVER_ERROR"
						), fallbackResponse = event
					)

				}
			}
		}
	}



	override fun names(): Set<String> {
		return when (this.kind) {
			// Kind 28 returns the map's own key view. Forwarding kinds decode each key from the
			// nested map, so two encoded keys that decode alike become one name.
			28 -> {
				(this.delegate as Map<String, *>).keys
			}

			else -> {
				((this.delegate as ServerWrapper).delegate as Map<String, *>).keys
					.map { k -> UrlCodec.decode(k, 0, 0, 15) }
					.toSet()
			}
		}
	}

	override fun getValues(name: String): List<String>? {
		return when (this.kind) {
			28 -> {
				(this.delegate as Map<String, List<String>>)[name]
			}

			else -> {
				// The name is encoded the same way setValue encodes keys, so the lookup finds the
				// stored entry; an unknown name yields null, not an empty list.
				val key = UrlCodec.encode(name, false)
				(this.delegate as ServerWrapper).getValues(key)?.map { value ->
					UrlCodec.decode(value, 0, 0, 11)
				}
			}
		}
	}

	fun getOrCreateValues(name: String): MutableList<String> {
		// getOrPut stores the new list in the map, so adds through the returned list change the
		// map directly.
		return (this.delegate as MutableMap<String, MutableList<String>>).getOrPut(name) { ArrayList() }
	}

	fun checkValue(value: String) {}

	// Walks the tree depth-first in child order. playerFound is shared across the recursion, so
	// only views visited after the player view are candidates, and the player's own subtree is
	// never entered.
	fun collectOverlappingViews(group: ViewGroup, views: ArrayList<View>, playerFound: AtomicBoolean) {
		val playerView: View = this.delegate as VideoPlayerView
		if (playerView === group) {
			playerFound.set(true)
			return
		}
		// Once the player view has been passed, opaque visible views at or above its elevation are collected.
		if (playerFound.get() && group.isShown && group.isOpaque && playerView.z <= group.z) {
			views.add(group)
		}
		val childCount = group.childCount
		for (i in 0 until childCount) {
			val child = group.getChildAt(i)
			if (child is ViewGroup) {
				collectOverlappingViews(child, views, playerFound)
			} else if (playerFound.get() && child.isShown && child.isOpaque && playerView.z <= child.z) {
				views.add(child)
			}
		}
	}

    /**
     * Returns the label to use for a format from its language and role flags.
     *
     * @param format  The format.
     * @return The label.
     */
    fun getLanguageLabel(format: AudioFormatSpec): String {
        val language = format.language
        var languageLabel: String
        // An empty or "und" language skips the locale lookup and leaves the language part empty.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language!!)
            // Locale.Category is available on Android only from API 24, so older releases use the
            // plain default locale.
            val displayLocale = if (Util.SDK_INT >= 24) {
                Locale.getDefault(Locale.Category.DISPLAY)
            } else {
                Locale.getDefault()
            }
            languageLabel = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(languageLabel)) {
                try {
                    // Capitalizes by code point, so a first character outside the BMP stays whole;
                    // for example, "français" becomes "Français".
                    val firstCodePointEnd = languageLabel.offsetByCodePoints(0, 1)
                    languageLabel = languageLabel.substring(0, firstCodePointEnd).uppercase(displayLocale) +
                        languageLabel.substring(firstCodePointEnd)
                } catch (e: IndexOutOfBoundsException) {
                    // The name is kept without capitalization.
                }
            } else {
                languageLabel = ""
            }
        } else {
            languageLabel = ""
        }
        // Language and role parts are joined. Only when both are empty does the format's own
        // label, or an empty string, become the result.
        var label = buildLabel(languageLabel, getRoleLabel(format))
        if (TextUtils.isEmpty(label)) {
            val formatLabel = format.label
            label = if (TextUtils.isEmpty(formatLabel)) "" else formatLabel!!
        }
        return label
    }

    fun getRoleLabel(format: AudioFormatSpec): String {
        val roleFlags: Int = format.roleFlags
        val res = this.delegate as Resources
        // Bits 2, 4 and 8 each add one string, and 0x440 adds one more if either of its bits is
        // set; for example, flags 6 give the first two strings joined by buildLabel.
        var roleInfo = if ((roleFlags and 2) != 0) {
            res.getString(2131886192)
        } else {
            ""
        }
        if ((roleFlags and 4) != 0) {
            roleInfo = buildLabel(
                roleInfo,
                res.getString(2131886195)
            )
        }
        if ((roleFlags and 8) != 0) {
            roleInfo = buildLabel(
                roleInfo,
                res.getString(2131886194)
            )
        }
        if ((roleFlags and 0x440) != 0) {
            return buildLabel(
                roleInfo,
                res.getString(2131886193)
            )
        }
        return roleInfo
    }

    // Empty parts are skipped, and the rest are folded pairwise through a formatted resource. For
    // example, ("", "A", "B") gives that format applied to "A" and "B", while a single non-empty
    // part is returned unchanged.
    fun buildLabel(vararg parts: String): String {
        var label = ""
        for (part in parts) {
            if (part.length > 0) {
                label = if (TextUtils.isEmpty(label)) {
                    part
                } else {
                    val res = this.delegate as Resources
                    res.getString(2131886188, label, part)
                }
            }
        }
        return label
    }

	override fun invokeCallback(value: Any?) {
		(this.delegate as Callback<Any?>).invoke(value)
	}

	fun getImageSupport(n: AudioFormatSpec): Int {
		val mimeType = n.sampleMimeType
		// Listed image types give support level 4 when the current SDK level allows them and 1
		// otherwise, and non-image or null types give 0; for example, "image/heic" on SDK 25
		// yields 1.
		if (mimeType != null && MediaUtils.isImage(mimeType)) {
			val sdkInt = Util.SDK_INT
			val supported = when (mimeType) {
				"image/avif" -> sdkInt >= 34
				"image/heic", "image/heif" -> sdkInt >= 26
				"image/jpeg", "image/webp", "image/bmp", "image/png" -> true
				else -> false
			}
			return if (supported) FormatSupport.create(4, 0, 0, 0) else FormatSupport.create(1, 0, 0, 0)
		}
		return FormatSupport.create(0, 0, 0, 0)
	}

	override fun toString(): String {
		return when (this.kind) {
			// Only kind 5 has a custom form, and it needs a ComponentName delegate.
			5 -> "ProviderMetadata{ componentName=" + (this.delegate as ComponentName).flattenToShortString() + " }"
			else -> super.toString()
		}
	}

	companion object {


		@JvmStatic
		fun getErrorResources(errorCode: String): Map<String, Int> {
			// Every case returns the same header id. The E1001 to E1004 group and the fallback
			// share a message id, so only "SSL" changes the message.
			return when (errorCode) {
				"E1001", "E1002", "E1003",
				"E1004" -> mapOf(
					"header" to 2131886208,
					"message" to 2131886206
				)

				"SSL" -> mapOf(
					"header" to 2131886208,
					"message" to 2131886213
				)

				else -> mapOf(
					"header" to 2131886208,
					"message" to 2131886206
				)
			}
		}
	}
}
