package com.pellaza.smarthome.bean.smarthome.music;

/**
 * A music channel built by the app before it is added to the server (same fields as PipeResultBean.Data).
 */
public class MusicPipeBean extends PipeResultBean.Data {
}
