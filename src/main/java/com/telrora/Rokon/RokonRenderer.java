package com.telrora.Rokon;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * STAND-IN for the engine's renderer, a device part that is not rebuilt here: it clears the
 * screen to the background colour and draws nothing else; Background.drawFrame, which it calls,
 * draws nothing, and no sprite, text or particle is drawn. Everything it would draw is kept up to
 * date by the engine all the same.
 */
class RokonRenderer implements GLSurfaceView.Renderer
{
	private final Rokon rokon;

	RokonRenderer(Rokon rokon)
	{
		this.rokon = rokon;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
	}

	public void onDrawFrame(GL10 gl)
	{
		// Alpha is fixed at 1, so the clear is always opaque.
		gl.glClearColor(rokon.backgroundRed, rokon.backgroundGreen, rokon.backgroundBlue, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// Read once into a local, so a null set by the game thread between the check and the call
		// cannot get through.
		Background background = rokon.background;
		if (background != null)
			background.drawFrame(gl);
	}
}
