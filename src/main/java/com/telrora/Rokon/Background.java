package com.telrora.Rokon;

import javax.microedition.khronos.opengles.GL10;

/**
 * 
 * Placeholder background; drawing does nothing.
 *
 */

public class Background
{
    /**
     * Draws nothing, so calling it every frame has no effect.
     */
    public void drawFrame(GL10 gl) {}
}
