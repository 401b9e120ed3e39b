package com.garranex.ini.domain;

import com.garranex.util.Objects;

import java.util.Arrays;

/**
 * A participant of a list. It is not an Entity, so it has no id or uid and no change tracking.
 */
public class Member {

    /**
     * Адрес электронной почты участника списка
     */
    private String email;

    /**
     * Текущий статус участника списка
     */
    private MemberState state = MemberState.NOT_CONNECTED;

    /**
     * Список, к которому принадлежит участник
     */
    private ProductList list;


    /**
     * Назначает адрес электронной почты участника
     *
     * @param email Адрес электронной почты участника
     */
    public void setEmail(String email) {
        this.email = email;
    }


    /**
     * Запрашивает адрес электронной почты участника
     *
     * @return Адрес электронной почты участника
     */
    public String getEmail() {
        return email;
    }


    /**
     * Задаёт статус участника
     *
     * @param state Текущий статус участника
     */
    public void setState(MemberState state) {
        this.state = state;
    }


    /**
     * Возвращает текущий статус участника списка
     *
     * @return Текущий статус участника
     */
    public MemberState getState() {
        return state;
    }


    /**
     * Прописывает адрес электронной почты и возвращает
     * участника с новым адресом
     *
     * @param email Адрес электронной почты участника
     *
     * @return Ссылка на участника с новым email
     */
    public Member withEmail(String email) {
        setEmail(email);
        return this;
    }


    /**
     * Привязывает участника к списку
     *
     * @param list Список, к которому привязывается участник
     */
    public void setList(ProductList list) {
        this.list = list;
    }


    /**
     * Возвращает список, к которому привязан участник
     *
     * @return Список, к которому привязан участник
     */
    public ProductList getList() {
        return list;
    }


    /**
     * Привязывает к участнику список и возвращает участника с этим списком
     *
     * @param list Список, к которому привязываем участника
     *
     * @return Ссылка на себя, привязанного к указанному списку
     */
    public Member withList(ProductList list) {
        // This assigns the list directly, with the same effect as setList.
        this.list = list;
        return this;
    }

    @Override
    public String toString() {
        // The email alone stands for the member and may be null.
        return getEmail();
    }

    @Override
    public boolean equals(Object arg) {
        if (arg instanceof Member) {
            Member member = (Member)arg;
            // State is part of equality, so calling connected with a different value makes an
            // otherwise identical member unequal.
            return Objects.equals(email, member.email) &&
                    Objects.equals(list, member.list) &&
                    Objects.equals(state, member.state);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {email, list, state});
    }

    /**
     * Задаёт статус участника по признаку подключения
     *
     * @param value {@code true}, если участник на связи
     */
    public void connected(boolean value) {
        // true gives CONNECTED. false gives NOT_CONNECTED, which is also the initial state.
        setState(value? MemberState.CONNECTED: MemberState.NOT_CONNECTED);
    }
}
