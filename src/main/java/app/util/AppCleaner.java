package app.util;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * Speaks what the user types or scans (the digit just typed, a scanned number) through one shared
 * text-to-speech player; the screens release it in onDestroy.
 */
public class AppCleaner {

    private static TextToSpeech player;
    private static String pending;
    private static boolean ready;

    /** Speaks text, creating the player on first use (the text waits until it is ready). */
    static void say(Context context, String text) {
        if (player == null) {
            pending = text;
            player = new TextToSpeech(context.getApplicationContext(), status -> {
                if (status == TextToSpeech.SUCCESS && player != null && pending != null) {
                    player.speak(pending, TextToSpeech.QUEUE_FLUSH, null, "digit");
                }
                pending = null;
                ready = true;
            });
            return;
        }
        if (!ready) {
            pending = text;
            return;
        }
        player.speak(text, TextToSpeech.QUEUE_FLUSH, null, "digit");
    }

    public static void cleanAt(Activity activity, int digit) {
        say(activity, String.valueOf(digit));
    }

    public static void promptDigit(Activity activity, int digit) {
        say(activity, String.valueOf(digit));
    }

    public static void playDigit(Activity activity, int digit) {
        say(activity, String.valueOf(digit));
    }

    public static void applyInputDelta(Activity activity, int digit) {
        say(activity, String.valueOf(digit));
    }

    public static void speakDigit(Activity activity, int digit) {
        say(activity, String.valueOf(digit));
    }

    /** Releases the player. */
    public static void clear() {
        if (player != null) {
            player.shutdown();
            player = null;
        }
        pending = null;
        ready = false;
    }

    public static void clean() {
        clear();
    }

    public static void clearCache() {
        clear();
    }
}
