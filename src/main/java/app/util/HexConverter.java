/*
 * Converts integers, and the bytes of a string, to uppercase hexadecimal text with no leading
 * zeros and no separators. stringToHex reads each byte as a value from 0 to 255 and passes it to
 * toHex, which recurses on the quotient by 16 and uses digitToHex for each digit.
 */
package app.util;

public class HexConverter {

    public static String toHex(int decimal) {
        StringBuilder sb = new StringBuilder();
        if (decimal / 16 == 0) {
            return digitToHex(decimal);
        } else {
            // The recursion emits the higher digits first: 300 gives toHex(18) = "12" plus the
            // remainder 12 as "C", so the result is "12C".
            String r = toHex(decimal / 16);
            int i = decimal % 16;
            sb.append(r).append(digitToHex(i));
        }
        return sb.toString();
    }

    public static String digitToHex(int decimal) {
        String r = "";
        switch (decimal) {
            case 10:
                r += "A";
                break;
            case 11:
                r += "B";
                break;
            case 12:
                r += "C";
                break;
            case 13:
                r += "D";
                break;
            case 14:
                r += "E";
                break;
            case 15:
                r += "F";
                break;
            default:
                // Values 0 to 9 are printed as their own decimal digit.
                r += decimal;
        }
        return r;
    }

    public static String stringToHex(String s) {
        StringBuilder sb2 = new StringBuilder();
        // 取出字符串的字节数组
        byte[] bytes = s.getBytes();
        for (int j = 0; j < bytes.length; j++) {
            // 将每一个字节转化成一个无符号的int值
            int decimal = bytes[j] & 0xFF;
            // A byte below 16 gives a single character, for example 10 gives "A", so bytes do not
            // map to a fixed two characters each.
            String hexString = toHex(decimal);
            sb2.append(hexString);
        }
        return sb2.toString();
    }

    public static void main(String[] args) {
        String s1 = "xyz";
        // "xyz" prints as 78797A.
        String s2 = stringToHex(s1);
        System.out.println("转换后的字符串是：" + s2);
    }
}
