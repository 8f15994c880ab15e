package com.galvivo.college.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberToWordsTest {

    private final DecimalConverter words = new DecimalConverter();

    @Test
    public void spellsUnitsTensHundredsAndScales() {
        assertEquals("zero", words.toWords("0"));
        assertEquals("seven", words.toWords(7));
        assertEquals("thirteen", words.toWords("13"));
        assertEquals("forty five", words.toWords("45"));
        assertEquals("one hundred five", words.toWords("105"));
        assertEquals("nine hundred ninety nine", words.toWords("999"));
        assertEquals("twelve thousand three hundred forty five", words.toWords("12345"));
        assertEquals("two billion three", words.toWords("2000000003"));
    }

    @Test
    public void spellsDecimalsAsFractions() {
        assertEquals("three and twenty five hundredths", words.toWords("3.25"));
        assertEquals("minus seven and five tenths", words.toWords("-7.5"));
        assertEquals("ten and one ten-thousandths", words.toWords("10.0001"));
    }
}
