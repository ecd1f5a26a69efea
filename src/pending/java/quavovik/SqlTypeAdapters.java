package quavovik;

import java.sql.Date;
import java.sql.Timestamp;

import json.B_2;
import quavovik.e_2;

/**
 * Holds the factories for {@link java.sql.Date}, {@link java.sql.Time} and
 * {@link java.sql.Timestamp}. All of them are {@code null} when
 * {@code java.sql.Date} can't be loaded.
 */
public abstract class SqlTypeAdapters {

    /**
     * {@code true} when {@code java.sql.Date} can be loaded.
     */
    public static final boolean HAS_SQL_TYPES = isJavaSqlAvailable();

    /**
     * Date type for {@link java.sql.Date}.
     */
    public static e_2 DATE_FACTORY;// null if sql not available

    /**
     * Date type for {@link java.sql.Timestamp}.
     */
    public static e_2 TIMESTAMP_FACTORY;      // null if sql not available

    /**
     * Factory that creates {@link SqlDateAdapter} instances.
     */
    public static B_2 DATE_ADAPTER_FACTORY;

    /**
     * Factory that creates {@link SqlTimeAdapter} instances.
     */
    public static B_2 TIME_ADAPTER_FACTORY;

    /**
     * Factory that creates {@link TimestampAdapter} instances.
     * @see TimestampAdapter
     */
    public static TimestampTypeFactory TIMESTAMP_ADAPTER_FACTORY;

    /**
     * Checks whether {@link java.sql.Date} can be loaded on the current runtime.
     */
    private static boolean isJavaSqlAvailable()
    {
        try
        {
            // Class.forName also initializes the class. Only a missing class is caught, so other
            // errors still propagate.
            Class.forName("java.sql.Date");
            return true;
        }
        catch(ClassNotFoundException e)
        {
            return false;
        }
    }

    /**
     * Static initializers run in textual order, so this block sees HAS_SQL_TYPES already set.
     * Moving it above that field would make it always read false.
     */
    static 
    {
        // SqlDateAdapter and the other adapter classes are referenced only inside this branch, so
        // they are not loaded when java.sql is absent.
        if(HAS_SQL_TYPES)
        {
            DATE_FACTORY = new e_2(0, Date.class);
            TIMESTAMP_FACTORY = new e_2(1, Timestamp.class);
            DATE_ADAPTER_FACTORY = SqlDateAdapter.FACTORY;
            TIME_ADAPTER_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_ADAPTER_FACTORY = TimestampAdapter.FACTORY;
        } else
        {
            // When HAS_SQL_TYPES is false every field is null, and callers must check before use.
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            DATE_ADAPTER_FACTORY = null;
            TIME_ADAPTER_FACTORY = null;
            TIMESTAMP_ADAPTER_FACTORY = null;
        }

    }

}
