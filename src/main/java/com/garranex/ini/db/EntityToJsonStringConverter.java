/*
 * ORMLite data type that stores any object as a JSON text column using Gson and rebuilds it on
 * read. Writing serializes with the object's runtime class; reading picks the class from the row's
 * content_type column, so that column must be in the same result row. sqlArgToJava passes the
 * already built object through unchanged.
 */
package com.garranex.ini.db;

import com.google.gson.GsonBuilder;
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
public class EntityToJsonStringConverter extends BaseDataType
{
    private static final EntityToJsonStringConverter instance = new EntityToJsonStringConverter();

    private EntityToJsonStringConverter() {
        super(SqlType.STRING, new Class[] { String.class });
    }

    /**
     * ORMLite obtains a custom persister through this static getSingleton method when the class is
     * named as a field's persister class.
     */
    public static EntityToJsonStringConverter getSingleton() {
        return instance;
    }

    public EntityToJsonStringConverter(SqlType sqlType, Class<?>[] classes) {
        super(sqlType, classes);
    }

    @Override
    public Object javaToSqlArg(FieldType fieldType, Object javaObject) {
        // Null stays SQL NULL; passing getClass() makes Gson serialize the fields of the runtime
        // class rather than of a declared type.
        return javaObject == null ? null : new GsonBuilder().create().toJson(javaObject, javaObject.getClass());
    }

    @Override
    public Object resultToSqlArg(FieldType fieldType, DatabaseResults results, int columnPos) throws SQLException {
        Object r = null;
        try {
            // The target class comes from the same row's content_type column, read as a simple
            // name in com.garranex.ini.domain, e.g. "Foo" becomes com.garranex.ini.domain.Foo. An
            // unknown name reads back as null.
            String contentType = results.getString(results.findColumn("content_type"));
            r = new GsonBuilder().create().fromJson(results.getString(columnPos), Class.forName(String.format("%s.%s", "com.garranex.ini.domain", contentType)));
        } catch (ClassNotFoundException e) { }

        return r;
    }

    @Override
    public Object parseDefaultString(FieldType fieldType, String defaultStr) throws SQLException {
        // A default string that does not parse as a JSON object yields null.
        JSONObject r = null;
        try {
            r = new JSONObject(defaultStr);
        } catch (JSONException e) { }

        return r;
    }

    @Override
    public Object sqlArgToJava(FieldType fieldType, Object sqlArg, int columnPos) throws SQLException {
        return sqlArg;
    }
}
