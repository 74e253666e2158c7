package utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    // Callers such as the page bridge run on other threads; a toast needs the main one.
    public static void show(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    // The Qureka row: that service is not offered in this build.
    public static void show(Context context) {
        show(context, "Qureka is not available ...");
    }
}
