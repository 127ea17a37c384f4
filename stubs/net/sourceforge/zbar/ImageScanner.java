// Stand-in for ZBar's ImageScanner (native library not served): scanImage decodes the Y800 frame's crop
// (clipped to the frame) with zxing's MultiFormatReader, for the symbologies enabled through setConfig
// (symbol 0 = all of them), trying the frame as given and turned a quarter, since ZBar reads bars in
// both directions. Returns how many symbols were found; getResults() holds them. Densities need no
// setting here.
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageScanner {
    private static final Map<Integer, BarcodeFormat> FORMATS = new LinkedHashMap<>();

    static {
        FORMATS.put(Symbol.CODE128, BarcodeFormat.CODE_128);
        FORMATS.put(Symbol.CODE39, BarcodeFormat.CODE_39);
        FORMATS.put(Symbol.CODE93, BarcodeFormat.CODE_93);
        FORMATS.put(Symbol.EAN13, BarcodeFormat.EAN_13);
        FORMATS.put(Symbol.EAN8, BarcodeFormat.EAN_8);
        FORMATS.put(Symbol.UPCA, BarcodeFormat.UPC_A);
        FORMATS.put(Symbol.UPCE, BarcodeFormat.UPC_E);
    }

    private final Map<Integer, Boolean> enabled = new LinkedHashMap<>();
    private SymbolSet results = new SymbolSet(Collections.<Symbol>emptyList());

    public ImageScanner() {
        for (Integer symbol : FORMATS.keySet()) {
            enabled.put(symbol, true);
        }
    }

    public void setConfig(int symbol, int config, int value) {
        if (config != Config.ENABLE) {
            return;
        }
        if (symbol == 0) {
            for (Integer s : FORMATS.keySet()) {
                enabled.put(s, value != 0);
            }
        } else if (FORMATS.containsKey(symbol)) {
            enabled.put(symbol, value != 0);
        }
    }

    public int scanImage(Image image) {
        List<Symbol> found = new ArrayList<>();
        List<BarcodeFormat> formats = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> e : enabled.entrySet()) {
            if (e.getValue()) {
                formats.add(FORMATS.get(e.getKey()));
            }
        }
        if (image.data != null && !formats.isEmpty()) {
            int x = clamp(image.cropX, 0, image.width);
            int y = clamp(image.cropY, 0, image.height);
            int w = clamp(image.cropX + image.cropW, 0, image.width) - x;
            int h = clamp(image.cropY + image.cropH, 0, image.height) - y;
            if (w > 0 && h > 0) {
                Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
                hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
                hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
                MultiFormatReader reader = new MultiFormatReader();
                reader.setHints(hints);
                Result result = decode(reader, new PlanarYUVLuminanceSource(image.data, image.width, image.height, x, y, w, h, false));
                if (result == null) {
                    result = decode(reader, new PlanarYUVLuminanceSource(turn(image.data, image.width, x, y, w, h), h, w, 0, 0, h, w, false));
                }
                if (result != null) {
                    found.add(new Symbol(result.getText()));
                }
            }
        }
        results = new SymbolSet(found);
        return found.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private static Result decode(MultiFormatReader reader, PlanarYUVLuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    /** The crop turned a quarter clockwise: h wide, w high. */
    private static byte[] turn(byte[] data, int stride, int x, int y, int w, int h) {
        byte[] out = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                out[col * h + (h - 1 - row)] = data[(y + row) * stride + x + col];
            }
        }
        return out;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
