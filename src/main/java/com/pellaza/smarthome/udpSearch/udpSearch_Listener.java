package com.pellaza.smarthome.udpSearch;

/**
 * 搜索到设备后回调接口
 */
public interface udpSearch_Listener {
    //UDP广播搜索到局域网内设备并获取到设备相关信息后回调
    void onDeviceFound(String device_info);
}
