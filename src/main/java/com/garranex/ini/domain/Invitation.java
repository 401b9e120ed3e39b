package com.garranex.ini.domain;

/**
 * Приглашение для пользователя к участию в списке.
 */
public class Invitation extends IssueEntity {

    /**
     * Участник, который отправил приглашение
     */
    private Member from;

    /**
     * Имя списка, в который пришло приглашение
     */
    private String listName;

    /**
     * Отвечал ли пользователь на приглашение, принял ли его
     */
    private InvitationStates state = InvitationStates.PENDING;

    /**
     * Инициализирует приглашение, отправленное
     * пользователем  from
     * списку с именем listName
     *
     * @param from Участник, который отправил приглашение
     * принять участие в списке listName
     *
     * @param listName Имя списка, для которого создаётся
     * приглашение
     */
    public Invitation(int id, Member from, String listName) {
        // The initial PENDING state comes from the field initializer and is not recorded as a
        // change.
        super(id);
        // Only state changes are recorded. Assigning from or listName leaves the change collection
        // untouched.
        setFrom(from);
        setListName(listName);
    }


    public Invitation(Member from, String listName) {
        this(UNKNOWN_ID, from, listName);
    }


    /**
     * Назначает имя списка, для которого
     * создаётся приглашение
     *
     * @param listName Имя списка, для которого
     * создаётся приглашение
     */
    public void setListName(String listName) {
        this.listName = listName;
    }

    /**
     * Запрашивает имя списка, для которого
     * отправлено приглашение
     *
     * @return Имя списка, для которого
     * отправлено приглашение
     */
    public String getListName() {
        return listName;
    }

    /**
     * Устанавливает состояние приглашения
     * и регистрирует изменение
     *
     * @param state Новое состояние приглашения
     */
    public void setState(InvitationStates state) {
        this.state = state;
        // The enum itself goes into the JSON, and null becomes JSONObject.NULL. Setting the same
        // state again still records the change.
        changes.put("state", state);
    }

    /**
     * Запрашивает текущее состояние приглашения
     *
     * @return Текущее состояние приглашения
     */
    public InvitationStates getState() {
        return state;
    }

    /**
     * Устанавливает участника, который создал
     * приглашение
     *
     * @param from Участник, который создал
     * приглашение
     */
    public void setFrom(Member from) {
        this.from = from;
    }

    /**
     * Запрашивает участника, который создал
     * приглашение
     *
     * @return Участник, который создал
     * приглашение
     */
    public Member getFrom() {
        return from;
    }


    /**
     * Принимает приглашение.
     */
    public void accept() {
        // Nothing stops a transition out of any state, so an accepted invitation can later be
        // declined.
        setState(InvitationStates.ACCEPTED);
    }

    /**
     * Отклоняет приглашение
     */
    public void decline() {
        setState(InvitationStates.DECLINED);
    }


    /**
     * Возмущается приглашением.
     */
    public void blame() {
        setState(InvitationStates.BLAMED);
    }


    @Override
    public String toString() {
        // The sender is printed through Member.toString, which returns the sender's email.
        return String.format("from %s to list '%s' with state %s", getFrom(), getListName(), getState());
    }


    @Override
    public boolean getActual() {
        // Only PENDING counts as actual. A null state throws NullPointerException here.
        return getState().equals(InvitationStates.PENDING);
    }

}
