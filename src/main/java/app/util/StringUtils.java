package app.util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StringUtils {

    public static final String[] EMPTY_ARRAY = new String[0];

    /**
     * 只要有一个为空，则返回true
     */
    public static boolean anyEmpty(String... values) {
        if (values == null) {
            return true;
        }
        for (String value : values) {
            if (StringUtils.isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 都为空，才返回true
     */
    public static boolean allEmpty(String... values) {
        if (values == null) {
            return true;
        }
        for (String value : values) {
            if (StringUtils.isNotEmpty(value)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 都不为空白，才返回true
     */
    public static boolean allNotBlank(String... values) {
        if (values == null) {
            return false;
        }
        for (String value : values) {
            if (value == null || "".equals(value.trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断一个非空值是否不在数组中
     */
    public static boolean notInArray(String value, String... keysValues){
        if(StringUtils.isEmpty(value)){
            return false;
        }
        for (int i = 0; i < keysValues.length; i++){
            if(value.equals(keysValues[i])){
                return false;
            }
        }
        return true;
    }

    public static boolean notContainedIn(String value, String... keysValues) {
        for (int i = 0; i < keysValues.length; i++){
            if(keysValues[i].equals(value)){
                return false;
            }
        }
        return true;
    }

    /**
     * 按顺序用args替换template中的{}
     */
    public static String format(final String template, final Object... args) {
        // null or empty args, just return.
        if (args == null || args.length == 0) {
            return template;
        }
        // replace '{}'
        if (template.indexOf("{}") == -1) {
            return template;
        }
        final StringBuilder sb = new StringBuilder((int) (template.length() * 1.5));
        int cursor = 0;
        for (int i = 0; ; i++) {
            int start = template.indexOf("{}", cursor);
            if (start == -1) {
                break;
            }
            sb.append(template.substring(cursor, start));
            if (i < args.length) {
                sb.append(args[i]);
            } else {
                sb.append("{}");
            }
            cursor = start + 2;
        }
        sb.append(template.substring(cursor, template.length()));
        return sb.toString();
    }

    /**
     * Checks if a String is empty ("") or null.
     *
     * @param value String to checked.
     * @return true if the String is empty or null.
     */
    public static boolean isEmpty(final String value) {
        return (value == null) || (value.length() == 0);
    }

    /**
     * Checks if a String is not empty ("") or not null.
     *
     * @param value to check
     * @return true if the String is not empty and not null
     */
    public static boolean isNotEmpty(final String value) {
        return !isEmpty(value);
    }

    /**
     * Checks if a String is whitespace, empty ("") or null.
     *
     * @param value String to check
     * @return true if the String is null, zero length or whitespace
     */
    public static boolean isBlank(String value) {
        final int strLen;
        if (value == null || (strLen = value.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(final String value) {
        return !isBlank(value);
    }

    /**
     * String comparison where two empty or {@code null} values are considered equal.
     *
     * @param values1 first string.
     * @param values2 second string.
     *
     * @return <code>true<code> if strings are equal.
     */
    public static boolean equalsOrEmpty(String values1, String values2) {
        if(allEmpty(values1, values2)){
            return true;
        }
        return values1 != null && values1.equals(values2);
    }

    /**
     * Capitalize a String, changing a first letter from a to z
     * to upper case. No other letters are changed.
     *
     * @param str the String to capitalize
     * @return the capitalized String
     */
    public static String capitalize(String str) {
        char firstChar = str.charAt(0);
        if (firstChar >= 'a' && firstChar <= 'z') {
            char[] arr = str.toCharArray();
            arr[0] -= ('a' - 'A');
            return new String(arr);
        }
        return str;
    }

    /**
     * Returns string with first character lowercased
     */
    public static String decapitalize(String str) {
        char firstChar = str.charAt(0);
        if (firstChar >= 'A' && firstChar <= 'Z') {
            char[] arr = str.toCharArray();
            arr[0] += ('a' - 'A');
            return new String(arr);
        }
        return str;
    }

    /**
     * 将字符串转化为utf-8编码 byte数组
     */
    public static byte[] toUtf8Bytes(String str) {
        if (str != null) {
            try {
                return str.getBytes("utf-8");
            } catch (UnsupportedEncodingException e) {
            }
        }
        return null;
    }

    /**
     * 将utf-8的byte数组转化为字符串
     */
    public static String fromUtf8Bytes(byte[] byteStr) {
        try {
            return new String(byteStr, "utf-8");
        } catch (UnsupportedEncodingException e) {

        }
        return null;
    }

    /**
     * Returns either the passed in String, or if the String is empty or <code>null</code>, the value of <code>defaultValue</code>.
     *
     * @param str          the String to check, may be null
     * @param defaultValue the default value to use, may be null
     */
    public static String defaultIfEmpty(String str, String defaultValue) {
        return StringUtils.isEmpty(str) ? defaultValue : str;
    }

    public static String substringBefore(final String str, final String separator) {
        if (isEmpty(str) || separator == null) {
            return str;
        }
        if (separator.isEmpty()) {
            return "";
        }
        final int pos = str.indexOf(separator);
        if (pos < 0) {
            return str;
        }
        return str.substring(0, pos);
    }

    public static String substringAfter(final String str, final String separator) {
        if (isEmpty(str)) {
            return str;
        }
        if (separator == null) {
            return "";
        }
        final int pos = str.indexOf(separator);
        if (pos == -1) {
            return "";
        }

        return str.substring(pos + separator.length());
    }

    public static boolean notEquals(String str1, String str2) {
        return !equalsOrEmpty(str1, str2);
    }

    public static boolean equalsNonNull(String string1, String string2) {
        if(isEmpty(string1)){
            return false;
        }
        return string1.equals(string2);
    }

    /**
     * Escaping xml specific character in a String.
     * '$', U+00FF, control characters, the private use area and U+FFF0 to U+FFFF are dropped.
     */
    public static String escapeXml(final String str){
        if (str == null) {
            return "";
        }
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            final char cur = str.charAt(i);
            switch (cur) {
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                case '$':
                    break;
                case '\u00FF':
                    break;
                default:
                    if (cur < '\u0000' || cur > '\u001f') {
                         if(cur < '\uE000' || cur > '\uF8FF'){
                             if(cur < '\uFFF0' || cur > '\uFFFF'){
                                 sb.append(cur);
                             }
                         }
                    }
                    break;
            }

        }
        return sb.toString();
    }

    /**
     * Replaces each ${key} in the template with the value of key in params.
     */
    public static String interpolate(final String template, final Map<String, Object> params){
        final double d = template.length();
        Double.isNaN(d);
        StringBuilder sb = new StringBuilder((int) (d  * 1.5));
        int start, end, cursor = 0;
        while ((start = template.indexOf("${", cursor)) != -1  && (end = template.indexOf("}", start)) != -1) {
            String key = template.substring(start + 2, end);
            sb.append(template.substring(cursor, start));
            sb.append(params.get(key));
            cursor = end + 1;
        }
        return sb.append(template.substring(cursor, template.length())).toString();
    }

    /**
     * Replaces every {index} placeholder with the argument at that index; null arguments become empty.
     */
    public static String formatIndexed(String template, Object... args) {
        if (args == null || args.length == 0) {
            return template;
        }
        if (StringUtils.isEmpty(template)) {
            return template;
        }
        // replace '{0}', '{1}', ...
        StringBuilder sb = new StringBuilder(template);
        StringBuilder s = new StringBuilder();
        for(int i = 0; i < args.length; i++){
            String arg = args[i] == null ? null : args[i].toString();
            int start = 0;
            s.delete(0, s.length());
            s.append("{");
            s.append(i);
            s.append("}");
            while((start = sb.indexOf(s.toString(), start)) != -1){
                int end = start + s.length();
                sb.replace(start, end, arg == null? "" : arg);
                start += (arg == null ? 0 : arg.length());
            }
        }
        return sb.toString();
    }

    public static String substringBetween(String str, String startTag, String endTag){
        if(str == null || startTag == null || endTag == null){
            return null;
        }
        int startIndex = -1;
        int endIndex = -1;
        if((startIndex = str.indexOf(startTag)) != -1 && (endIndex = str.indexOf(endTag, startTag.length() + startIndex)) != -1 ) {
            return str.substring(startIndex + startTag.length(), endIndex);
        }
        return null;
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {
        if (source == null) {
            return "";
        }
        int i = source.length();
        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }
        return source.subSequence(0, i + 1);
    }

    public static String[] split(String text, String delim) {
        return splitPreserveEmpty(text, delim, -1, false);
    }

    public static String[] splitLimited(String text, String delim, int limit) {
        return splitPreserveEmpty(text, delim, limit, false);
    }

    public static String[] splitPreserveEmpty(String text, String delim, int limit, boolean preserveAllTokens) {
        if (text == null) {
            return null;
        }
        int len = text.length();
        if (len == 0) {
            return EMPTY_ARRAY;
        }
        List<String> list = new ArrayList<String>();
        int i = 0; // the start of sub string
        int match = 0; // index of the current character
        boolean inToken = false; // true while characters of a token are being read
        boolean lastMatch = false; // true if the last delimiter closed a token
        int count = 1;
        if (delim == null) {
            for (i = 0, match = 0, lastMatch = false; match < len; match++) {
                if (Character.isWhitespace(text.charAt(match))) {
                    if (inToken || preserveAllTokens) {
                        if(count++ == limit){
                            match = len;
                            lastMatch = false;
                        }else {
                            lastMatch = true;
                        }
                        list.add(text.substring(i, match));
                        inToken = false;
                    }
                    i = match + 1;
                    continue;
                }
                inToken = true;
                lastMatch = false;
            }
        } else if (delim.length() == 1) {
            final char ch = delim.charAt(0);
            for (i = 0, match = 0, lastMatch = false; match < len; match++) {
                if (text.charAt(match) == ch) {
                    if (inToken || preserveAllTokens) {
                        if(count++ == limit){
                            match = len;
                            lastMatch = false;
                        }else {
                            lastMatch = true;
                        }
                        list.add(text.substring(i, match));
                        inToken = false;
                    }
                    i = match + 1;
                    continue;
                }
                inToken = true;
                lastMatch = false;
            }
        } else {
            for (i = 0, match = 0, lastMatch = false; match < len; match++) {
                if (delim.indexOf(text.charAt(match)) >= 0) {
                    if (inToken || preserveAllTokens) {
                        if(count++ == limit){
                            match = len;
                            lastMatch = false;
                        }else {
                            lastMatch = true;
                        }
                        list.add(text.substring(i, match));
                        inToken = false;
                    }
                    i = match + 1;
                    continue;
                }
                inToken = true;
                lastMatch = false;
            }
        }

        // last token
        if (inToken || (preserveAllTokens && lastMatch)) {
            list.add(text.substring(i, match));
        }

        return list.toArray(EMPTY_ARRAY);
    }

}
