package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;

/**
 * The photo-upload screen that the device information screen opens; nothing in this part says more about it.
 */
public class PhotoUpload extends Activity {
}
