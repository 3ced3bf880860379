/*
 * Reads h.a.b once when the class loads; hK has an empty body.
 */
package com.applovin.exoplayer2.d;

import com.android.tools.r8.annotations.SynthesizedClassV2;

@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final /* synthetic */ class h$a$_CC {
    static {
        h.a reference = h.a.b;
    }

    public static void hK() {
    }
}
