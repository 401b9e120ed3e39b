package com.garranex.ini.domain;

import android.support.annotation.NonNull;

import com.j256.ormlite.field.DatabaseField;

import java.util.UUID;

/**
 * Стандартная сущность приложения с внутренним {@link #id},
 * уникальным {@link #uid} и коллекцией изменений
 */
public abstract class Entity implements Identified, ChangeCollecting {

    /**
     * id, который используется для описания сущности, которая ещё не имеет
     * внутреннего идентификатора
     */
    public final static int UNKNOWN_ID = 0;

    /**
     * Id сущности внутри клиентского приложения
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id = UNKNOWN_ID;

    /**
     * Уникальный идентификатор экземпляра
     */
    @DatabaseField(canBeNull = false, columnName = "uid", index = true, defaultValue = "")
    private UUID uid = UUID.randomUUID();

    /**
     * Коллекция изменений с последнего сброса
     */
    protected ChangeCollection changes = new ChangeCollection();

    /**
     * Конструктор для персистентного фреймворка
     */
    protected Entity() {
    }

    /**
     * Создаёт сущность с заданным Id
     *
     * @param id Id сущности; отрицательные значения преобразуются в {@link #UNKNOWN_ID}
     */
    protected Entity(int id) {
        // this() runs the field initializers: a fresh random uid and an empty change collection.
        // The initial uid is not recorded as a change.
        this();
        // Negative ids are clamped, for example -3 becomes 0 (UNKNOWN_ID).
        this.id = id < 0? UNKNOWN_ID: id;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Unlike the constructor, this does not clamp negative ids.
     */
    protected void setId(int id) { this.id = id; }

    /**
     * Определяет, имеет ли внутренний идентификатор
     * корректное значение
     *
     * @return Идентифицирована ли сущность
     */
    public boolean hasId() {
        return id != UNKNOWN_ID;
    }

    /**
     * Проверяет, равна ли текущая сущность заданной, исходя из Entity#id
     *
     * @param entity Entity, который нужно проверить
     *
     * @return {@code true}, если идентификаторы совпадают
     * {@code false} иначе
     */
    public boolean hasSameId(Entity entity) {
        // Two entities that both still have UNKNOWN_ID count as having the same id.
        return entity != null && id == entity.getId();
    }

    /**
     * Возвращает uid внутренней сущности
     *
     * @return uid
     */
    public UUID getUid() {
        return uid;
    }

    /**
     * Задаёт uid внутренней сущности и регистрирует изменение
     */
    public void setUid(@NonNull final UUID uid) {
        this.uid = uid;
        // The uid is recorded as a string, not a UUID. A null uid throws NullPointerException here
        // after the field has already been assigned.
        changes.put("uid", uid.toString());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality requires the exact same runtime class and the same id. An unsaved entity is
        // equal only to itself.
        return obj == this || obj != null && getClass().equals(obj.getClass()) && hasId() && hasSameId((Entity) obj);
    }

    @Override
    public int hashCode() {
        return 31 * getClass().hashCode() + id;
    }

    /**
     * Возвращает коллекцию изменений с последнего сброса
     *
     * @return Коллекция изменений с последнего сброса
     */
    @Override
    public ChangeCollection getChanges() {
        // This returns the live collection, not a copy.
        return changes;
    }


    /**
     * Сбрасывает коллекцию изменений с последнего сброса,
     * чтобы начать собирать состояние заново
     */
    @Override
    public void resetChanges() {
        changes.reset();
    }
}
