package com.garranex.ini.domain;

import android.support.annotation.NonNull;

import com.garranex.ini.domain.util.Entities;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * Категория товара.
 * Класс является часть модели приложения.
 */
@DatabaseTable(tableName = "category")
public class Category extends RankableEntity {

    /**
     * Имя категории по умолчанию
     */
    public static final String DEFAULT_NAME = "";


    /**
     * Имя категории
     */
    @DatabaseField(canBeNull = false, columnName = "name", defaultValue = DEFAULT_NAME)
    private String name = Category.DEFAULT_NAME;


    /**
     * Конструктор для персистентного фреймворка
     */
    protected Category() {
    }


    /**
     * Создаёт экземпляр класса
     *
     * @param id Id записи о категории в бд
     * @param name Отображаемое имя категории
     */
    public Category(int id, @NonNull String name) {
        // Negative ids become Entity.UNKNOWN_ID in the superclass.
        super(id);
        // setName records a "name" change, so a new category starts with a non-empty change
        // collection.
        setName(name);
    }


    /**
     * Создаёт категорию с заданным именем.
     * При этом считается, что запись в бд отсутствует
     *
     * @param name Отображаемое имя категории
     */
    public Category(@NonNull String name) {
        // UNKNOWN_ID (0) makes hasId return false until the database assigns an id.
        this(Entity.UNKNOWN_ID, name);
    }


    /**
     * Возвращает строковое представление категории
     *
     * @return Строковое представление категории
     */
    @Override
    public String toString() {
        // The arguments are id, name, rank, but the pattern puts rank before name. Example: id 5,
        // name "Milk", rank 1.5 gives "#5 [1.5] 'Milk'".
        return String.format("#%1$s [%3$s] '%2$s'", getId(), name, getRank());
    }


    /**
     * Возвращает клон категории с тем же id, именем, порядковым номером и uid
     *
     * @return Клон категории
     */
    @Override
    public Category clone() {
        // The clone gets its own change collection, which holds the name and uid entries from its
        // setters. It shares nothing with the original's collection.
        return new Category(getId(), name).withRank(getRank()).withUid(getUid());
    }


    /** Возвращает отображаемое имя категории
     *
     * @return Отображаемое имя категории
     */
    public String getName() {
        return name;
    }


    /** Задаёт отображаемое имя категории и регистрирует изменение
     *
     * @param name Отображаемое имя категории
     */
    public void setName(@NonNull String name) {
        // The change records the normalized value, not the raw argument.
        this.name = Entities.normalize(name, Category.DEFAULT_NAME);
        changes.put("name", getName());
    }


    /**
     * Задает позиционный номер и возвращает категорию с новым {@link #getRank()}
     *
     * @param rank Позиционный номер
     *
     * @return Ссылка на себя с новым {@link #getRank()}
     */
    public Category withRank(double rank) {
        setRank(rank);
        return this;
    }


    /**
     * Задает {@link Entity#uid} и возвращает
     * категорию с новым uid
     *
     * @param uid uid {@link Entity#uid}
     *
     * @return Ссылка на себя с новым uid
     */
    public Category withUid(@NonNull UUID uid) {
        setUid(uid);
        return this;
    }

}
