package com.garranex.ini.domain;

/**
 * Интерфейс для реализации возможности включения и выключения сущности
 */
public interface Activatable {
    /**
     * Проверяет, активировна ли сущность
     *
     * @return {@code true}, если сущность активирована
     */
    boolean isActive();

    /** Задаёт активность элементу
     *
     * @param active {@code true} для активации элемента;
     *               {@code false} для деактивации элемента
     */
    void setActive(boolean active);
}
