/*
 * Builds one flat JSON object of ad statistics from SDK-wide values, the caller's arguments and
 * selected fields of two optional config objects, then logs it and sends it to a report path
 * through ReportHelper, which adds common parameters. The single static method fills the object in
 * a fixed order: source and SDK data, caller values, source config, ad config, then three nested
 * extension objects. All field collection sits in one try block, so an exception partway leaves
 * every field already put in place, and that partial object is still logged and sent. Every key
 * name and the report path come from CipherFacade.keyedTransform calls.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 广告统计上报器
 */
public class AdStatReporter {

    /**
     * 收集广告相关参数，组装为 JSON 后上报
     *
     * @param sourceConfig 广告源配置，可为 null
     * @param adConfig     广告配置，可为 null
     * @param unitId       未使用
     */
    public static void reportAdStat(JSONObject sourceConfig, JSONObject adConfig,
                                    int displayCount, String unitId,
                                    long position, long sourceId,
                                    long sourceType, String adType) {
        long startTime = System.currentTimeMillis();
        // 上报接口路径
        String reportPath = CipherFacade.keyedTransform("");

        // 构建上报参数JSON
        JSONObject reportParams = new JSONObject();
        // JSONObject.put throws JSONException for a null key or a non-finite double, and any
        // lookup below may throw as well; the catch ends collection at that point without skipping
        // the send.
        try {
            // 1. 广告源及 SDK 信息
            TypeInfo sourceInfo = AdSourceManager.getSourceInfo(
                    CipherFacade.keyedTransform(""));
            // The source description is added only when AdSourceManager returns an entry;
            // otherwise that key is absent from the report rather than null.
            if (sourceInfo != null) {
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceInfo.description);
            }
            // SDK version, device id and app key come from SdkCore and are added whether or not
            // either config object was passed.
            reportParams.put(CipherFacade.keyedTransform(""),
                    SdkCore.getSdkVersionCode());
            reportParams.put(CipherFacade.keyedTransform(""),
                    SdkCore.getDeviceId());
            reportParams.put(CipherFacade.keyedTransform(""),
                    SdkCore.getAppKey());

            // 2. 调用方传入的数据
            reportParams.put(CipherFacade.keyedTransform(""),
                    displayCount);
            // Caller values go in unchanged, so displayCount, sourceType, sourceId and position
            // keep their numeric JSON types.
            reportParams.put(CipherFacade.keyedTransform(""),
                    sourceType);
            reportParams.put(CipherFacade.keyedTransform(""),
                    sourceId);
            reportParams.put(CipherFacade.keyedTransform(""),
                    position);
            // If adType is null, org.json's put removes the key instead of storing a null, so the
            // field is missing from the report.
            reportParams.put(CipherFacade.keyedTransform(""),
                    adType);

            // 3. 广告源配置信息
            if (sourceConfig != null) {
                // Each optString, optInt or optDouble falls back to its default when the key is
                // missing or the value cannot be converted, so a sparse config still yields the
                // full key set. Example: an empty sourceConfig gives ten empty strings, one -1 int
                // and one -1.0 double.
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optInt(CipherFacade.keyedTransform(""), -1));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optString(CipherFacade.keyedTransform(""), ""));
                // The -1 default is stored as the double -1.0, not as an int.
                reportParams.put(CipherFacade.keyedTransform(""),
                        sourceConfig.optDouble(CipherFacade.keyedTransform(""), -1));
            }

            // 4. 广告配置信息
            if (adConfig != null) {
                // Defaults vary by field in this block: this first int uses -1, while the later
                // ints and longs use 0 and the strings use an empty string, so consumers must
                // treat each field's default separately.
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), -1));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                // Concatenating with a string turns the int into its decimal text, so this field
                // is sent as a JSON string. Example: 3 becomes "3", and a missing value becomes
                // "0".
                reportParams.put(CipherFacade.keyedTransform(""),
                        "" + adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));
                // These ints default to 0, so a missing value and an explicit 0 look identical in
                // the report.
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                // The first double defaults to 0.0 and the next two to -1.0, keeping "missing"
                // distinguishable from zero only for the latter two.
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optDouble(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optDouble(CipherFacade.keyedTransform(""), -1));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optDouble(CipherFacade.keyedTransform(""), -1));
                // optLong keeps values beyond the int range that optInt would not hold.
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optLong(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optLong(CipherFacade.keyedTransform(""), 0));
                // Stored as a boolean that is true only for values above 0. Example: 2 gives true,
                // while missing, 0 or -1 all give false.
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0) > 0);
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0) > 0);
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optInt(CipherFacade.keyedTransform(""), 0));
                reportParams.put(CipherFacade.keyedTransform(""),
                        adConfig.optString(CipherFacade.keyedTransform(""), ""));

                // 5. 扩展数据
                JSONObject bidExt = adConfig.optJSONObject(
                        CipherFacade.keyedTransform(""));
                // optJSONObject returns null when the key is missing or holds a non-object, and
                // then this whole group of fields is omitted, unlike the top-level fields, which
                // always get defaults.
                if (bidExt != null) {
                    reportParams.put(CipherFacade.keyedTransform(""),
                            bidExt.optString(CipherFacade.keyedTransform(""), ""));
                    reportParams.put(CipherFacade.keyedTransform(""),
                            bidExt.optString(CipherFacade.keyedTransform(""), ""));

                    String isFilledUrlStr = CipherFacade.keyedTransform("");
                    reportParams.put(CipherFacade.keyedTransform(""),
                            CipherFacade.keyedTransform(isFilledUrlStr.equals(
                                    bidExt.optString(CipherFacade.keyedTransform(""), ""))
                                    ? "" : ""));

                    reportParams.put(CipherFacade.keyedTransform(""),
                            bidExt.optString(CipherFacade.keyedTransform(""), ""));
                    // A missing or non-numeric value here is sent as 0.
                    reportParams.put(CipherFacade.keyedTransform(""),
                            bidExt.optInt(CipherFacade.keyedTransform(""), 0));
                }

                // The video and image sub-objects follow the same pattern: each absent sub-object
                // drops its two string fields entirely.
                JSONObject videoExt = adConfig.optJSONObject(
                        CipherFacade.keyedTransform(""));
                if (videoExt != null) {
                    reportParams.put(CipherFacade.keyedTransform(""),
                            videoExt.optString(CipherFacade.keyedTransform(""), ""));
                    reportParams.put(CipherFacade.keyedTransform(""),
                            videoExt.optString(CipherFacade.keyedTransform(""), ""));
                }

                JSONObject imgExt = adConfig.optJSONObject(
                        CipherFacade.keyedTransform(""));
                if (imgExt != null) {
                    reportParams.put(CipherFacade.keyedTransform(""),
                            imgExt.optString(CipherFacade.keyedTransform(""), ""));
                    reportParams.put(CipherFacade.keyedTransform(""),
                            imgExt.optString(CipherFacade.keyedTransform(""), ""));
                }
            }
        } catch (Exception e) {
            // 忽略异常，仍上报已收集到的参数
        }
        // 调试日志
        if (SdkCore.isLogEnabled()) {
            // Logged only when SdkCore.isLogEnabled() holds; toString serialises the whole
            // collected object, so the line shows exactly the fields sent next, including a
            // partial set after an exception.
            AdLogger.log(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + reportPath + " " + reportParams.toString());
        }
        // 发送带公共参数的统计上报
        ReportHelper.getInstance().sendJsonWithCommon(reportPath, reportParams);

        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1766991599377L) {
            System.out.println(costTime + "");
        }
    }
}
