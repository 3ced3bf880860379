package com.android.tools.r8.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for R8's marker on the classes it synthesizes (the $_CC files), which no registry
 * serves: the annotation with its two members and nothing else.
 */
@Retention(RetentionPolicy.CLASS)
public @interface SynthesizedClassV2 {
    int kind();

    String versionHash();
}
