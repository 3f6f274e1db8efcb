// Stand-in for the Android support library's MultiDexApplication: on the JVM/ART of SDK 35 there is nothing to install, so it is a plain Application.
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
