/*
 * JSON object node that keeps its members in an OrderedMap. Equality and hashing follow that
 * member map, and members are added and looked up by name.
 */
package json;

import json.internal.OrderedMap;

public final class JsonObject extends JsonElement {

    public final OrderedMap members = new OrderedMap(false);

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof JsonObject) && ((JsonObject) obj).members.equals(this.members));
    }

    @Override
    public final int hashCode() {
        return this.members.hashCode();
    }

    public final void add(String str, JsonElement jsonElement) {
        this.members.put(str, jsonElement);
    }

    public final JsonElement get(String str) {
        return (JsonElement) this.members.get(str);
    }

    /**
     * A null value is stored as JsonNull.INSTANCE, not as Java null, so get on that key returns a
     * node rather than null.
     */
    public final void addProperty(String str, String str2) {
        JsonElement value;
        if (str2 == null) {
            value = JsonNull.INSTANCE;
        } else {
            value = new JsonPrimitive(str2);
        }
        this.members.put(str, value);
    }
}
