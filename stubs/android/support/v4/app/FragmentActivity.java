// Stand-in for the Android support library's v4 FragmentActivity: a framework Activity whose support FragmentManager wraps getFragmentManager().
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private FragmentManager mSupportManager;

    public FragmentManager getSupportFragmentManager() {
        if (mSupportManager == null) {
            mSupportManager = new FragmentManager(getFragmentManager());
        }
        return mSupportManager;
    }
}
