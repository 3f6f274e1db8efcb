/*
 * Serves as the base for the app's screens. onCreate applies an optional translucent status bar,
 * inflates the layout, registers the activity with the application's activity manager, then calls
 * getIntentData, findIds, initViews and initEvent in that order, so subclasses can read extras
 * before looking up views and wire listeners last. Helpers start screens with a Serializable
 * "data" extra, finish screens through the manager, hide the soft keyboard on taps outside the
 * focused field, and shift content above the keyboard. A screen built with isExit needs two back
 * presses within two seconds, and then finishes every registered screen.
 */
package com.zalbezo.wcyc.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.zalbezo.wcyc.BaseApplication;

import java.io.Serializable;

/**
 * 页面基类：加载布局，依次调用 getIntentData、findIds、initViews、initEvent；
 * 跳转时附带的数据以 "data" 放入 Intent
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * Milliseconds allowed between the two back presses on an exit screen.
     */
    private static final long EXIT_INTERVAL = 2000;

    private final int layoutResID;
    /** 主页面：按两次返回键退出程序 */
    private final boolean isExit;
    /** 沉浸式状态栏 */
    private final boolean isTranslucent;
    /**
     * Time of the last back press that showed the exit hint; it stays 0 until then, so the first
     * press always shows the hint.
     */
    private long lastBackTime;
    /** 点击输入框以外的区域时收起软键盘 */
    private boolean etAutoHide;

    public BaseActivity(int layoutResID) {
        this(layoutResID, false, false);
    }

    public BaseActivity(int layoutResID, boolean isExit) {
        this(layoutResID, isExit, false);
    }

    public BaseActivity(int layoutResID, boolean isExit, boolean isTranslucent) {
        this.layoutResID = layoutResID;
        this.isExit = isExit;
        this.isTranslucent = isTranslucent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(layoutResID);
        // This registration is balanced by popActivity in onDestroy; without that the manager
        // would keep a reference to the destroyed activity.
        BaseApplication.getInstance().getActivityManager().pushActivity(this);
        // The subclass hooks run only after setContentView, so findIds can look up views in the
        // inflated layout.
        getIntentData();
        findIds();
        initViews();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().getActivityManager().popActivity(this);
        super.onDestroy();
    }

    public void getIntentData() {
    }

    public abstract void findIds();

    public abstract void initViews();

    public void initEvent() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * data must implement Serializable or the cast throws ClassCastException; a null data passes
     * the cast and stores a null extra.
     */
    public void startActivity(Class<?> cls, Object data) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", (Serializable) data);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Object data, int requestCode) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("data", (Serializable) data);
        startActivityForResult(intent, requestCode);
    }

    /** 关闭所有页面 */
    public void finishAll() {
        finishAllExt(null);
    }

    /** 关闭除 cls 以外的所有页面 */
    public void finishAllExt(Class<?> cls) {
        BaseApplication.getInstance().getActivityManager().finishAllExt(cls);
    }

    /**
     * Off by default; call this, for example from initViews, to let dispatchTouchEvent hide the
     * keyboard.
     */
    public void enableEtAutoHide() {
        etAutoHide = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, and only when the focused view is an
        // EditText.
        if (etAutoHide && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                int[] l = new int[2];
                v.getLocationInWindow(l);
                // Compares the touch point with the field's window position; e.g. a field at x 40
                // that is 200 wide covers x 40 to 240, so a tap at x 300 hides the keyboard and
                // clears focus.
                if (ev.getX() < l[0] || ev.getX() > l[0] + v.getWidth()
                        || ev.getY() < l[1] || ev.getY() > l[1] + v.getHeight()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
        }
        // The event is always passed on, so the tap still reaches the view under it.
        return super.dispatchTouchEvent(ev);
    }

    /** 状态栏高度（沉浸式页面顶部留白） */
    public int getStatusHeight() {
        // Looks up the platform dimension by name; getIdentifier returns 0 when the resource is
        // not found, and the method then returns 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public interface KeyboardListener {
        void onKeyboardChange(boolean isShow);
    }

    /** 软键盘弹出时上移 main，使 scroll（底部输入栏）露在键盘上方；listener 可为 null */
    public void addLayoutListener(final View main, final View scroll, final KeyboardListener listener) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                int rootHeight = main.getRootView().getHeight();
                // The keyboard counts as shown when more than a quarter of the root height lies
                // below the visible frame; e.g. root 1920 and visible bottom 1100 hide 820, which
                // is more than 480.
                boolean isShow = rootHeight - rect.bottom > rootHeight / 4;
                if (isShow) {
                    int[] l = new int[2];
                    scroll.getLocationInWindow(l);
                    // The window position of scroll already reflects main's scroll offset, so
                    // getScrollY is added back to get its unscrolled bottom. Its distance past the
                    // visible bottom is how far main must scroll, and max(0) stops main from
                    // scrolling the other way.
                    int y = l[1] + main.getScrollY() + scroll.getHeight() - rect.bottom;
                    main.scrollTo(0, Math.max(0, y));
                } else {
                    main.scrollTo(0, 0);
                }
                // shown starts false, so the listener hears only changes of state, and a first
                // layout with the keyboard hidden reports nothing.
                if (listener != null && isShow != shown) {
                    listener.onKeyboardChange(isShow);
                }
                shown = isShow;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Screens built without isExit keep the normal back behaviour.
        if (!isExit) {
            super.onBackPressed();
        } else if (System.currentTimeMillis() - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = System.currentTimeMillis();
            showToast("再按一次退出程序");
        } else {
            finishAll();
        }
    }
}
