/*
 * Records a WeChat login analytics event, then opens MainActivity and closes itself. Any exception
 * from the reporting is caught, so the navigation still takes place.
 */
package com.bribemex.yusheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class WeixinLoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{

            // Uses the application instance as the context for the report.
            TongjiUtils.login(App.getInstance(),TongjiUtils.微信登录);

        }catch (Exception e){

        }

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
