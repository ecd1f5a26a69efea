/*
 * JSON scalar wrapping one non-null Boolean, Number or String. Equality compares numbers by value
 * rather than by boxed type. Integral types compare as long, other numbers compare as double with
 * NaN equal to NaN, and strings and booleans use their own equals. getAsNumber lets a string value
 * stand in as a number through a LazyNumber wrapper. getAsString renders any of the three kinds,
 * and getAsBoolean falls back to parsing that string.
 */
package json;

import j$.util.Objects;

import java.io.Serializable;
import java.math.BigInteger;

import json.internal.LazyNumber;

public final class JsonPrimitive extends JsonElement {
    public final Serializable value;

    public JsonPrimitive(Boolean bool) {
        Objects.requireNonNull(bool);
        this.value = bool;
    }

    /**
     * Integral means BigInteger, Long, Integer, Short or Byte. A String of digits does not count,
     * so new JsonPrimitive("5") fails this test.
     */
    public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
        Serializable serializable = jsonPrimitive.value;
        if (serializable instanceof Number) {
            Number number = (Number) serializable;
            if ((number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean bothNaN;
        if (this == obj) {
            return true;
        }
        if (obj == null || JsonPrimitive.class != obj.getClass()) {
            return false;
        }
        JsonPrimitive jsonPrimitive = (JsonPrimitive) obj;
        Serializable serializable = this.value;
        Serializable serializable2 = jsonPrimitive.value;
        if (serializable == null) {
            if (serializable2 == null) {
                return true;
            }
            return false;
        } else if (isIntegral(this) && isIntegral(jsonPrimitive)) {
            // Integer 5 and Long 5L are equal here because both widen to 5L.
            if (getAsNumber().longValue() == jsonPrimitive.getAsNumber().longValue()) {
                return true;
            }
            return false;
        } else if (!(serializable instanceof Number) || !(serializable2 instanceof Number)) {
            return serializable.equals(serializable2);
        } else {
            // Mixed or floating-point numbers compare as doubles, so Integer 1 equals Double 1.0.
            // The explicit NaN test is needed because NaN != NaN in Java.
            double doubleValue = getAsNumber().doubleValue();
            double doubleValue2 = jsonPrimitive.getAsNumber().doubleValue();
            if (doubleValue != doubleValue2) {
                if (Double.isNaN(doubleValue) && Double.isNaN(doubleValue2)) {
                    bothNaN = true;
                } else {
                    bothNaN = false;
                }
                if (!bothNaN) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final String getAsString() {
        Serializable serializable = this.value;
        if (serializable instanceof String) {
            return (String) serializable;
        }
        if (serializable instanceof Number) {
            return getAsNumber().toString();
        }
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).toString();
        }
        // Reached only if value is none of String, Number or Boolean, which the three constructors
        // do not allow.
        throw new AssertionError("Unexpected value type: " + serializable.getClass());
    }

    @Override
    public final int hashCode() {
        long bits;
        Serializable serializable = this.value;
        if (serializable == null) {
            // The constructors reject null, so this fixed hash covers only a value that is somehow
            // null.
            return 31;
        }
        // Integral values hash from their long value and other numbers from their double bit
        // pattern; for example, Integer 5 gives bits 5.
        if (isIntegral(this)) {
            bits = getAsNumber().longValue();
        } else if (!(serializable instanceof Number)) {
            return serializable.hashCode();
        } else {
            bits = Double.doubleToLongBits(getAsNumber().doubleValue());
        }
        // Folds 64 bits into 32 by XOR-ing the high half into the low half; for 5 the high half is
        // 0, so the hash is 5.
        return (int) (bits ^ (bits >>> 32));
    }

    public JsonPrimitive(Number number) {
        Objects.requireNonNull(number);
        this.value = number;
    }

    public JsonPrimitive(String str) {
        Objects.requireNonNull(str);
        this.value = str;
    }

    public final boolean getAsBoolean() {
        Serializable serializable = this.value;
        if (serializable instanceof Boolean) {
            return ((Boolean) serializable).booleanValue();
        }
        // Non-boolean values are parsed from their string form, so only text equal to "true",
        // ignoring case, gives true; the number 1 gives false.
        return Boolean.parseBoolean(getAsString());
    }

    public final Number getAsNumber() {
        Serializable serializable = this.value;
        if (serializable instanceof Number) {
            return (Number) serializable;
        }
        if (serializable instanceof String) {
            // A String value is wrapped in a LazyNumber here instead of being parsed now.
            return new LazyNumber((String) serializable);
        }
        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }
}
