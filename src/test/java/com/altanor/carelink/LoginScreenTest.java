package com.altanor.carelink;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;

public class LoginScreenTest extends CareLinkTestBase {

    @Test
    public void launcherRefusesEmptyUsername() {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.xp_login_password)).setText("secret");
        login.findViewById(R.id.xp_login_btn_signin).performClick();
        assertEquals("Username is required",
                String.valueOf(((EditText) login.findViewById(R.id.xp_login_username)).getError()));
    }
}
