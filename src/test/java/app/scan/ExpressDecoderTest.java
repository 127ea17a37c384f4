/*
 * Feeds blank 640x480 frames to ExpressDecoder through region and portrait calls and records every
 * callback as text. The calls include a null border, a two-element border and swapped frame sizes.
 * Without the OCR engine, each call with a callback reports onError(-1) exactly once.
 */
package app.scan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cardscan.engine.ResultCallback;

/** The express-number decoder over the OCR engine: without the engine every frame reports "nothing read". */
@RunWith(RobolectricTestRunner.class)
public class ExpressDecoderTest {
    private final List<String> reports = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onResult(String msg, int state) {
            // The message and state are joined into one string, so any result would stand apart
            // from the "error" entries in the list.
            reports.add(msg + "/" + state);
        }

        @Override
        public void onError(int state) {
            reports.add("error " + state);
        }
    };

    @Test
    public void eachCallReportsOnceAndABadBorderIsAnError() {
        ExpressDecoder decoder = new ExpressDecoder();
        // 640 * 480 * 3 / 2 = 460800 bytes, the size of a 640x480 YUV 4:2:0 frame.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        decoder.recognizeRegion(frame, 640, 480, new int[]{100, 50, 300, 600}, callback);
        decoder.recognizeRegion(frame, 640, 480, null, callback);
        decoder.recognizeRegion(frame, 640, 480, new int[]{100, 50}, callback);
        decoder.recognizePortrait(frame, 480, 640, 1080, 1920, 900, 120, 90, 300, callback);
        decoder.recognizePortrait(frame, 640, 480, 1080, 1920, 900, 120, 90, 300, callback);
        // A null callback must not throw and adds nothing, which is why six calls leave five
        // reports.
        decoder.recognizeRegion(frame, 640, 480, new int[]{100, 50, 300, 600}, null);
        assertEquals(List.of("error -1", "error -1", "error -1", "error -1", "error -1"), reports);
    }
}
