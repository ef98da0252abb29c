package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.HomeDeviceSecondLevelSocketActivity;
import org.junit.Test;

/** Job F5 (turn a smart socket on): the control request goes to the cloud, the device's report comes back as push type 1. */
public class DevicePushTest extends AppTest {

    @Test
    public void socketTurnedOnComesBackAsPushOnItsScreen() throws Exception {
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        // The gateway and socket are registered on the cloud after log-in, so the app sees them
        // only once the home is picked again below.
        String socketMac = pairGatewayAndSocket(phone, "secret12");

        // pick the home again so the shell reloads it, open the devices page, tap the socket's tile
        app.exec("click smart_home_fragment_home").exec("click smart_home_host_name").exec("wait 800")
                .exec("click smart_home_fragment_device").exec("wait 800");
        // The gateway is added before the socket, so the socket's tile is expected at adapter
        // position 1.
        tapTile(1, "smart_home_device_view");
        assertEquals(HomeDeviceSecondLevelSocketActivity.class, app.top().getClass());
        // Before the tap the socket's record has no on status, so the screen must show the off
        // label.
        assertEquals("已关闭", status());

        // the screen leaves its label to the device's report (push type 1); the control reply only reports errors
        app.exec("click home_device_second_level_activity_switch").exec("wait 1500");
        assertEquals("1", CloudStandIn.store().deviceByMac(socketMac).get("status").getAsString());
        assertEquals("已开启", status());
    }

    private String status() {
        return text("home_device_second_level_activity_tv_status");
    }

    /** Taps a view inside tile n of the devices page (page 1 of the home pager), as a finger would. */
    private void tapTile(int n, String idName) throws Exception {
        // The devices page is taken as the parent of its header view, so rv_device is looked up
        // only inside that page.
        View page = (View) app.view("smart_home_fragment_ll_device").getParent();
        RecyclerView tiles = page.findViewById(id("rv_device"));
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the tile
        // must already be on screen here.
        View v = tiles.findViewHolderForAdapterPosition(n).itemView.findViewById(id(idName));
        System.out.println("tap tile " + n + " " + idName + " -> " + v.performClick());
        app.exec("wait 100");
    }

    /**
     * Registers a gateway and a socket in the user's first home through the cloud's device/add, as the
     * installer's phone does after pairing; returns the socket's MAC.
     */
    private static String pairGatewayAndSocket(String phone, String pwd) throws Exception {
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=" + pwd, null)).getAsJsonObject().getAsJsonObject("user");
        // Every later cloud request carries the session token from this log-in as a cookie named
        // token.
        String cookie = "token=" + user.get("token").getAsString();
        String homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=AC:CF:23:10:00:01&modelId=1&name=" + enc("网关"), cookie);
        String socketMac = "02:12:4B:00:00:01";
        post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=" + socketMac + "&modelId=4&subId=1&name=" + enc("客厅插座"), cookie);
        return socketMac;
    }
}
