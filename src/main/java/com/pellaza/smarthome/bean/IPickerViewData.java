/*
 * Contract for items a PickerView lists, supplying each item's display text.
 */
package com.pellaza.smarthome.bean;

public interface IPickerViewData {

    /**
     * PickerView需要显示的数据名称
     */
    String getPickerViewText();
}
