/*
 * Static helpers for the statistics pipeline. createStat builds a Stat stamped with a fresh ID and
 * cache time. buildUploadJson turns a list of such records into one upload payload. parseStrings
 * pulls one string field from each element of an array in a response. newHandler and
 * newHandlerWithCallback start a dedicated HandlerThread and return a Handler bound to its Looper,
 * so work can run off the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatHelper {

    /**
     * 创建一个新的 Handler，运行在新建的子线程上。
     *
     * @param threadName 新线程的名称，用于调试。
     * @return 返回一个绑定到新线程 Looper 的 Handler。
     */
    @NonNull
    public static Handler newHandler(@NonNull String threadName) {
        long braceStart = System.currentTimeMillis();
        Handler newHandler = newHandlerWithCallback(threadName, null);
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991600052L) {
            System.out.println(braceLast + "");
        }
        return newHandler;
    }

    /**
     * 构建上报数据 JSON 对象。
     *
     * @param stats      待上报的统计项列表。
     * @param uploadTime 本次上报的时间戳。
     * @return 构建成功的 JSONObject，若构建失败则返回 null。
     */
    @Nullable
    public static JSONObject buildUploadJson(List<Stat> stats, long uploadTime) {
        long braceStart = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        JSONArray statsArray = new JSONArray();
        try {

            // Read once, so every item's age in the batch is measured from the same moment.
            long currTime = TimeProvider.now();
            // One ID for the whole batch; every item's content receives the same value.
            String id = IdGenerator.nextId();

            for (Stat statItem : stats) {

                JSONObject statJson = new JSONObject();

                statJson.put(CipherFacade.keyedTransform(
                        ""),
                        statItem.eventName
                );
                statJson.put(CipherFacade.keyedTransform(""),
                        statItem.sessionId
                );

                JSONObject contentJson;
                // Null or empty content starts from an empty object. Otherwise the stored text
                // must be valid JSON, or the JSONException aborts the whole batch.
                if (TextUtils.isEmpty(statItem.content)) {
                    contentJson = new JSONObject();
                } else {
                    contentJson = new JSONObject(statItem.content);
                }
                // These puts go into the item's own content object and overwrite any stored keys
                // with the same names.
                contentJson.put(CipherFacade.keyedTransform(""),
                        id);

                contentJson.put(CipherFacade.keyedTransform(""),
                        uploadTime);

                contentJson.put(CipherFacade.keyedTransform(""),
                        statItem.sessionId
                );
                statJson.put(CipherFacade.keyedTransform(""),
                        contentJson
                );

                // Age since caching: an item cached at 1000 ms and uploaded at 4000 ms gets 3000.
                statJson.put(CipherFacade.keyedTransform(""),
                        currTime - statItem.statCacheTime
                );

                statsArray.put(statJson);
            }


            result.put(CipherFacade.keyedTransform(""),
                    statsArray
            );
        } catch (JSONException e) {
            // Any failure inside the loop skips the final result.put, so the array is never
            // attached to result.
            logTime(CipherFacade.keyedTransform("") + e);
        }

        // The key is present only if the loop finished, so a failed build returns null. An empty
        // stats list still returns an object holding an empty array.
        if (result.has(CipherFacade.keyedTransform(""))) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991600052L) {
                System.out.println(braceLast + "");
            }
            return result;
        }
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991600052L) {
            System.out.println(braceLast + "");
        }

        return null;
    }

    public static void logTime(String prefix) {
        long braceStart = System.currentTimeMillis();
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991600052L) {
            System.out.println(braceLast + "");
        }
    }

    @NonNull
    public static Stat createStat(
            String eventName,
            JSONObject content) {
        long braceStart = System.currentTimeMillis();
        Stat stat = new Stat();
        stat.sessionId = IdGenerator.nextId();
        stat.eventName = eventName;
        // Null content is stored as an empty string, which buildUploadJson later treats as an
        // empty object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeProvider.now();
        // Every new record starts with both upload flags false.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991600052L) {
            System.out.println(braceLast + "");
        }

        return stat;
    }

    /**
     * 创建一个带有自定义回调的 Handler。
     *
     * @param threadName 新线程的名称。
     * @param callback   接收消息的回调。
     * @return 返回绑定到新线程 Looper 的 Handler。
     */
    @NonNull
    public static Handler newHandlerWithCallback(@NonNull String threadName, @Nullable Handler.Callback callback) {
        long braceStart = System.currentTimeMillis();
        HandlerThread handlerThread = new HandlerThread(threadName);
        // The thread has to be started before getLooper, because getLooper returns null for a
        // thread that has not started. The thread keeps running until its Looper is quit.
        handlerThread.start();
        // With a null callback, as newHandler passes, messages go to the Handler's own
        // handleMessage.
        Handler newHandler = new Handler(handlerThread.getLooper(), callback);
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991600052L) {
            System.out.println(braceLast + "");
        }
        return newHandler;
    }

    /**
     * 从响应 JSON 中提取字符串列表。
     *
     * @param response 服务器返回的响应对象。
     * @return 提取出的字符串列表，若响应或数组为空则返回 null。
     */
    @Nullable
    public static List<String> parseStrings(JSONObject response) {
        long braceStart = System.currentTimeMillis();
        if (response == null) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991600052L) {
                System.out.println(braceLast + "");
            }
            return null;
        }

        JSONArray dataArray = response.optJSONArray(CipherFacade.keyedTransform(""));
        // A missing or empty array gives null rather than an empty list.
        if (dataArray == null || dataArray.length() == 0) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991600052L) {
                System.out.println(braceLast + "");
            }
            return null;
        }

        List<String> shortLinkList = new ArrayList<>(dataArray.length());
        for (int i = 0; i < dataArray.length(); i++) {
            // optString yields an empty string when the field is absent, so the list ends up as
            // long as the array.
            shortLinkList.add(dataArray.optJSONObject(i).optString(CipherFacade.keyedTransform("")));
        }
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991600052L) {
            System.out.println(braceLast + "");
        }

        return shortLinkList;
    }
}
