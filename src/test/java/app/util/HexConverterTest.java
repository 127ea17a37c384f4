/*
 * Checks that HexConverter writes ints and each character's code as uppercase hex with no zero
 * padding, so 0 gives "0" and "\n" gives "A".
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HexConverterTest {

    @Test
    public void writesNumbersAndTextInUnpaddedHex() {
        assertEquals("FF", HexConverter.toHex(255));
        assertEquals("1A", HexConverter.toHex(26));
        assertEquals("0", HexConverter.toHex(0));
        assertEquals("78797A", HexConverter.stringToHex("xyz"));
        assertEquals("A", HexConverter.stringToHex("\n"));
    }
}
