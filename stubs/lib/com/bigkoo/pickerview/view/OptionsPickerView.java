// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served by any registry here.
// Up to three linked option wheels: the second wheel shows options2.get(first index), the third
// options3.get(first).get(second). An item's label is its getPickerViewText() when it has one,
// else toString(). 确定 hands the three indexes to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout container = createWheelContainer();
        wheel1 = createWheel(container);
        wheel2 = createWheel(container);
        wheel3 = createWheel(container);
        styleWheel(wheel1, null);
        styleWheel(wheel2, null);
        styleWheel(wheel3, null);
        rootView = createDefaultLayout(container);
        wheel1.setOnItemSelectedListener(index -> {
            fillSecond(0);
            fillThird(0);
        });
        wheel2.setOnItemSelectedListener(index -> fillThird(0));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel1.setItems(labels(options1Items));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillSecond(0);
        fillThird(0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fillSecond(option2);
        fillThird(option3);
    }

    private void fillSecond(int selected) {
        int i1 = wheel1.getCurrentItem();
        List<T> list = options2Items != null && i1 < options2Items.size() ? options2Items.get(i1) : null;
        wheel2.setItems(labels(list));
        wheel2.setCurrentItem(selected);
    }

    private void fillThird(int selected) {
        int i1 = wheel1.getCurrentItem();
        int i2 = wheel2.getCurrentItem();
        List<T> list = null;
        if (options3Items != null && i1 < options3Items.size() && options3Items.get(i1) != null
                && i2 < options3Items.get(i1).size()) {
            list = options3Items.get(i1).get(i2);
        }
        wheel3.setItems(labels(list));
        wheel3.setCurrentItem(selected);
    }

    private static List<String> labels(List<?> items) {
        List<String> labels = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                labels.add(label(item));
            }
        }
        return labels;
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            m.setAccessible(true);
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(),
                    wheel3.getCurrentItem(), clickView != null ? clickView : rootView);
        }
    }
}
