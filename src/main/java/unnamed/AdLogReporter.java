/*
 * Builds diagnostic log lines about ad positions, ad requests, error codes, user and device state,
 * and SDK configuration, and sends each one to AdLogger at info or error level. Every method is
 * static and starts with the same gate: when SdkCore.isSdkReady() is false, it returns without
 * logging anything. Each message is assembled by concatenating fragments returned by
 * CipherFacade.keyedTransform with the caller's values, so the readable text depends on that
 * transform. The only shared state is reportedIds, which reportAdOnce fills so that each ad id is
 * logged once. logSystemInfo also schedules two delayed follow-up checks on TaskRunner.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 广告日志上报类
 */
public class AdLogReporter {
    /**
     * Ad ids that reportAdOnce has already logged. It stays null until reportAdOnce first runs
     * while the SDK is ready. Nothing in this class removes entries, so an id added here blocks
     * every later report for that id for as long as the set lives.
     */
    public static HashSet<String> reportedIds;

    /**
     * 输出广告位相关日志
     *
     * @param posId    广告位 ID
     * @param message  提示信息
     */
    public static void reportFailed(String posId, String message) {
        long startTime = System.currentTimeMillis();
        // This readiness gate runs first in every method, so calls made before the SDK is ready
        // are dropped, not queued.
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // A null posId still produces a line, because string concatenation turns it into "null".
        String labeledPosId = CipherFacade.keyedTransform("") + posId + CipherFacade.keyedTransform("");
        // When the cache returns no config, the strategy-id segment is left out and the message
        // follows the position directly.
        PositionConfigBean positionConfig = AdPositionCache.getPositionConfigOrDefault(posId);
        String result = labeledPosId;
        if (positionConfig != null) {
            result += CipherFacade.keyedTransform("") + positionConfig.getStgId();
        }
        // message must not be null, because the contains() checks below dereference it.
        result += CipherFacade.keyedTransform("") + message;
        // 以下逻辑用于拼接不同类型的提示信息
        if (message.contains(CipherFacade.keyedTransform(""))) {
            result += CipherFacade.keyedTransform("");
        } else if (!message.contains(CipherFacade.keyedTransform("")) &&
                   !message.contains(CipherFacade.keyedTransform("")) &&
                   !message.contains(CipherFacade.keyedTransform(""))) {
            if (message.contains(CipherFacade.keyedTransform("")) || message.contains(CipherFacade.keyedTransform(""))) {
                result += CipherFacade.keyedTransform("");
            } else if (message.contains(CipherFacade.keyedTransform(""))) {
                result += CipherFacade.keyedTransform("");
            }
        } else {
            result += CipherFacade.keyedTransform("");
        }
        // All the segments go out as one info line, tagged by the transformed label.
        AdLogger.info(CipherFacade.keyedTransform(""), result);
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 每个广告只输出一次日志
     *
     * @param adInfo 广告信息
     */
    public static void reportAdOnce(AdRequest2 adInfo) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The set is created lazily here. This is the only place it is initialized, so code that
        // reads reportedIds before this method has run will see null.
        if (reportedIds == null) {
            reportedIds = new HashSet<>();
        }
        // A null adInfo logs nothing and adds nothing to the set.
        if (adInfo != null) {
            // If the id is already in the set, the method returns early. This is what limits
            // logging to once per ad id.
            if (reportedIds.contains(adInfo.getId())) {
                long elapsed2 = System.currentTimeMillis() - startTime;
                if (elapsed2 > 1766991599538L) {
                    System.out.println(elapsed2 + "");
                }
                return;
            }
            // The id is recorded before the log line is built, so a failure while logging still
            // marks the id as reported.
            reportedIds.add(adInfo.getId());
            // The name shown comes from the registry target when one is found for the id.
            // Otherwise it falls back to the request's source name.
            AdVersionRegistry.TargetInfo model = AdVersionRegistry.loadTarget(adInfo.getId());
            AdLogger.info(CipherFacade.keyedTransform(""),
                    new StringBuilder().append(CipherFacade.keyedTransform(""))
                    .append(adInfo.getId()).append(CipherFacade.keyedTransform(""))
                    .append(model != null ? model.getTargetName() : adInfo.getSourceName()).toString());
        }
        long elapsed2 = System.currentTimeMillis() - startTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 输出广告日志，附带错误信息（如有）
     *
     * @param action      行为
     * @param adErrorInfo 广告错误信息
     */
    public static void reportError(String action, AdErrorInfo adErrorInfo) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599539L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // action is wrapped between two transformed fragments, and the error details are appended
        // after it.
        String msg = CipherFacade.keyedTransform("") + action + CipherFacade.keyedTransform("");
        // The error code and message are added only when error info is supplied. With null, only
        // the wrapped action is logged.
        if (adErrorInfo != null) {
            String errCode = CipherFacade.keyedTransform("") + adErrorInfo.getErrorCode();
            String errMsg = CipherFacade.keyedTransform("") + adErrorInfo.getMessage();
            msg = msg + errCode + errMsg;
        }
        AdLogger.info(CipherFacade.keyedTransform(""), msg);
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599539L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 输出错误码日志
     *
     * @param errorCode        错误码
     * @param errorResponse    错误返回信息
     * @param isPreLoad        为 true 时按错误级别输出
     * @param isDefaultAdsWork 为 true 时按普通级别输出
     */
    public static void logErrorCode(int errorCode, String errorResponse, boolean isPreLoad, boolean isDefaultAdsWork) {
        long textStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - textStartTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String text = "";
        // Only codes 5, 6, 7, 10, 10029 and 10030 get explanatory text. For example, 10029 selects
        // the fifth branch, while a code such as 12 matches none, so text stays "" and the line
        // carries just the code and the response.
        if (5 == errorCode) {
            text = CipherFacade.keyedTransform("");
        } else if (6 == errorCode) {
            text = CipherFacade.keyedTransform("");
        } else if (7 == errorCode) {
            text = CipherFacade.keyedTransform("");
        } else if (10 == errorCode) {
            text = CipherFacade.keyedTransform("");
        } else if (10029 == errorCode) {
            text = CipherFacade.keyedTransform("");
        } else if (10030 == errorCode) {
            text = CipherFacade.keyedTransform("");
        }
        // Level selection: isPreLoad wins and logs at error level. Otherwise isDefaultAdsWork logs
        // at info level, and the remaining case logs at error level. For example, (true, true)
        // logs at error level and (false, true) at info level. Each branch builds its line from
        // the code, the text and the response.
        if (isPreLoad) {
            errorResponse = CipherFacade.keyedTransform("") + errorCode + text + CipherFacade.keyedTransform("") + errorResponse + CipherFacade.keyedTransform("");
            AdLogger.error(CipherFacade.keyedTransform(""), errorResponse);
        } else if (isDefaultAdsWork) {
            errorResponse = CipherFacade.keyedTransform("") + errorCode + text + CipherFacade.keyedTransform("") + errorResponse + CipherFacade.keyedTransform("");
            AdLogger.info(CipherFacade.keyedTransform(""), errorResponse);
        } else {
            errorResponse = CipherFacade.keyedTransform("") + errorCode + text + CipherFacade.keyedTransform("") + errorResponse + CipherFacade.keyedTransform("");
            AdLogger.error(CipherFacade.keyedTransform(""), errorResponse);
        }
        long elapsed2 = System.currentTimeMillis() - textStartTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 输出用户状态日志
     *
     * @param isLogin 为 true 时附带用户 ID
     */
    public static void logUserState(boolean isLogin) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // When logged in, the line includes the device id from SdkCore.getUserInfo(), so
        // getUserInfo() must not return null here. Otherwise a fixed error line is written.
        if (isLogin) {
            String formatInfo = CipherFacade.keyedTransform("") + SdkCore.getUserInfo().getDeviceId();
            AdLogger.info(CipherFacade.keyedTransform(""), formatInfo);
        } else {
            AdLogger.error(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 系统配置日志上报
     *
     * @param adConfig 广告 SDK 配置
     */
    public static void logSystemInfo(AdConfig adConfig) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // A null config is ignored after the readiness check, and none of the checks below are
        // scheduled.
        if (adConfig == null) {
            long elapsed2 = System.currentTimeMillis() - displayStartTime;
            if (elapsed2 > 1766991599538L) {
                System.out.println(elapsed2 + "");
            }
            return;
        }
        AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        // The summary combines one fragment chosen by whether mode equals 1 and another chosen by
        // the skipped flag.
        String referLoaderResult = CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(adConfig.getMode() == 1 ? "" : "") + CipherFacade.keyedTransform(adConfig.isSkipped() ? "" : "");
        // The summary is logged at info level only when mode is 1 and skipping is off. For
        // example, mode 2 or skipped = true logs it at error level with an extra trailing
        // fragment.
        if (adConfig.getMode() == 1 && !adConfig.isSkipped()) {
            AdLogger.info(CipherFacade.keyedTransform(""), referLoaderResult);
        } else {
            AdLogger.error(CipherFacade.keyedTransform(""), referLoaderResult + CipherFacade.keyedTransform(""));
        }
        // The resolved device id is compared with a transformed fragment. A match leaves the
        // optional suffix empty, and a mismatch appends it after the status and id.
        String hashCode = SdkCore.resolveDeviceId();
        AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + adConfig.getStatus() + CipherFacade.keyedTransform("") + hashCode + (CipherFacade.keyedTransform("").equals(hashCode) ? "" : CipherFacade.keyedTransform("")));
        AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(adConfig.isChannelOpen() ? "" : ""));
        // identifier must not be null, because equals() is called on it. When it differs from the
        // Android id, both values are logged together at error level. When they match, a single
        // info line carries the identifier.
        String identifier = SdkCore.getDeviceCode(SdkCore.getApp());
        String androidId = DeviceInfo2.getAndroidId(SdkCore.getApp());
        if (!identifier.equals(androidId)) {
            String deviceIdError = CipherFacade.keyedTransform("") + identifier + CipherFacade.keyedTransform("") + androidId + CipherFacade.keyedTransform("");
            AdLogger.error(CipherFacade.keyedTransform(""), deviceIdError);
        } else {
            AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + identifier);
        }
        // Tags are logged only when the array exists and is non-empty. Each tag is followed by the
        // separator fragment, including the last tag.
        if (SdkCore.getConfig().getTags() != null && SdkCore.getConfig().getTags().length > 0) {
            StringBuilder tag = new StringBuilder();
            for (String str : SdkCore.getConfig().getTags()) {
                tag.append(str);
                tag.append(CipherFacade.keyedTransform(""));
            }
            AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + tag.toString());
        }
        // After 5000 ms, logs an error if StandardCheckManager.isChecked(0) is false at that
        // moment. The state at run time is what counts, not the state when this was posted.
        TaskRunner.postDelayed(() -> {
            long checkStartTime = System.currentTimeMillis();
            if (!StandardCheckManager.isChecked(0)) {
                AdLogger.error(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            }
            long elapsed = System.currentTimeMillis() - checkStartTime;
            if (elapsed > 1766991599539L) {
                System.out.println(elapsed + "");
            }
        }, 5000L);
        // After 60000 ms, logs an error if PreLoadManager reports that preloading is not in
        // progress at that moment.
        TaskRunner.postDelayed(() -> {
            long checkStartTime = System.currentTimeMillis();
            if (!PreLoadManager.getInstance().isPreLoading()) {
                AdLogger.error(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
            }
            long elapsed = System.currentTimeMillis() - checkStartTime;
            if (elapsed > 1766991599539L) {
                System.out.println(elapsed + "");
            }
        }, 60000L);
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 输出一条固定日志
     */
    public static void logStart() {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // Both the tag and the text are fixed fragments, so this line never varies with input.
        AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 输出日志
     *
     * @param msg 日志信息
     */
    public static void logMessage(String msg) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599539L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // msg is placed between two transformed fragments, and a null msg becomes "null".
        String formatInfo = CipherFacade.keyedTransform("") + msg + CipherFacade.keyedTransform("");
        AdLogger.info(CipherFacade.keyedTransform(""), formatInfo);
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599539L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 按结果级别输出日志
     *
     * @param msg     日志信息
     * @param success 为 true 时输出普通日志，否则输出错误日志
     */
    public static void logMessageLevel(String msg, boolean success) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The same wrapping is used on both paths. success only decides whether the line goes to
        // info or to error.
        if (success) {
            String formatInfo = CipherFacade.keyedTransform("") + msg + CipherFacade.keyedTransform("");
            AdLogger.info(CipherFacade.keyedTransform(""), formatInfo);
        } else {
            String formatInfo = CipherFacade.keyedTransform("") + msg + CipherFacade.keyedTransform("");
            AdLogger.error(CipherFacade.keyedTransform(""), formatInfo);
        }
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * Writes up to two independent info lines. The free-text line is skipped when msg is null or
     * empty, and the detail line is skipped when errorDetail is null, so calling with both missing
     * logs nothing.
     */
    public static void logErrorDetail(ConfigResult errorDetail, String msg) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            String formatMsg = CipherFacade.keyedTransform("") + msg;
            AdLogger.info(CipherFacade.keyedTransform(""), formatMsg);
        }
        if (errorDetail != null) {
            // Logs the code, account id, logged-in flag and type fields in that fixed order, each
            // preceded by its own label fragment.
            String paramTemplate = CipherFacade.keyedTransform("") + errorDetail.code + CipherFacade.keyedTransform("") + errorDetail.accountId + CipherFacade.keyedTransform("") + errorDetail.loggedIn + CipherFacade.keyedTransform("") + errorDetail.type;
            AdLogger.info(CipherFacade.keyedTransform(""), paramTemplate);
        }
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    public static void reportLoaded(String posId, AdLoader loader) {
        long elapsed = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed2 = System.currentTimeMillis() - elapsed;
            if (elapsed2 > 1766991599538L) {
                System.out.println(elapsed2 + "");
            }
            return;
        }
        String logPos = CipherFacade.keyedTransform("") + posId + CipherFacade.keyedTransform("");
        // The ad id is appended only when both the loader and its ad info are non-null. Otherwise
        // the line carries just the wrapped position id.
        boolean isVerifyImpl = true;
        if (loader == null || loader.getAdInfo() == null) {
            isVerifyImpl = false;
        }
        if (isVerifyImpl) {
            logPos = logPos + CipherFacade.keyedTransform("") + loader.getAdInfo().getAdId();
        }
        AdLogger.info(CipherFacade.keyedTransform(""), logPos);
        long elapsed3 = System.currentTimeMillis() - elapsed;
        if (elapsed3 > 1766991599538L) {
            System.out.println(elapsed3 + "");
        }
    }

    /**
     * 输出配置状态日志
     *
     * @param isGdprRule 为 true 时直接输出普通日志
     */
    public static void logConfigState(boolean isGdprRule) {
        long startTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // When isGdprRule is true, the PrivacyPolicyManager is not consulted at all because of
        // short-circuiting. Otherwise the saved-flag state decides between the info line and the
        // error line.
        if (isGdprRule || PrivacyPolicyManager.getInstance().isFlagSaved()) {
            AdLogger.info(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        } else {
            AdLogger.error(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1766991599538L) {
            System.out.println(endTime + "");
        }
    }

    /**
     * 输出日志
     *
     * @param msg 日志信息
     */
    public static void reportStart(String msg) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599538L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // msg is wrapped between two transformed fragments, in the same way as in logMessage.
        String formatInfo = CipherFacade.keyedTransform("") + msg + CipherFacade.keyedTransform("");
        AdLogger.info(CipherFacade.keyedTransform(""), formatInfo);
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599538L) {
            System.out.println(elapsed2 + "");
        }
    }

    /**
     * 输出响应码日志
     *
     * @param error    错误码
     * @param errorMsg 错误信息
     */
    public static void logResultCode(int error, String errorMsg) {
        long displayStartTime = System.currentTimeMillis();
        if (!SdkCore.isSdkReady()) {
            long elapsed = System.currentTimeMillis() - displayStartTime;
            if (elapsed > 1766991599539L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        String info = "";
        // Only codes 183002 and 183004 add extra info, and every other code leaves info empty. For
        // 183002, the text also depends on whether the current SDK config mode equals 1.
        switch (error) {
            case 183002:
                info = CipherFacade.keyedTransform("") + CipherFacade.keyedTransform(SdkCore.getConfig().getMode() == 1 ? "" : "") + CipherFacade.keyedTransform("");
                break;
            case 183004:
                info = CipherFacade.keyedTransform("");
                break;
        }
        // The line always carries the numeric code and errorMsg, followed by any info chosen
        // above. It is logged at info level, even for error codes.
        String formatInfo = CipherFacade.keyedTransform("") + error + CipherFacade.keyedTransform("") + errorMsg + info;
        AdLogger.info(CipherFacade.keyedTransform(""), formatInfo);
        long elapsed2 = System.currentTimeMillis() - displayStartTime;
        if (elapsed2 > 1766991599539L) {
            System.out.println(elapsed2 + "");
        }
    }
}
