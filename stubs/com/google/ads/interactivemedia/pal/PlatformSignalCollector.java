// Stand-in for the PAL SDK's platform signal collector type (not served).
package com.google.ads.interactivemedia.pal;

import android.content.Context;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.ExecutorService;

public interface PlatformSignalCollector {
    /** Collects the device's signals on the executor. */
    Task<Map<String, String>> collectSignals(Context context, ExecutorService executor);
}
