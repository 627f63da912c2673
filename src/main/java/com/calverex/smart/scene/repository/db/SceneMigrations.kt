package com.calverex.smart.scene.repository.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * The scene database only caches what the cloud holds (scenes, cities, logs, a home's setting
 * cycle) in FTS4 tables, which take no ALTER TABLE. Each step to a newer version therefore builds
 * the cache tables anew in their current shape; the repositories fill them again from the cloud.
 */
private const val CREATE_SCENES = "CREATE VIRTUAL TABLE IF NOT EXISTS `scenesFts` USING FTS4(`match_type` INTEGER NOT NULL, `sub_match_type` INTEGER NOT NULL, `owner_id` TEXT, `scene_id` TEXT, `cover_icon` TEXT, `name` TEXT, `conditions` TEXT, `status_conditions` TEXT, `display_color` TEXT, `actions` TEXT, `enabled` INTEGER NOT NULL, `bound_for_panel` INTEGER NOT NULL, `stick_on_top` INTEGER NOT NULL, `bound_for_wifi_panel` INTEGER NOT NULL, `new_local_scene` INTEGER NOT NULL DEFAULT false, `local_linkage` INTEGER NOT NULL, `linkage_type` INTEGER, `arrow_icon_url` TEXT, `preconditions` TEXT, `panel_type` INTEGER NOT NULL, `disable_time` INTEGER NOT NULL, `full_data` INTEGER NOT NULL, `roomids` TEXT, `position` INTEGER NOT NULL, `outOfWork` INTEGER NOT NULL, `rule_genre` INTEGER NOT NULL, `categorys` TEXT, `gw_id` TEXT)"
private const val CREATE_LOCATIONS = "CREATE VIRTUAL TABLE IF NOT EXISTS `locationFts` USING FTS4(`area` TEXT, `province` TEXT, `city_name` TEXT, `city_id` TEXT, `pinyin` TEXT, `country_code` TEXT NOT NULL)"
private const val CREATE_LOGS = "CREATE VIRTUAL TABLE IF NOT EXISTS `logsFts` USING FTS4(`action_id` TEXT, `action_entity_id` TEXT, `action_entity_name` TEXT, `execute_time` TEXT, `error_code` TEXT, `exec_status` INTEGER NOT NULL, `errorMsg` TEXT, `action_entity_url` TEXT, `action_executor` TEXT, `detail` TEXT, `relation_id` INTEGER NOT NULL, `event_id` TEXT)"
private const val CREATE_FAMILY = "CREATE TABLE IF NOT EXISTS `familyFts` (`home_id` INTEGER NOT NULL, `last_time` INTEGER NOT NULL, `is_new_cycle` INTEGER NOT NULL, PRIMARY KEY(`home_id`))"

private class RebuildCacheMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `scenesFts`")
        db.execSQL("DROP TABLE IF EXISTS `locationFts`")
        db.execSQL("DROP TABLE IF EXISTS `logsFts`")
        db.execSQL("DROP TABLE IF EXISTS `familyFts`")
        db.execSQL(CREATE_SCENES)
        db.execSQL(CREATE_LOCATIONS)
        db.execSQL(CREATE_LOGS)
        db.execSQL(CREATE_FAMILY)
    }
}

val MIGRATION_1_2: Migration = RebuildCacheMigration(1, 2)
val MIGRATION_2_3: Migration = RebuildCacheMigration(2, 3)
val MIGRATION_3_4: Migration = RebuildCacheMigration(3, 4)
val MIGRATION_4_5: Migration = RebuildCacheMigration(4, 5)
val MIGRATION_5_6: Migration = RebuildCacheMigration(5, 6)
val MIGRATION_6_7: Migration = RebuildCacheMigration(6, 7)
