package com.obdarex.perkwallet.activities;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.obdarex.perkwallet.utils.UserLoginLogout;

public class NavigationDrawer_Activity extends AppCompatActivity {

    public enum Tabs {
        EARN_MORE, MY_ACCOUNT
    }

    public UserLoginLogout userInfo;

    public Toolbar getToolbar() {
        return null;
    }

    public void updateTitle(String title) {
    }

    public void selectItem(int position) {
    }

    public void onRadioButtonClick(Tabs tab) {
    }
}
