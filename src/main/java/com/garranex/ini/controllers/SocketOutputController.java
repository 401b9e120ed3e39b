/*
 * Sends client requests to the server as named Socket.IO events, each carrying a JSON payload.
 * Every public method logs, looks up a serializer for its argument's class in the serializer
 * factory, serializes, and emits one event. The class keeps no state beyond the injected socket
 * and factories, so calls can come in any order. Only invite goes through the DTO builder factory
 * and sends two payloads. Whether a call is appropriate, such as being connected and authorized,
 * is left to the caller; StorageSynchronizer, for example, checks isAvailable before it invites.
 */
package com.garranex.ini.controllers;

import android.util.Log;

import com.garranex.ini.DtoBuilderFactory;
import com.garranex.ini.JsonSerializerFactory;
import com.garranex.ini.domain.Account;
import com.garranex.ini.domain.EntityTypes;
import com.garranex.ini.domain.Member;
import com.garranex.ini.domain.ProductList;
import com.garranex.ini.dto.AccountDto;
import com.garranex.ini.dto.ChangeCommit;
import com.garranex.ini.dto.ConsumeQuery;
import com.garranex.ini.dto.CreditPurchase;
import com.garranex.ini.dto.Instance;
import com.garranex.ini.dto.MemberDto;
import com.garranex.ini.dto.NewsQuery;
import com.garranex.ini.dto.ProductListDto;
import com.garranex.ini.dto.Request;
import com.garranex.ini.dto.SubscriptionPurchase;

import io.socket.client.Socket;

import org.json.JSONObject;

public class SocketOutputController {
    private static final String TAG = "SocketOutputController";

    /**
     * Event names for the four events that have constants; the remaining methods use literal names
     * inline, and each name must match the event the server listens for.
     */
    private static final String AUTHORIZATION_EVENT = "authorization";
    private static final String INVITE_EVENT = "invite";
    private static final String UPDATE_EVENT = "update";
    private static final String DATA_EVENT = "data";

    private final Socket socket;
    private final JsonSerializerFactory serializerFactory;
    private final DtoBuilderFactory builderFactory;

    public SocketOutputController(Socket socket, JsonSerializerFactory serializerFactory, DtoBuilderFactory builderFactory) {
        this.socket = socket;
        this.serializerFactory = serializerFactory;
        this.builderFactory = builderFactory;
    }

    /**
     * Sends the account converted by AccountDto.fromEntity; StorageSynchronizer passes an account
     * that already has the settings' instance attached.
     */
    public void authorization(Account account) {
        Log.d(TAG, "Authorizing on server as " + account);
        socket.emit(AUTHORIZATION_EVENT, serializerFactory.getSerializer(AccountDto.class).toJson(AccountDto.fromEntity(account)));
    }

    public void invite(Member member, ProductList productList) {
        Log.d(TAG, String.format("Inviting user %s to ProductList %s", member, productList));
        // Builds the list DTO through the builder for the PRODUCTLIST entity type, seeded with the
        // list's uid and filled from the entity; the cast throws ClassCastException if that
        // builder returns another DTO type.
        ProductListDto productListDto = (ProductListDto) builderFactory.newDtoBuilder(EntityTypes.PRODUCTLIST).build(productList.getUid()).fromEntity(productList).get();
        // Emits the member first and the product list second as two separate event arguments, so a
        // receiving handler gets them by position in that order.
        socket.emit(
                INVITE_EVENT,
                serializerFactory.getSerializer(MemberDto.class).toJson(MemberDto.fromEntity(member)),
                serializerFactory.getSerializer(ProductListDto.class).toJson(productListDto)
        );
    }

    public void update(ChangeCommit commit) {
        // Serializes before logging so the log shows the exact JSON that is emitted, whereas the
        // other methods log the object itself.
        JSONObject json = serializerFactory.getSerializer(ChangeCommit.class).toJson(commit);
        Log.d(TAG, String.format("Emitting [%s] on server with %s", UPDATE_EVENT, json));
        socket.emit(UPDATE_EVENT, json);
    }

    public void data(Request request) {
        Log.d(TAG, String.format("Emitting [%s] on server with %s", DATA_EVENT, request));
        socket.emit(DATA_EVENT, serializerFactory.getSerializer(Request.class).toJson(request));
    }

    public void consume(ConsumeQuery query) {
        Log.d(TAG, String.format("Emitting [consume] on server with %s", query));
        socket.emit("consume", serializerFactory.getSerializer(ConsumeQuery.class).toJson(query));
    }

    public void news(NewsQuery query) {
        Log.d(TAG, String.format("Emitting [news] on server with %s", query));
        socket.emit("news", serializerFactory.getSerializer(NewsQuery.class).toJson(query));
    }

    public void process(UrlQuery query) {
        Log.d(TAG, String.format("Emitting [process] on server with %s", query));
        socket.emit("process", serializerFactory.getSerializer(UrlQuery.class).toJson(query));
    }

    public void upload(ImageQuery query) {
        // Logs only the query's uid rather than the whole query, unlike the other methods.
        Log.d(TAG, String.format("Emitting [upload] on server with %s", query.getUid()));
        socket.emit("upload", serializerFactory.getSerializer(ImageQuery.class).toJson(query));
    }

    public void subscribe(SubscriptionPurchase query) {
        Log.d(TAG, String.format("Emitting [subscribe] on server with %s", query));
        socket.emit("subscribe", serializerFactory.getSerializer(SubscriptionPurchase.class).toJson(query));
    }

    public void credit(CreditPurchase purchase) {
        Log.d(TAG, String.format("Emitting [credit] on server with %s", purchase));
        socket.emit("credit", serializerFactory.getSerializer(CreditPurchase.class).toJson(purchase));
    }

    public void status(Instance instance) {
        Log.d(TAG, String.format("Emitting [status] on server with %s", instance));
        socket.emit("status", serializerFactory.getSerializer(Instance.class).toJson(instance));
    }
}
