/*
 * Ad error result whose three fields fastjson maps to the JSON keys adpos_id, result_info and
 * error_type.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdErrorResult extends AdBaseResult {
    @JSONField(name = "adpos_id")
    public String adposId;
    @JSONField(name = "result_info")
    public String resultInfo;
    @JSONField(name = "error_type")
    public String errorType;
}
