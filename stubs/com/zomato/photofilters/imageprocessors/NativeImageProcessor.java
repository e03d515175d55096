// Stand-in for the com.zomato.photofilters library: the per-pixel work, done in native code
// (stubs/jni/NativeImageProcessor.c).
package com.zomato.photofilters.imageprocessors;

class NativeImageProcessor {
    static {
        System.loadLibrary("NativeImageProcessor");
    }

    /** Applies a 4x5 colour matrix (rows R, G, B, A; as android.graphics.ColorMatrix) to ARGB pixels in place. */
    static native void applyColorMatrix(int[] argbPixels, float[] matrix);
}
