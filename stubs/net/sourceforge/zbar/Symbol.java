// Stand-in for ZBar's Symbol (native library not served): one decoded barcode (its text), and the type
// numbers ImageScanner.setConfig takes.
package net.sourceforge.zbar;

public class Symbol {
    public static final int EAN8 = 8;
    public static final int UPCE = 9;
    public static final int UPCA = 12;
    public static final int EAN13 = 13;
    public static final int CODE39 = 39;
    public static final int CODE93 = 93;
    public static final int CODE128 = 128;

    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
