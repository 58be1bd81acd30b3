// Stand-in for the device's OpenGL ES 2.0 (not the project's code): Robolectric has no GL device,
// so libGDX's check for one answers true and AndroidLauncher starts; the GL thread never draws.
package com.lannotor.drawrun.stubs;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		// Always true here, whereas AndroidGraphics queries the device's EGL configurations for
		// OpenGL ES 2.0 support.
		return true;
	}
}
