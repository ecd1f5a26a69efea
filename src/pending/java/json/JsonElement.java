/*
 * Base JSON tree node. It offers a checked downcast to an object, a string accessor that
 * subclasses override, and a toString that writes the node out as JSON text.
 */
package json;

import java.io.IOException;
import java.io.StringWriter;

import json.bind.JsonElementWriter;
import json.bind.TypeAdapters;
import json.stream.JsonWriter;

public abstract class JsonElement {
    public final JsonObject getAsJsonObject() {
        if (this instanceof JsonObject) {
            return (JsonObject) this;
        }
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public String getAsString() {
        // Default for node kinds with no string form: it throws and names the concrete subclass.
        throw new UnsupportedOperationException(getClass().getSimpleName());
    }

    @Override
    public final String toString() {
        try {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = new JsonWriter(stringWriter);
            // The writer is set to lenient before the node is written.
            jsonWriter.lenient = true;
            TypeAdapters.JSON_ELEMENT.getClass();
            JsonElementWriter.write(jsonWriter, this);
            return stringWriter.toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
