/*
 * Shows a feedback form screen whose only active behaviour is navigation. onCreate inflates the
 * layout, routes clicks on the back bar to onClick and calls findId to look up the title and form
 * views. It then sets the title text. Leaving the screen finishes the activity with a slide-out
 * animation.
 */
package com.evvoto.horoscope.astrology.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoto.horoscope.astrology.R;

public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    RelativeLayout toolbar;
    TextView activityTitle;
    Button send_btn;
    EditText e_name,e_email,e_phone,e_msg;
    LinearLayout name_ll,email_ll,phone_ll,msg_ll,send_ll;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        // The back_button container works as the back control; its clicks come to this activity's
        // onClick.
        toolbar = (RelativeLayout) findViewById(R.id.back_button);
        toolbar.setOnClickListener(this);
        // findId must run before the next line because it is what assigns activityTitle; reversing
        // them would throw a NullPointerException.
        findId();
        activityTitle.setText(getString(R.string.IDS_feedback));
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, finish() and overridePendingTransition make the exit
        // slide to the right.
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_leftt, R.anim.slide_to_rightt);
    }

    @Override
    public void onClick(View v) {
        // Compares view references, so only the back bar reacts; send_btn gets no listener here.
        if (v == toolbar) {
            onBackPressed();
        }
    }

    /**
     * Caches the title, send button, the four input fields and their container layouts; nothing
     * here reads their values.
     */
    private void findId() {
        activityTitle = (TextView) findViewById(R.id.title_center_tv);
        send_btn = (Button) findViewById(R.id.send_btn);
        e_name=(EditText) findViewById(R.id.e_name);
        e_email=(EditText) findViewById(R.id.e_email);
        e_phone=(EditText) findViewById(R.id.e_phone);
        e_msg=(EditText) findViewById(R.id.e_msg);
        name_ll=(LinearLayout) findViewById(R.id.name_ll);
        email_ll=(LinearLayout) findViewById(R.id.email_ll);
        phone_ll=(LinearLayout) findViewById(R.id.phone_ll);
        msg_ll=(LinearLayout) findViewById(R.id.msg_ll);
        send_ll=(LinearLayout) findViewById(R.id.send_ll);
    }
}
