// Stand-in for the TV ads library's signal collector (not served): reads real device signals.
package com.google.android.tv.ads;

import android.content.Context;
import android.os.Build;

import com.google.ads.interactivemedia.pal.PlatformSignalCollector;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class SignalCollector implements PlatformSignalCollector {
    @Override
    public Task<Map<String, String>> collectSignals(Context context, ExecutorService executor) {
        return Tasks.call(executor, () -> {
            Map<String, String> signals = new HashMap<>();
            signals.put("manufacturer", Build.MANUFACTURER);
            signals.put("model", Build.MODEL);
            signals.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
            signals.put("package", context.getPackageName());
            return signals;
        });
    }
}
