/*
 * ORMLite data type that stores an org.json JSONObject as text and parses it back on read. Writing
 * uses toString, reading parses the column into a JSONObject in resultToSqlArg, and sqlArgToJava
 * then returns that object unchanged. Unparseable stored text or defaults become null instead of
 * an exception.
 */
package com.garranex.ini.db;

import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.field.types.BaseDataType;
import com.j256.ormlite.support.DatabaseResults;

import java.sql.SQLException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Преобразователь из Java-класса в строку формата JSON, а также обратно.
 */
public class JsonToStringConverter extends BaseDataType
{
    private static final JsonToStringConverter instance = new JsonToStringConverter();

    private JsonToStringConverter() {
        super(SqlType.STRING, new Class[] { String.class });
    }

    /**
     * ORMLite obtains a custom persister through this static getSingleton method when the class is
     * named as a field's persister class.
     */
    public static JsonToStringConverter getSingleton() {
        return instance;
    }

    public JsonToStringConverter(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        // Any object is written through its toString, so a JSONObject becomes its compact JSON
        // text; null stays SQL NULL.
        return javaObject == null ? null : javaObject.toString();
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        JSONObject r = null;
        try {
            // SQL NULL, or text that does not parse as a JSON object, reads back as null.
            String text = results.getString(columnPos);
            if (text != null) r = new JSONObject(text);
        } catch (JSONException e) { }

        return r;
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {
        JSONObject r = null;
        try {
            r = new JSONObject(defaultStr);
        } catch (JSONException e) { }

        return r;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
        return sqlArg == null ? null : sqlArg;
    }
}
