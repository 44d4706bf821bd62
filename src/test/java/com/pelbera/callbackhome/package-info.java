/**
 * The host behaves as the phone does: asking for the installer of a package that is not installed
 * throws (Robolectric's default answers null), which is how the app tells whether an app is installed.
 */
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
package com.pelbera.callbackhome;

import org.robolectric.annotation.GetInstallerPackageNameMode;
