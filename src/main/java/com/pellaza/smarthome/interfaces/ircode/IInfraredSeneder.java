package com.pellaza.smarthome.interfaces.ircode;

import com.pellaza.smarthome.interfaces.InfraredCallBack;
import com.tiqiaa.remote.entity.Key;
import com.tiqiaa.remote.entity.Remote;

/**
 * Computes the IR patterns of a key of a downloaded remote and hands each to the callback.
 */
public interface IInfraredSeneder {

    /**
     * Any remote type except air conditioners.
     */
    void sends(Remote remote, Key key, InfraredCallBack callBack);

    /**
     * Air conditioners: the codes depend on the remote's stored state.
     */
    void sendAirTest(Remote remote, Key key, InfraredCallBack callBack);
}
