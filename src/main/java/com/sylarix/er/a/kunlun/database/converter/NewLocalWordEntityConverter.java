/*
 * Lets Room store a list of talking-point entities in a single column by turning it into a Gson
 * JSON string and parsing it back. The two static methods are inverses, and null passes through
 * both unchanged, so a missing list stays SQL NULL.
 */
package com.sylarix.er.a.kunlun.database.converter;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylarix.er.a.kunlun.business.home.record.localrecord.entity.NewLocalWordEntity;

import java.util.List;

/**
 * Room 类型转换：话术要点列表与 JSON 字符串互转
 */
public class NewLocalWordEntityConverter {

    /**
     * 列表转 JSON；null 转为 null，存为 SQL NULL
     */
    @TypeConverter
    public static String converter(List<NewLocalWordEntity> list) {
        if (list == null) {
            return null;
        }
        return new Gson().toJson(list);
    }

    /**
     * JSON 转列表；null 读回 null
     */
    @TypeConverter
    public static List<NewLocalWordEntity> revert(String json) {
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // NewLocalWordEntity objects rather than untyped maps.
        return new Gson().fromJson(json, new TypeToken<List<NewLocalWordEntity>>() {
        }.getType());
    }
}
