package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** Stamps a signed request body with a one-time nonce, so that a replayed body can be told apart. */
public final class BodySigner {
    private BodySigner() {
    }

    public static void apply(JSONObject body) throws JSONException {
        body.put("nonce", IdGenerator.nextId());
    }
}
