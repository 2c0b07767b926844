// Stand-in for the realtime database SDK's data snapshot: a JSON value read from the settings document.
package data;

import org.json.JSONObject;

import java.math.BigDecimal;

public final class Snapshot {
    /** A JSONObject, a String, Boolean or Number, or null when the node is absent. */
    private final Object value;

    public Snapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public Snapshot child(String name) {
        return new Snapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** Converts the JSON value to String, Boolean, Integer, Long or Double; null when absent. */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        String text = String.valueOf(value);
        if (type == String.class) {
            return type.cast(text);
        }
        if (type == Boolean.class) {
            return type.cast(value instanceof Boolean ? value : Boolean.valueOf(text));
        }
        Number number = value instanceof Number ? (Number) value : new BigDecimal(text);
        if (type == Integer.class) {
            return type.cast(number.intValue());
        }
        if (type == Long.class) {
            return type.cast(number.longValue());
        }
        return type.cast(number.doubleValue());
    }
}
