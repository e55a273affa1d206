package com.telrora.Rokon;

import com.tordezo.math.Rotator;
import com.tordezo.math.Vector2;

/**
 * The Actor class is very similair to the sprite class but it's made for
 * Sprites that can move, such as moving a sprite to coordinates on screen.
 * 
 */

public class Actor extends Sprite
{
    /**
     * Elapsed time is divided by 1000 below, so these timestamps are treated as milliseconds.
     */
    private long _lUpdate;
    private long _tDiff;    
    private float _tDiffModifier;
    Vector2 Delta = new Vector2(); //Delta X and Delta Y
    public float tr; //Target rotation
    public float cr; //Current rotation
    Vector2 v2TarPos; //The 2d position we're heading towards
    public float cspeed; //Current speed
    public float tspeed; //Target speed
    public float accel; //Acceleration
    public boolean movingTo;
    public boolean pathingTo;
    
    /**
     * You create an actor in the same way you create a sprite
     * 
     * @param x Starting x position
     * @param y Starting y position
     * @param w Width
     * @param h Height
     * @param t Texture
     */
    
    public Actor(float x, float y, float w, float h, Texture t)
    {
        super(x, y, w, h, t);
        v2TarPos = new Vector2(x,y);
        cspeed = 0;
        tspeed = 0;
        accel = 0;
        movingTo = false;
        setCenterPoint();
    }
    
    public Actor(float x, float y, Texture t)
    {
        super(x, y, t);
        v2TarPos = new Vector2(x,y);
        cspeed = 0;
        tspeed = 0;
        accel = 0;
        movingTo = false;
        setCenterPoint();
    }
    
    public Actor(Texture t)
    {
        this(-500,-500,t);
    }
    
    @Override
    public void setTexture(Texture t)
    {
        // Save processing if its same
        if (t == getTexture())
        {
            // For the same texture, only the tile index is reset; size, animation and pivot stay
            // as they are.
            setTileIndex(1);
        }
        else
        {
            // Stop current animation and set parameters
            stopAnimation();
            // A frame is one tile, e.g. 128 wide with 4 columns gives 32. The size is set before
            // setCenterPoint so the pivot uses the new size.
            setWidth(t.getWidth() / t.getTileColumnCount());
            setHeight(t.getHeight() / t.getTileRowCount());
            super.setTexture(t);
            setTileIndex(1);
            setCenterPoint();
        }
    }
    
    /**
     * Will set the rotation pivot to the centre of the Actor
     */
    public void setCenterPoint()
    {
        // Half the scaled size; e.g. width 32 at scale 2 gives an offset of -32, so drawing is
        // centred on the position and the pivot sits in the middle.
        float x = (getWidth() * getScaleX()) / 2;
        float y = (getHeight() * getScaleY()) / 2;
            setOffset(-x,-y);
            setRotationPivotX(_offsetX+x);
            setRotationPivotY(_offsetY+y);
    }
    
    @Override
    public void setScale(float x, float y)
    {
        // Skips recomputing the centre when the scale has not changed.
        if (x == getScaleX() && y == getScaleY()) return;
        super.setScale(x, y);
        
        setCenterPoint();
    }
    
    public void setSize(float w, float h)
    {
        super.setWidth(w);
        super.setHeight(h);
        
        setCenterPoint();
    }
    
    /**
     *
     * Send the actor moving with a specific speed
     *
     * @param x Coordinate of where to move the actor to
     * @param y Coordiante of where to move the actor to
     * @param s Movement distance per second in pixels
     */
    public void MoveTo(float x, float y, float s)
    {
        movingTo = true;
        v2TarPos.setX(x);
        v2TarPos.setY(y);
        tspeed = s;
        // Starting speed equals target speed with no acceleration, so the actor moves at a
        // constant speed.
        cspeed = s;
        accel = 0;
        // Resets the clock so the first step does not count time from before the move began.
        _lUpdate = Rokon.time;
    }
    
    /**
     *
     * Send the actor moving to specific coordinates and tracking rotation
     *
     * @param x Coordinate of where to move the actor to
     * @param y Coordinate of where to move the actor to
     * @param s Movement distance per second in pixels
     */
    public void MoveToWithTracking(float x, float y, float s)
    {
        movingTo = true;
        v2TarPos.setX(x);
        v2TarPos.setY(y);
        tspeed = s;
        cspeed = s;
        accel = 0;
        // Coordinates are cast to int before the heading is computed, so fractional parts are
        // dropped.
        setRotation(90+ Rotator.calcAngleDegree2D((int) getX(), (int) getY(), (int) x, (int) y));
        _lUpdate = Rokon.time;
    }
    
    /**
     * Send the actor moving with a specific speed and acceleration
     * 
     * @param ox New x coordiante
     * @param oy New y coordaite
     * @param x Coordinate of where to move the actor to
     * @param y Coordinate of where to move the actor to
     * @param ss Starting speed in pixels per second
     * @param ts Target speed in pixels per second
     * @param ac Acceleration in pixels per second
     */
    public void MoveTo(float ox, float oy, float x, float y, float ss, float ts, float ac)
    {
        // This overload first places the actor at (ox, oy).
        setXY(ox,oy);
        movingTo = true;
        v2TarPos.setX(x);
        v2TarPos.setY(y);
        cspeed = ss;
        tspeed = ts;
        accel = ac;
        _lUpdate = Rokon.time;
    }
    
    /**
     * Send the actor moving with a specific speed and acceleration
     * 
     * @param x Coordinate of where to move the actor to
     * @param y Coordinate of where to move the actor to
     * @param ss Starting speed in pixels per second
     * @param ts Target speed in pixels per second
     * @param ac Acceleration in pixels per second
     */
    public void MoveTo(float x, float y, float ss, float ts, float ac)
    {
        movingTo = true;
        v2TarPos.setX(x);
        v2TarPos.setY(y);
        cspeed = ss;
        tspeed = ts;
        accel = ac;
        _lUpdate = Rokon.time;
    }
    
    @Override
    public void updateMovement()
    {  
        if (Rokon.getRokon().isPaused())
        {
            return;
        }
        
        super.updateMovement();        
        //The next section deals in moving the actor towards its target position
        if (movingTo)
        {   
            _tDiff = Rokon.getTime() - _lUpdate;
            _tDiffModifier = _tDiff / 1000.0f;
            
            Delta.x = v2TarPos.getX() - getX();
            Delta.y = v2TarPos.getY() - getY();
            
            //Turn the duration into seconds and then multiply it by the speed
            cspeed += accel * _tDiffModifier;
            // The speed is capped only from above; a negative accel keeps lowering it.
            if (cspeed > tspeed) cspeed = tspeed;
            
            // Step length is speed times seconds, e.g. 200 px/s over 50 ms is 10 px. If the target
            // is no farther than that, the actor snaps onto it and stops instead of overshooting.
            if (Delta.length() > (cspeed * _tDiffModifier))
            {     
                Delta.normalizeThis();
                Delta.multiplyThis((cspeed * _tDiffModifier));
                setXY(getX() + Delta.x, getY() + Delta.y);
            }
            else
            {
                movingTo = false;
                setXY(v2TarPos.x, v2TarPos.y);
            }
            
            _lUpdate = Rokon.time;
        }
    }
    
    /**
     * Registers this actor with each non-null sprite; null entries are skipped.
     */
    public void AddCollisionSpriteGroups(Sprite[] sprgroup)
    {
        for (int i = 0; i < sprgroup.length; i++)
        {
            if (sprgroup[i] != null)
            {
                sprgroup[i].addCollisionSprite(this);
            }
        }
    }
    
}
