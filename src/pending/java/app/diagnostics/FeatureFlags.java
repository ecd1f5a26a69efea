/*
 * Builds once, at class initialization, an entries list from the FeatureFlag enum's values().
 */
package app.diagnostics;

import com.newrelic.agent.android.FeatureFlag;

import enumentries.EnumEntryList;
import enumutil.EnumEntryFactory;

public abstract class FeatureFlags {

    public static final EnumEntryList featureFlags;

    static {
        featureFlags = EnumEntryFactory.entriesOf(FeatureFlag.values());
    }

}
