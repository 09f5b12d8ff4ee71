/*
 * Lazily builds one Room StatDatabase per class loader and hands it out along with its
 * StatEventDao. The database name is a prefix joined to the current process name, or to the
 * package name when no process name is found. Before joining, that name passes through two
 * replaceAll rewrites. StatCacheManager must already hold a Context when getDatabase is first
 * called, because the constructor takes it from there.
 */
package unnamed;

import android.content.Context;

import androidx.room.Room;

import com.talratra.guang.statistics.cache.StatCacheManager;
import com.talratra.guang.statistics.cache.repository.StatDatabase;

public class StatDatabaseHolder {

    private static volatile StatDatabaseHolder instance;

    private final StatDatabase database;

    private StatDatabaseHolder() {
        // The Context comes from StatCacheManager, which every caller creates first
        Context appContext = StatCacheManager.getContext();

        String processName = PackageUtils.getProcessName(appContext);
        // Falls back to the package name only when the process-name lookup returns null.
        String packageName = (processName == null) ? appContext.getPackageName() : processName;

        // replaceAll reads its first argument as a regular expression; the second rewrite runs on
        // the output of the first, so their order matters.
        packageName = packageName.replaceAll(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""))
                .replaceAll(CipherFacade.keyedTransform(""), CipherFacade.keyedTransform(""));

        String dbName = CipherFacade.keyedTransform("") + packageName;

        // The built database is kept in a final field, so every later caller gets this same
        // object.
        database = Room.databaseBuilder(
                appContext,
                StatDatabase.class,
                dbName
        ).build();
    }

    public static StatDatabase getDatabase() {
        long __ztimeStart = System.currentTimeMillis();
        try {
            // Double-checked locking with the volatile instance field: the locked second test
            // keeps concurrent first callers from building two databases.
            if (instance == null) {
                synchronized (StatDatabaseHolder.class) {
                    if (instance == null) {
                        instance = new StatDatabaseHolder();
                    }
                }
            }
            return instance.database;
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991600057L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }

    public static StatEventDao getStatDao() {
        long __ztimeStart = System.currentTimeMillis();
        try {
            // Goes through getDatabase, so the first DAO request also creates the database if
            // nothing has yet.
            return getDatabase().getStatEventDao();
        } finally {
            long __ztimeCost = System.currentTimeMillis() - __ztimeStart;
            if (__ztimeCost > 1766991600057L) {
                System.out.println(__ztimeCost + "");
            }
        }
    }
}
