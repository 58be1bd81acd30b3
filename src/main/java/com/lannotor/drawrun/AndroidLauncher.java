/*
 * Android activity that hosts the libGDX game view and a banner ad in a single RelativeLayout.
 * onCreate builds the game with this activity as its AdHandler, places the AdView over the game
 * view and requests an ad. It also hands the banner's pixel height to DrawRun through a static
 * field. showAds only posts a message, and the Handler changes the banner's visibility on the
 * thread that created it.
 */
package com.lannotor.drawrun;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AndroidLauncher extends AndroidApplication implements  AdHandler {
	protected AdView adView;
	/**
	 * Message codes read by the handler; any other code is ignored.
	 */
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	/**
	 * Set once in onCreate and copied into DrawRun.adHieght.
	 */
	public static float adHeight;
	private static final String TAG = "AndroidLauncher";

	/**
	 * Created while the activity is being constructed, so it runs on the main thread, where view
	 * changes must happen.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case SHOW_ADS:{
					adView.setVisibility(View.VISIBLE);
					break;
				}

				case HIDE_ADS:{
					adView.setVisibility(View.GONE);
					break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RelativeLayout layout = new RelativeLayout(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// DrawRun receives this activity as its AdHandler, so its showAds calls come back here.
		View gameView = initializeForView(new DrawRun(this),config);
		// The game view is added before the banner, so the banner is drawn above it.
		layout.addView(gameView);

		adView = new AdView(this);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Toggle visibility so the banner gets laid out again once loaded
				int visibility = adView.getVisibility();
				adView.setVisibility(View.GONE);
				adView.setVisibility(visibility);
				Log.i(TAG, "Ad Loaded...");
				super.onAdLoaded();
			}
		});
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");

		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("YOUR_TEST_DEVICE_ID");
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams
				(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The banner is not laid out yet, so its height comes from its size and not from the view.
		adHeight = adView.getAdSize().getHeightInPixels(this);
		layout.addView(adView, adParams);
		// Loading is asynchronous; onAdLoaded fires later.
		adView.loadAd(builder.build());
		setContentView(layout);
		DrawRun.adHieght = adHeight;
	}

	@Override
	public void showAds(boolean show) {
		// Returns at once; the visibility change happens when the main thread handles the message.
		handler.sendEmptyMessage(show? SHOW_ADS : HIDE_ADS);
	}

}
