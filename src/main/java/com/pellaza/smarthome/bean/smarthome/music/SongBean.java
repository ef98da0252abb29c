package com.pellaza.smarthome.bean.smarthome.music;

/**
 * A song row of the song lists; parsed from the host's song records, so it keeps all their fields.
 */
public class SongBean extends HistoryPlayListBean.Arg.MediaList {
}
