/*
 * Lets Room store lists of scene actions, conditions, preconditions, room ids and log details in
 * single text columns by writing each list as a fastjson JSON array and parsing it back into the
 * element class. Each from/to pair must stay symmetric, since a column written by one method is
 * read only by its partner.
 */
package com.calverex.smart.scene.repository.db;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.scene.model.log.LogDetail;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class Converters {
    @TypeConverter
    @Nullable
    public final String fromActionList(@Nullable List<ActionEntity> actions) {
        return JSON.toJSONString(actions);
    }

    @TypeConverter
    @Nullable
    public final List<ActionEntity> toActionList(@Nullable String actions) {
        return JSON.parseArray(actions, ActionEntity.class);
    }

    @TypeConverter
    @Nullable
    public final String fromConditionList(@Nullable List<ConditionEntity> conditions) {
        return JSON.toJSONString(conditions);
    }

    @TypeConverter
    @Nullable
    public final List<ConditionEntity> toConditionList(@Nullable String conditions) {
        return JSON.parseArray(conditions, ConditionEntity.class);
    }

    @TypeConverter
    @Nullable
    public final String fromPreConditionList(@Nullable List<PreConditionEntity> preConditions) {
        return JSON.toJSONString(preConditions);
    }

    @TypeConverter
    @Nullable
    public final List<PreConditionEntity> toPreConditionList(@Nullable String preConditions) {
        return JSON.parseArray(preConditions, PreConditionEntity.class);
    }

    /**
     * A null room list is stored as an empty JSON array, so toRoomIdsList reads it back as an
     * empty list; the other writers hand null straight to fastjson.
     */
    @TypeConverter
    @Nullable
    public final String fromRoomIdsList(@Nullable List<String> roomIds) {
        return JSON.toJSONString(roomIds == null ? new ArrayList() : roomIds);
    }

    @TypeConverter
    @Nullable
    public final List<String> toRoomIdsList(@Nullable String roomIds) {
        return JSON.parseArray(roomIds, String.class);
    }

    @TypeConverter
    @Nullable
    public final String fromLogDetailList(@Nullable List<? extends LogDetail> logDetails) {
        return JSON.toJSONString(logDetails);
    }

    /**
     * Elements come back as LogDetail instances whatever subtype fromLogDetailList was given when
     * writing.
     */
    @TypeConverter
    @Nullable
    public final List<LogDetail> toLogDetailList(@Nullable String logDetails) {
        return JSON.parseArray(logDetails, LogDetail.class);
    }
}
