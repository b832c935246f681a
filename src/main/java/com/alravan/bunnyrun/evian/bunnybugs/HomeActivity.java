/*
 * Splash entry activity, with all behaviour inherited from StartSplashActivity.
 */
package com.alravan.bunnyrun.evian.bunnybugs;

import com.core.libsdk12.StartSplashActivity;

public class HomeActivity extends StartSplashActivity {
}
