/*
 * Holds fixed JSON serialisation settings and lists of registered adapter factories, and create()
 * assembles them into a CdnSource configuration. registerTypeAdapter adds a factory entry for
 * SubtitleAppearance. create() orders the user factories newest first, then the hierarchy
 * factories newest first, then optional date adapters. It passes fresh copies of the mutable
 * collections, so later registrations do not change a configuration that was already built.
 */
package json;

import com.google.gson.reflect.TypeToken;
import com.fenrario.dortano.player.SubtitleAdapter;

import app.subtitle.SubtitleAppearance;
import json.bind.DateAdapterFactory;
import json.bind.SqlDateType;
import json.bind.SubtitleAdapterEntry;
import json.bind.TypeAdapterEntry;
import json.internal.Excluder;
import quavovik.SqlTypeAdapters;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

public final class GsonBuilder {

    public final Excluder excluder = Excluder.DEFAULT;

    public final int version = 1;

    public final FieldNamingStrategy fieldNamingStrategy = BandwidthEstimatorStrategy.IDENTITY;

    public final HashMap instanceCreators = new HashMap();

    public final ArrayList factories = new ArrayList();

    public final ArrayList hierarchyFactories = new ArrayList();

    /**
     * Both styles are set to 2, the value that create() reads as "no date adapter".
     */
    public final int dateStyle = 2;
    public final int timeStyle = 2;

    public final boolean serializeNulls = true;

    public final boolean escapeHtml = true;

    public final VodPlaybackSpeedConfig objectToNumberStrategy = ThumbnailConfiguration.DOUBLE;
    public final SessionState numberToNumberStrategy = ThumbnailConfiguration.LAZILY_PARSED_NUMBER;

    public final LinkedList reflectionFilters = new LinkedList();

    public final void registerTypeAdapter(SubtitleAdapter adapter) {
        // The token is always built for SubtitleAppearance, whatever adapter is passed in.
        // matchRawType is true when the type has no generic parameters, because its Type then
        // equals its raw class.
        TypeToken token = TypeToken.get((Type) SubtitleAppearance.class);
        boolean matchRawType = token.getType() == token.getRawType();
        factories.add(new SubtitleAdapterEntry(adapter, token, matchRawType));
    }

    public final CdnSource create() {
        // The capacity covers every factory plus up to three date entries (Date, SQL timestamp,
        // SQL date).
        ArrayList arrayList = new ArrayList(this.factories.size() + this.hierarchyFactories.size() + 3);
        arrayList.addAll(this.factories);
        // Reversing puts the most recently registered factory first; for example, registering A
        // and then B gives B, A.
        Collections.reverse(arrayList);
        ArrayList arrayList2 = new ArrayList(this.hierarchyFactories);
        Collections.reverse(arrayList2);
        arrayList.addAll(arrayList2);

        boolean hasSqlTypes = SqlTypeAdapters.HAS_SQL_TYPES;
        SqlDateType sqlDateType = SqlDateType.DEFAULT;
        int dateStyle = this.dateStyle;
        // Date adapters are added only when both dateStyle and timeStyle differ from 2. If either
        // is 2, the list ends with the hierarchy factories.
        if (dateStyle != 2) {
            int timeStyle = this.timeStyle;
            if (timeStyle != 2) {
                TypeAdapterEntry timestampEntry = null;
                TypeAdapterEntry dateEntry = null;
                // The SQL entries are built before the Date entry but added after it, so in the
                // final list the java.util.Date entry comes before them.
                if (hasSqlTypes) {
                    timestampEntry = new TypeAdapterEntry(SqlTypeAdapters.TIMESTAMP_FACTORY.type, new DateAdapterFactory(SqlTypeAdapters.TIMESTAMP_FACTORY, dateStyle, timeStyle), 0);
                    dateEntry = new TypeAdapterEntry(SqlTypeAdapters.DATE_FACTORY.type, new DateAdapterFactory(SqlTypeAdapters.DATE_FACTORY, dateStyle, timeStyle), 0);
                }
                arrayList.add(new TypeAdapterEntry(Date.class, new DateAdapterFactory(sqlDateType, dateStyle, timeStyle), 0));
                if (hasSqlTypes) {
                    arrayList.add(timestampEntry);
                    arrayList.add(dateEntry);
                }
            }
        }
        // factories and hierarchyFactories are also passed separately as unmerged copies, next to
        // the merged and reordered list.
        return new CdnSource(this.excluder, this.fieldNamingStrategy, new HashMap(this.instanceCreators), this.serializeNulls, this.escapeHtml, this.version, new ArrayList(this.factories), new ArrayList(this.hierarchyFactories), arrayList, this.objectToNumberStrategy, this.numberToNumberStrategy, new ArrayList(this.reflectionFilters));
    }
}
