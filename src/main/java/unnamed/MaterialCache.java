/*
 * Tracks materials in an in-memory ConcurrentHashMap keyed by each MaterialInfo's unique id,
 * backed by a Room database named per process. The add methods put the record in memory at once
 * and queue the database insert on TaskRunner, so containsMaterial can see an entry before its row
 * is written. Records carry a day of the year: loadTodayMaterials fills the map from today's rows,
 * and cleanupExpired drops map entries and rows stamped with any other day. All database access
 * goes through the singleton, so getDao or getDatabase create it on first use.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.room.Room;

import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfo;
import com.talratra.guang.adcore.ad.material.repo.db.MaterialInfoDatabase;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialCache {

    /**
     * Lazily created singleton. It is volatile so the double-checked locking in getInstance hands
     * other threads a fully constructed instance.
     */
    private static volatile MaterialCache instance;
    private final MaterialInfoDatabase database;
    /**
     * In-memory index keyed by MaterialInfo unique id. It is concurrent so add, check and cleanup
     * calls from different threads need no external locking.
     */
    private final Map<String, MaterialInfo> materialCache = new ConcurrentHashMap<>();

    private MaterialCache() {
        // Falls back to the package name when PackageUtils returns null, so the database name
        // always has a base string.
        Context context = ServiceLocator.get(AppContextSource.class).getContext();

        String processName = PackageUtils.getProcessName(context);
        if (processName == null) {
            processName = context.getPackageName();
        }

        // Two regex replaceAll passes rewrite the process name, then a fixed prefix and suffix are
        // added to form the database file name.
        String dbName = processName.replaceAll(CipherFacade.keyedTransform(""), CipherFacade
                .keyedTransform(""))
                .replaceAll(CipherFacade.keyedTransform(""), CipherFacade
                        .keyedTransform(""));
        dbName = CipherFacade.keyedTransform("") + dbName + CipherFacade.keyedTransform("");

        database = Room.databaseBuilder(context, MaterialInfoDatabase.class, dbName).build();
    }

    /**
     * Double-checked locking: the inner null check stops two threads that both saw null from each
     * building a database. If the constructor throws, the error is rethrown and instance stays
     * null, so a later call tries again.
     */
    public static MaterialCache getInstance() {
        long enterTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (MaterialCache.class) {
                try {
                    if (instance == null) {
                        instance = new MaterialCache();
                    }
                } catch (Throwable e) {
                    long leaveTime15 = System.currentTimeMillis();
                    if(leaveTime15 - enterTime > 1766991599451l) System.out.println((leaveTime15 - enterTime) + "");
                    throw e;
                }
            }
        }

        MaterialCache temp16 = instance;
        long leaveTime16 = System.currentTimeMillis();
        if(leaveTime16 - enterTime > 1766991599451l) System.out.println((leaveTime16 - enterTime) + "");
        return temp16;
    }

    /**
     * Runs inside addMaterialForDay's background task. Like insertMaterialTimed and
     * insertMaterialLater, it only delegates to insertMaterial.
     */
    private void insertMaterialTask(MaterialInfo materialInfo) {
        long enterTime = System.currentTimeMillis();
        insertMaterial(materialInfo);
        long leaveTime17 = System.currentTimeMillis();
        if(leaveTime17 - enterTime > 1766991599451l) System.out.println((leaveTime17 - enterTime) + "");
    }

    private void insertMaterialTimed(MaterialInfo materialInfo) {
        long enterTime = System.currentTimeMillis();
        insertMaterial(materialInfo);
        long leaveTime18 = System.currentTimeMillis();
        if(leaveTime18 - enterTime > 1766991599451l) System.out.println((leaveTime18 - enterTime) + "");
    }

    /**
     * Exceptions from the insert are printed and swallowed. A failed write therefore leaves the
     * entry in the in-memory map with no matching database row.
     */
    @WorkerThread
    private void insertMaterial(MaterialInfo materialInfo) {
        long enterTime = System.currentTimeMillis();
        try {
            getDao().insert(materialInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        long leaveTime19 = System.currentTimeMillis();
        if(leaveTime19 - enterTime > 1766991599451l) System.out.println((leaveTime19 - enterTime) + "");
    }

    /**
     * Static, so it goes through getInstance and may create the singleton and its database on the
     * first call.
     */
    private static MaterialInfoDatabase getDatabase() {
        long enterTime = System.currentTimeMillis();
        MaterialInfoDatabase temp20 = getInstance().database;
        long leaveTime20 = System.currentTimeMillis();
        if(leaveTime20 - enterTime > 1766991599451l) System.out.println((leaveTime20 - enterTime) + "");
        return temp20;
    }

    private void insertMaterialLater(MaterialInfo materialInfo) {
        long enterTime = System.currentTimeMillis();
        insertMaterial(materialInfo);
        long leaveTime21 = System.currentTimeMillis();
        if(leaveTime21 - enterTime > 1766991599451l) System.out.println((leaveTime21 - enterTime) + "");
    }

    @Deprecated
    public static MaterialDao getDao() {
        long enterTime = System.currentTimeMillis();
        MaterialDao temp22 = getDatabase().materialDao();
        long leaveTime22 = System.currentTimeMillis();
        if(leaveTime22 - enterTime > 1766991599451l) System.out.println((leaveTime22 - enterTime) + "");
        return temp22;
    }

    /**
     * Stores the record in memory synchronously, then inserts it on TaskRunner. An existing entry
     * with an equal unique id is replaced in the map.
     */
    public void addMaterial(String materialId, String creativeId, String sourceId) {
        long enterTime = System.currentTimeMillis();
        final MaterialInfo materialInfo = MaterialInfo.createInstance(materialId, sourceId,
                creativeId);
        materialCache.put(materialInfo.getUniqueId(), materialInfo);
        TaskRunner.execute(() -> {
            insertMaterialLater(materialInfo);
        });
        long leaveTime23 = System.currentTimeMillis();
        if(leaveTime23 - enterTime > 1766991599451l) System.out.println((leaveTime23 - enterTime) + "");
    }

    @WorkerThread
    public int cleanupExpired() {
        long enterTime = System.currentTimeMillis();

        //remove cache not current day
        long ts = TimeProvider.now();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts);
        // Uses the day of year of TimeProvider.now() in the default time zone. For example, on day
        // 45, entries stamped 44 leave the map and deleteExpired(45) runs. Only the day number is
        // compared, so an entry from day 45 of another year counts as current.
        final int day = c.get(Calendar.DAY_OF_YEAR);
        // Removing through the iterator is supported on ConcurrentHashMap's entry view and never
        // throws ConcurrentModificationException.
        Iterator<Map.Entry<String, MaterialInfo>> iterator = materialCache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, MaterialInfo> entry = iterator.next();
            final MaterialInfo temp = entry.getValue();
            if (temp.insertDayInYear != day) {
                iterator.remove();
            }
        }

        int ret = 0;
        try {
            // Returns the DAO's result, which stays 0 if the delete throws.
            ret = getDao().deleteExpired(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long leaveTime24 = System.currentTimeMillis();
        if(leaveTime24 - enterTime > 1766991599451l) System.out.println((leaveTime24 - enterTime) + "");
        return ret;
    }

    public boolean containsMaterial(String creativeId, String materialId) {
        long enterTime = System.currentTimeMillis();
        // The key is built from materialId and creativeId in the reverse of this method's
        // parameter order. It matches only when it equals the getUniqueId of a stored record.
        String sessionId = MaterialInfo.getSessionId(materialId, creativeId);
        boolean temp26 = materialCache.containsKey(sessionId);
        long leaveTime26 = System.currentTimeMillis();
        if(leaveTime26 - enterTime > 1766991599451l) System.out.println((leaveTime26 - enterTime) + "");
        return temp26;
    }

    @WorkerThread
    public void loadTodayMaterials() {
        long enterTime = System.currentTimeMillis();

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(TimeProvider.now());
        final int day = c.get(Calendar.DAY_OF_YEAR);
        // Calls back into the same singleton. A null result from a failed query leaves the map
        // unchanged, and loaded rows overwrite existing entries without clearing the others.
        List<MaterialInfo> infos = getInstance().loadMaterialsForDay(day);
        if (infos != null) {
            for (MaterialInfo info : infos) {
                materialCache.put(info.getUniqueId(), info);
            }
        }
        long leaveTime27 = System.currentTimeMillis();
        if(leaveTime27 - enterTime > 1766991599451l) System.out.println((leaveTime27 - enterTime) + "");
    }

    /**
     * Works like addMaterial, but the record is built from the given timestamp. The map entry is
     * visible before the background insert runs.
     */
    public void addMaterialAt(String materialId, String creativeId, String sourceId, long timestamp) {
        long enterTime = System.currentTimeMillis();
        final MaterialInfo materialInfo = MaterialInfo.createInstance(materialId, sourceId,
                creativeId, timestamp);
        materialCache.put(materialInfo.getUniqueId(), materialInfo);
        TaskRunner.execute(() -> {
            insertMaterialTimed(materialInfo);
        });
        long leaveTime28 = System.currentTimeMillis();
        if(leaveTime28 - enterTime > 1766991599451l) System.out.println((leaveTime28 - enterTime) + "");
    }

    public void addMaterialForDay(String materialId, String creativeId, String sourceId, int day) {
        long enterTime = System.currentTimeMillis();

        final MaterialInfo materialInfo = MaterialInfo.createInstance(materialId, sourceId,
                creativeId);
        // Sets the day after creation, so cleanupExpired keeps this entry only while the current
        // day of year equals day.
        materialInfo.insertDayInYear = day;
        materialCache.put(materialInfo.getUniqueId(), materialInfo);

        TaskRunner.execute(() -> {
            insertMaterialTask(materialInfo);
        });
        long leaveTime29 = System.currentTimeMillis();
        if(leaveTime29 - enterTime > 1766991599451l) System.out.println((leaveTime29 - enterTime) + "");
    }

    @WorkerThread
    public List<MaterialInfo> loadMaterialsForDay(int day) {
        long enterTime = System.currentTimeMillis();

        List<MaterialInfo> ret = null;
        try {
            // Returns null rather than an empty list when the query throws, so callers must
            // null-check, as loadTodayMaterials does.
            ret = getDao().queryByDay(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long leaveTime30 = System.currentTimeMillis();
        if(leaveTime30 - enterTime > 1766991599451l) System.out.println((leaveTime30 - enterTime) + "");
        return ret;
    }
}
