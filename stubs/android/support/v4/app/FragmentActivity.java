// Stand-in for the Android support library's v4 FragmentActivity: a framework Activity whose support FragmentManager wraps getFragmentManager() and gives fragments added by tag its start, stop and destroy.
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

    @Override
    protected void onStart() {
        super.onStart();
        getSupportFragmentManager().dispatchStarted(true);
    }

    @Override
    protected void onStop() {
        getSupportFragmentManager().dispatchStarted(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().dispatchDestroy();
        super.onDestroy();
    }
}
