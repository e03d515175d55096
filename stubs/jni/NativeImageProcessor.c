/* Stand-in for the native library of the com.zomato.photofilters library: the filters' per-pixel work. */
#include <jni.h>

static unsigned int clamp_channel(float v)
{
    return v <= 0 ? 0 : v >= 255 ? 255 : (unsigned int) (v + 0.5f);
}

/* Applies a 4x5 colour matrix (rows R, G, B, A, as android.graphics.ColorMatrix) to ARGB pixels in place. */
JNIEXPORT void JNICALL
Java_com_zomato_photofilters_imageprocessors_NativeImageProcessor_applyColorMatrix(JNIEnv *env, jclass cls,
        jintArray argbPixels, jfloatArray matrix)
{
    jsize n = (*env)->GetArrayLength(env, argbPixels);
    jint *pixels = (*env)->GetIntArrayElements(env, argbPixels, NULL);
    jfloat *m = (*env)->GetFloatArrayElements(env, matrix, NULL);
    jsize i;
    int k;
    (void) cls;
    for (i = 0; i < n; i++) {
        unsigned int c = (unsigned int) pixels[i];
        float in[4];
        unsigned int out[4];
        in[0] = (float) ((c >> 16) & 0xff);
        in[1] = (float) ((c >> 8) & 0xff);
        in[2] = (float) (c & 0xff);
        in[3] = (float) (c >> 24);
        for (k = 0; k < 4; k++) {
            const jfloat *row = m + 5 * k;
            out[k] = clamp_channel(row[0] * in[0] + row[1] * in[1] + row[2] * in[2] + row[3] * in[3] + row[4]);
        }
        pixels[i] = (jint) (out[3] << 24 | out[0] << 16 | out[1] << 8 | out[2]);
    }
    (*env)->ReleaseFloatArrayElements(env, matrix, m, JNI_ABORT);
    (*env)->ReleaseIntArrayElements(env, argbPixels, pixels, 0);
}
