package com.pellaza.smarthome.bean.smarthome;

import com.pellaza.smarthome.bean.Result;

/**
 * Reply of /action/home/update; only the code is read.
 */
public class UpdateHomeResultBean extends Result {
}
