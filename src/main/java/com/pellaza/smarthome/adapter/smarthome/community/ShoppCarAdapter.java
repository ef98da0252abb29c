/*
 * Binds ShoppCarBean items to cart rows and tracks which rows the user has ticked. check_commodity
 * holds the adapter positions of ticked rows. convert reads it to restore both checkboxes on each
 * reused row, and updates it whenever the shopping_car checkbox changes. Each change is then
 * reported to the AdapterCallBack with the row position. Positions are stored rather than items,
 * so the ticked state follows the row index, not the bean.
 */
package com.pellaza.smarthome.adapter.smarthome.community;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.community.shoppcar.ShoppCarBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.ArrayList;
import java.util.List;

public class ShoppCarAdapter extends BaseQuickAdapter<ShoppCarBean, BaseViewHolder> {

    /**
     * Adapter positions of ticked rows, held as boxed Integers; it is public and getCheckCommodity
     * returns the same list object, so callers and this adapter share one list.
     */
    public List<Integer> check_commodity;
    /**
     * Called with the row position after every tick or untick; it is used without a null check, so
     * the constructor needs a non-null callback.
     */
    private AdapterCallBack callBack;

    public ShoppCarAdapter(int layoutResId, @Nullable List<ShoppCarBean> data, AdapterCallBack call) {
        super(layoutResId, data);
        check_commodity = new ArrayList<>();
        callBack = call;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getCheckCommodity() {
        return  this.check_commodity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShoppCarBean item) {
        TextView shopping_car_item_shop_name = helper.getView(R.id.shopping_car_item_shop_name);
        TextView shopping_car_item_goods_title = helper.getView(R.id.shopping_car_item_goods_title);
        TextView shopping_car_item_goods_name = helper.getView(R.id.shopping_car_item_goods_name);
        TextView shopping_car_item_goods_price = helper.getView(R.id.shopping_car_item_goods_price);
        TextView shopping_car_item_goods_number = helper.getView(R.id.shopping_car_item_goods_number);
        ImageView shopping_car_item_goods_icon = helper.getView(R.id.shopping_car_item_goods_icon);
        CheckBox shopping_car_item_goods_shopping_car = helper.getView(R.id.shopping_car_item_goods_shopping_car);
        CheckBox cb_commodity = helper.getView(R.id.shopping_car_item_goods_commodity);

        shopping_car_item_shop_name.setText(item.getShopName());
        shopping_car_item_goods_title.setText(item.getGoodsTitle());
        shopping_car_item_goods_name.setText(item.getGoodsName());
        shopping_car_item_goods_price.setText("¥" + item.getPrice());
        shopping_car_item_goods_number.setText("×" + item.getGoodsNumber());
        Glide
                .with(mContext)
                .load(item.getGoodsIcon())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(shopping_car_item_goods_icon);

        // The listener is cleared before setChecked so that restoring a recycled view's state does
        // not fire the previous row's listener and add or remove a position in check_commodity.
        shopping_car_item_goods_shopping_car.setOnCheckedChangeListener(null);
        boolean checked = check_commodity.contains(helper.getAdapterPosition());
        shopping_car_item_goods_shopping_car.setChecked(checked);
        // cb_commodity only mirrors this state; code here sets it, and it follows the shopping_car
        // checkbox.
        cb_commodity.setChecked(checked);

        shopping_car_item_goods_shopping_car.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                cb_commodity.setChecked(isChecked);
                if (isChecked) {
                    check_commodity.add(helper.getAdapterPosition());
                    callBack.onAdapterCallBack(helper.getAdapterPosition());
                } else {
                    // Integer.valueOf makes this call List.remove(Object), which deletes the
                    // value; a plain int would call remove(int index). Example: with [5, 2],
                    // unticking row 2 leaves [5], whereas remove(2) would be out of range.
                    check_commodity.remove(Integer.valueOf(helper.getAdapterPosition()));
                    callBack.onAdapterCallBack(helper.getAdapterPosition());
                }
            }
        });
    }
}
