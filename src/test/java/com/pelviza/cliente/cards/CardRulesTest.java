/*
 * Checks the Validator's card rules directly: the Luhn checksum, the month range, and the
 * two-digit expiry year against the current year.
 */
package com.pelviza.cliente.cards;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.utilities.Validator;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CardRulesTest extends AppTest {

    @Test
    public void luhnChecksTheNumber() {
        assertTrue(Validator.isLuhnValid("4111111111111111"));
        assertTrue(Validator.isLuhnValid("378282246310005"));
        // Changing only the last digit breaks the checksum.
        assertFalse(Validator.isLuhnValid("4111111111111112"));
    }

    @Test
    public void monthMustBeOneToTwelve() {
        assertFalse(Validator.isMonthInvalid("1"));
        assertFalse(Validator.isMonthInvalid("12"));
        assertTrue(Validator.isMonthInvalid("0"));
        assertTrue(Validator.isMonthInvalid("13"));
    }

    @Test
    public void yearMustNotBePast() {
        // The current year as two digits, the form the year field takes.
        int year = Calendar.getInstance().get(Calendar.YEAR) % 100;
        assertFalse(Validator.isYearPast(String.valueOf(year)));
        assertTrue(Validator.isYearPast(String.valueOf(year - 1)));
        // A lone digit counts as a past year too.
        assertTrue(Validator.isYearPast("5"));
    }
}
