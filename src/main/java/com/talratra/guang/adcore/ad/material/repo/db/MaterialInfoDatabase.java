package com.talratra.guang.adcore.ad.material.repo.db;

import androidx.room.RoomDatabase;

import unnamed.MaterialDao;

/** The Room database of shown ad materials (MaterialInfo), reached through MaterialDao. */
public abstract class MaterialInfoDatabase extends RoomDatabase {
    public abstract MaterialDao materialDao();
}
