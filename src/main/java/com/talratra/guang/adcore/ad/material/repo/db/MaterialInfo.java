package com.talratra.guang.adcore.ad.material.repo.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Calendar;

/**
 * One ad material (creative) that was shown: its ids and the day of the year it was stored, so that the same
 * material can be recognised within the day. Its key (session id) joins the material id and the creative id.
 */
@Entity
public class MaterialInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String sessionId;
    public String sourceId;
    public String requestId;
    public String placementId;
    public long insertTime;
    public long insertDayInYear;

    public static String getSessionId(String materialId, String creativeId) {
        return materialId + "_" + creativeId;
    }

    public static MaterialInfo createInstance(String materialId, String sourceId, String creativeId) {
        MaterialInfo info = new MaterialInfo();
        info.sessionId = getSessionId(materialId, creativeId);
        info.sourceId = sourceId;
        info.requestId = creativeId;
        info.placementId = materialId;
        info.insertTime = System.currentTimeMillis();
        info.insertDayInYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return info;
    }

    public static MaterialInfo createInstance(String materialId, String sourceId, String creativeId, long timestamp) {
        MaterialInfo info = createInstance(materialId, sourceId, creativeId);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        info.insertTime = timestamp;
        info.insertDayInYear = calendar.get(Calendar.DAY_OF_YEAR);
        return info;
    }

    public String getUniqueId() {
        return sessionId;
    }

    public String getRequestId() {
        return requestId;
    }
}
