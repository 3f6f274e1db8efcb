// Stand-in for the Android support library's v4 FragmentTransaction: wraps a framework android.app.FragmentTransaction.
package android.support.v4.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction mTransaction;

    private final FragmentManager mManager;

    FragmentTransaction(android.app.FragmentTransaction transaction, FragmentManager manager) {
        mTransaction = transaction;
        mManager = manager;
    }

    /** A fragment without a view, found again by its tag; framework fragments can't host it; it follows its activity's lifecycle (see FragmentManager) */
    public FragmentTransaction add(Fragment fragment, String tag) {
        mManager.mTagged.put(tag, fragment);
        if (mManager.mStarted) {
            fragment.onStart();
        }
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        mTransaction.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        mTransaction.replace(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mTransaction.show(fragment);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mTransaction.hide(fragment);
        return this;
    }

    public int commit() {
        return mTransaction.commit();
    }

    public int commitAllowingStateLoss() {
        return mTransaction.commitAllowingStateLoss();
    }
}
