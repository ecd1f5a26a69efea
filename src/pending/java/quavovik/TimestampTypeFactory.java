package quavovik;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

import json.A_2;
import json.B_2;
import json.m_2;

/**
 * Creates a {@link TimestampAdapter} that wraps the {@link Date} adapter
 * obtained from the given gson instance.
 */
public class TimestampTypeFactory implements B_2 {

    public TimestampTypeFactory() {
    }

    /**
     * Returns a {@link TimestampAdapter} when the raw type is
     * {@link java.sql.Timestamp}, and {@code null} for other types.
     */
    @Override
    public final A_2 a(m_2 gson, TypeToken type)
    {
        if (type.getRawType() == Timestamp.class) {
            // The adapter comes from the gson instance for java.util.Date, so timestamps are read
            // and written in the same form as Date values.
            A_2 delegate = gson.f(TypeToken.get(Date.class));
            return new TimestampAdapter(delegate);
        }
        return null;
    }
}
