package com.pelviza.cliente.cards;

import com.pelviza.cliente.AppTest;
import com.pelviza.cliente.utilities.Validator;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** isMonthValid and isYearValid answer true when the value is wrong (AddCardActivity reads them so). */
public class CardRulesTest extends AppTest {

    @Test
    public void luhnChecksTheNumber() {
        assertTrue(Validator.isLuhnValid("4111111111111111"));
        assertTrue(Validator.isLuhnValid("378282246310005"));
        assertFalse(Validator.isLuhnValid("4111111111111112"));
    }

    @Test
    public void monthMustBeOneToTwelve() {
        assertFalse(Validator.isMonthValid("1"));
        assertFalse(Validator.isMonthValid("12"));
        assertTrue(Validator.isMonthValid("0"));
        assertTrue(Validator.isMonthValid("13"));
    }

    @Test
    public void yearMustNotBePast() {
        int year = Calendar.getInstance().get(Calendar.YEAR) % 100;
        assertFalse(Validator.isYearValid(String.valueOf(year)));
        assertTrue(Validator.isYearValid(String.valueOf(year - 1)));
        assertTrue(Validator.isYearValid("5"));
    }
}
