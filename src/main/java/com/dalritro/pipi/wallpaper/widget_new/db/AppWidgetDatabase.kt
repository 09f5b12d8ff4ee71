/*
 * Room database holding the WidgetInfo and WidgetConfig tables at schema version 1, exposed as one
 * lazily built, synchronized singleton that hands out the two DAOs.
 */
package com.dalritro.pipi.wallpaper.widget_new.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.dalritro.pipi.wallpaper.MainApplication
import unnamed.ConfigDao
import unnamed.RecordDao
import unnamed.CipherFacade
import unnamed.WidgetConfig
import unnamed.WidgetInfo

@Database(
    // 实体列表
    entities = [WidgetInfo::class, WidgetConfig::class],
    // 版本号
    version = 1,

    exportSchema = true
)
abstract class AppWidgetDatabase : RoomDatabase() {
    companion object {
        /**
         * 单例实例
         */
        val instance: AppWidgetDatabase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Built on the application context. The destructive fallback wipes stored widget data
            // when the version changes without a migration, and queries are allowed on the main
            // thread.
            Room.databaseBuilder(
                MainApplication.instance,
                AppWidgetDatabase::class.java,
                CipherFacade.decode("")
            ).fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build()
        }
    }

    abstract val widgetRecordDao: ConfigDao

    abstract val widgetDao: RecordDao


}
