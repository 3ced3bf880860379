/*
 * Static methods with empty bodies that take a g instance as _this, along with an index and a p.a
 * period id. None of them reads its arguments or returns a value.
 */
package com.applovin.exoplayer2.d;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.applovin.exoplayer2.h.p;

@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final /* synthetic */ class g$_CC {
    public static void $default$a(g _this, int index, p.a periodId, int state) {
    }

    public static void $default$b(g _this, int index, p.a periodId) {
    }

    public static void $default$c(g _this, int index, p.a periodId) {
    }

    public static void $default$d(g _this, int index, p.a periodId) {
    }

    public static void $default$a(g _this, int index, p.a periodId, Exception exception) {
    }

    /**
     * Carries the deprecation mark but, like the other methods, does nothing.
     */
    @Deprecated
    public static void $default$g(g _this, int index, p.a periodId) {
    }

    public static void $default$a(g _this, int index, p.a periodId) {
    }
}
