package unnamed;

import org.json.JSONObject;

/**
 * 类描述补充说明：
 * JSON数据回调接口，用于处理JSON格式数据的异步返回。
 * JSON数据回调接口
 */
public interface ResultCallback8 {

    /**
     * JSON数据结果回调
     * @param result JSON数据对象
     */
    void onResult(JSONObject result);
}
