/*
 * Defines the parcelable destinations the actions menu can navigate to, each carrying the ids its
 * screen needs. toBundle and fromBundle are a matched pair that write and read the value under the
 * same key, so changing that key in one place breaks the other.
 */
package com.dortano.feature.actionsmenu

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import kotlinx.parcelize.Parcelize

@Parcelize
public sealed class ActionsMenuNavigationIntent : Parcelable {

    @Parcelize
    public data class OpenGroup(val groupId: String, val parentPageId: String?, val tileId: String?, val parentCollectionId: String?) : ActionsMenuNavigationIntent()

    @Parcelize
    public data class OpenCollections(val atomId: String, val pageId: String?, val tileId: String?, val parentCollectionId: String?) : ActionsMenuNavigationIntent()

    public fun toBundle(): Bundle {
        return Bundle().apply { putParcelable("ActionsMenuNavigationIntent", this@ActionsMenuNavigationIntent) }
    }

    public companion object {
        public fun fromBundle(bundle: Bundle): ActionsMenuNavigationIntent? {
            // Returns null when the bundle holds no intent under that key.
            return BundleCompat.getParcelable(bundle, "ActionsMenuNavigationIntent", ActionsMenuNavigationIntent::class.java)
        }
    }
}
