/*
 * Fragment whose base class is given the frag_zhidao layout, with an optional serializable
 * argument stored under "data" by newInstance. Its view lookup, initialization, result and click
 * callbacks have empty bodies.
 */
package com.zalbezo.wcyc.fragment;

import android.os.Bundle;
import android.view.View;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.net.BaseModel;

import java.io.Serializable;

public class ZhiDaoFragment extends BaseProtocolFragment implements View.OnClickListener {


    public static ZhiDaoFragment newInstance(Object param) {
        ZhiDaoFragment fragment = new ZhiDaoFragment();
        Bundle args = new Bundle();
        // The cast throws ClassCastException when param is not Serializable; a null param is
        // stored as null.
        args.putSerializable("data", (Serializable) param);
        fragment.setArguments(args);
        return fragment;
    }

    public ZhiDaoFragment() {
        // The layout id is handed to the base fragment.
        super(R.layout.frag_zhidao);
    }

    @Override
    public void findIds(View v) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void onTaskSuccess(BaseModel result) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
