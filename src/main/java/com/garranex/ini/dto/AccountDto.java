/*
 * Flattens an Account into public fields for transfer, renaming the display name to name and the
 * photo URL to imageUrl; instance holds the same Instance object the account returns.
 */
package com.garranex.ini.dto;

import com.garranex.ini.domain.Account;

public class AccountDto {
    public String email;
    public String token;
    public String googleToken;
    public String name;
    public String imageUrl;
    public Instance instance;

    public static AccountDto fromEntity(Account account) {
        AccountDto result = new AccountDto();

        result.email = account.getEmail();
        result.token = account.getToken();
        result.googleToken = account.getGoogleToken();
        result.name = account.getDisplayName();
        result.imageUrl = account.getPhotoUrl();
        result.instance = account.getInstance();

        return result;
    }
}
