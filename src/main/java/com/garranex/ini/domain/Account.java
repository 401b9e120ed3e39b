package com.garranex.ini.domain;

import com.garranex.ini.dto.Instance;
import com.garranex.util.Strings;

/**
 * Аккаунт пользователя с его токеном.
 * Класс является часть модели приложения.
 */
public class Account extends Entity {

    /**
     * Свойство аккаунта с именем (адресом его электронной почты).
     * Это не имя для отображения в пользовательском интерфейсе;
     * для отображения служит свойство {@link Account#displayName}
     */
    private String email;

    /**
     * Токен для аутентификации
     */
    private String token;

    /**
     * Токен, выданный Google
     */
    private String googleToken;

    /**
     * Публично доступное имя
     */
    private String displayName;

    /**
     * URL фотографии
     */
    private String photoUrl;

    /**
     * Связанный с аккаунтом инстанс
     */
    private Instance instance;

    /**
     * Создаёт аккаунт с минимально необходимыми полями:
     * имя для отображения и фотография остаются не заданными
     *
     * @param email Адрес электронной почты - технический атрибут учётной записи
     * @param token Токен для работы с учётной записью
     */
    public Account(String email, String token) {
        // The constructor assigns only the email and token. googleToken, displayName, photoUrl and
        // instance stay null until set.
        setEmail(email);
        setToken(token);
    }

    @Override
    public String toString() {
        // Email and token are always printed, and print as "null" when unset. The other fields
        // appear only when Strings.isEmpty rejects them. The instance is never printed.
        return "Account{" +
                String.format("email: `%s`", email) + ", " +
                String.format("token: `%s`", token) +
                (Strings.isEmpty(googleToken)? "": String.format(", googleToken: `%s`", googleToken)) +
                (Strings.isEmpty(displayName)? "": String.format(", displayName: `%s`", displayName)) +
                (Strings.isEmpty(photoUrl)? "": String.format(", photoUrl: `%s`", photoUrl)) +
                "}";
    }

    /**
     * Устанавливает адрес электронной позты - технический атрибут учётной записи
     *
     * @param email Адрес электронной почты
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Запрашивает адрес электронной почты - технический атрибут учётной записи
     *
     * @return Адрес электронной почты
     */
    public String getEmail() {
        return email;
    }

    /**
     * Запрашивает токен для работы с учётной записью
     *
     * @return Токен, выданный для работы с аккаунтом
     */
    public String getToken() {
        return token;
    }

    /**
     * Задаёт токен для работы с учётной записью
     *
     * @param token Токен, выданный для работы с аккаунтом
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Проверяет, установлен ли непустой токен
     *
     * @return true, если токен установлен, false иначе
     */
    public boolean hasToken() {
        // Both null and "" count as no token here.
        return token != null && !token.equals("");
    }

    /**
     * Устанавливает token {@link #setToken(String)} и возвращает аккаунт
     *
     * @param token Токен, выданный для работы с аккаунтом
     *
     * @return Аккаунт с установленным токеном
     */
    public Account withToken(String token) {
        setToken(token);
        return this;
    }

    /**
     * Устанавливает googleToken и возвращает аккаунт
     *
     * @param googleToken Token, полученный от Google
     *
     * @return Аккаунт с установленным googleToken
     */
    public Account withGoogleToken(String googleToken) {
        // googleToken has no setter, so this is the only way to assign it.
        this.googleToken = googleToken;
        return this;
    }

    /**
     * Возвращает Token, полученный от Google
     *
     * @return googleToken, полученный от Google
     */
    public String getGoogleToken() {
        return googleToken;
    }

    /**
     * Проверяет, является ли аккаунт валидным.
     * Валидность аккаунта - это установленные token или googleToken
     *
     * @return true, если аккаунт валиден; false, если аккаунт не валиден
     */
    public boolean isValid() {
        // This checks only for null, so an empty token still makes the account valid even though
        // hasToken returns false for it.
        return getToken() != null || getGoogleToken() != null;
    }

    /**
     * Проверяет, заполнен ли аккаунт: он должен быть валиден
     * и иметь имя для отображения и ссылку на фотографию
     *
     * @return True, если аккаунт заполнен; false иначе
     */
    public boolean isComplete() {
        // Evaluation short-circuits. An account without a token or googleToken is never complete,
        // whatever its name and photo.
        return isValid() && hasDisplayName() && hasPhotoUrl();
    }

    /**
     * Возвращает имя для отображения в пользовательском интерфейсе. Оно может отсутствовать
     *
     * @return Имя для отображения в пользовательском интерфейсе
     */
    public String getDisplayName() {
        return displayName;
    }


    /**
     * Задаёт имя для отображения в пользовательском интерфейсе
     *
     * @param displayName Имя для отображения в пользовательском интерфейсе
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Проверяет, назначено ли для аккаунта имя для отображения
     *
     * @return {@code true}, если имя для отображения назначено; {@code false} иначе
     */
    public boolean hasDisplayName() {
        return !Strings.isEmpty(displayName);
    }

    /**
     * Назначает имя для отображения и возвращает аккаунт с новым именем
     *
     * @param displayName Имя для отображения в пользовательском интерфейсе
     *
     * @return Ссылка на себя с новым именем
     */
    public Account withDisplayName(String displayName) {
        setDisplayName(displayName);
        return this;
    }

    /**
     * Возвращает ссылку на фотографию аккаунта
     *
     * @return Ссылка на фотографию аккаунта
     */
    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Задаёт ссылку на фотографию аккаунта
     *
     * @param photoUrl Ссылка на фотографию аккаунта
     */
    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    /**
     * Проверяет, назначена ли ссылка на фотографию
     *
     * @return {@code true}, если есть ссылка на фотографию
     */
    public boolean hasPhotoUrl() {
        return !Strings.isEmpty(photoUrl);
    }

    /**
     * Устанавливает ссылку на фотографию аккаунта
     * и возвращает себя
     *
     * @param photoUrl Ссылка на фотографию аккаунта
     *
     * @return Аккаунт с новой фотографией
     */
    public Account withPhotoUrl(String photoUrl) {
        setPhotoUrl(photoUrl);
        return this;
    }

    /**
     * Связывает аккаунт с заданным инстансом, и возвращает аккаунт с этим инстансом
     *
     * @param instance Instance, который нужно связать с аккаунтом
     *
     * @return Account, связанный с переданным instance
     */
    public Account withInstance(Instance instance) {
        // The instance takes no part in isValid, isComplete or toString.
        this.instance = instance;
        return this;
    }

    /**
     * Возвращает экземпляр Instance, связанный с аккаунтом
     *
     * @return Экземпляр Instance, связанный с аккаунтом
     */
    public Instance getInstance() {
        return instance;
    }
}
