/*
 * Shows teacher photos loaded from the network, one image per row, and on a tap hands the whole
 * photo list and the tapped index to the listener given at construction. setPhotos replaces the
 * held list, onBindViewHolder loads each image through the shared loader, and the click handler
 * reads that same list.
 */
package com.zalbezo.wcyc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbezo.wcyc.R;
import com.zalbezo.wcyc.model.WkTeacherPhotosObj;
import com.zalbezo.wcyc.utils.Imageloader.ILFactoryUtil;
import com.zalbezo.wcyc.utils.Imageloader.ILoader;

import java.util.ArrayList;

/**
 * 教师图片适配器
 * */
public class WkTeacherPhotoAdapter extends RecyclerView.Adapter<WkTeacherPhotoAdapter.PHolder> {

    /**
     * The adapter's own list; setPhotos copies entries in, so later adds or removals on the
     * caller's list do not change it.
     */
    private ArrayList<WkTeacherPhotosObj> dataList = new ArrayList<>();

    private PhotoClickListener photoClickListener;

    public WkTeacherPhotoAdapter(PhotoClickListener listener) {
        this.photoClickListener = listener;
    }

    public void setPhotos(ArrayList<WkTeacherPhotosObj> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public PHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wkitem_tinfo_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PHolder holder, int position) {
        // The same default_news drawable fills both image options passed to the loader.
        ILFactoryUtil.getLoader().loadNet(holder.iv,dataList.get(position).getImg(),new ILoader.Options(R.drawable.default_news,R.drawable.default_news));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the adapter's own list, not a copy, with the position read when the tap
                // happens.
                photoClickListener.onPhotoClick(dataList,holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class PHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        PHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.wkitem_tinfo_iv);
        }
    }

    public interface PhotoClickListener{
        void onPhotoClick(ArrayList<WkTeacherPhotosObj> photos,int position);
    }
}
