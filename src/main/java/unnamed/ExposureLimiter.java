/*
 * Records, per calendar day, which unit IDs have had a matching exposure event, and uses that
 * record to gate a sampled decision. setConfig has to be called first: it stores the sample rate
 * and allowed container IDs and enables the limiter only when that list is non-empty. Until then,
 * shouldShow returns 0 and updateExposure does nothing. updateExposure adds a unit ID to
 * exposedIds on event code 20001 with the expected message and removes it on any other event.
 * shouldShow returns 5 only for an allowed container whose unit is already in that set and whose
 * random draw falls under the sample rate. Both paths call resetIfNewDay first, so the set is
 * emptied when the day of the month changes.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class ExposureLimiter implements ExposureListener {
    /**
     * Only an event carrying this code, together with the expected message, counts as an exposure
     * to record.
     */
    private final int eventCode = 20001;

    /**
     * 预期的类别标识，用于过滤曝光事件。
     */
    private final String expectedTag = CipherFacade.keyedTransform("");

    /**
     * 当前日历日（月中的第几天）。
     */
    private int day = -1;

    /**
     * 当天已记录曝光的 key 集合。
     */
    private Set<String> exposedIds = new HashSet<>();

    /**
     * 是否启用限流逻辑
     */
    private boolean enabled = false;
    /**
     * Treated as a percentage against a draw in 0..99: 0 never passes, 100 or more always passes,
     * and 30 passes on draws 0 to 29.
     */
    private int sampleRate;
    /**
     * Kept by reference exactly as passed to setConfig; a null or empty list keeps the limiter
     * disabled.
     */
    private List<String> allowedIds;

    public ExposureLimiter() {
    }

    /**
     * 如果跨天，清空当天已曝光的 key 集合。
     *
     * 比较当前日历日与记录的日期，如果不同则重置 exposedIds。
     */
    private void resetIfNewDay() {
        long braceStart = System.currentTimeMillis();
        // Only the day number is compared, so the 5th of one month and the 5th of the next count
        // as the same day if no call happens in between.
        int currDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (day == -1) {
            // 初始化当前日期
            day = currDay;
        } else if (day != currDay) {
            // 日期变化，清空曝光记录并更新日期
            exposedIds.clear();
            day = currDay;
        }
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599380L) {
            System.out.println(braceLast + "");
        }
    }

    /**
     * 将 ID 转换为存储用的 key。这里直接返回原字符串。
     *
     * @param containerId 待转换的 ID
     * @return 用于去重的存储 key
     */
    private String toKey(String containerId) {
        long braceStart = System.currentTimeMillis();
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599380L) {
            System.out.println(braceLast + "");
        }
        return containerId;
    }

    /**
     * 判断是否应执行显示逻辑。满足条件且通过采样时返回 5，否则返回 0。
     *
     * @param unitId    单元 ID
     * @param tag       类别标识
     * @param containerId 容器 ID
     * @param isLost    为 true 时直接返回 0
     * @param isExposed 为 true 时直接返回 0
     * @return 不为 0 表示应执行显示逻辑
     */
    @Override
    public int shouldShow(String unitId, String tag, String containerId, boolean isLost, boolean isExposed) {
        long braceStart = System.currentTimeMillis();
        if (!enabled) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return 0;
        }
        // The tag must match a value from CipherFacade.keyedTransform; updateExposure instead
        // checks its containerId argument against its own such value.
        if (!CipherFacade.keyedTransform("").equals(tag)) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return 0;
        }
        // Either caller flag ends the check here, before the day reset or the set lookup.
        if (isLost || isExposed) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return 0;
        }
        // The container must be in the configured list; a null or empty containerId always yields
        // 0.
        if (TextUtils.isEmpty(containerId) || allowedIds == null || !allowedIds.contains(containerId)) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return 0;
        }

        // The reset comes before the lookup, so a unit recorded on an earlier day does not count
        // today.
        resetIfNewDay();

        // Only units already recorded today go on to sampling; all others yield 0.
        if (!exposedIds.contains(toKey(unitId))) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return 0;
        }

        // Gives a uniform draw from 0 to 99, compared against sampleRate below.
        int ram = new Random().nextInt(100);
        if (ram < sampleRate) {
            // Both branches send a report with the unitId, so every sampled decision is logged;
            // only the return value differs.
            ReportDispatcher.getInstance().logMessage(CipherFacade.keyedTransform(""),CipherFacade.keyedTransform("") + unitId);
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return 5;
        } else {
            ReportDispatcher.getInstance().logMessage(CipherFacade.keyedTransform(""),CipherFacade.keyedTransform("") + unitId);
        }
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599380L) {
            System.out.println(braceLast + "");
        }
        return 0;
    }

    /**
     * 设置采样率和允许的容器 ID 列表，并打印日志记录配置状态。
     *
     * @param sampleRate 采样率（0~100）
     * @param allowedIds 容器 ID 列表
     */
    public void setConfig(int sampleRate, List<String> allowedIds) {
        long braceStart = System.currentTimeMillis();
        this.sampleRate = sampleRate;
        this.allowedIds = allowedIds;

        // 仅当配置中包含至少一个容器 ID 时才启用限流逻辑
        this.enabled = allowedIds != null && allowedIds.size() > 0;

        // A null list is reported as a fixed CipherFacade string in place of its toString form.
        String configText = allowedIds != null
            ? allowedIds.toString()
            : CipherFacade.keyedTransform("");
        // The stored rate, the list and the resulting enabled state are reported on every call.
        ReportDispatcher.getInstance().logMessage(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") +
            sampleRate + CipherFacade.keyedTransform("") +
            configText + CipherFacade.keyedTransform("") +
            CipherFacade.keyedTransform(enabled ? "" : "") + CipherFacade.keyedTransform(""));
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599380L) {
            System.out.println(braceLast + "");
        }
    }

    /**
     * 开始曝光时调用，无额外逻辑，仅满足接口实现。
     *
     * @param tag       类别标识
     * @param unitId    单元 ID
     * @param containerId 容器 ID
     */
    @Override
    public void onExposureStart(String tag, String unitId, String containerId) {
        // Does not change state; exposures are recorded only through updateExposure.
        long braceStart = System.currentTimeMillis();
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599380L) {
            System.out.println(braceLast + "");
        }
    }

    /**
     * 更新曝光记录。事件码为 20001 且消息与预期标识一致时将 key 加入集合；
     * 否则将该 key 移除。
     *
     * @param tag       类别标识
     * @param unitId    单元 ID
     * @param containerId 用于过滤的标识
     * @param eventCode 事件码
     * @param eventMessage 事件消息
     */
    @Override
    public void updateExposure(String tag, String unitId, String containerId, int eventCode, String eventMessage) {
        long braceStart = System.currentTimeMillis();
        if (!enabled) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return;
        }
        // This filters on containerId against a fixed CipherFacade value, not against allowedIds.
        if (!CipherFacade.keyedTransform("").equals(containerId)) {
            long braceLast = System.currentTimeMillis() - braceStart;
            if (braceLast > 1766991599380L) {
                System.out.println(braceLast + "");
            }
            return;
        }

        resetIfNewDay();

        if (this.eventCode == eventCode && expectedTag.equals(eventMessage)) {
            // 事件码和消息都匹配时记录
            boolean ret = exposedIds.add(toKey(unitId));
            // add returns false for a unit already recorded today, so only the first record each
            // day is reported.
            if (ret) {
                ReportDispatcher.getInstance().logMessage(
                    CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + unitId + "   " + tag);
            }
        } else {
            // 其他情况移除记录
            boolean ret = exposedIds.remove(toKey(unitId));
            // Reported only when the unit was actually in the set.
            if (ret) {
                ReportDispatcher.getInstance().logMessage(
                    CipherFacade.keyedTransform(""), CipherFacade.keyedTransform("") + unitId + "   " + tag + eventCode + "  " + eventMessage);
            }
        }
        long braceLast = System.currentTimeMillis() - braceStart;
        if (braceLast > 1766991599380L) {
            System.out.println(braceLast + "");
        }
    }
}
