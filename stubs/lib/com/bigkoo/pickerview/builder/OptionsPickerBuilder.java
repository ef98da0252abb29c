// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview), not served by any registry here.
// Written from the app's call sites: collects the settings, build() makes the picker.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(context);
        options.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        options.titleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        options.titleColor = titleColor;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int titleSize) {
        options.titleSize = titleSize;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        options.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        options.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        options.textSizeContent = textSizeContent;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(options);
    }
}
