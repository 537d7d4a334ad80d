/*
 * Forwards error messages to Android's Log.e. A null message is written as the text "null" through
 * String.valueOf.
 */
package shiva.joshi.common.logger;

import android.util.Log;

public class AppLogger {

    public static class Logger {

        public static void error(String tag, String message) {
            Log.e(tag, String.valueOf(message));
        }

        public static void error(String tag, String message, Throwable throwable) {
            Log.e(tag, String.valueOf(message), throwable);
        }
    }
}
