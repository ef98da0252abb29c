package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellaza.smarthome.cloud.CloudStandIn;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** Job F5 (turn a smart socket on): the control request goes to the cloud, the device's report comes back as push type 1. */
public class DevicePushTest extends AppTest {

    @Test
    public void socketTurnedOnComesBackAsPushOnItsScreen() throws Exception {
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        String socketMac = pairGatewayAndSocket(phone, "secret12");

        app.exec("tree");
    }

    /**
     * Registers a gateway and a socket in the user's first home through the cloud's device/add, as the
     * installer's phone does after pairing; returns the socket's MAC.
     */
    private static String pairGatewayAndSocket(String phone, String pwd) throws Exception {
        JsonObject user = JsonParser.parseString(post("http://api.smarthome.example/passport/login",
                "phone=" + phone + "&pwd=" + pwd, null)).getAsJsonObject().getAsJsonObject("user");
        String cookie = "token=" + user.get("token").getAsString();
        String homeId = user.getAsJsonArray("home").get(0).getAsJsonObject().get("id").getAsString();
        post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=AC:CF:23:10:00:01&modelId=1&name=" + enc("网关"), cookie);
        String socketMac = "02:12:4B:00:00:01";
        post("http://iot-server.example/action/device/add",
                "homeId=" + homeId + "&mac=" + socketMac + "&modelId=4&subId=1&name=" + enc("客厅插座"), cookie);
        return socketMac;
    }

    private static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String post(String url, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection(); // through the stand-in's proxy setting
        c.setDoOutput(true);
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
