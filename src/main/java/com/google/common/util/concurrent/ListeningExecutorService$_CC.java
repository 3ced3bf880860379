/*
 * Static helpers that take a ListeningExecutorService as their first argument and pass a Runnable,
 * a Runnable with a result, or a Callable to its matching submit overload, returning that Future.
 */
package com.google.common.util.concurrent;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final class ListeningExecutorService$_CC {
    public static Future $default$submit(ListeningExecutorService listeningExecutorService, Runnable runnable) {
        return listeningExecutorService.submit(runnable);
    }

    /**
     * The result object is forwarded unchanged alongside the runnable.
     */
    public static Future $default$submit(ListeningExecutorService listeningExecutorService, Runnable runnable, @ParametricNullness Object result) {
        return listeningExecutorService.submit(runnable, result);
    }

    public static Future $default$submit(ListeningExecutorService listeningExecutorService, Callable callable) {
        return listeningExecutorService.submit(callable);
    }
}
