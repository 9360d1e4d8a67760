/*
 * Runs a card-payment checkout inside a WebView. onCreate copies order and billing values from the
 * launching Intent, then get_RSA_key posts the access code and order id with Volley to fetch a
 * public key. A usable reply starts RenderView. Off the UI thread it joins the billing fields into
 * one ampersand-separated string and RSA-encrypts it with that key, then posts it with the
 * merchant fields to the gateway page. When a page whose URL holds the response-handler path
 * finishes, injected script hands its markup to processHTML, which parses the result fields and
 * opens a thanks or failure screen. One static progress dialog is shared by every step, and
 * vResponse and encVal carry the key and cipher text between steps.
 */
package com.evvoto.horoscope.astrology.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.TransactionDetails;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.DeviceHightWidth;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class WebViewActivity extends AppCompatActivity{
	
	/**
	 * Intent that started this screen; read again after payment to copy the ProductID and
	 * IsOfferAccepted extras to the next screen.
	 */
	private Intent mainIntent;
	/**
	 * Filled from Intent extras in onCreate; amount, currency, the billing fields and language are
	 * encrypted into enc_val, while access code, merchant id, order id and the two URLs go as
	 * plain form fields.
	 */
	String merchant_id,orderId,currency,amount,redirect_url,cancel_url,language,
           billing_name,billing_country,billing_state,billing_city,
           billing_tel,billing_email,
           delivery_name,delivery_country,delivery_state,
           delivery_city,delivery_tel,access_code;
    
	Context context;
	SharedPrefUtil prefUtil;
	private WebView webview;

    
	/**
	 * Base64 RSA cipher text made in doInBackground; it stays null when the key reply is rejected
	 * or encryption fails, which onPostExecute turns into the error dialog.
	 */
	private String encVal;
	/**
	 * Raw body of the key request, used as the Base64 public key for encrypt.
	 */
	private String vResponse;
    /**
     * One dialog shared by every caller through the static helpers; onDestroy clears it.
     */
    static ProgressDialog progressDialog = null;
    /**
     * Created by each get_RSA_key call and stopped in onDestroy, so a pending key request is
     * dropped.
     */
    private RequestQueue requestQueue;
    String rsa_url;
    /**
     * Value of the merchant_param1 extra; sent encrypted under that name and read back as the
     * integer transaction id on success.
     */
    String trasaction_id;
	
	
	/**
	 * Builds a new dialog only when none is showing, so overlapping page loads do not stack
	 * dialogs. The context must be an Activity because of the cast; if it is finishing, the dialog
	 * is built but not shown. Exceptions are printed and swallowed.
	 */
	public static void showLoadingDialog(Context context, String message) {
		try {
			if (null == progressDialog || !progressDialog.isShowing()) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setMessage(message);
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				if(!((Activity) context).isFinishing())
					progressDialog.show();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Called when the key request ends, when RenderView finishes and at every page finish.
	 */
	public static  void cancelLoading() {
		if (null != progressDialog && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	/**
	 * Reuses the update-app layout as a failure dialog: the second button is hidden, the other
	 * becomes OK, and text and window sizes follow screen height h1 and width w1. OK dismisses it
	 * and runs onBackPressed.
	 */
	public void ErrorDialog() {
		DeviceHightWidth hw = DeviceHightWidth.getHightWidth(context);
		int h1 = hw.getHight();
		int w1 = hw.getWidth();
		final Dialog update_dialog = new Dialog(context);
		update_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		update_dialog.setContentView(R.layout.updateapp_layout);
		
		update_dialog.setCancelable(true);
		update_dialog.setCanceledOnTouchOutside(false);
		
		update_dialog.show();
		LinearLayout rate_ll = (LinearLayout) update_dialog.findViewById(R.id.rate_ll);
		
		TextView nothanks = (TextView) update_dialog.findViewById(R.id.dialog_nothanks);
		TextView rateus = (TextView) update_dialog.findViewById(R.id.dialog_rateus);
		LinearLayout rateus_bottom_ll = (LinearLayout) update_dialog.findViewById(R.id.rateus_bottom_ll);
		LinearLayout middle_ll = (LinearLayout) update_dialog.findViewById(R.id.middle_d_ll);
		TextView message = (TextView) update_dialog.findViewById(R.id.message_content);
		TextView top = (TextView) update_dialog.findViewById(R.id.top_txt_dialog);
		ImageView img = (ImageView) update_dialog.findViewById(R.id.d_img1);
		top.setText(context.getString(R.string.IDS_sorry));
		rateus.setText(context.getString(R.string.ok));
		
		message.setText(context.getString(R.string.IDS_oops_something_went_wrong));
		nothanks.setVisibility(View.GONE);
		
        img.setImageResource(R.drawable.logo);
		
		// Sizes are fractions of screen height; with h1 = 1280 the message gets 46.08 px and the
		// title 1280*5/100 = 64 px, the integer forms dropping any remainder.
		message.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(message.getTypeface(), (float) (3.6 * h1 / 100.0)));
		top.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(top.getTypeface(), h1*5 / 100));
		nothanks.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(nothanks.getTypeface(), h1*4 / 100));
		rateus.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(rateus.getTypeface(), h1*4 / 100));
		img.setLayoutParams(new LinearLayout.LayoutParams(w1/1,h1/8)); 
		
		LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) rateus_bottom_ll.getLayoutParams();
		bottomParams.height = h1*8/100;
		rateus_bottom_ll.setLayoutParams(bottomParams);
		update_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// Window size depends on screen class; w1 = 800, h1 = 1280 takes the first branch and
		// gives 727 by 512 px, while 480 by 800 gives 436 by 363.
		if(w1>=800&&h1<=1280){
			update_dialog.getWindow().setLayout((int) (w1 / 1.1), (int) (h1 / 2.5));
		}else if(w1>=480&&h1<=800){
			update_dialog.getWindow().setLayout((int) (w1 / 1.1), (int) (h1 / 2.2));
		}
		else{
			update_dialog.getWindow().setLayout((int) (w1 / 1.1), (int) (h1 / 2.33));
		}
		rateus.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
				update_dialog.dismiss();
				WebViewActivity.this.onBackPressed();

			}
		});

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_web_view);
		mainIntent = getIntent();
		context=this;
		prefUtil=new SharedPrefUtil(WebViewActivity.this);
		
     	webview=(WebView)findViewById(R.id.webview);

		
		if (mainIntent != null) {
	        amount=mainIntent.getStringExtra("amount");
	        currency=mainIntent.getStringExtra("currency");
	        billing_country=mainIntent.getStringExtra("billing_country");
	        billing_city=mainIntent.getStringExtra("billing_city");
	        billing_state=mainIntent.getStringExtra("billing_state");
	        // A billing city equal to the Delhi territory name sets the state to "New Delhi"
	        // before it is encrypted.
	        if (null!=billing_state&&billing_city.equalsIgnoreCase("National Capital Territory of Delhi")) {
	        	billing_state="New Delhi";	
			}
	        billing_tel=mainIntent.getStringExtra("billing_tel");
	        billing_email=mainIntent.getStringExtra("billing_email");
	        billing_name=mainIntent.getStringExtra("billing_name");
	        trasaction_id=mainIntent.getStringExtra("merchant_param1");
	        language=mainIntent.getStringExtra("language");
	        orderId=mainIntent.getStringExtra("order_id");
	        access_code=mainIntent.getStringExtra("access_code");
	        rsa_url=mainIntent.getStringExtra("rsa_key_url");
	        redirect_url=mainIntent.getStringExtra("redirect_url");
	        merchant_id=mainIntent.getStringExtra("merchant_id");
	        cancel_url=mainIntent.getStringExtra("cancel_url");
	        // Starts the chain: key request, then encryption, then the gateway page load.
	        get_RSA_key(access_code,orderId);

		}
	}
	@Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent startActivity;
        if(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("km")){
        	startActivity =new Intent();	
        }
        else if(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("k")){
        	startActivity =new Intent();}
        else{
        	startActivity =new Intent();}
        setResult(Activity.RESULT_CANCELED, startActivity);
        finish();
     }
	@Override
    protected void onPause() {
        super.onPause();
        // Util.isPaymentActive is true only between onResume and onPause, while this screen is in
        // the foreground.
        Util.isPaymentActive = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
      
        Util.isPaymentActive = true;
    }
    
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        cancelLoading();
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * Decodes key from Base64 as an X.509 public key, encrypts the UTF-8 text with RSA and PKCS#1
     * padding and returns Base64 text, which Base64.DEFAULT breaks into lines that URLEncoder
     * escapes later. Any failure, such as a malformed key or text too long for one RSA block, is
     * printed and gives null.
     */
    public String encrypt(String plainText, String key) {
		try {
			byte[] keyBytes = Base64.decode(key, Base64.DEFAULT);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
			PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

			cipher.init(Cipher.ENCRYPT_MODE, publicKey);

			String encryptedText = Base64.encodeToString(cipher.doFinal(plainText.getBytes("UTF-8")), Base64.DEFAULT);

			return encryptedText;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Posts access_code and order_id as form fields to rsa_url with a 30-second first timeout and
	 * Volley's default retries. An empty body or one holding "!ERROR!" goes to show_alert, a
	 * network or HTTP error to ErrorDialog, and anything else is stored in vResponse and passed to
	 * RenderView.
	 */
	public void get_RSA_key(final String access_code, final String order_id) {
		
		showLoadingDialog(this, "Loading...");   		 		
    	     
    	final   StringRequest   jsonObjectRequest = new StringRequest(Request.Method.POST,rsa_url,
						new Response.Listener<String>() {

							@Override
							public void onResponse(String response) {
								cancelLoading();
								if (null != response && !response.equals("")) {

									vResponse = response;

									// indexOf returns -1 when the marker is absent, so this branch
									// runs only when "!ERROR!" appears in the reply.
									if (!(0 > vResponse.indexOf("!ERROR!"))) {
										show_alert(vResponse);
									} else {
										new RenderView().execute();
									}
								} else {
									show_alert("No response");
								}
							}
						}, new Response.ErrorListener() {


							@Override
							public void onErrorResponse(VolleyError error) {

								cancelLoading();
								ErrorDialog();

							}
						}) {

					@Override
					protected Map<String, String> getParams() {
						Map<String, String> MyData = new HashMap<String, String>();
						MyData.put("access_code", access_code);
						MyData.put("order_id", order_id);
						return MyData;
					}
				};
    	   jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    	requestQueue = Volley.newRequestQueue(WebViewActivity.this);
    	requestQueue.add(jsonObjectRequest);
	}
	/**
	 * Newlines are stripped from msg; OK finishes the activity without setting a result.
	 */
	public void show_alert(String msg) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(context.getString(R.string.IDS_error));
		if (msg.contains("\n")) {
			msg = msg.replaceAll("\\\n", "");
		}
		alertDialog.setMessage(msg);
		alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,
						context.getString(R.string.ok), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								 	finish();
							}
						});
		 alertDialog.show();

	}
	 /**
	  * Yields one key=value& pair, or nothing for a null val; ("amount", "100") gives
	  * "amount=100&", and a null billing_tel leaves that field out.
	  */
	 public static String addToPostParams(String key, String val) {
	        if (val != null) {
	            return key.concat("=").concat(val).concat("&");
	        }
	        return "";
	    }
	 /**
	  * Turns null into the empty string so doInBackground can call equals and toString on
	  * vResponse.
	  */
	 public static Object chkNull(Object value) {
			if (value == null) {
				return "";
			} else {
				return value;
			}
		}
	 /**
	  * Encrypts off the UI thread, then on the UI thread configures and loads the WebView;
	  * vResponse and the order fields must already be set.
	  */
	 class RenderView extends AsyncTask<Void, Void, Void> {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			
				
				showLoadingDialog(context, "Loading...");
			}
			@Override
			protected Void doInBackground(Void... arg0) {
				// Checks the key reply again and also rejects any text containing "ERROR", in
				// which case encVal stays null.
				if (!(chkNull(vResponse).equals(""))
						&& !(chkNull(vResponse).toString().indexOf("ERROR") > -1)) {
					StringBuffer vEncVal = new StringBuffer("");
					vEncVal.append(addToPostParams("amount", amount));
					vEncVal.append(addToPostParams("currency", currency));
					vEncVal.append(addToPostParams("billing_country", billing_country));
					vEncVal.append(addToPostParams("billing_city", billing_city));
					vEncVal.append(addToPostParams("billing_state", billing_state));
					vEncVal.append(addToPostParams("billing_tel", billing_tel));
					vEncVal.append(addToPostParams("billing_email", billing_email));
					vEncVal.append(addToPostParams("billing_name", billing_name));
					vEncVal.append(addToPostParams("merchant_param1",trasaction_id));
					vEncVal.append(addToPostParams("language", language));
					
					// The substring drops the last '&' left by addToPostParams, so
					// "amount=100&currency=INR&" becomes "amount=100&currency=INR".
					encVal = encrypt(vEncVal.substring(0,
							(vEncVal.length() - 1)), vResponse);
				}

				return null;
			}
			@SuppressLint("JavascriptInterface")
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
				cancelLoading();
				// JavaScript must stay on because the result page is read back through an injected
				// script; LOAD_NO_CACHE makes every page come from the network.
				webview.getSettings().setJavaScriptEnabled(true);  
				webview.getSettings().setLoadWithOverviewMode(true);
				webview.getSettings().setUseWideViewPort(true);
				webview.getSettings().setSupportZoom(true);
				webview.getSettings().setBuiltInZoomControls(false);
				webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
				webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				webview.getSettings().setDomStorageEnabled(true);
				
				// Exposed to page script as window.HTMLOUT. processHTML parses the result markup
				// with filterHtml and picks by order_status: "Success" opens ThanksActivity with a
				// TransactionDetails built from page fields; any other value opens
				// TransactionFailActivity with status and message. It then starts that screen and
				// finishes this one.
				class MyJavaScriptInterface
				{
				    @SuppressWarnings("unused")
				    @JavascriptInterface
				    public void processHTML(String html)
				    {
				    	 
				        // process the html as needed by the app
				    	
				        String status = null;
				        if(html.indexOf("Failure")!=-1)
						 {
							 
				        	status="Failure";
						 }
						 else if(html.indexOf("Success")!=-1)
						 {
							
							 status="Success";
						 }
						 else if(html.indexOf("Aborted")!=-1)
						 {
							 
							 status="Aborted";
						 }
						HashMap<String, String> params=filterHtml(html);
			            final	String order_status=params.get("order_status");
			           final String status_message=params.get("status_message");
						
				        // WebView calls JavascriptInterface methods on a background thread, which
				        // is why hideWebView posts to the UI thread.
				        Intent in;
				        switch (order_status) {
						case "Success":
							
							hideWebView();
							in=new Intent(WebViewActivity.this,ThanksActivity.class);
							TransactionDetails transactionDetails = new TransactionDetails();
							// merchant_param1 echoes the transaction id sent in enc_val and must
							// parse as an int; tracking_id fills both the tracking and hash
							// fields.
							transactionDetails.setTxnid(Integer.parseInt(params.get("merchant_param1")));
							transactionDetails.setOrderid(params.get("order_id"));
							transactionDetails.setTrackingid(params.get("tracking_id"));
							transactionDetails.setHash(params.get("tracking_id"));
							transactionDetails.setUname(params.get("billing_name"));
							transactionDetails.setEmailid(params.get("billing_email"));
							transactionDetails.setCcode("IN");
							transactionDetails.setSource("dha_app_android");
							// The IP comes from the current Wi-Fi connection info, formatted as
							// four dotted numbers.
							WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
							WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
							int ip = wifiInfo.getIpAddress();
							String ipAddress = Formatter.formatIpAddress(ip);

							transactionDetails.setIpaddress(ipAddress);
							in.putExtra("order_id",orderId);
							in.putExtra("object", transactionDetails);
						  // When come_from is "YN" the product id and offer flag from the
						  // launching Intent are passed on; each failure branch does the same.
						  if(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("YN")){
					    	  in.putExtra("ProductID",mainIntent.getExtras().getInt("ProductID"));
					    	  in.putExtra("IsOfferAccepted",mainIntent.getExtras().getInt("IsOfferAccepted"));
					    	  
							}
							break;
						case "Aborted":
							hideWebView();
							in=new Intent(WebViewActivity.this,TransactionFailActivity.class);
							in.putExtra("order_status",order_status);	
							in.putExtra("status_message",status_message);
							if(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("YN")){
						    	in.putExtra("ProductID",mainIntent.getExtras().getInt("ProductID"));
								in.putExtra("IsOfferAccepted",mainIntent.getExtras().getInt("IsOfferAccepted"));
					    }
							break; 
						case "Failure":
							hideWebView();
							in=new Intent(WebViewActivity.this,TransactionFailActivity.class);
							in.putExtra("order_status",order_status);	
							in.putExtra("status_message",status_message);
							if(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("YN")){
						    	  in.putExtra("ProductID",mainIntent.getExtras().getInt("ProductID"));
								in.putExtra("IsOfferAccepted",mainIntent.getExtras().getInt("IsOfferAccepted"));
							}
							break;
				        default:
							hideWebView();
							in=new Intent(WebViewActivity.this,TransactionFailActivity.class);
							in.putExtra("order_status",order_status);	
							in.putExtra("status_message",status_message);
							if(prefUtil.getLocationString("come_from").toString().equalsIgnoreCase("YN")){
						    	  in.putExtra("ProductID",mainIntent.getExtras().getInt("ProductID"));
								in.putExtra("IsOfferAccepted",mainIntent.getExtras().getInt("IsOfferAccepted"));
							}
							break;
				        	
						}
				        startActivity(in);
				        finish();
				    }
				}
				webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
				webview.setWebViewClient(new WebViewClient() {
					
					@Override
					public void onPageFinished(WebView view, String url) {
						
						 cancelLoading();
						  // Only the response-handler page is read back; the script wraps the html
						  // element's inner markup in head tags and passes it to processHTML.
						  if(url.indexOf("/ccavResponseHandler")!=-1){
						    	
						       webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

						    	
						    }
						 super.onPageFinished(webview, url);
					}
					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						
						super.onPageStarted(view, url, favicon);
						
						 // Each page start shows the shared dialog and onPageFinished hides it.
						 showLoadingDialog(context, "Loading...");
					}
				});
				try {
					// With no cipher text no page is loaded and the error dialog is shown instead.
					if (encVal == null) {
						ErrorDialog();
						return;
					}
					// URL-encoding each value keeps the form body ASCII, so getBytes gives the
					// same bytes under any default charset.
					String    data = "access_code=" + URLEncoder.encode(access_code, "UTF-8") + "&"
						                + "merchant_id=" + URLEncoder.encode(merchant_id, "UTF-8") + "&"   
					        			+ "order_id=" + URLEncoder.encode(orderId, "UTF-8") + "&"    
						                + "redirect_url=" + URLEncoder.encode(redirect_url, "UTF-8") + "&"    
						                + "cancel_url=" + URLEncoder.encode(cancel_url, "UTF-8") + "&"   
						                + "enc_val=" + URLEncoder.encode(encVal,"UTF-8");   
					        webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", data.getBytes());   
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}   
			      
			}
			
			/**
			 * Keeps the text from the first "order_id" to the last "</body>", splits it on "<br>"
			 * and each piece on "=", storing trimmed key and value;
			 * "order_id=42<br>order_status=Success" gives order_id 42 and order_status Success. A
			 * piece without "=" maps to the empty string, and only text before a second "=" is
			 * kept.
			 */
			private HashMap<String, String> filterHtml(String html) {
				
				String startString="order_id";
				String endString="</body>";
				html =html.substring(html.indexOf(startString), html.lastIndexOf(endString));
				 HashMap<String, String> params= new HashMap<String, String>();
				for(String param : html.split("<br>")) {
				    String[] token = param.split("=");
				    
				    params.put(token[0].trim(), token.length > 1 ? token[1].trim() : "");
				    
				}
				
			return params;
			}
			/**
			 * Posts to the UI thread because processHTML, its caller, runs on a WebView background
			 * thread.
			 */
			private void hideWebView(){
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						webview.setVisibility(View.INVISIBLE);
						
					}
				});
				
			}

		}

}
