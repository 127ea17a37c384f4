/*
 * Checks how KeyboardObserver turns the visible part of a window into keyboard shown and hidden
 * events. A Window view with a fixed 1000 px height lets the test choose where the visible frame
 * ends, and each dispatchOnGlobalLayout makes the observer measure again. The keyboard height is
 * the window height minus that bottom. A recording listener, the screen's own keyboardListener and
 * a null entry are registered together. The recorded list then shows which changes fire events and
 * that a removed listener hears nothing more.
 */
package com.renrobex.yunmagpie.view;

import static com.renrobex.yunmagpie.TestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.renrobex.yunmagpie.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.preview.KeyboardObserver;

/** The preview screens' base and its keyboard observer: a shrunken visible window means the keyboard is up. */
@RunWith(RobolectricTestRunner.class)
public class BasePreviewActivityTest {

    @After
    public void close() throws Exception {
        TestSupport.closeAll();
    }

    /** A 1000 px tall window whose visible part ends at visibleBottom (what the soft keyboard leaves). */
    static class Window extends View {
        /**
         * 1000 means nothing is covered, and the test lowers it to model a keyboard.
         */
        int visibleBottom = 1000;

        Window(Context context) {
            super(context);
            // Lays the view out at 480 by 1000, so the observer has a full height to compare the
            // visible frame against.
            layout(0, 0, 480, 1000);
        }

        @Override
        public void getWindowVisibleDisplayFrame(Rect r) {
            r.set(0, 0, 480, visibleBottom);
        }
    }

    @Test
    public void keyboardShownAndHiddenReachTheListeners() {
        BasePreviewActivity screen = open(BasePreviewActivity.class);
        Window window = new Window(screen);
        KeyboardObserver observer = new KeyboardObserver(window);
        List<String> seen = new ArrayList<>();
        KeyboardObserver.KeyboardListener recorder = new KeyboardObserver.KeyboardListener() {
            public void onKeyboardShown(int height) {
                seen.add("shown " + height);
            }

            public void onKeyboardHidden() {
                seen.add("hidden");
            }
        };
        observer.addListener(screen.keyboardListener);
        // The null entry is added on purpose: later dispatches still reach the recorder, so a null
        // listener does not stop the others being told.
        observer.addListener(null);
        observer.addListener(recorder);
        // The first layout is at full height, so nothing changes and nothing is recorded.
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        window.visibleBottom = 800;
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        // 1000 - 800 = 200 px stays below what the observer counts as a keyboard, so no shown
        // event is recorded.
        assertFalse("200 px is not a keyboard", observer.isKeyboardVisible());
        window.visibleBottom = 600;
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(observer.isKeyboardVisible());
        // 1000 - 600 = 400, matching the "shown 400" entry.
        assertEquals(400, observer.getKeyboardHeight());
        window.visibleBottom = 1000;
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        // Once the recorder is removed, the 500 px keyboard below still updates the height but
        // adds no entry.
        observer.removeListener(recorder);
        window.visibleBottom = 500;
        window.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(List.of("shown 400", "hidden"), seen);
        assertEquals(500, observer.getKeyboardHeight());
    }
}
