/*
 * Sprite modifier that turns a sprite by a fixed step on each update until an angle target, given
 * in degrees and held in radians, is reached. At that point it marks itself expired and calls the
 * optional finish handler.
 */
package com.tordezo.blastosis.Modifiers;

import com.telrora.Rokon.Handlers.BasicHandler;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.SpriteModifier;

public class RotateTo extends SpriteModifier {
    public final static double DEGREESTORADIANS = 0.017453293;
    public final static double RADIANSTODEGREES = 57.29577951;
    public final static double PI = 3.14159265;
    public float targetRotation = 0f;
    public float rotationSpeed = 0f;
    private float height, width, scale, offsetX, offsetY;
    private long timeDiff;
    private long _startTime;
    private int _time;
    private BasicHandler _handler;

    public RotateTo(int time, float rotationAmount, float degsToRotate) {
	this(time, rotationAmount, degsToRotate, null);
    }

    public RotateTo(int time, float rotationAmount, float degsToRotate,
	    BasicHandler handler) {
	if (handler != null)
	    _handler = handler;
	_time = time;

	// Degrees become radians here, so 90 gives about 1.5708, the unit currentRotation is compared
	// in.
	targetRotation = degsToRotate * (float) DEGREESTORADIANS;

	currentRotation = rotationAmount;

	_startTime = Rokon.getTime();

	rotationSpeed = (degsToRotate - rotationAmount) / time;
    }

    public float currentRotation;

    @Override
    public void onUpdate(Sprite sprite) {
	// The check runs before the step, so the update that expires still turns the sprite once more.
	if (currentRotation >= targetRotation) {
	    setExpired(true);
	    if (_handler != null)
		_handler.onFinished();
	}
	// The step is two degrees in radians, twice DEGREESTORADIANS.
	currentRotation += .034906586;
	// A half turn is added before converting back to degrees for the sprite, so a currentRotation
	// of 0 draws at 180 degrees.
	sprite.setRotation((currentRotation + (float) PI) * (float) RADIANSTODEGREES);
    }
}
