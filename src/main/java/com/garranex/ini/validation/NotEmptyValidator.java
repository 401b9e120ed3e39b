/*
 * Rejects only the exact empty string; null and whitespace-only strings pass.
 */
package com.garranex.ini.validation;

public class NotEmptyValidator implements Validator<String> {

    @Override
    public boolean validate(String obj) {
        return !"".equals(obj);
    }
}
