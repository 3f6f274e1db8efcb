// Stand-in for the Android support library's v4 Fragment: the framework android.app.Fragment, which works under Robolectric.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {

    // 按 tag 添加的无界面 Fragment 不挂在框架上（见 FragmentManager），其 onStart/onDestroy 不做框架的 Loader 工作
    @Override
    public void onStart() {
        if (getHost() != null) {
            super.onStart();
        }
    }

    @Override
    public void onDestroy() {
        if (getHost() != null) {
            super.onDestroy();
        }
    }
}
