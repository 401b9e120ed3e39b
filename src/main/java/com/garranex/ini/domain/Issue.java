package com.garranex.ini.domain;

import com.garranex.ini.db.EntityToJsonStringConverter;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Заявка, содержащая в себе информационную сущность
 * и её мета-данные.
 */
@DatabaseTable(tableName = "issue")
public class Issue extends IssueEntity {

    /**
     * Информационная сущность заявки
     */
    @DatabaseField(canBeNull = false, columnName = "content", defaultValue = "", persisterClass = EntityToJsonStringConverter.class)
    private IssueEntity content;

    /**
     * Актуальность заявки
     */
    @DatabaseField(canBeNull = false, columnName = "actual", defaultValue = "0", useGetSet = true)
    private boolean actual;

    /**
     * Тип содержимой сущности (простое имя её класса)
     */
    @DatabaseField(canBeNull = false, columnName = "content_type", defaultValue = "")
    private String contentType;


    /**
     * This constructor leaves content null, and getActual throws until content is set.
     */
    public Issue() {
        // Конструктор для персистентного фреймворка
    }


    public Issue(IssueEntity content) {
        this(UNKNOWN_ID, content);
    }


    public Issue(int id, IssueEntity content) {
        super(id);
        setContent(content);
    }


    /**
     * Назначает тип содержимого
     *
     * @param contentType Тип содержимого
     */
    private void setContentType(String contentType) { this.contentType = contentType; }


    /**
     * Назначает содержимое заявки, перенимая его uid, тип и актуальность
     *
     * @param entity Сущность, содержание которой вызвало заявку
     */
    public void setContent(IssueEntity entity) {
        content = entity;
        // The issue takes its content's uid, so both share one uid. A null entity throws
        // NullPointerException here.
        setUid(entity.getUid());
        // The content type is the simple class name, for example "Invitation".
        setContentType(entity.getClass().getSimpleName());
        // This stores a snapshot for the column. getActual ignores the field and asks the content
        // each time, and with useGetSet the ORM goes through the accessors.
        setActual(entity.getActual());
    }


    public String getContentType() {
        return contentType;
    }


    /**
     * Возвращает содержимое заявки
     *
     * @return Сущность, содержание которой вызвало заявку
     */
    public IssueEntity getContent() {
        return content;
    }


    /**
     * Назначает содержимое и возвращает себя
     *
     * @param entity Сущность, содержание которой вызвало заявку
     *
     * @return Заявка с новым содержимым
     */
    public Issue withContent(IssueEntity entity) {
        setContent(entity);
        return this;
    }


    /**
     * Назначает актуальность заявки
     *
     * @param actual Актуальность заявки
     */
    public void setActual(boolean actual) {
        this.actual = actual;
    }


    @Override
    public boolean getActual() {
        // This is read live from the content, so it follows later state changes such as an
        // accepted invitation.
        return getContent().getActual();
    }

}
