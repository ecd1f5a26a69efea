package quavovik;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

import json.A_2;
import x4.b_2;
import x4.d_2;
import x4.e_2;

/**
 * JSON adapter for {@link java.sql.Timestamp} values that delegates to a
 * {@link Date} adapter.
 */
public final class TimestampAdapter extends A_2 {

    /**
     * SqlTypeAdapters exposes this shared factory instance.
     */
    public static final TimestampTypeFactory FACTORY = new TimestampTypeFactory();
    public final A_2 delegate;// Date adapter used for reading/writing

    /**
     * Reads a value through the delegate and wraps it in a {@link Timestamp}.
     * Returns {@code null} if the delegate returns {@code null}.
     */
    @Override
    public final Object a(b_2 reader) throws MalformedURLException, UnknownHostException, e_2 {
        Date date = (Date)delegate.a(reader);
        // The Timestamp is built from getTime(), so any precision below a millisecond is lost on
        // reading.
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * Writes a {@link Timestamp} through the delegate.
     */
    @Override
    public final void b(d_2 writer, Object obj) throws IOException {
        Timestamp timestamp = (Timestamp) obj;
        // A Timestamp is a java.util.Date, so it goes to the delegate as is. Null handling is left
        // to the delegate.
        delegate.b(writer, timestamp);

    }

    /**
     * @param delegate the Date adapter used for reading/writing
     */
    public TimestampAdapter(A_2 delegate) {
        this.delegate = delegate;

    }

}
