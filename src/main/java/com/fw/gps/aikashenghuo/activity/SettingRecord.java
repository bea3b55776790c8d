package com.fw.gps.aikashenghuo.activity;

import android.app.Activity;

/**
 * The command-records screen that the settings screen opens; nothing in this part says more about it.
 */
public class SettingRecord extends Activity {
}
