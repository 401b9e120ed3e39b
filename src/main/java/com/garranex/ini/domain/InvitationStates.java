package com.garranex.ini.domain;

/**
 * Текущее состояние приглашения
 */
public enum InvitationStates {
    /**
     * PENDING is the initial state and the only one that counts as actual.
     */
    PENDING,    // На приглашение ещё не ответил пользователь
    ACCEPTED,   // Приглашение было принято
    DECLINED,   // Приглашение было отвергнуто
    BLAMED      // На приглашение пожаловались
}
