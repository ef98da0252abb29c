/*
 * Starts the Tiqiaa service in local-server mode with the AppKey bytes, then builds a RemoteClient
 * on the application context and requests brand data. setLocalServer and init run before the
 * client is created and queried. The callback only logs the integer it receives.
 */
package com.pellaza.smarthome.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.pellaza.smarthome.R;
import com.tiqiaa.client.IRemoteClient;
import com.tiqiaa.client.impl.RemoteClient;
import com.tiqiaa.icontrol.util.TiqiaaService;
import com.tiqiaa.remote.entity.Brand;

import java.util.List;

public class Main3Activity extends AppCompatActivity {


    // placeholder: Tiqiaa app key
    public static final byte[] AppKey = new byte[] {
            (byte) 0x00
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
         TiqiaaService.setLocalServer(true);
        TiqiaaService.init(this, AppKey);
        IRemoteClient sprite = new RemoteClient(getApplicationContext());
        sprite.getDataBrands(1,1,"", new IRemoteClient.CallbackOnBrandLoaded() {
            @Override
            public void onBrandLoaded(int i, List<Brand> list) {
                // Only the integer argument is logged, under the tag "aa"; the brand list is not
                // read.
                Log.e("aa",i+"");
            }
        });

    }
}
