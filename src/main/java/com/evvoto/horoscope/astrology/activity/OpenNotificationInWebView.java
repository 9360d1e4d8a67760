/*
 * Shows a web page passed in through the launching intent's "url" extra in a WebView, with the
 * "title" extra (or the app name) in the toolbar. onCreate wires the views and, when a URL is
 * present, openPage configures the WebView and installs a client that shows the shared loading
 * dialog from WebViewActivity on each page start and cancels it on each finish. Authentication,
 * SSL and load errors, main-frame HTTP errors and a missing URL all lead to ErrorDialog. Its OK
 * button returns to NewHomeActivity and closes this screen.
 */
package com.evvoto.horoscope.astrology.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;

public class OpenNotificationInWebView extends AppCompatActivity {

    private WebView mWebview;
    /**
     * Set to this activity in onCreate before openPage or ErrorDialog run, since both build
     * dialogs from it.
     */
    Context context;
    /**
     * Read from the "url" extra; when it is null, onCreate shows the error dialog instead of
     * loading a page.
     */
    String url;


    private void openPage() {

        // JavaScript, overview mode with a wide viewport (the page is fitted to the screen width)
        // and pinch zoom are all enabled before any load starts.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setLoadWithOverviewMode(true);
        mWebview.getSettings().setUseWideViewPort(true);
        mWebview.getSettings().setBuiltInZoomControls(true);

        mWebview.setWebViewClient(new WebViewClient() {
            // Pairs with onPageStarted: each page start shows the shared loading dialog and each
            // finish dismisses it.
            public void onPageFinished(WebView webView, String url) {
                WebViewActivity.cancelLoading();
                String currentUrl = mWebview.getUrl();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                //show progressbar
                WebViewActivity.showLoadingDialog(context, context.getString(R.string.please_wait));

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The default handling cancels the authentication request, so the user sees the
                // error dialog instead of a login prompt.
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                //show error dialog
                ErrorDialog();


            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

               ErrorDialog();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //show error dialog
                if (request.isForMainFrame()) {
                    ErrorDialog();
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on an SSL error, so the page stays
                // unloaded and the error dialog is shown instead.
                super.onReceivedSslError(view, handler, error);
                //show error dialog
                ErrorDialog();
            }
        });
        // Falls back to a fixed home page when no URL is set.
        if (url!=null){
            mWebview.loadUrl(url);
        }else {
            mWebview.loadUrl("https://www.stargazer-site.example/");
        }
    }

    //Custom Dialog
    public void ErrorDialog() {

        // All sizes below are derived from the screen's pixel height and width as returned by
        // DeviceHightWidth.
        DeviceHightWidth hightWidth = DeviceHightWidth.getHightWidth(context);
        final int device_hight = hightWidth.getHight();
        final int device_width = hightWidth.getWidth();

        final Dialog update_dialog = new Dialog(context);
        update_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        update_dialog.setContentView(R.layout.updateapp_layout);
        // The back key can close the dialog but a touch outside cannot; closing it with back skips
        // the OK handler, so the activity stays open on the failed page.
        update_dialog.setCancelable(true);
        update_dialog.setCanceledOnTouchOutside(false);
        update_dialog.show();

        LinearLayout rate_ll = (LinearLayout) update_dialog.findViewById(R.id.rate_ll);
        TextView reteText = (TextView) update_dialog.findViewById(R.id.dialog_nothanks);
        TextView DismisstextView = (TextView) update_dialog.findViewById(R.id.dialog_rateus);
        LinearLayout bottom_ll = (LinearLayout) update_dialog.findViewById(R.id.rateus_bottom_ll);
        LinearLayout middle_ll = (LinearLayout) update_dialog.findViewById(R.id.middle_d_ll);

        TextView msg = (TextView) update_dialog.findViewById(R.id.message_content);
        TextView title = (TextView) update_dialog.findViewById(R.id.top_txt_dialog);
        ImageView image = (ImageView) update_dialog.findViewById(R.id.d_img1);

        title.setText(context.getString(R.string.IDS_sorry));
        DismisstextView.setText(context.getString(R.string.ok));
        msg.setText(context.getString(R.string.IDS_oops_something_went_wrong));

        // The second button is hidden, leaving OK as the single action; it is still sized below.
        reteText.setVisibility(View.GONE);
        image.setImageResource(R.drawable.logo);
        // Text sizes are percentages of the screen height in pixels, passed through
        // DetermineTextSize with each view's typeface: on a 1280 px tall screen the message gets
        // 46.08, the title 64 and the buttons 51 (integer division of 5120 by 100).
        msg.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(msg.getTypeface(), (float) (3.6 * device_hight / 100.0)));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(title.getTypeface(), device_hight * 5 / 100));
        reteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(reteText.getTypeface(), device_hight * 4 / 100));
        DismisstextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(DismisstextView.getTypeface(), device_hight * 4 / 100));
        image.setLayoutParams(new LinearLayout.LayoutParams(device_width / 1, device_hight / 8));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottom_ll.getLayoutParams();
        // The button bar is 8 percent of the screen height, e.g. 102 px on a 1280 px screen.
        params.height = (8 * device_hight) / 100;
        bottom_ll.setLayoutParams(params);
        // A new ColorDrawable has color 0, which makes the default dialog background transparent.
        update_dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The width is always the screen width divided by 1.1, while the height divisor depends on
        // the size bucket, checked in order: 800x1280 takes the first branch and gives 727x512,
        // 480x800 takes the second and gives 436x363, and 720x1280 fails both and gets 654x549.
        if (device_width >= 800 && device_hight <= 1280) {
            update_dialog.getWindow().setLayout((int) (device_width / 1.1), (int) (device_hight / 2.5));

        } else if (device_width >= 480 && device_hight <= 800) {
            update_dialog.getWindow().setLayout((int) (device_width / 1.1), (int) (device_hight / 2.2));

        } else {
            update_dialog.getWindow().setLayout((int) (device_width / 1.1), (int) (device_hight / 2.33));
        }

        DismisstextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses the dialog before leaving so its window does not outlive the finishing
                // activity, then opens the home screen and removes this one from the back stack.
                update_dialog.dismiss();
                startActivity(new Intent(OpenNotificationInWebView.this,NewHomeActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_notification_in_web_view);

        // Must precede openPage and ErrorDialog, which both read context.
        context = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        RelativeLayout back_rl = (RelativeLayout) findViewById(R.id.back_button);
        back_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the dialog's OK button, this does not call finish, so this screen stays
                // below the home screen.
                Intent intent = new Intent(OpenNotificationInWebView.this,NewHomeActivity.class);
                startActivity(intent);
            }
        });

        TextView toolBarTitle = (TextView) findViewById(R.id.title_center_tv);
        setSupportActionBar(toolbar);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            // This value decides below whether the page loads or the error dialog appears.
            url = b.getString("url");

            String titleIntent = b.getString("title");
            if (titleIntent != null) {
                toolBarTitle.setText("" + titleIntent);
            } else {
                toolBarTitle.setText("" + context.getString(R.string.app_name));
            }
        }


        mWebview = (WebView) findViewById(R.id.open_url_notification);

        // The WebView is looked up first, so openPage has a view to configure; a missing url goes
        // straight to the error dialog.
        if (url!=null) {
            openPage();
        }else {
            ErrorDialog();
        }
    }
}
