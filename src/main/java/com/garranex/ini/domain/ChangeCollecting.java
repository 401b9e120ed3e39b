package com.garranex.ini.domain;

/**
 * Интерфейс доменных сущностей, которые собирает дельту изменений в свойствах
 * и записывает это в {@link ChangeCollection}
 *
 * @see ChangeCollection
 */
public interface ChangeCollecting {
    /**
     * Возвращает коллекцию изменений с последнего сброса
     *
     * @return Коллекция изменений с последнего сброса
     */
    ChangeCollection getChanges();


    /**
     * Сбрасывает коллекцию изменений с последнего сброса,
     * чтобы начать собирать состояние заново
     */
    void resetChanges();
}
