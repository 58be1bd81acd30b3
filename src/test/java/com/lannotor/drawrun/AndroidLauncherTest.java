/*
 * Builds the real launcher activity under Robolectric through its create, start and resume steps.
 * It checks that the game view and the ad banner share one layout, and that the banner height is
 * handed to the game. It also checks that showAds changes the banner only when the main looper
 * runs its queued tasks.
 */
package com.lannotor.drawrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@Test
	public void launchPutsGameViewAndBannerInOneLayout() {
		// setup() drives the activity through its whole start-up, so the layout is complete when
		// get() returns.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

		assertEquals("com.lannotor.drawrun", launcher.getPackageName());
		assertEquals("DrawRun", launcher.getApplicationInfo().loadLabel(launcher.getPackageManager()).toString());
		ViewGroup content = launcher.findViewById(android.R.id.content);
		ViewGroup layout = (ViewGroup) content.getChildAt(0);
		// The layout holds exactly two views: the game's GL surface first, then the banner.
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(0) instanceof android.opengl.GLSurfaceView);
		assertTrue(layout.getChildAt(1) == launcher.adView);
		// The launcher copies the height it measured into the game's static field, and the two
		// values must agree exactly.
		assertTrue(DrawRun.adHieght > 0);
		assertEquals(AndroidLauncher.adHeight, DrawRun.adHieght, 0);
	}

	@Test
	public void showAdsTogglesTheBannerOnTheMainLooper() {
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		AdView banner = launcher.adView;
		// Drains tasks queued during launch, so the checks below see only what showAds itself
		// posts.
		ShadowLooper.idleMainLooper();

		launcher.showAds(false);
		// Still VISIBLE, because showAds posts the change instead of applying it; the change lands
		// only after the looper idles.
		assertEquals(View.VISIBLE, banner.getVisibility());
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, banner.getVisibility());

		launcher.showAds(true);
		assertEquals(View.GONE, banner.getVisibility());
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}
}
