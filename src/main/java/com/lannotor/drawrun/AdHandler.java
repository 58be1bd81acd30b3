/*
 * Contract for turning the ad banner on or off by a boolean.
 */
package com.lannotor.drawrun;

public interface AdHandler {
	void showAds(boolean show);
}
