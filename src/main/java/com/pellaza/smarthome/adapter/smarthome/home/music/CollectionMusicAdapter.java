/*
 * Lists collected playlists by name, each row with a delete icon whose taps go to the
 * AdapterCallBack as the row's adapter position. The adapter removes nothing itself, so what
 * happens to that position is left to the callback's owner.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.CollectionListBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.List;

public class CollectionMusicAdapter extends BaseQuickAdapter<CollectionListBean.Arg.PlayList, BaseViewHolder> {

    private AdapterCallBack callBack;

    public CollectionMusicAdapter(int layoutResId, @Nullable List<CollectionListBean.Arg.PlayList> data, AdapterCallBack callBack) {
        super(layoutResId, data);

        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionListBean.Arg.PlayList item) {

        TextView text_title = helper.getView(R.id.text_item_info);
        ImageView imageView = helper.getView(R.id.text_item_info_delete);

        text_title.setText(item.getPlayListName());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays correct after rows above are inserted or removed.
                callBack.onAdapterCallBack(helper.getAdapterPosition());
            }
        });
    }
}
