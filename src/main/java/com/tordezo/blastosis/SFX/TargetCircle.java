/*
 * Draws up to three stacked ring sprites at one point, each able to spin at its own speed and all
 * able to track an Actor. Deploy adds the rings to a layer, Update spins them by elapsed time and
 * moves them onto the followed actor, and Remove takes them off the same layer again.
 */
package com.tordezo.blastosis.SFX;

import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class TargetCircle {
	int layer = 0;
	public static final int MAX_NUMBER_OF_RINGS = 3;

	int _numrings = 0;
	boolean _aliveflag = false;
	boolean _deployflag = false;
	Actor[] _circle = new Actor[MAX_NUMBER_OF_RINGS];
	float[] _circlerotspeed = new float[MAX_NUMBER_OF_RINGS];
	float[] _circlerot = new float[MAX_NUMBER_OF_RINGS];
	long _lupdate;
	Actor _followedspr;
	boolean _followingflag = false;

	public TargetCircle(int numrings, Texture texture) {
		// Requests above the maximum are clamped rather than rejected, so at most three rings are
		// ever built.
		if (numrings > MAX_NUMBER_OF_RINGS) {

			Debug.print("TargetCircle:TargetCircle");
			_numrings = MAX_NUMBER_OF_RINGS;
		} else {
			_numrings = numrings;
		}

		for (int i = 0; i < _numrings; i++) {
			// Rings start offscreen at (-500, -500) so nothing shows if they are drawn before
			// Deploy places them.
			_circle[i] = new Actor(-500, -500, texture);
		}

	}

	public void Update() {
		// Rotate circles
		if (_deployflag) {
			// Elapsed time since the last Update is scaled by 1/1000, so a speed of 90 with 500
			// elapsed adds 45 to the ring's angle.
			float timemod = (Rokon.getTime() - _lupdate) / 1000.0f;

			for (int i = 0; i < _numrings; i++) {

				if (_circlerotspeed[i] != 0) {
					_circlerot[i] = _circlerot[i]
							+ (_circlerotspeed[i] * (timemod));
					// The stored angle keeps growing without bound, and only the value passed to
					// setRotation is wrapped into 0–360.
					_circle[i].setRotation(_circlerot[i] % 360f);
				}
			}
			_lupdate = Rokon.getTime();

			if (_followingflag == true) {
				if (_followedspr != null) {
					MoveTo((int) _followedspr.getX(), (int) _followedspr.getY());
				} else
					MoveTo(-500, -500);
			}
		}
	}

	public void Deploy(int x, int y, int layer) {
		// Redeploying removes the rings first so they are not added to a layer twice.
		if (_deployflag == true) {
			Debug.print("TargetCircle:Deploy - already deployed! removing and redeployoing");
			Remove();
		}

		_deployflag = true;
		this.layer = layer;

		for (int i = 0; i < _numrings; i++) {
			_circle[i].setXY(x, y);
			Rokon.getRokon().addSprite(_circle[i], layer);
		}

		_lupdate = Rokon.getTime();
	}

	public void MoveTo(int x, int y) {
		for (int i = 0; i < _numrings; i++) {
			_circle[i].setXY(x, y);
		}
	}

	public void Remove() {
		for (int i = 0; i < _numrings; i++)
			Rokon.getRokon().removeSprite(_circle[i], layer);

		_deployflag = false;
	}

	/**
	 * The circle index must be below the ring count given to the constructor, since rings beyond
	 * it were never created.
	 */
	public void SetSize(int circle, int w, int h) {
		_circle[circle].setWidth(w, true);
		_circle[circle].setHeight(h, true);
	}

	public void SetScale(int circle, float x, float y) {
		_circle[circle].setScale(x, y);
	}

	public void SetTexture(int circle, Texture ntexture) {
		_circle[circle].setTexture(ntexture);
	}

	public void SetRotationVelocity(int circle, float rotspeed) {
		_circlerotspeed[circle] = rotspeed;
	}

	public void SetColor(int circle, float r, float g, float b, float a) {
		_circle[circle].setColor(r, g, b, a);
	}

	public void SetFollow(Actor actor) {
		_followedspr = actor;
		_followingflag = true;
	}

	public Actor GetFollow() {
		return _followedspr;
	}

}
