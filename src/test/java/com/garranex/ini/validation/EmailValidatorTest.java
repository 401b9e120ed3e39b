/*
 * Checks that EmailValidator accepts a whole address with a dotted domain, in any case and with
 * dots or + before the @, and rejects empty text, missing parts, a domain without a dot, a space
 * and two addresses.
 */
package com.garranex.ini.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garranex.ini.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class EmailValidatorTest {

    @Test
    public void onlyWholeAddressesWithADomainPass() {
        EmailValidator validator = new EmailValidator();
        assertTrue(validator.validate("jane.doe+lists@mail.example.com"));
        assertTrue(validator.validate("JANE@EXAMPLE.COM"));
        for (String wrong : new String[]{"", "jane", "jane@", "@example.com", "jane@example", "jane doe@example.com",
                "jane@example.com, john@example.com"}) {
            assertFalse(wrong, validator.validate(wrong));
        }
    }
}
