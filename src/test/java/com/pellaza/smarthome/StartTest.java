/*
 * Checks the first start and a later one: the guide screen comes first and its skip button leads
 * to the login screen with its phone field and login button shown, and after closing, a new launch
 * opens login directly.
 */
package com.pellaza.smarthome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pellaza.smarthome.ui.GuideActivity;
import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void guidePagesSkipToLogin() throws Exception {
        launch();
        assertEquals(GuideActivity.class, app.top().getClass());
        app.exec("click guide_activity_skip");
        assertEquals(LoginActivity.class, app.top().getClass());
        assertTrue(app.view("ed_phone").isShown());
        assertTrue(app.view("btn_login").isShown());
    }

    @Test
    public void laterStartsGoStraightToLogin() throws Exception {
        launch().exec("click guide_activity_skip");
        app.close();
        launch();
        assertEquals(LoginActivity.class, app.top().getClass());
    }
}
