package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for android-all's GL binding, whose class set-up calls natives (part of the phone
 * stand-in, stubs/phone). The EGL10 interface's constants construct one; nothing calls it.
 */
public class GLImpl implements GL {
}
