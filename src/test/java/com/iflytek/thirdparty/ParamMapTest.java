/*
 * Checks ParamMap parsing of "k=v,..." text with an alias group, its typed getters with defaults,
 * the put rules, copy independence, separator normalizing and merging.
 */
package com.iflytek.thirdparty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The speech parameter map: parsed from "k=v,..." text, keys aliased, values typed. */
@RunWith(RobolectricTestRunner.class)
public class ParamMapTest {

    @Test
    public void parsesAliasesAndTypesParameters() {
        ParamMap map = new ParamMap("vad_eos=1800,asr_ptt=,=x,bare,lang=zh", new String[][]{{"vad_eos", "eos", "end"}});
        // vad_eos is not kept under its own name, yet its value is readable under both of the
        // other names in its group.
        assertFalse(map.containsKey("vad_eos"));
        assertEquals(1800, map.getInt("eos", 0));
        assertEquals(1800L, map.getLong("end", 0));
        // An empty value after '=' is still stored, as "".
        assertEquals("", map.getValue("asr_ptt"));
        assertFalse(map.getBoolean("asr_ptt", false));
        // "zh" is not a number, so getInt falls back to its default of 7.
        assertEquals(7, map.getInt("lang", 7));
        // The four entries include eos, asr_ptt and lang.
        assertEquals(4, map.getMap().size());
        // putValue with false leaves the existing lang at "zh", and an empty value is not stored
        // even with true.
        map.putValue("lang", "en", false);
        map.putValue("empty", "", true);
        assertEquals("zh", map.getString("lang", null));
        assertFalse(map.containsKey("empty"));
        ParamMap copy = map.copy();
        // The copy is separate, so changing its lang leaves the original at "zh".
        copy.put("lang", "en");
        assertEquals("zh", map.getValue("lang"));
        // removeIfPresent answers true only while the key is present, so the second call answers
        // false.
        assertTrue(copy.removeIfPresent("eos"));
        assertFalse(copy.removeIfPresent("eos"));
    }

    @Test
    public void normalizesSeparatorsAndMerges() {
        // In this case ", " becomes "||" and the newline becomes "|". Empty input gives null, not
        // "".
        assertEquals("a||b|c", ParamMap.replaceSeparators("a, b\nc"));
        assertNull(ParamMap.replaceSeparators(""));
        ParamMap words = new ParamMap();
        words.put("words", "甲, 乙");
        words.normalizeValues();
        assertEquals("甲||乙", words.getValue("words"));
        ParamMap target = new ParamMap();
        target.put("words", "old");
        target.merge(words);
        // A null source copies nothing, so the merged "甲||乙" survives.
        target.copyFrom(null, "words");
        assertEquals("甲||乙", target.getValue("words"));
        assertEquals("words=甲||乙", target.toString());
        assertTrue(ParamMap.parseBoolean("1", false));
        // "TRUE" is read case-insensitively, and "0" gives false even with a default of true.
        assertTrue(ParamMap.parseBoolean("TRUE", true));
        assertFalse(ParamMap.parseBoolean("0", true));
    }
}
