/*
 * Static helpers that each take a Hasher as their first argument and pass one value to that
 * Hasher's put method of the same name. The value can be a primitive, a byte array or slice, a
 * ByteBuffer or a character sequence. Each helper returns the PrimitiveSink that the Hasher's call
 * returns. No state is kept, and no input is checked or converted here.
 */
package com.google.common.hash;

import com.android.tools.r8.annotations.SynthesizedClassV2;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@SynthesizedClassV2(kind = 7, versionHash = "7121740da0bde8da3d36a34bd2793b77085954adc7b508b568b860d1555b7210")
public final class Hasher$_CC {
    /**
     * The hasher's returned sink is handed back as is, so the caller gets whatever object the
     * hasher chose to return.
     */
    public static PrimitiveSink $default$putBoolean(Hasher hasher, boolean b) {
        return hasher.putBoolean(b);
    }

    public static PrimitiveSink $default$putByte(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    public static PrimitiveSink $default$putBytes(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes(byteBuffer);
    }

    /**
     * The whole array goes to the hasher; there is no null check at this level.
     */
    public static PrimitiveSink $default$putBytes(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * The offset and length are passed on as given; no range check happens here.
     */
    public static PrimitiveSink $default$putBytes(Hasher hasher, byte[] bytes, int off, int len) {
        return hasher.putBytes(bytes, off, len);
    }

    public static PrimitiveSink $default$putChar(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    /**
     * The double stays a double here, and any conversion to bytes is left to the hasher.
     */
    public static PrimitiveSink $default$putDouble(Hasher hasher, double d) {
        return hasher.putDouble(d);
    }

    public static PrimitiveSink $default$putFloat(Hasher hasher, float f) {
        return hasher.putFloat(f);
    }

    public static PrimitiveSink $default$putInt(Hasher hasher, int i) {
        return hasher.putInt(i);
    }

    public static PrimitiveSink $default$putLong(Hasher hasher, long l) {
        return hasher.putLong(l);
    }

    public static PrimitiveSink $default$putShort(Hasher hasher, short s) {
        return hasher.putShort(s);
    }

    /**
     * The charset travels with the text, so the hasher decides how characters become bytes.
     */
    public static PrimitiveSink $default$putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    /**
     * Unlike putString, this helper takes no charset and passes only the sequence.
     */
    public static PrimitiveSink $default$putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }
}
