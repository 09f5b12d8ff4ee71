package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** Parses the session server's answers into the config and account-lookup results (fastjson field mapping). */
public final class ResponseParser {
    private ResponseParser() {
    }

    public static ConfigResult parseConfig(JSONObject response) {
        ConfigResult result = response == null ? null : JSON.parseObject(response.toString(), ConfigResult.class);
        return result == null ? new ConfigResult() : result;
    }

    public static ShowChecker parseShow(JSONObject response) {
        ShowChecker result = response == null ? null : JSON.parseObject(response.toString(), ShowChecker.class);
        return result == null ? new ShowChecker() : result;
    }
}
