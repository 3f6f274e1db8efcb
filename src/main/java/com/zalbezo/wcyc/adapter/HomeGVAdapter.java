/*
 * Grid adapter for home-screen module tiles using a view holder. A new view is inflated and its
 * children looked up once, then the holder is kept as the tag and reused when the grid passes back
 * a recycled view. A ModularObj with an empty code becomes an invisible tile that still holds its
 * grid slot. Any other shows its name and icon, and a badge when its number is above zero. Tile
 * clicks go to the inherited listener with the grid position.
 */
package com.zalbezo.wcyc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.ModularObj;
import com.zalbezo.wcyc.utils.StrParseUtil;
import com.zalbezo.wcyc.widgets.SquareRelativeLayout;

import java.util.ArrayList;

public class HomeGVAdapter extends BaseListAdapter {

    public HomeGVAdapter(Context context, ArrayList list) {
        super(context, list);
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.gv_item_home, null);

            holder.tv_home_num = (TextView) view.findViewById(R.id.tv_home_num);
            holder.tv_home = (TextView) view.findViewById(R.id.tv_home);
            holder.iv_home = (ImageView) view.findViewById(R.id.iv_home);

            holder.rl_home = (SquareRelativeLayout) view.findViewById(R.id.rl_home);
            holder.rl_home_num = (RelativeLayout) view.findViewById(R.id.rl_home_num);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ModularObj obj = (ModularObj) mList.get(i);

        // INVISIBLE rather than GONE keeps the empty cell's space, so the other tiles do not
        // shift.
        if (TextUtils.isEmpty(obj.getCode())) {
            holder.rl_home.setVisibility(View.INVISIBLE);
        } else {
            holder.rl_home.setVisibility(View.VISIBLE);
            holder.tv_home.setText(obj.getName());
            holder.iv_home.setImageResource(obj.getResId());

            // The number string is parsed before the check: "3" shows the badge with that text,
            // while "0" or a negative value hides it.
            if (StrParseUtil.parseInt(obj.getNumber()) > 0) {
                holder.rl_home_num.setVisibility(View.VISIBLE);
                holder.tv_home_num.setText(obj.getNumber());
            } else {
                holder.rl_home_num.setVisibility(View.GONE);
            }
        }

        // Set again on every bind so that a recycled view reports its new position i.
        holder.rl_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCustomerListener(view, i);
                }
            }
        });

        return view;
    }

    private class ViewHolder {
        RelativeLayout rl_home_num;
        SquareRelativeLayout rl_home;
        TextView tv_home_num;
        TextView tv_home;
        ImageView iv_home;
    }
}
