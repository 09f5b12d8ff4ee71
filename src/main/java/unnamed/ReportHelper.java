/*
 * Builds JSON event reports about ad positions, ad data and SDK state, and hands them to an event
 * sender. One lazily created singleton holds the device and app parameters that requests share.
 * The report methods move their work off the main thread through runOnWorkerThread, fill a
 * JSONObject from AdPositionInfo or AdReportData with the append helpers, and pass it under an
 * event key to sendJson or sendJsonWithCommon. Both send paths call buildCommonJson, which copies
 * the shared parameters, adds device id, city and a timestamp, and merges the event body in before
 * EventSenderFactory sends it. Status-code reports for certain error tags are filtered by a
 * code-and-message whitelist held in a static map. applyLimitConfig copies limit settings onto a
 * position so later reports can carry them.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.base.beans.UserInfo;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportHelper {

    /**
     * Log tag given to AdLogger for the formatted debug dumps in reportStatusCode and
     * buildCommonJson; it is computed once, when the class is initialised.
     */
    public static String defaultKey = CipherFacade.keyedTransform("");

    /**
     * Error codes mapped to the messages that are let through; an empty value matches every message.
     */
    private static final Map<Integer, String> codeWhitelist = new HashMap<>();

    /**
     * Filled once, when the singleton is constructed, by buildCommonParams. buildCommonJson copies
     * it into a fresh JSONObject on each call, so this unmodifiable map keeps its
     * construction-time values for the life of the instance.
     */
    private final Map<String, Object> commonParams = buildCommonParams();

    static {
        // The static block runs once at class initialisation, and afterwards only isWhitelisted
        // reads the map. Each entry holds either one message or several joined by the separator
        // that isWhitelisted splits on.
        codeWhitelist.put(310001, CipherFacade.keyedTransform(""));
        codeWhitelist.put(40021,
                CipherFacade.keyedTransform(""));
        codeWhitelist.put(40006, CipherFacade.keyedTransform(""));
        codeWhitelist.put(40004, CipherFacade.keyedTransform(""));
        codeWhitelist.put(40003, CipherFacade.keyedTransform(""));
        codeWhitelist.put(20001,
                CipherFacade.keyedTransform(""));
        codeWhitelist.put(6000, CipherFacade.keyedTransform(""));
        codeWhitelist.put(5004, CipherFacade.keyedTransform(""));
        // Code 200 maps to the literal empty string, so isWhitelisted returns true for code 200
        // with any detail message, a null one included.
        codeWhitelist.put(200, "");
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates; constructing it runs
     * buildCommonParams through the commonParams field initialiser.
     */
    private ReportHelper() {
    }

    /**
     * Lazy holder: INSTANCE is built when this nested class is first initialised, which the first
     * getInstance call triggers. JVM class initialisation runs that construction once, even when
     * several threads call getInstance at the same moment.
     */
    public static class InstanceHolder {
        /**
         * Constructing the instance calls buildCommonParams, so SdkCore.getApp() must already
         * return a usable context when this holder is first touched. An exception thrown outside
         * that method's try blocks would surface as an ExceptionInInitializerError of this holder
         * class.
         */
        private static final ReportHelper INSTANCE = new ReportHelper();

        private InstanceHolder() {
        }

        public static ReportHelper getInstance() {
            long currentTimeMillis = System.currentTimeMillis();
            ReportHelper tempInstance = INSTANCE;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1766991599463L) {
                System.out.println(currentTimeMillis2 + "");
            }
            return tempInstance;
        }
    }

    /**
     * Adds the ad-slot fields shared by the status, full and timing reports. Optional strings are
     * written only when non-empty, and margin only when it is zero or more, so a negative margin
     * leaves its key out. Slot code and report timestamp are always written. Retry time is written
     * only when needLimit is true: reportFullEvent and reportTimingEvent pass true,
     * reportStatusCode passes false. Any JSONException from a put propagates to the caller, whose
     * own catch then decides whether the body is still sent.
     */
    private static void appendCommonFields(JSONObject rootObject, AdPositionInfo positionInfo, boolean needLimit) throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionInfo.getAdTagLabel())) {
            rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdTagLabel());
        }
        // Example: a margin of 0.0 is written and -1.0 is skipped; the test is on the value
        // itself, not on whether the margin was ever set.
        if (positionInfo.getMargin() >= 0.0) {
            rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getMargin());
        }
        rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdSlotCode());
        // Slot name and slot label are gated on the name alone. An empty name drops both keys, and
        // a non-empty name writes the label even when the label is empty; a null label removes its
        // key, because org.json put does that with null values.
        if (!TextUtils.isEmpty(positionInfo.getAdSlotName())) {
            rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdSlotName());
            rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdSlotLabel());
        }
        if (!TextUtils.isEmpty(positionInfo.getAdFormatLabel())) {
            rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdFormatLabel());
        }

        if (!TextUtils.isEmpty(positionInfo.getAdRequestKey())) {
            rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdRequestKey());
        }

        // Status reports pass false here, so their bodies carry no retry time even when the
        // position holds one.
        if (needLimit) {
            rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdRetryTime());
        }

        // Written unconditionally and last, so this timestamp replaces any value the body already
        // held under the same key.
        rootObject.put(CipherFacade.keyedTransform(""), positionInfo.getAdReportTimeStamp());
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Reports a status code and detail message for a position; a null position returns at once and
     * nothing is reported. Off the main thread the work runs inline, so it finishes before this
     * method returns. A position flagged to skip reporting is only dumped to the log in debug
     * mode. For two specific error tags the report is sent only when the report key equals a fixed
     * value or isWhitelisted accepts the code and message. Any other error tag goes straight to
     * the send.
     */
    public static void reportStatusCode(AdPositionInfo positionInfo, int e, String detailMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        // When called on the main thread this lambda runs later on TaskRunner, so the position's
        // values are read when the task runs, not when reportStatusCode was called.
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            // The skip flag is read inside the task, so a flag set between the call and the start
            // of a queued task still suppresses the send.
            if (!positionInfo.isSkipReport()) {
                // only logged in debug mode, nothing is sent
                if (SdkCore.isDebugMode()) {
                    try {
                        // This body exists only for the debug log. It holds the same fields as the
                        // sent body up to the elapsed time, but not the extra field, extra text,
                        // common slot fields or extra map. It is nested under a second object
                        // before being pretty-printed and logged with defaultKey.
                        JSONObject body = new JSONObject();
                        appendBaseFields(positionInfo, body);
                        body.put(CipherFacade.keyedTransform(""), e);
                        body.put(CipherFacade.keyedTransform(""), detailMsg);
                        body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());
                        body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());
                        body.put(CipherFacade.keyedTransform(""), positionInfo.getEventSource());
                        if (positionInfo.getStartTimeMillis() > 0L) {
                            body.put(CipherFacade.keyedTransform(""), positionInfo.getStartTimeMillis());
                        }
                        if (positionInfo.getElapsedMillis() > 0L) {
                            body.put(CipherFacade.keyedTransform(""), positionInfo.getElapsedMillis());
                        }

                        JSONObject root = new JSONObject();
                        root.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                        root.put(CipherFacade.keyedTransform(""), body);
                        AdLogger.logInfo(defaultKey, JsonUtils.formatJson(root.toString()));
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                long used1 = System.currentTimeMillis() - currentTimeMillis1;
                if (used1 > 1766991599465L) {
                    System.out.println(used1 + "");
                }
                return;
            }
            // Only these two error tags reach the whitelist check; for them the report key is
            // compared with a fixed value before the code and message are looked up.
            if (positionInfo.getErrorTag().equals(CipherFacade.keyedTransform(""))
                || positionInfo.getErrorTag().equals(CipherFacade.keyedTransform(""))) {
                if (!CipherFacade.keyedTransform("").equals(positionInfo.getReportKey())) {
                    // A code and message that are not whitelisted end the task with the same
                    // debug-only dump as the skip branch, and nothing is sent. Example: code 200
                    // always passes because its stored message is empty, while a code missing from
                    // the map always fails and stops here.
                    if (!isWhitelisted(e, detailMsg)) {
                        if (SdkCore.isDebugMode()) {
                            try {
                                JSONObject body = new JSONObject();
                                appendBaseFields(positionInfo, body);
                                body.put(CipherFacade.keyedTransform(""), e);
                                body.put(CipherFacade.keyedTransform(""), detailMsg);
                                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());
                                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());
                                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventSource());
                                if (positionInfo.getStartTimeMillis() > 0L) {
                                    body.put(CipherFacade.keyedTransform(""), positionInfo.getStartTimeMillis());
                                }
                                if (positionInfo.getElapsedMillis() > 0L) {
                                    body.put(CipherFacade.keyedTransform(""), positionInfo.getElapsedMillis());
                                }

                                JSONObject root = new JSONObject();
                                root.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
                                root.put(CipherFacade.keyedTransform(""), body);
                                AdLogger.logInfo(defaultKey, JsonUtils.formatJson(root.toString()));
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                        }
                        long used1 = System.currentTimeMillis() - currentTimeMillis1;
                        if (used1 > 1766991599465L) {
                            System.out.println(used1 + "");
                        }
                        return;
                    }
                } else {
                    // When the report key matches, only this debug line is logged and control
                    // falls through to the send below without consulting the whitelist.
                    AdLogger.logDebug(defaultKey, CipherFacade.keyedTransform(""));
                }
            }

            // The sent body is built in a fixed order: base fields, then code, message and event
            // fields, optional timing, extra field and text, then the common slot fields without
            // retry time, and last the position's extra map.
            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), e);

                body.put(CipherFacade.keyedTransform(""), detailMsg);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventSource());

                // Start time and elapsed time are written only when positive, so zero or negative
                // values leave their keys out instead of sending 0.
                if (positionInfo.getStartTimeMillis() > 0L) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getStartTimeMillis());
                }

                if (positionInfo.getElapsedMillis() > 0L) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getElapsedMillis());
                }

                // A null extra field is skipped explicitly; an empty extra text is skipped as
                // well.
                if (positionInfo.getExtraField() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraField());
                }

                if (!TextUtils.isEmpty(positionInfo.getExtraText())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraText());
                }

                // Called after the status fields, so its puts replace any same-named key written
                // above; false keeps the retry time out.
                appendCommonFields(body, positionInfo, false);

                // Runs last, so any puts mergeJson makes from the extra map come after every field
                // this method wrote.
                appendExtraInfo(body, positionInfo);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // The send sits outside the try, so if a put fails, the fields added before the
            // failure are still sent.
            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599465L) {
                System.out.println(used1 + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Reports a position's base fields plus event name, code and source, then merges its extra
     * map; a null position is ignored. The send is inside the try, so a JSONException from any put
     * drops this report entirely.
     */
    public static void reportBasicEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventSource());

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599465L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    public static void reportTimingOnly(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Reports device fields, type, category, level and name labels, event fields, the report
     * timestamp and request key, then list fields and the extra map. There is no null check on
     * positionInfo. It uses appendDeviceFields rather than appendBaseFields, so position id, slot
     * and stat-config fields are absent. The name label is written twice, under two keys.
     */
    public static void reportExtendedEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                appendDeviceFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getTypeName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getCategoryName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getLevelName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getNameLabel());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getNameLabel());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getGroupName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventSource());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventType());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getAdReportTimeStamp());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getAdRequestKey());

                // appendListFields adds its entries only when they are present, so this body may
                // lack tags or aliases altogether.
                appendListFields(body, positionInfo);

            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // Called outside the try, so the extra map is merged and the body sent even after a
            // failed put, with whatever fields it already held.
            appendExtraInfo(body, positionInfo);

            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599465L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Static entry point to the InstanceHolder singleton; the first call builds the instance and
     * its common parameters.
     */
    public static ReportHelper getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        ReportHelper reportHelper = InstanceHolder.getInstance();

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
        return reportHelper;
    }

    /**
     * Reports the SDK name and event type from the position, the placement config from
     * ConfigBridge and the SDK session from SdkCore's device info, then the position's extra map.
     * Besides the extra map these two getters are the only position values read. The send is
     * outside the try, so a failed put still sends a partial body.
     */
    public static void reportSdkEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getSdkName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventType());

                body.put(CipherFacade.keyedTransform(""), ConfigBridge.getInstance().getPlacementConfig());

                body.put(CipherFacade.keyedTransform(""), SdkCore.getDeviceInfo().getSdkSession());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            appendExtraInfo(body, positionInfo);

            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);

            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599465L) {
                System.out.println(used + "");
            }
        });
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Show report: base fields, show type and source, event name and code, the show tag and, when
     * non-null, the show extra, then the extra map. A null position is ignored before any task is
     * scheduled.
     */
    public static void reportShowEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowType());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowSource());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowTag());

                // A null show extra is skipped, so the body never carries that key with an empty
                // value.
                if (positionInfo.getShowExtra() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getShowExtra());
                }

                appendExtraInfo(body, positionInfo);

                // The send is inside the try, so any JSONException while building drops this show
                // report entirely.
                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Writes the ad-data fields shared by reportAdDataEvent and reportAdStat. When the placement
     * id is empty, the ad id and ad source fill the two placement keys instead, so both keys are
     * always written. Example: an empty placement id with ad id "a1" and source "s" writes "a1"
     * and "s" under the placement id and name keys. A JSONException propagates to the caller.
     */
    private static void appendAdFields(AdReportData adData, JSONObject body) throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        body.put(CipherFacade.keyedTransform(""), adData.getAdId());

        body.put(CipherFacade.keyedTransform(""), adData.getAdSlot());

        body.put(CipherFacade.keyedTransform(""), adData.getAdType());

        body.put(CipherFacade.keyedTransform(""), adData.getAdSource());

        body.put(CipherFacade.keyedTransform(""), adData.getAdChannel());

        body.put(CipherFacade.keyedTransform(""), adData.getAdStatus());
        // The emptiness test covers both null and "" placement ids; a non-empty id writes the
        // placement name even when that name is empty.
        if (TextUtils.isEmpty(adData.getPlacementId())) {
            body.put(CipherFacade.keyedTransform(""), adData.getAdId());

            body.put(CipherFacade.keyedTransform(""), adData.getAdSource());
        } else {
            body.put(CipherFacade.keyedTransform(""), adData.getPlacementId());

            body.put(CipherFacade.keyedTransform(""), adData.getPlacementName());
        }

        body.put(CipherFacade.keyedTransform(""), adData.getRequestId());

        body.put(CipherFacade.keyedTransform(""), adData.getEventTime());

        body.put(CipherFacade.keyedTransform(""), adData.getEventType());

        body.put(CipherFacade.keyedTransform(""), adData.getLimitStatus());

        body.put(CipherFacade.keyedTransform(""), adData.getSessionId());

        body.put(CipherFacade.keyedTransform(""), adData.getVersion());

        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599464L) {
            System.out.println(used1 + "");
        }
    }

    /**
     * Sends a whole result object. fastjson serialises it with a JsonFieldFilter built for its
     * runtime class and no extra serializer features, and the text is parsed back into an org.json
     * JSONObject for the sender. If that parse fails nothing is sent. getClass() is called on
     * result, so result must be non-null.
     */
    public static void reportRawData(AdBaseResult result) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            // The filter is given the runtime class, so which fields survive follows the subclass
            // actually passed, not the declared AdBaseResult type.
            String jsonString = JSON.toJSONString(result, new JsonFieldFilter(result.getClass()), new SerializerFeature[0]);
            try {
                JSONObject body = new JSONObject(jsonString);
                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599465L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Adds tags text when non-empty, and the tags and aliases collections only when non-null with
     * at least one element, so this method never writes an empty list. Used by the extended,
     * timing and user reports. A JSONException propagates to the caller.
     */
    private static void appendListFields(JSONObject body, AdPositionInfo positionInfo) throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionInfo.getTagsText())) {
            body.put(CipherFacade.keyedTransform(""), positionInfo.getTagsText());
        }
        if (positionInfo.getTags() != null && positionInfo.getTags().size() > 0) {
            body.put(CipherFacade.keyedTransform(""), positionInfo.getTags());
        }
        if (positionInfo.getAliases() != null && positionInfo.getAliases().size() > 0) {
            body.put(CipherFacade.keyedTransform(""), positionInfo.getAliases());
        }
        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599463L) {
            System.out.println(used1 + "");
        }
    }

    /**
     * Delivery report: base fields, show type and source, event name and code and the delivery
     * count, then the extra map. A null position is ignored, and a failed put drops the report
     * because the send is inside the try.
     */
    public static void reportDeliveryEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowType());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowSource());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getDeliveryCount());

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });

        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Reports a bare code and message through reportJsonEvent, with no position data. If a put
     * fails, the exception is swallowed and reportJsonEvent is never reached, so nothing is sent.
     */
    public static void code(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject params = new JSONObject();
            try {
                params.put(CipherFacade.keyedTransform(""), code);
                params.put(CipherFacade.keyedTransform(""), message);
                reportJsonEvent(CipherFacade.keyedTransform(""), params);
            } catch (JSONException ignore) {
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599464L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Full result report. The null check runs inside the worker task, so a null position still
     * schedules a task when called from the main thread. After the base fields it writes code,
     * message, source, event, load and network fields, the optional ad-data slot and extra, result
     * fields, network name and type from the app context, and the channel. The event key is chosen
     * by errorCode.
     */
    public static void reportFullEvent(AdPositionInfo positionInfo, AdReportData adData,
                                       int errorCode, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            if (positionInfo == null) {
                long used = System.currentTimeMillis() - currentTimeMillis1;
                if (used > 1766991599464L) {
                    System.out.println(used + "");
                }
                return;
            }

            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), errorCode);

                body.put(CipherFacade.keyedTransform(""), msg);
                // The source name is optional; source code and source time are written even when
                // it is empty.
                if (!TextUtils.isEmpty(positionInfo.getSourceName())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceName());
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceTime());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());
                if (positionInfo.getExtraList() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraList());
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getLoadResult());
                // -1.0 means no rate and leaves the key out; any other value, 0.0 included, is
                // written.
                if (positionInfo.getExtraRate() != -1.0) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraRate());
                }
                // Example: a request start time of 0 or -1 omits the key, while 1 and above is
                // written as is.
                long requestStartTime = positionInfo.getRequestStartTime();
                if (requestStartTime > 0L) {
                    body.put(CipherFacade.keyedTransform(""), requestStartTime);
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getNetOperator());
                if (!TextUtils.isEmpty(positionInfo.getNetIpAddress())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getNetIpAddress());
                }
                // adData is optional: null skips both ad fields, and an empty slot or a null extra
                // skips each field on its own.
                if (adData != null) {
                    if (!TextUtils.isEmpty(adData.getAdSlot())) {
                        body.put(CipherFacade.keyedTransform(""), adData.getAdSlot());
                    }
                    if (adData.getAdExtra() != null) {
                        body.put(CipherFacade.keyedTransform(""), adData.getAdExtra());
                    }
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceAlt());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceAlt2());
                if (positionInfo.getRecordList() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getRecordList());
                }
                if (positionInfo.getResultExtra() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getResultExtra());
                }

                // Network name and type are read from the app context at build time, not from the
                // position, so they reflect the network when the task runs.
                body.put(CipherFacade.keyedTransform(""), DeviceInfo2.getNetworkName(SdkCore.getApp()));
                body.put(CipherFacade.keyedTransform(""), DeviceInfo2.getNetworkType(SdkCore.getApp()));
                body.put(CipherFacade.keyedTransform(""), SdkCore.getPackageChannel());
                if (positionInfo.getExtraField() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraField());
                }
                body.put(CipherFacade.keyedTransform(""), positionInfo.getResultStatus());

                // The extra map is merged before appendCommonFields, so the common slot fields,
                // retry time included since needLimit is true, replace any same-named key that
                // came from the extra map.
                appendExtraInfo(body, positionInfo);

                appendCommonFields(body, positionInfo, true);

                // The shown value is added only for one fixed position id, and only when it is
                // positive.
                if (CipherFacade.keyedTransform("").equals(positionInfo.getPositionId())
                    && positionInfo.getShownValue() > 0.0) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getShownValue());
                }
                // Example: errorCode 200 sends under the first key, while 0 or 500 send under the
                // second; the body is the same either way.
                if (errorCode == 200) {
                    ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
                } else {
                    ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used3 = System.currentTimeMillis() - currentTimeMillis1;
            if (used3 > 1766991599464L) {
                System.out.println(used3 + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Copies limit settings from a position config onto the position, synchronously on the calling
     * thread. A non-empty limit strategy is copied and sets limit type 7. An empty one sets limit
     * type 0 and leaves the stored strategy as it was. The ad id and platform lists are copied
     * only when non-empty, so an empty or null list keeps whatever the position already holds.
     * limitConfig must be non-null.
     */
    public static void applyLimitConfig(AdPositionInfo positionInfo, PositionConfigBean limitConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        if (!TextUtils.isEmpty(limitConfig.getLimitStg())) {
            AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + limitConfig.getLimitStg());
            positionInfo.setLimitStg(limitConfig.getLimitStg());

            positionInfo.setLimitType(7);
        } else {
            positionInfo.setLimitType(0);
        }

        // Example: a limit ad id list of size 0 skips this block, leaving the position's earlier
        // ad id list in place rather than clearing it.
        if (limitConfig.getLimitAdId() != null && limitConfig.getLimitAdId().size() > 0) {
            // The list is turned into JSON text only in debug mode, so release builds skip that
            // serialisation.
            if (SdkCore.isDebugMode()) {
                AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + JSON.toJSONString(limitConfig.getLimitAdId()));
            }
            positionInfo.setLimitAdIds(limitConfig.getLimitAdId());
        }

        if (limitConfig.getLimitPlatform() != null && limitConfig.getLimitPlatform().size() > 0) {
            if (SdkCore.isDebugMode()) {
                AdLogger.logDebug(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + JSON.toJSONString(limitConfig.getLimitPlatform()));
            }
            positionInfo.setLimitPlatforms(limitConfig.getLimitPlatform());
        }

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Sends only the base fields and the extra map. reportSimpleData, reportInfoEvent and
     * reportSimpleInfo build the same body with the same sender call; each names its event key
     * separately. A null position is ignored.
     */
    public static void reportPlainEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            // Neither helper declares JSONException, so this body needs no try and the send always
            // runs.
            appendBaseFields(positionInfo, body);
            appendExtraInfo(body, positionInfo);
            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Sends four caller strings under fixed keys through sendJson, with no position data. A failed
     * put is printed and the remaining fields are still sent, because the send is outside the try.
     */
    public static void reportFourStrings(String first, String second, String third, String fourth) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject params = new JSONObject();
            try {
                params.put(CipherFacade.keyedTransform(""), first);
                params.put(CipherFacade.keyedTransform(""), second);
                params.put(CipherFacade.keyedTransform(""), third);
                params.put(CipherFacade.keyedTransform(""), fourth);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Goes through sendJson, so a failure in buildCommonJson means this event is not sent
            // at all.
            ReportHelper.getInstance().sendJson(CipherFacade.keyedTransform(""), params);
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599464L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Sends the ad id, slot and type of adData through sendJson. Unlike reportAdDataEvent it does
     * not call appendAdFields, so placement, request and session fields are absent.
     */
    public static void reportAdDetail(AdReportData adData) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {

                body.put(CipherFacade.keyedTransform(""), adData.getAdId());

                body.put(CipherFacade.keyedTransform(""), adData.getAdSlot());

                body.put(CipherFacade.keyedTransform(""), adData.getAdType());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            ReportHelper.getInstance().sendJson(CipherFacade.keyedTransform(""), body);
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599464L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Like reportDeliveryEvent, but the code and message come from errorInfo instead of the
     * position. errorInfo is first read inside the worker task and must be non-null.
     */
    public static void reportWithExtra(AdPositionInfo positionInfo, AdErrorInfo errorInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), errorInfo.getErrorCode());

                body.put(CipherFacade.keyedTransform(""), errorInfo.getMessage());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getDeliveryCount());

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Pass-through to the singleton's sendJson; whether the send runs inline or is queued is
     * decided there by runOnWorkerThread.
     */
    public static void reportJsonEvent(String param1, JSONObject param2) {
        long currentTimeMillis = System.currentTimeMillis();
        ReportHelper.getInstance().sendJson(param1, param2);
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Wraps the body with the common parameters and sends it through a sender created for the app
     * context. It then submits a second task that also dispatches the same object to
     * ReportDispatcher2, but only for two specific keys. If buildCommonJson throws, the bare body
     * is sent, so this path still delivers an event, without common parameters.
     */
    private void sendWithCommonInfo(JSONObject js, String key) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject buildJson;
        try {
            buildJson = buildCommonJson(key, js);
        } catch (JSONException ignore) {
            // fall back to the unwrapped body
            buildJson = js;
        }

        // A sender is obtained from EventSenderFactory on every call; this class keeps no sender
        // of its own.
        EventSenderFactory
            .create(SdkCore.getApp())
            .send(key, buildJson);

        // Copied into an effectively final local because buildJson is assigned on two paths and
        // the lambda cannot capture it directly.
        JSONObject finalBuildJson = buildJson;
        // The key check runs in the submitted task, after the primary send has been started, and
        // both sends receive the same JSONObject instance.
        TaskRunner.submitTask(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            if (key.equals(CipherFacade.keyedTransform(""))
                || key.equals(CipherFacade.keyedTransform(""))) {
                ReportDispatcher2.getInstance().dispatch(SdkCore.getApp(), key, finalBuildJson);
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Ad-data report: appendAdFields, then position label, code, tag and count, an optional time,
     * size and extra, the value at the position index, and the rank, sent through sendJson. The
     * send is outside the try, so a failed put still sends a partial body.
     */
    public static void reportAdDataEvent(AdReportData adReportData) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {

                appendAdFields(adReportData, body);

                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionLabel());

                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionCode());

                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionTag());

                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionCount());
                // The position time is written only when positive; 0 leaves the key out.
                long adPositionTime = adReportData.getAdPositionTime();
                if (adPositionTime > 0L) {
                    body.put(CipherFacade.keyedTransform(""), adPositionTime);
                }

                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionSize());

                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionExtra());

                // The index is resolved by adReportData through getAdPositionAt; this method
                // passes it on unchanged.
                int index = adReportData.getAdPositionIndex();
                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionAt(index));

                // Ranks of zero or less are written as -1. Example: rank 0 or -5 writes -1, and
                // rank 3 writes 3.
                int rank = adReportData.getAdPositionRank();
                body.put(CipherFacade.keyedTransform(""), rank <= 0 ? -1 : rank);

            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            ReportHelper.getInstance()
                    .sendJson(CipherFacade.keyedTransform(""), body);
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599464L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Reports base and event fields plus an integer index code, then the extra map. As in
     * reportFullEvent and reportSafeEvent, the null check is inside the worker task, so a null
     * position from the main thread still schedules one task.
     */
    public static void reportIndexEvent(AdPositionInfo positionInfo, int indexCode) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            if (positionInfo == null) {
                long used = System.currentTimeMillis() - currentTimeMillis1;
                if (used > 1766991599465L) {
                    System.out.println(used + "");
                }
                return;
            }
            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventSource());

                // The index code is written as a JSON number, whereas reportIntEvent writes its
                // key as a string.
                body.put(CipherFacade.keyedTransform(""), indexCode);

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599465L) {
                System.out.println(used1 + "");
            }
        });
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Same body as reportPlainEvent: base fields and the extra map only. A null position returns
     * before any task is scheduled.
     */
    public static void reportSimpleData(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            appendBaseFields(positionInfo, body);
            appendExtraInfo(body, positionInfo);
            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });

        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Reports a code with an optional detail, message and extra text, plus source, event, extra
     * list and rate fields, and then the extra map. The code is always written. Detail, message
     * and extra text are written only when non-empty, and the rate only when it is not -1.0.
     * reportFourFields calls this with a null extra text, which leaves that key out.
     */
    public static void reportFiveFields(AdPositionInfo positionInfo,
                                        String message, int code, String detail, String extraText) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                appendBaseFields(positionInfo, body);

                // Written before the optional strings, so an empty detail or message still
                // produces a report carrying the code.
                body.put(CipherFacade.keyedTransform(""), code);
                if (!TextUtils.isEmpty(detail)) {
                    body.put(CipherFacade.keyedTransform(""), detail);
                }
                if (!TextUtils.isEmpty(message)) {
                    body.put(CipherFacade.keyedTransform(""), message);
                }
                if (!TextUtils.isEmpty(positionInfo.getSourceName())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceName());
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceTime());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());
                if (positionInfo.getExtraList() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraList());
                }
                if (positionInfo.getExtraRate() != -1.0) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraRate());
                }
                if (!TextUtils.isEmpty(extraText)) {
                    body.put(CipherFacade.keyedTransform(""), extraText);
                }

                // The two alternate source values are written even when null or empty; with
                // org.json a null value removes the key.
                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceAlt());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getSourceAlt2());

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599465L) {
                System.out.println(used + "");
            }
        });

        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599463L) {
            System.out.println(used1 + "");
        }
    }

    /**
     * Hands the work to a background executor when called on the main thread, else runs it in place.
     */
    private static void runOnWorkerThread(Runnable runnable) {
        long currentTimeMillis = System.currentTimeMillis();
        // Looper.myLooper() is null on a thread without a looper, so such threads take the inline
        // branch. The report lambdas already run off the main thread, so the nested
        // runOnWorkerThread calls in sendJson and sendJsonWithCommon then run inline on that same
        // worker.
        if (Looper.myLooper() != null && Looper.myLooper() ==
            Looper.getMainLooper()) {
            // TaskRunner runs the work later, so a main-thread caller returns before the report is
            // built. Changes made to the position after the call may appear in the report.
            TaskRunner.execute(runnable);
        } else {
            // Inline means the calling thread is blocked until the body is built and handed to the
            // sender.
            runnable.run();
        }

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Ad statistics report sent through sendJson. A limit status of 2 marks the data as limited,
     * which drops the sub ad id and the whole cost block. The cost block is also written only for
     * behavior codes 2 and 4. Example: limit status 1 with behavior 4 writes the sub ad id and the
     * cost fields, while limit status 2 with behavior 2 writes neither. Behavior code is always
     * written.
     */
    public static void reportAdStat(AdReportData adReportData) {

        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {

                int behaviorCode = adReportData.getBehaviorCode();
                boolean isLimited = (adReportData.getLimitStatus() == 2);
                // Runs after the status and behavior are read, so both gates use the values as
                // they were before any field is written.
                appendAdFields(adReportData, body);

                body.put(CipherFacade.keyedTransform(""), adReportData.getAdPrice());
                if (!isLimited) {
                    body.put(CipherFacade.keyedTransform(""), adReportData.getSubAdId());
                }
                if (!isLimited && (behaviorCode == 2
                    || behaviorCode == 4)) {

                    // The cost value is read at getCostIndex() through getAdPositionAt; each of
                    // the two request ids is added only when non-empty, while the second cost and
                    // the cost source are always written inside this block.
                    body.put(CipherFacade.keyedTransform(""), adReportData.getAdPositionAt(adReportData.getCostIndex()));
                    if (!TextUtils.isEmpty(adReportData.getCostRequestId())) {
                        body.put(CipherFacade.keyedTransform(""), adReportData.getCostRequestId());
                    }
                    body.put(CipherFacade.keyedTransform(""), adReportData.getSecondCost());
                    if (!TextUtils.isEmpty(adReportData.getSecondCostRequestId())) {
                        body.put(CipherFacade.keyedTransform(""), adReportData.getSecondCostRequestId());
                    }
                    body.put(CipherFacade.keyedTransform(""), adReportData.getCostSource());

                }
                // The real ad slot is independent of the limit gate and is written whenever it is
                // non-empty.
                if (!TextUtils.isEmpty(adReportData.getRealAdSlot())) {
                    body.put(CipherFacade.keyedTransform(""), adReportData.getRealAdSlot());
                }

                body.put(CipherFacade.keyedTransform(""), behaviorCode);


            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            ReportHelper.getInstance().sendJson(CipherFacade.keyedTransform(""), body);
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599464L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Collects OS version, device info, brand, model, app version, screen size, channel and fixed
     * values into an unmodifiable map, once per singleton. Several values are stored under two
     * keys each. Failures in the package lookup are ignored, which leaves the version keys out.
     * The display metrics are read outside any try, so this needs SdkCore.getApp() to return a
     * context.
     */
    private Map<String, Object> buildCommonParams() {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();

        params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        String os_version = Build.VERSION.RELEASE;
        // A null release string is replaced by a fixed fallback, and the same choice goes under
        // both OS version keys.
        params.put(CipherFacade.keyedTransform(""), os_version == null ? CipherFacade.keyedTransform("")
            : os_version);
        params.put(CipherFacade.keyedTransform(""), os_version == null ? CipherFacade.keyedTransform("") : os_version);
        params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getDeviceInfo());
        params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getDeviceInfo());
        params.put(CipherFacade.keyedTransform(""), Build.BRAND);

        String model = Build.MODEL;

        // A null or empty model writes a fixed fallback under both model keys; otherwise the model
        // is stored trimmed of surrounding whitespace.
        if (TextUtils.isEmpty(model)) {
            params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else {
            params.put(CipherFacade.keyedTransform(""), model.trim());
            params.put(CipherFacade.keyedTransform(""), model.trim());
        }
        try {
            PackageInfo info = SdkCore.getApp().getPackageManager()
                .getPackageInfo(SdkCore.getApp().getPackageName(), 0);

            // versionName goes under two keys and versionCode under one; any exception from the
            // package lookup skips all three together.
            params.put(CipherFacade.keyedTransform(""), info.versionName);
            params.put(CipherFacade.keyedTransform(""), info.versionCode);
            params.put(CipherFacade.keyedTransform(""), info.versionName);
        } catch (Exception ignore) {

        }

        // The metrics give the starting size. On API 17 and later getRealSize replaces it with the
        // full physical display size, which can be larger than the metrics values.
        DisplayMetrics displayMetrics = SdkCore.getApp().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            WindowManager windowManager =
                (WindowManager) SdkCore.getApp().getSystemService(CipherFacade.keyedTransform(""));
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                display.getRealSize(size);
                width = size.x;
                height = size.y;
            }

            // Rotation is passed together with the raw size so that DeviceInfoUtils can return
            // width and height for the current orientation; each result goes under two keys.
            params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getScreenWidthOriented(rotation, width, height));
            params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getScreenHeightOriented(rotation, width, height));
            params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getScreenWidthOriented(rotation, width, height));
            params.put(CipherFacade.keyedTransform(""), DeviceInfoUtils.getScreenHeightOriented(rotation, width, height));
        } catch (Exception e) {
            // Any failure in the window manager path writes whatever width and height held at that
            // moment: the metrics size, or the real size if getRealSize had already run. No
            // orientation adjustment is applied.
            params.put(CipherFacade.keyedTransform(""), width);
            params.put(CipherFacade.keyedTransform(""), height);
            params.put(CipherFacade.keyedTransform(""), width);
            params.put(CipherFacade.keyedTransform(""), height);
        }

        params.put(CipherFacade.keyedTransform(""), SdkCore.getPackageChannel());

        params.put(CipherFacade.keyedTransform(""), 31003);
        params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        params.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        // Wrapped as unmodifiable so the instance-wide map cannot be changed through commonParams;
        // buildCommonJson copies it before adding per-request values.
        Map<String, Object> hashMap = Collections.unmodifiableMap(params);

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
        return hashMap;
    }

    /**
     * Reports a typed event. isShow picks one of two fixed strings, and type is written as its
     * decimal string, so type 3 becomes "3". The area key falls back from show area to event type
     * to an empty string, so it is always present. Base fields are not added: the body holds only
     * these fields and the extra map. A null position is ignored.
     */
    public static void reportTypedEvent(AdPositionInfo positionInfo, boolean isShow, int type) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599464L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                body.put(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(isShow ? "" : ""));

                body.put(CipherFacade.keyedTransform(""), String.valueOf(type));

                body.put(CipherFacade.keyedTransform(""), positionInfo.getPositionId());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getPositionName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getStatConfigStart());
                // Example: an empty show area with event type "x" writes "x"; when both are empty
                // the key is written as "".
                if (!TextUtils.isEmpty(positionInfo.getShowArea())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getShowArea());
                } else if (!TextUtils.isEmpty(positionInfo.getEventType())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getEventType());
                } else {
                    body.put(CipherFacade.keyedTransform(""), "");
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            // Outside the try, so the extra map is merged and the body sent even after a failed
            // put.
            appendExtraInfo(body, positionInfo);

            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Delegates to reportIntEvent with a null value, so the value key is left out.
     */
    public static void reportIndexOnly(AdPositionInfo positionInfo, int indexCode) {
        long currentTimeMillis = System.currentTimeMillis();
        reportIntEvent(positionInfo, indexCode, null);
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Returns whatever IdGenerator.nextId yields; nothing is cached here, so each call asks the
     * generator again.
     */
    public static String getSessionId() {
        long currentTimeMillis = System.currentTimeMillis();
        String sessionId = IdGenerator.nextId();
        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599463L) {
            System.out.println(used1 + "");
        }
        return sessionId;
    }

    /**
     * Queues reportStatusCode through TaskRunner.submitTaskAlt instead of runOnWorkerThread, so
     * the report starts later even when called off the main thread. Inside the task,
     * reportStatusCode's own runOnWorkerThread runs inline unless that task is on the main thread.
     */
    public static void submitAsyncReport(AdPositionInfo positionInfo, int errorCode, String errorMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        TaskRunner.submitTaskAlt(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            ReportHelper.reportStatusCode(positionInfo, errorCode, errorMsg);
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599465L) {
                System.out.println(used1 + "");
            }
        });

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * The path behind sendJson: it builds the common JSON and sends it. Unlike sendWithCommonInfo,
     * it has no bare-body fallback and no ReportDispatcher2 dispatch.
     */
    private void sendRawJson(String method, JSONObject body) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            JSONObject buildJsonObject = buildCommonJson(method, body);
            EventSenderFactory
                .create(SdkCore.getApp())
                .send(method, buildJsonObject);
        } catch (JSONException ignore) {
            // nothing is sent when the body cannot be built
        }

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Page report: base fields, show type and source, event name and code, the extra list when
     * non-null and the two page values, then the extra map. A null position is ignored before any
     * task is scheduled.
     */
    public static void reportPageEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowType());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowSource());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());
                if (positionInfo.getExtraList() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraList());
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getPageFirst());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getPageSecond());

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Detailed timing report with no null check on positionInfo. It writes device fields, the
     * common slot fields with retry time, then position, platform, register, show, load, filter,
     * store, tag and condition fields, the three caller-supplied longs and the cache type,
     * followed by list fields and the extra map. Score fields are left out when equal to -1.0, and
     * the load start time when not positive.
     */
    public static void reportTimingEvent(AdPositionInfo positionInfo,
                                         long customParam, long customParam2, long duration) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                appendDeviceFields(positionInfo, body);

                // Runs before the position fields, so any later put with the same key replaces the
                // value it wrote.
                appendCommonFields(body, positionInfo, true);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getPositionId());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getPositionName());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getTypeName());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getCategoryName());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getPlatformName());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getPlatformCode());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getPlatformLabel());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getErrorTag());
                int registerStatus = positionInfo.getRegisterStatus();
                body.put(CipherFacade.keyedTransform(""), registerStatus);
                // A register status of 0 writes 0 for both stat-config fields instead of the
                // position's values. Example: status 0 writes 0 and 0, while status 1 writes
                // getStatConfigStart() and getStatConfigEnd().
                if (registerStatus == 0) {
                    body.put(CipherFacade.keyedTransform(""), 0);
                    body.put(CipherFacade.keyedTransform(""), 0);
                } else {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getStatConfigStart());
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getStatConfigEnd());
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowType());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowSource());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getReportKey());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getRegisterBatch());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getLoadTimestamp());
                body.put(CipherFacade.keyedTransform(""), customParam);
                body.put(CipherFacade.keyedTransform(""), customParam2);
                body.put(CipherFacade.keyedTransform(""), duration);
                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventType());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getNetConnectType());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getFilterType());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getFilterTime());
                // Example: a position score of -1.0 omits the key, while 0.0 or 0.5 is written.
                if (positionInfo.getPositionScore() != -1.0) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getPositionScore());
                }
                body.put(CipherFacade.keyedTransform(""), positionInfo.getStoreWritten());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getStoreCount());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getAbTestGroup());
                if (positionInfo.getStoreScore() != -1.0) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getStoreScore());
                }
                body.put(CipherFacade.keyedTransform(""), positionInfo.getStoreType());
                if (positionInfo.getLoadStartTime() > 0L) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getLoadStartTime());
                }
                body.put(CipherFacade.keyedTransform(""), positionInfo.getLoadOrder());
                if (!TextUtils.isEmpty(positionInfo.getTagsText())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getTagsText());
                }

                if (positionInfo.getTags() != null && positionInfo.getTags().size() > 0) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getTags());
                }

                if (positionInfo.getAliases() != null && positionInfo.getAliases().size() > 0) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getAliases());
                }
                if (!TextUtils.isEmpty(positionInfo.getStorePids())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getStorePids());
                }
                body.put(CipherFacade.keyedTransform(""), positionInfo.getSopState());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getRealCtr());
                if (!TextUtils.isEmpty(positionInfo.getFillImmediate())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getFillImmediate());
                }
                if (!TextUtils.isEmpty(positionInfo.getBlockRequest())) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getBlockRequest());
                }
                if (positionInfo.getConditionLike() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getConditionLike());
                }
                if (positionInfo.getExtraField() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraField());
                }
                body.put(CipherFacade.keyedTransform(""), positionInfo.getAbTestFilter());
                if (positionInfo.getConditionLike() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getConditionLike());
                }
                // The cache type comes from CacheStore at build time, not from the position.
                body.put(CipherFacade.keyedTransform(""), CacheStore.getType());

                appendListFields(body, positionInfo);

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used = System.currentTimeMillis() - currentTimeMillis1;
            if (used > 1766991599465L) {
                System.out.println(used + "");
            }
        });
        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599463L) {
            System.out.println(used1 + "");
        }
    }

    /**
     * Writes the device, brand, network and user fields at the start of the position reports. It
     * catches its own JSONException, so a failed put ends this helper early while the caller
     * carries on. When the brand service is empty, the SDK name and brand name go under the two
     * brand service keys. Optional network values are added only when non-empty, and IP and city
     * only when a UserService and its UserInfo are available.
     */
    private static void appendDeviceFields(AdPositionInfo info, JSONObject object) {

        long currentTimeMillis = System.currentTimeMillis();
        try {
            object.put(CipherFacade.keyedTransform(""), info.getDevicePlatform());
            object.put(CipherFacade.keyedTransform(""), info.getSdkName());
            object.put(CipherFacade.keyedTransform(""), info.getDeviceOs());

            String brandService = info.getBrandService();
            // Example: an empty brand service writes the SDK name and brand name; a non-empty one
            // writes the service and its service name under those same two keys.
            if (TextUtils.isEmpty(brandService)) {
                object.put(CipherFacade.keyedTransform(""), info.getSdkName());
                object.put(CipherFacade.keyedTransform(""), info.getBrandName());
            } else {
                object.put(CipherFacade.keyedTransform(""), brandService);
                object.put(CipherFacade.keyedTransform(""), info.getBrandServiceName());
            }

            object.put(CipherFacade.keyedTransform(""), info.getBrandName());
            object.put(CipherFacade.keyedTransform(""), info.getHardwareModel());
            object.put(CipherFacade.keyedTransform(""), info.getOperatingSystem());
            object.put(CipherFacade.keyedTransform(""), info.getChipPlatform());
            object.put(CipherFacade.keyedTransform(""), info.getDeviceChannel());
            // Placement config and SDK session are read from global state at build time, the same
            // sources reportSdkEvent uses.
            object.put(CipherFacade.keyedTransform(""), ConfigBridge.getInstance().getPlacementConfig());
            object.put(CipherFacade.keyedTransform(""), SdkCore.getDeviceInfo().getSdkSession());
            object.put(CipherFacade.keyedTransform(""), info.getColorMode());
            if (!TextUtils.isEmpty(info.getNetBssid())) {
                object.put(CipherFacade.keyedTransform(""), info.getNetBssid());
            }
            if (!TextUtils.isEmpty(info.getNetRssi())) {
                object.put(CipherFacade.keyedTransform(""), info.getNetRssi());
            }

            object.put(CipherFacade.keyedTransform(""), info.getNetOperator());
            object.put(CipherFacade.keyedTransform(""), info.getNetConnectType());
            if (!TextUtils.isEmpty(info.getNetIpAddress())) {
                object.put(CipherFacade.keyedTransform(""), info.getNetIpAddress());
            }
            // A null service or a null UserInfo skips the IP and city fields instead of stopping
            // the helper.
            UserService service = ServiceLocator.get(UserService.class);
            if (service != null) {
                UserInfo userInfo = service.getUserInfo();
                if (userInfo != null) {
                    String ip = userInfo.getCurrentIp();
                    String cityCode = userInfo.getCurrentCity();
                    object.put(CipherFacade.keyedTransform(""), ip);
                    object.put(CipherFacade.keyedTransform(""), cityCode);
                }
            }
            object.put(CipherFacade.keyedTransform(""), info.getDeviceExtra());

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599464L) {
            System.out.println(used1 + "");
        }
    }

    /**
     * User event report: device fields, error tag, type, category, platform, level, name and event
     * fields, list fields and the extra map. There is no null check on info, and the send runs
     * even after a failed put.
     */
    public static void reportUserEvent(AdPositionInfo info) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                appendDeviceFields(info, body);

                body.put(CipherFacade.keyedTransform(""), info.getErrorTag());

                body.put(CipherFacade.keyedTransform(""), info.getTypeName());

                body.put(CipherFacade.keyedTransform(""), info.getCategoryName());

                body.put(CipherFacade.keyedTransform(""), info.getPlatformName());

                body.put(CipherFacade.keyedTransform(""), info.getPlatformCode());

                body.put(CipherFacade.keyedTransform(""), info.getPlatformLabel());

                body.put(CipherFacade.keyedTransform(""), info.getLevelName());

                body.put(CipherFacade.keyedTransform(""), info.getNameLabel());

                body.put(CipherFacade.keyedTransform(""), info.getEventName());

                body.put(CipherFacade.keyedTransform(""), info.getEventCode());

                body.put(CipherFacade.keyedTransform(""), info.getEventSource());

                body.put(CipherFacade.keyedTransform(""), info.getEventType());

                appendListFields(body, info);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            appendExtraInfo(body, info);

            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""),
                body);

            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599465L) {
                System.out.println(used1 + "");
            }
        });
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Writes the position fields most reports begin with, after calling appendDeviceFields.
     * Optional strings are added only when non-empty, the load timestamp only when not -1, and the
     * extra config only when non-null. Its own catch stops it at the first failing put, so callers
     * never receive a JSONException from here.
     */
    private static void appendBaseFields(AdPositionInfo positionInfo, JSONObject body) {
        long currentTimeMillis = System.currentTimeMillis();
        appendDeviceFields(positionInfo, body);

        try {
            body.put(CipherFacade.keyedTransform(""), positionInfo.getPositionId());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getPositionName());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getSlotVersion());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getSlotGroup());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getTypeName());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getCategoryName());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getPlatformName());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getPlatformCode());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getPlatformLabel());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getErrorTag());

            body.put(CipherFacade.keyedTransform(""), positionInfo.getNetConnectType());
            if (!TextUtils.isEmpty(positionInfo.getNetIpAddress())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getNetIpAddress());
            }
            // Example: a load timestamp of -1 omits the key, while 0 is written.
            long loadTimestamp = positionInfo.getLoadTimestamp();
            if (loadTimestamp != -1L) {
                body.put(CipherFacade.keyedTransform(""), loadTimestamp);
            }
            if (!TextUtils.isEmpty(positionInfo.getThemeName())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getThemeName());
            }
            if (!TextUtils.isEmpty(positionInfo.getTaskIds())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getTaskIds());
            }
            if (!TextUtils.isEmpty(positionInfo.getTaskDetail())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getTaskDetail());
            }
            if (!TextUtils.isEmpty(positionInfo.getTaskLoadFlag())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getTaskLoadFlag());
            }
            if (!TextUtils.isEmpty(positionInfo.getBlockList())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getBlockList());
            }
            if (!TextUtils.isEmpty(positionInfo.getBadList())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getBadList());
            }
            if (!TextUtils.isEmpty(positionInfo.getAllocInfo())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getAllocInfo());
            }
            if (!TextUtils.isEmpty(positionInfo.getPageUid())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getPageUid());
            }
            if (!TextUtils.isEmpty(positionInfo.getPageSid())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getPageSid());
            }
            if (positionInfo.getExtraConfig() != null) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraConfig());
            }
            body.put(CipherFacade.keyedTransform(""), positionInfo.getStatConfigStart());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getStatConfigEnd());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getStatConfigFlag());
            String appPackage = positionInfo.getAppPackage();
            if (!TextUtils.isEmpty(appPackage)) {
                body.put(CipherFacade.keyedTransform(""), appPackage);
            }
            body.put(CipherFacade.keyedTransform(""), positionInfo.getSubType());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getSubCode());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getReportKey());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getRegisterBatch());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getEventType());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getShowArea());
            body.put(CipherFacade.keyedTransform(""), positionInfo.getShowIndex());
            if (!TextUtils.isEmpty(positionInfo.getDeviceTag())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getDeviceTag());
            }
            // Location and target names are written only when their codes are non-empty; an empty
            // code drops both the name and the code.
            if (!TextUtils.isEmpty(positionInfo.getLocationCode())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getLocationName());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getLocationCode());
            }
            if (!TextUtils.isEmpty(positionInfo.getLocationExtra())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getLocationExtra());
            }
            if (!TextUtils.isEmpty(positionInfo.getTargetCode())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getTargetName());
                body.put(CipherFacade.keyedTransform(""), positionInfo.getTargetCode());
            }
            // The remote discount is added only when remote config is enabled and ConfigBridge
            // returns a non-null value.
            boolean isRemoteConfigEnable = ConfigBridge.isEnabled();

            body.put(CipherFacade.keyedTransform(""), positionInfo.getPpid());

            if (isRemoteConfigEnable) {
                Double rd = ConfigBridge.getRemoteDiscount();
                if (rd != null) {
                    body.put(CipherFacade.keyedTransform(""), rd.doubleValue());
                }
            }
            body.put(CipherFacade.keyedTransform(""), positionInfo.getRealCtr());
            if (!TextUtils.isEmpty(positionInfo.getFillImmediate())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getFillImmediate());
            }
            if (!TextUtils.isEmpty(positionInfo.getBlockRequest())) {
                body.put(CipherFacade.keyedTransform(""), positionInfo.getBlockRequest());
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599464L) {
            System.out.println(used1 + "");
        }
    }

    /**
     * Delegates to reportFiveFields with a null extra text, so that key is omitted.
     */
    public static void reportFourFields(AdPositionInfo positionInfo, String message, int code, String detail) {
        long currentTimeMillis = System.currentTimeMillis();
        reportFiveFields(positionInfo, message, code, detail, null);

        long used1 = System.currentTimeMillis() - currentTimeMillis;
        if (used1 > 1766991599463L) {
            System.out.println(used1 + "");
        }
    }

    /**
     * Same as reportFourFields with the arguments in the same order.
     */
    public static void report(AdPositionInfo positionInfo, String message, int code, String detail) {
        reportFourFields(positionInfo, message, code, detail);
    }

    /**
     * Decides whether a code and detail message pass the whitelist used by reportStatusCode. A
     * code missing from the map returns false. A stored message without the separator must equal
     * the detail exactly. One with the separator is split, and a detail equal to any part returns
     * true. Example: for a stored message of three parts joined by the separator, a detail equal
     * to the second part returns true, and a detail equal to the whole joined string returns
     * false.
     */
    private static boolean isWhitelisted(int code, String detailMsg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (codeWhitelist.containsKey(code)) {
            String whiteListMsg = codeWhitelist.get(code);
            // no message configured: every message matches
            if (TextUtils.isEmpty(whiteListMsg)) {
                long used1 = System.currentTimeMillis() - currentTimeMillis;
                if (used1 > 1766991599463L) {
                    System.out.println(used1 + "");
                }
                return true;
            }
            if (whiteListMsg != null) {
                if (!whiteListMsg.contains(CipherFacade.keyedTransform(""))) {
                    boolean equals = whiteListMsg.equals(detailMsg);
                    long used1 = System.currentTimeMillis() - currentTimeMillis;
                    if (used1 > 1766991599463L) {
                        System.out.println(used1 + "");
                    }
                    return equals;
                }
                // several messages configured for one code
                for (String msg : whiteListMsg.split(CipherFacade.keyedTransform(""))) {
                    if (msg.equals(detailMsg)) {
                        long used = System.currentTimeMillis() - currentTimeMillis;
                        if (used > 1766991599463L) {
                            System.out.println(used + "");
                        }
                        return true;
                    }
                }
            }
        }
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
        return false;
    }

    /**
     * Like reportDeliveryEvent, with the record list added when non-null. A null position returns
     * before any task is scheduled.
     */
    public static void reportRecordEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowType());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowSource());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getDeliveryCount());
                if (positionInfo.getRecordList() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getRecordList());
                }

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Sends two caller strings through sendJson, with no position data; a failed put still sends
     * the other field.
     */
    public static void reportTwoStrings(String first, String second) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject params = new JSONObject();
            try {
                params.put(CipherFacade.keyedTransform(""), first);
                params.put(CipherFacade.keyedTransform(""), second);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ReportHelper.getInstance().sendJson(CipherFacade.keyedTransform(""), params);
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Copies the common parameters, adds device id, city and time, and merges the event body into them.
     */
    private JSONObject buildCommonJson(String method, JSONObject rootObject)
        throws JSONException {
        long currentTimeMillis = System.currentTimeMillis();
        // new JSONObject(Map) copies the shared parameters, so the puts made for each request
        // never reach commonParams.
        JSONObject full = new JSONObject(commonParams);
        // The device code is fetched on every call rather than stored in commonParams.
        String deviceId = SdkCore.getDeviceCode(SdkCore.getApp());
        full.put(CipherFacade.keyedTransform(""), deviceId);
        UserInfo userInfo = ServiceLocator.get(UserService.class).getUserInfo();
        // A null UserInfo gives a null city, and org.json put with a null value removes the key,
        // so the city is then absent.
        String cityCode = userInfo != null ? userInfo.getCurrentCity() : null;
        full.put(CipherFacade.keyedTransform(""), cityCode);
        // java.sql.Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff.
        full.put(CipherFacade.keyedTransform(""),
            new Timestamp(System.currentTimeMillis()).toString());

        // The event body is merged after the per-request values and before the three puts below,
        // so those three always keep the values set here whatever the body holds.
        DeviceInfoUtils.mergeJson(rootObject, full);

        // A boolean that compares the device code with a fixed string; deviceId must be non-null
        // for equals.
        full.put(CipherFacade.keyedTransform(""),
            deviceId.equals(CipherFacade.keyedTransform("")));
        full.put(CipherFacade.keyedTransform(""), deviceId);
        full.put(CipherFacade.keyedTransform(""), true);
        // In debug mode the logged request is keyed by method. It shows the bare body for methods
        // with a fixed prefix and the full merged object otherwise; logging does not change what
        // is returned.
        if (SdkCore.isDebugMode()) {
            JSONObject requestJson = new JSONObject();
            if (method.startsWith(CipherFacade.keyedTransform(""))) {
                requestJson.put(method, rootObject);
            } else {
                requestJson.put(method, full);
            }
            AdLogger.logInfo(defaultKey, JsonUtils.formatJson(requestJson.toString()));
        }
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
        return full;
    }

    /**
     * Login report: base fields, show type and source, event name and code and the login type,
     * then the extra map. A null position is ignored, and a failed put drops the report.
     */
    public static void reportLoginEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            try {
                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowType());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowSource());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getLoginType());

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });
        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Merges the position's extra map into body when present; a null map leaves body unchanged.
     * Puts made after this call replace any same-named key it copied.
     */
    private static void appendExtraInfo(JSONObject body, AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo.getExtraMap() != null) {
            DeviceInfoUtils.mergeJson(positionInfo.getExtraMap(), body);
        }

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    public static void reportInfoEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            appendBaseFields(positionInfo, body);
            appendExtraInfo(body, positionInfo);
            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599463L) {
            System.out.println(used + "");
        }
    }

    /**
     * Page report that also adds the show extra when non-null. Its null check runs inside the
     * worker task, so a null position still schedules one task from the main thread.
     */
    public static void reportSafeEvent(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            if (positionInfo == null) {
                long used = System.currentTimeMillis() - currentTimeMillis1;
                if (used > 1766991599464L) {
                    System.out.println(used + "");
                }
                return;
            }
            JSONObject body = new JSONObject();
            try {
                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowType());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getShowSource());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());
                if (positionInfo.getExtraList() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getExtraList());
                }

                body.put(CipherFacade.keyedTransform(""), positionInfo.getPageFirst());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getPageSecond());
                if (positionInfo.getShowExtra() != null) {
                    body.put(CipherFacade.keyedTransform(""), positionInfo.getShowExtra());
                }

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Reports an integer key as its decimal string with an optional value. A null position logs a
     * warning and returns without scheduling anything. Inside the task a log line with the
     * position name is written before the body is built. Example: key 7 with a null value writes
     * "7" and leaves the value key out.
     */
    public static void reportIntEvent(AdPositionInfo positionInfo, int key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            AdLogger.logWarn(CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform(""));
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            AdLogger.logInfo(CipherFacade.keyedTransform(""),
                CipherFacade.keyedTransform("")
                    + positionInfo.getPositionName()
                    + CipherFacade.keyedTransform(""));
            JSONObject body = new JSONObject();
            try {

                appendBaseFields(positionInfo, body);

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventName());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventCode());

                body.put(CipherFacade.keyedTransform(""), positionInfo.getEventSource());

                body.put(CipherFacade.keyedTransform(""), String.valueOf(key));
                if (!TextUtils.isEmpty(value)) {
                    body.put(CipherFacade.keyedTransform(""), value);
                }

                appendExtraInfo(body, positionInfo);

                ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599465L) {
                System.out.println(used1 + "");
            }
        });
        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    public static void reportSimpleInfo(AdPositionInfo positionInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionInfo == null) {
            long used = System.currentTimeMillis() - currentTimeMillis;
            if (used > 1766991599463L) {
                System.out.println(used + "");
            }
            return;
        }

        runOnWorkerThread(() -> {
            long currentTimeMillis1 = System.currentTimeMillis();
            JSONObject body = new JSONObject();
            appendBaseFields(positionInfo, body);
            appendExtraInfo(body, positionInfo);
            ReportHelper.getInstance().sendJsonWithCommon(CipherFacade.keyedTransform(""), body);
            long used1 = System.currentTimeMillis() - currentTimeMillis1;
            if (used1 > 1766991599464L) {
                System.out.println(used1 + "");
            }
        });

        long used2 = System.currentTimeMillis() - currentTimeMillis;
        if (used2 > 1766991599463L) {
            System.out.println(used2 + "");
        }
    }

    /**
     * Instance send path used by the ad-data, string and code reports; it hands off to sendRawJson
     * through runOnWorkerThread, which runs inline when already off the main thread.
     */
    public void sendJson(String s, JSONObject j) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> sendRawJson(s, j));

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }

    /**
     * Send path used by the position reports. sendWithCommonInfo takes the body first and the key
     * second, the reverse of this method's order.
     */
    public void sendJsonWithCommon(String s, JSONObject j) {
        long currentTimeMillis = System.currentTimeMillis();
        runOnWorkerThread(() -> sendWithCommonInfo(j, s));

        long used = System.currentTimeMillis() - currentTimeMillis;
        if (used > 1766991599464L) {
            System.out.println(used + "");
        }
    }
}
