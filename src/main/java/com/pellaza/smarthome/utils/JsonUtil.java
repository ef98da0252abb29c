/*
 * Wraps one shared Gson that leaves HTML characters unescaped. The library exceptions are turned
 * into null, false, "" or toString() results, and each result is logged. Serializing with excluded
 * fields builds a separate Gson for each call, with a strategy that skips any field whose name is
 * in the given list.
 */
package com.pellaza.smarthome.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

/**
 * JSON helper over Gson. The JSON key of a bean property is its field name. Nulls are left out
 * and characters such as '=' or '&' are written as they are (device frames count the characters
 * of the JSON text).
 */
public final class JsonUtil {

    private static final String TAG = "JsonUtil";

    /**
     * Gson instances can be shared across threads, so one static instance serves every parse and
     * toJsonString call.
     */
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private JsonUtil() {
    }

    /**
     * Parses json into an instance of cls. Returns null when json is empty or not valid for cls
     * (the failure is logged).
     */
    public static <T> T parse(String json, Class<T> cls) {
        // Text that is empty or only whitespace returns null without calling Gson, the same result
        // a failed parse gives.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            Log.e(TAG, "parse " + cls.getSimpleName() + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The whole object as JSON. A platform object whose fields the runtime does not let Gson read
     * (e.g. a Wi-Fi ScanResult on a JVM with modules) is given as its toString() instead.
     */
    public static String toJsonString(Object object) {
        try {
            return GSON.toJson(object);
        } catch (RuntimeException e) {
            Log.e(TAG, "toJson " + (object == null ? "null" : object.getClass().getSimpleName()) + " failed: " + e);
            return String.valueOf(object);
        }
    }

    /**
     * The object as JSON without the fields whose names are listed (at any depth). Each device
     * command passes the fields it must not send.
     */
    public static String toJsonString(String[] excludeFields, Object object) {
        // A new Gson is built on every call, because the exclusion list changes from call to call.
        return excluding(excludeFields).toJson(object);
    }

    /**
     * Same as toJsonString(String[], Object): the listed fields are left out.
     */
    public static String toJsonStrings(String[] excludeFields, Object object) {
        return toJsonString(excludeFields, object);
    }

    /**
     * True when text is a JSON object or array.
     */
    public static boolean isJson(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            JsonElement element = JsonParser.parseReader(reader);
            // Only an object or array counts, so a bare string, number or literal gives false, as
            // does any text that fails to parse.
            return element.isJsonObject() || element.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Reads a text file from assets (UTF-8). Returns "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (InputStream in = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so the lines are joined with nothing between them;
                // JSON still parses that way.
                builder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and whatever was read so far is
            // returned, "" if nothing was read.
            Log.e(TAG, "getJson " + fileName + ": " + e.getMessage());
        }
        return builder.toString();
    }

    private static Gson excluding(final String[] names) {
        return new GsonBuilder().disableHtmlEscaping().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // A null list excludes nothing, so the result is the same as the plain
                // toJsonString.
                if (names == null) {
                    return false;
                }
                for (String name : names) {
                    // Matching uses only the field name, not its class, so "id" is dropped from
                    // every nested object that has such a field.
                    if (name.equals(f.getName())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }
}
