package quavovik;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import json.A_2;
import json.B_2;
import json.m_2;
import json.r_2;
import x4.b_2;
import x4.d_2;
import x4.e_2;

/**
 * JSON adapter for {@link java.sql.Date} values, using the pattern {@code MMM d, yyyy}.
 */
public final class SqlDateAdapter extends A_2 {

    /**
     * Factory that creates a {@link SqlDateAdapter} for {@link java.sql.Date}, and
     * returns {@code null} for any other type.
     */
    public static final B_2 FACTORY = new B_2() {
        @Override
        public final A_2 a(m_2 gson, TypeToken type) {
            // Raw types are compared with ==, so a subclass of java.sql.Date gets no adapter from
            // this factory.
            if (type.getRawType() == Date.class) {
                return new SqlDateAdapter();
            }
            return null;
        }
    };
    public final SimpleDateFormat format;

    /**
     * Reads a JSON string and parses it into a {@link java.sql.Date}; returns
     * {@code null} for a JSON null and throws if the string can't be parsed.
     */
    @Override
    public final Object a(b_2 reader) throws e_2 {
        if (reader.l0() == 9) { // next token is null
            reader.h0();
            return null;
        } else {
            String value = reader.j0();
            try {
                // SimpleDateFormat is not thread-safe, so every parse and format locks on this
                // adapter's shared instance.
                synchronized (this) {
                    java.util.Date date = format.parse(value);
                    // The pattern has no time fields, so the result is midnight in the default
                    // time zone.
                    return new Date(date.getTime());
                }
            } catch (ParseException exc) {
                // The message carries the JSON path, and the ParseException is kept as the cause.
                throw new r_2((new StringBuilder()).append("Failed parsing '").append(value).append("' as SQL Date; at path ").append(reader.D()).toString(), exc);
            }
        }
    }

    /**
     * Writes a {@link java.sql.Date} as a formatted string, or a JSON null.
     */
    @Override
    public final void b(d_2 writer, Object obj) throws IOException {
        // A null value is written as JSON null instead of being formatted.
        Date date = (Date) obj;
        if (date == null) {
            writer.D();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = format.format(date);
        }
        writer.d0(formatted);
    }

    /**
     * Use {@link #FACTORY} instead.
     */
    private SqlDateAdapter() {
        // Uses the default locale and time zone, so month names and the parsed day depend on
        // device settings.
        format = new SimpleDateFormat("MMM d, yyyy");

    }

}
