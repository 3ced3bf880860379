/*
 * Static defaults for h: aD and release do nothing, and the three-argument a method returns a
 * fixed value.
 */
package com.applovin.exoplayer2.d;

import android.os.Looper;

import com.android.tools.r8.annotations.SynthesizedClassV2;
import com.applovin.exoplayer2.v;

@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final /* synthetic */ class h$_CC {
    public static void $default$aD(h _this) {
    }

    public static void $default$release(h _this) {
    }

    public static h.a $default$a(h _this, Looper looper, g.a eventDispatcher, v format) {
        // Returns the shared constant h.a.b whatever looper, dispatcher or format is passed.
        return h.a.b;
    }
}
