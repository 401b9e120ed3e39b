/*
 * Supplies validators for email format and for non-empty strings.
 */
package com.garranex.ini.validation;

public interface ValidatorFactory {
    Validator<String> newEmailValidator();
    Validator<String> newNotEmptyValidator();
}
