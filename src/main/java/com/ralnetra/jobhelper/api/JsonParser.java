/*
 * Turns server JSON into beans, and objects into JSON, through one shared Gson instance. Every
 * public parse name ends in read, which swallows syntax errors. The TypeToken overloads keep
 * generic type arguments that a Class cannot express, such as MsgBean<User> or
 * ResultListBean<RecodeBean>.
 */
package com.ralnetra.jobhelper.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Gson wrapper. A null or unparseable body gives null; callers treat that as a busy server.
 * fromJson, parse, parseMsg, parseMap and parseObject are the same operation.
 */
public class JsonParser {

    /**
     * Gson instances are thread-safe, so one static instance serves all callers.
     */
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> cls) {
        return read(json, cls);
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        return read(json, token.getType());
    }

    private static <T> T read(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            LogUtil.log("fromJson failed: " + e);
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static <T> T parse(String json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T parseMsg(String json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T parseMap(String json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T parseObject(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
