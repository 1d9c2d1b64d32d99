package com.quadatro.app.settings;

import androidx.room.RoomDatabase;

import com.quadatro.app.data.local.config.ConfigDao;
import com.quadatro.app.data.local.config.ConfigDao_Impl;
import com.quadatro.app.data.local.feature.FeatureDao;
import com.quadatro.app.data.local.feature.FeatureDao_Impl;

/**
 * The two tables of the app's database these screens read (configs and features), with the app's
 * own DAO implementations, while UnveilDatabase itself does not build yet (its item and template
 * DAOs). The tables are created with UnveilDatabase_Impl's statements.
 */
public abstract class ConfigsDatabase extends RoomDatabase {
    public ConfigDao configDao() {
        return new ConfigDao_Impl(this);
    }

    public FeatureDao featureDao() {
        return new FeatureDao_Impl(this);
    }
}
