// Stand-in for TakePhoto's TakePhotoActivity (org.devio.takephoto, not served); the app only names the class.
package org.devio.takephoto.app;

import android.app.Activity;

/**
 * Empty here, unlike the library's activity, which implements the picker callbacks.
 */
public class TakePhotoActivity extends Activity {
}
