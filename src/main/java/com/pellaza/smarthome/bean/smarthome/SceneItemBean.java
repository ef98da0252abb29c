package com.pellaza.smarthome.bean.smarthome;

/**
 * Row of SceneItemAdapter: one scene action (type, data, device).
 */
public class SceneItemBean extends SmartHomeBean.Scene.Then {
}
