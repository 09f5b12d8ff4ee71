/*
 * Adds error type, result info and error source to BaseApiResult, read by fastjson from snake_case
 * JSON keys.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class ErrorInfo extends BaseApiResult {
    
    @JSONField(name = "error_type")
    public String errorType;

    @JSONField(name = "result_info")
    public String resultInfo;

    @JSONField(name = "error_src")
    public String errorSrc;
}
