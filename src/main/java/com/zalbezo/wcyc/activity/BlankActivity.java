/*
 * Activity that inflates its blank layout through the base class and then closes itself as soon as
 * creation finishes.
 */
package com.zalbezo.wcyc.activity;

import android.os.Bundle;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.base.BaseActivity;

public class BlankActivity extends BaseActivity {
    public BlankActivity() {
        super(R.layout.act_blank);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
