/*
 * Converts between JSON and objects of one fixed class with Gson, so callers can use org.json
 * objects or raw strings. Reading and writing use separately built Gson instances. Reading
 * registers custom deserializers for change records and subscriptions. A change record's delta is
 * handed to the entity's own DTO builder, taken from the DtoBuilderFactory. Writing registers an
 * adapter for Nullable fields, then parses the pretty-printed Gson output back into a JSONObject.
 */
package com.garranex.ini;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.garranex.ini.domain.ChangeActions;
import com.garranex.ini.domain.EntityTypes;
import com.garranex.ini.domain.Price;
import com.garranex.ini.dto.ChangeDto;
import com.garranex.ini.dto.EntityDto;
import com.garranex.ini.presenters.SubscriptionId;
import com.garranex.ini.services.Subscription;
import com.garranex.util.Nullable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonJsonSerializer<T> implements JsonSerializer<T> {
    private final DtoBuilderFactory factory;
    /**
     * The target class passed to Gson on every read, so both fromJson overloads produce this
     * class.
     */
    private final Class<T> type;

    public GsonJsonSerializer(Class<T> type, DtoBuilderFactory factory) {
        this.factory = factory;
        this.type = type;
    }

    @Override
    public T fromJson(JSONObject json) {
        // A new Gson is built on each call, so no parser state is kept between reads.
        return new GsonBuilder()
                .registerTypeAdapter(ChangeDto.class, new ChangeDtoDeserializer())
                .registerTypeAdapter(Subscription.class, new SubscriptionDeserializer())
                .create()
                .fromJson(json.toString(), type);
    }

    @Override
    public T fromJson(String json) {
        return new GsonBuilder()
                .registerTypeAdapter(ChangeDto.class, new ChangeDtoDeserializer())
                .registerTypeAdapter(Subscription.class, new SubscriptionDeserializer())
                .create()
                .fromJson(json, type);
    }

    @Override
    public JSONObject toJson(T obj) {
        try {
            // Gson writes a string, which org.json parses again; a JSONException from that parse
            // is rethrown unchecked.
            return new JSONObject(new GsonBuilder().registerTypeAdapter(Nullable.class, new NullableAdapter()).setPrettyPrinting().create().toJson(obj));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Lets a Nullable field tell "not set" apart from "set to null" in the written JSON.
     */
    public class NullableAdapter extends TypeAdapter<Nullable>{
        @Override
        public void write(JsonWriter out, Nullable value) throws IOException {
            if (!value.isDefined()) {
                // With null serialization off, JsonWriter drops a pending field name on nullValue,
                // so an undefined field is left out of the output.
                out.nullValue();
            } else if (value.getValue() == null) {
                // Null serialization is turned on only around this one value, so a defined null is
                // written as "field": null, and then turned off again so sibling fields keep the
                // omit behaviour.
                out.setSerializeNulls(true);
                out.nullValue();
                out.setSerializeNulls(false);
            } else {
                // The wrapped value is written by a default Gson using the value's runtime class,
                // so adapters registered on the outer builder do not reach it; the shared writer
                // still pretty-prints.
                new Gson().getAdapter(Object.class).write(out, value.getValue());
            }
        }
        @Override
        public Nullable read(JsonReader in) throws IOException {
            return null;
        }
    }

    private class ChangeDtoDeserializer implements JsonDeserializer<ChangeDto> {
        @Override
        public ChangeDto deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            try {
                JsonObject obj = json.getAsJsonObject();
                // The "delta" object carries the entity's own fields, including its "uid"; the
                // outer "type" picks which DTO builder parses it.
                JsonObject deltaJson = obj.get("delta").getAsJsonObject();
                final EntityTypes type = EntityTypes.named(obj.get("type").getAsString());
                // The Gson delta is turned into an org.json object by string round trip, because
                // the DTO builders read org.json.
                final EntityDto delta = factory.newDtoBuilder(type).build(UUID.fromString(deltaJson.get("uid").getAsString())).fromJson(new JSONObject(deltaJson.toString())).get();
                // The action text is upper-cased before the enum lookup, so "update" is looked up
                // as UPDATE; an unknown name throws IllegalArgumentException, which is not caught
                // here.
                return new ChangeDto(ChangeActions.valueOf(obj.get("action").getAsString().toUpperCase()), delta);
            } catch (JSONException | UnsupportedOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Builds a Subscription from a store product record, reading its product id, currency code and
     * price in millionths.
     */
    public class SubscriptionDeserializer implements JsonDeserializer<Subscription> {
        @Override
        public Subscription deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject obj = json.getAsJsonObject();
            String sku = obj.get("productId").getAsString();
            String currency = obj.get("price_currency_code").getAsString();
            Double priceAmount = obj.get("price_amount_micros").getAsDouble();
            // Dividing by one million turns micros into currency units, e.g. 4990000 becomes 4.99.
            return new Subscription(SubscriptionId.valueOfSku(sku), new Price((priceAmount / 1000000), currency));
        }
    }
}
