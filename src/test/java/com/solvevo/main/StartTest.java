package com.solvevo.main;

import static com.solvevo.main.AppTestSupport.afterSplash;
import static com.solvevo.main.AppTestSupport.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithoutStoredUserEndsOnLoginForm() {
        MainActivity splash = launch();
        Activity next = afterSplash(splash);
        assertEquals(UserLoginActivity.class, next.getClass());
        assertTrue(splash.isFinishing());

        UserLoginActivity login = (UserLoginActivity) next;
        assertEquals(View.VISIBLE, login.findViewById(R.id.userName).getVisibility());
        assertTrue(login.findViewById(R.id.doLogin).isShown());
    }
}
