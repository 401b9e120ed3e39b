package com.garranex.ini.domain;

/**
 * Новость для пользователя, хранимая как заявка (Issue) до тех пор, пока её не прочтут.
 * Subject and content are HTML, as MessagePresenter renders them.
 */
public class Message extends IssueEntity {

    /**
     * Заголовок новости
     */
    private String subject;

    /**
     * Текст новости
     */
    private String content;

    /**
     * Прочитана ли новость
     */
    private boolean read;

    public Message() {}

    public Message withSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public Message withContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public Message withRead(boolean read) {
        this.read = read;
        return this;
    }

    /**
     * Отмечает новость прочитанной
     */
    public void read() {
        read = true;
    }

    /**
     * A message stays actual until it is read.
     */
    @Override
    public boolean getActual() {
        return !read;
    }
}
