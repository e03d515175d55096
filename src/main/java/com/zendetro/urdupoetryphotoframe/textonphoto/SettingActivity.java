/*
 * Registers itself as the click listener for three buttons and routes each button id to an
 * inherited action. An id with no case does nothing.
 */
package com.zendetro.urdupoetryphotoframe.textonphoto;

import android.os.Bundle;
import android.view.View;

/**
 * Settings page: rate the app, share it, privacy policy.
 */
public class SettingActivity extends EmilyActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.settingRate).setOnClickListener(this);
        findViewById(R.id.settingShare).setOnClickListener(this);
        findViewById(R.id.settingPrivacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so this one listener serves all three buttons.
        switch (v.getId()) {
            case R.id.settingRate:
                promotionalAppView();
                break;
            case R.id.settingShare:
                shareAppUrl();
                break;
            case R.id.settingPrivacy:
                openPrivacyPolicy();
                break;
        }
    }
}
