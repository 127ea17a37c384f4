package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Map;

public class StringUtilsTest {

    @Test
    public void fillsTemplates() {
        assertEquals("a-{}", StringUtils.format("{}-{}", "a"));
        assertEquals("aa", StringUtils.formatIndexed("{0}{1}{0}", "a", null));
        assertEquals("xx", StringUtils.formatIndexed("{0}{0}", "x"));
        assertEquals("Hi Ann!", StringUtils.interpolate("Hi ${name}!", Map.of("name", "Ann")));
        assertEquals("&lt;a b=&apos;x&apos;&gt;&amp;&quot;", StringUtils.escapeXml("<a b='x'>$&\"\u0001"));
    }

    @Test
    public void splitsAndCutsText() {
        assertArrayEquals(new String[]{"a", "b"}, StringUtils.split("a,,b", ","));
        assertArrayEquals(new String[]{"a", "", "b"}, StringUtils.splitPreserveEmpty("a,,b", ",", -1, true));
        assertArrayEquals(new String[]{"a", "b,c"}, StringUtils.splitLimited("a,b,c", ",", 2));
        assertArrayEquals(new String[]{"x", "y"}, StringUtils.split(" x  y ", null));
        assertEquals("b", StringUtils.substringBetween("a[b]c", "[", "]"));
        assertNull(StringUtils.substringBetween("a[b", "[", "]"));
        assertEquals("b.c", StringUtils.substringAfter("a.b.c", "."));
        assertEquals("ab", StringUtils.trimTrailingWhitespace("ab \n").toString());
        assertEquals("Abc", StringUtils.capitalize("abc"));
    }

    @Test
    public void testsEmptinessAndEquality() {
        assertTrue(StringUtils.anyEmpty("a", ""));
        assertTrue(StringUtils.allEmpty(null, ""));
        assertFalse(StringUtils.allNotBlank("a", " "));
        assertTrue(StringUtils.equalsOrEmpty(null, ""));
        assertFalse(StringUtils.equalsOrEmpty(null, "a"));
        assertFalse(StringUtils.equalsNonNull(null, null));
        assertTrue(StringUtils.notInArray("a", "b", "c"));
        assertFalse(StringUtils.notInArray("", "b"));
        assertFalse(StringUtils.notContainedIn("b", "a", "b"));
        assertEquals("中文", StringUtils.fromUtf8Bytes(StringUtils.toUtf8Bytes("中文")));
    }
}
