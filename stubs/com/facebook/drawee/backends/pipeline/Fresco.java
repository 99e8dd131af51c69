package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * Stand-in for Fresco, whose dependencies no registry here serves; no view of the app draws
 * through it, so there is nothing to set up.
 */
public class Fresco {
    /**
     * Builds nothing; the library's initialize sets up its image pipeline.
     */
    public static void initialize(Context context) {
    }
}
