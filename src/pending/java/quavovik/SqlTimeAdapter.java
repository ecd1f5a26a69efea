package quavovik;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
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
 * JSON adapter for {@link java.sql.Time} values, using the pattern {@code hh:mm:ss a}.
 */
public final class SqlTimeAdapter extends A_2 {

    /**
     * Factory that creates a {@link SqlTimeAdapter} for {@link java.sql.Time}, and
     * returns {@code null} for any other type.
     */
    public static final B_2 FACTORY = new B_2() {
        @Override
        public final A_2 a(m_2 gson, TypeToken type) {
            // Raw types are compared with ==, so a subclass of java.sql.Time gets no adapter from
            // this factory.
            if (type.getRawType() == Time.class) {
                return new SqlTimeAdapter();
            }
            return null;
        }
    };
    public final SimpleDateFormat format;

    /**
     * Reads a JSON string and parses it into a {@link java.sql.Time}; returns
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
                    // The pattern has no date fields, so only the time of day carries meaning.
                    return new Time(date.getTime());
                }
            } catch (ParseException pe3) {
                // The message carries the JSON path, and the ParseException is kept as the cause.
                throw new r_2((new StringBuilder()).append("Failed parsing '").append(value).append("' as SQL Time; at path ").append(reader.D()).toString(), pe3);
            }
        }
    }

    /**
     * Writes a {@link java.sql.Time} as a formatted string, or a JSON null.
     */
    @Override
    public final void b(d_2 writer, Object obj) throws IOException {
        Time time = (Time) obj;
        if (time == null) {
            writer.D();
            return;
        }
        String formatted;
        synchronized (this) {
            formatted = format.format(time);
        }
        writer.d0(formatted);
    }

    /**
     * Use {@link #FACTORY} instead.
     */
    private SqlTimeAdapter() {
        // Uses a 12-hour clock with an AM/PM marker, e.g. "02:30:00 PM" is 14:30. The marker text
        // depends on the default locale.
        format = new SimpleDateFormat("hh:mm:ss a");

    }

}
