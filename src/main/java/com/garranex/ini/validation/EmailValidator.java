/*
 * Accepts a string only when the whole of it matches Android's built-in email address pattern.
 */
package com.garranex.ini.validation;

import android.util.Patterns;

public class EmailValidator implements Validator<String> {
    @Override
    public boolean validate(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
