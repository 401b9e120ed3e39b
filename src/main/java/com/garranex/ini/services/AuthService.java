/*
 * Asynchronous sign-in contract: the listener gets either the signed-in Account or a failure.
 */
package com.garranex.ini.services;

import com.garranex.ini.domain.Account;

public interface AuthService {

    void signIn(AuthServiceListener listener);

    interface AuthServiceListener {

        void onSuccess(Account account);

        void onFail();

    }
}
