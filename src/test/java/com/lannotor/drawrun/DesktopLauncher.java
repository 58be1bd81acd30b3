/*
 * Builds a window setup and hands the game, with an ad callback that does nothing, to the desktop
 * backend. The backend then calls create and render itself.
 */
package com.lannotor.drawrun;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop example: runs the game in a landscape window through libGDX's desktop backend. A desktop
 * has no ad banner, so its AdHandler shows nothing.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("DrawRun");
		// The same 1280x720 size that GdxTestHelper reports for its screen.
		config.setWindowedMode(1280, 720);
		// The game moves the wheel a fixed step each frame, tuned for a device's 60 frames a second.
		config.setForegroundFPS(60);
		// The Lwjgl3Application constructor runs the game loop and returns only when the window
		// closes.
		new Lwjgl3Application(new DrawRun(new AdHandler() {
			@Override
			public void showAds(boolean show) {
			}
		}), config);
	}
}
