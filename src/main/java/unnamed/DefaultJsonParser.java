package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Takes a value as JSON: a JSONObject as it is, a text holding a JSON object parsed. */
public class DefaultJsonParser implements TypeConverter<JSONObject> {

    @Override
    public JSONObject convert(Object value, Class<?> targetType) throws Exception {
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof String) {
            try {
                return new JSONObject((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isSupported(Class<?> type) {
        return type == String.class || JSONObject.class.isAssignableFrom(type);
    }
}
