/*
 * Drives sign-up and log-in through the real screens from launch, then checks both the screen
 * reached and the records in CloudStandIn. Each test takes its own number from newPhone, so no two
 * tests sign up the same phone.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pellaza.smarthome.cloud.CloudStandIn;
import com.pellaza.smarthome.ui.HomePageActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs A3 (log in), A8 (register with an SMS code) against the cloud stand-in, from the app's start. */
public class AccountTest extends AppTest {

    @Test
    public void registerWithSmsCodeOpensHome() throws Exception {
        String phone = newPhone();
        registerAndLogIn(phone, "secret12");
        assertEquals(HomePageActivity.class, app.top().getClass());
        assertNotNull(CloudStandIn.store().userByPhone(phone));
    }

    @Test
    public void logInOpensHomeWithTheCloudsHomes() throws Exception {
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // The expected name comes from whatever first home the cloud holds for the user, so the
        // check is that the app shows the server's data.
        String homeName = CloudStandIn.store().homesOf(CloudStandIn.store().userByPhone(phone).get("id").getAsString())
                .get(0).get("name").getAsString();
        logIn(phone);
        assertEquals(HomePageActivity.class, app.top().getClass());
        assertEquals(homeName, text("smart_home_fragment_home"));
    }

    @Test
    public void logInRefusesAWrongPassword() throws Exception {
        String phone = newPhone();
        registerOnCloud(phone, "secret12");
        // The wrong password goes into ed_code, the password field of the login screen; the app
        // must stay on LoginActivity and show the refusal toast.
        launch().exec("click guide_activity_skip").exec("click dialog_layout_login_trips_go_on")
                .exec("type ed_phone " + phone).exec("type ed_code wrong99").exec("click btn_login").exec("wait 800");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertEquals("密码错误!", ShadowToast.getTextOfLatestToast());
    }
}
