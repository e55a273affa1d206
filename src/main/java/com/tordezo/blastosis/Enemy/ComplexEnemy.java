/*
 * Drives an enemy made of a main sprite plus child nodes described by a ComplexShipType: spinning,
 * animated modules, turrets that aim at and fire on the player, and gunpoints that fire from an
 * offset with no sprite. InitShipType copies the type's node layout. Deploy or MoveTo then add the
 * node sprites to layer 3 and restart timers; updateMovement repositions, spins and fires the
 * nodes each frame; Kill removes them again. Hit adds damage decals and a red flash that
 * updateMovement fades out. Destroyed spawns explosions and any carried powerup before calling
 * Kill and adding the score.
 */
package com.tordezo.blastosis.Enemy;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.blastosis.Bullets.BulletDaemon;
import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.math.CustomMath;
import com.tordezo.math.Path;
import com.tordezo.math.Rotator;
import com.tordezo.math.Vector2;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class ComplexEnemy extends SimpleEnemy {
    //Note: This class is not really complex.  It is complex compared to SimpleEnemy in that it
    //      can have multiple parts with different timed modules.
    
    static final int MAX_DAMAGE_DECALS = 10;
    
    /**
     * Source of every node layout; must be set through InitShipType before updates, deploys, kills
     * or firing, since all of them read its node array.
     */
    ComplexShipType _complexshiptype;

    /**
     * Copied from the type's _icurrentnodeindex; only the first this many node slots are read, and
     * it must not exceed MAX_NUMBER_OF_SHIPNODES.
     */
    int             _numberofnodes;
    /**
     * Accumulated body angle in degrees, grown by speed times elapsed seconds and never wrapped;
     * only the value passed to setRotation is taken modulo 360.
     */
    float           _rotationangle;
    /**
     * Body spin in degrees per second; zero skips the rotation step entirely.
     */
    int             _rotationspeed;
    /**
     * Fixed at MAX_NUMBER_OF_SHIPNODES slots; a ship type with more nodes indexes past these
     * arrays.
     */
    Actor[]            _sprite = new Actor[ComplexShipType.MAX_NUMBER_OF_SHIPNODES];
    /**
     * Per-node time of the last shot, compared against the node's _firingspeed in updateMovement.
     */
    public long[]         _lasttimefired = new long[ComplexShipType.MAX_NUMBER_OF_SHIPNODES];
    int[]           damageemitterindex = new int[ComplexShipType.MAX_NUMBER_OF_SHIPNODES];
    /**
     * Per-node current spin angle, seeded from the node's _rotationAngle by InitShipType.
     */
    float[]         _noderotationangle = new float[ComplexShipType.MAX_NUMBER_OF_SHIPNODES];
    /**
     * Handles returned by the decal daemon, one per installed decal, so Kill can ask for each
     * one's removal.
     */
    int[]           damageindex = new int[MAX_DAMAGE_DECALS];
    
    /**
     * Number of decals installed so far; also the next free index into damageindex.
     */
    int damagelevel = 0;
    /**
     * A quarter of the node count, rounded down, e.g. 10 nodes allow 2 decal levels and 3 nodes
     * allow none.
     */
    int maxdamagelevels = 0;
    
    //Update variables
    long          _lUpdate;
    long          _lFireUpdate;
    /**
     * Time of the last colour fade step; Hit sets it when the flash starts.
     */
    long            _lColorUpdate;
    
    /**
     * Blue and green recover at this many units per second, so a flash at 0.4 needs 0.6 / 1.5 =
     * 0.4 seconds to reach 1.0.
     */
    public static final float COLOR_DECAY = 1.5f;
    
    //A lot of times, it will be convenient to carry a powerup along
    boolean         _powerupflag = false;
    /**
     * Only read when _powerupflag is set; PowerUp sets both together.
     */
    int             _poweruptype;
    
    
    //------------------------------------------------------------------------
    // ComplexEnemy()
    //------------------------------------------------------------------------
    public ComplexEnemy(float x, float y, float w, float h, Texture text, int lay, ComplexShipType cst) {
        super(x, y, w, h, text, lay);
        
        setFireRate(-1);
        
        //Initialize sprite array
        for (int i = 0;i < ComplexShipType.MAX_NUMBER_OF_SHIPNODES;i++) {
            //Initialize sprites
            _sprite[i] = new Actor(0, -500, TextureDaemon.GameTexture.textureGreenbar);
        }

        //Initialize the shiptype settings
        InitShipType(cst);
    }

    
    //------------------------------------------------------------------------
    // ComplexEnemy()
    //------------------------------------------------------------------------
    public ComplexEnemy(float x, float y, Texture text, int etype,Bullet[] bul, int lay, ComplexShipType cst) {
        super(x, y, text, etype, bul, lay);
                
        setFireRate(-1);
        
        //Initialize sprite array
        for (int i = 0;i < ComplexShipType.MAX_NUMBER_OF_SHIPNODES;i++) {
            //Initialize sprites
            _sprite[i] = new Actor(0, -500, TextureDaemon.GameTexture.textureGreenbar);
        }

        //Initialize the shiptype settings
        InitShipType(cst);
    }

    
    //------------------------------------------------------------------------
    // InitShipType()
    //------------------------------------------------------------------------
    public void InitShipType(ComplexShipType cst) {
        ComplexShipType.ShipNode[]            nodearr;
        Actor         spr;
        
        // Later calls in this method dereference cst directly, so a null type is logged but not
        // survived.
        _complexshiptype = cst;
        
        if (_complexshiptype == null) Debug.print("ComplexEnemy:InitShipType - _complexshiptype is NULL");
        
        //Potentialy adjust main ship scale and texture if it does not match new shipmap
        if (getScaleX() != cst.scalex || getScaleY() != cst.scaley) setScale(cst.scalex, cst.scaley);
        if (getTexture() != cst._texture) setTexture(cst._texture);
        
        // Resets the body angle so a ship re-initialised with a new type starts unrotated.
        setRotation(0);
        
        //Setup modules
        _numberofnodes = _complexshiptype._icurrentnodeindex;
        // The int cast drops any fractional part of the type's rotation speed.
        _rotationspeed = (int)cst.rotationspeed;
        _rotationangle = 0;
        nodearr = _complexshiptype.node;
        for (int i = 0;i < _numberofnodes;i++) {
            ComplexShipType.ShipNode node = nodearr[i];
            // Each node's spin restarts from the type's starting angle on every initialisation.
            _noderotationangle[i] = node._rotationAngle;

            // Only modules and turrets show a sprite; other node types, such as gunpoints, leave
            // their slot's placeholder Actor untouched.
            if (node._type == ComplexShipType.MODULE_TYPE_MODULE || node._type == ComplexShipType.MODULE_TYPE_TURRET) {
                spr = _sprite[i];
                if (spr == null) {
                    Debug.print("ComplexEnemy:InitShipType - sprite is NULL!");
                    spr = new Actor(0, -500, node._texture);
                    _sprite[i] = spr;
                    _sprite[i].setColor(1.0f, 1.0f, 1.0f, 1.0f);
                }
                // Reapplies the node's scale and texture and resets any tint left by SetRGBA to
                // opaque white.
                spr.setScale(node._scaleX, node._scaleY);
                spr.setTexture(node._texture);
                spr.setColor(1.0f, 1.0f, 1.0f, 1.0f);
            }
        }
        
        //Setup damage decal levels
        maxdamagelevels = (_numberofnodes / 4);
        // Starts with no decals; Hit adds them as hitpoints fall.
        damagelevel = 0;
        
        //Set default score for ship type
        SetScore(cst._score);
    }

    
    //------------------------------------------------------------------------
    // onLoad()
    //------------------------------------------------------------------------
    public void onLoad() {
    }
    
    
    //------------------------------------------------------------------------
    // onLoadComplete()
    //------------------------------------------------------------------------
    public void onLoadComplete() {
    }

    
    
    //------------------------------------------------------------------------
    // updateMovement()
    //------------------------------------------------------------------------
    public void updateMovement() {
        ComplexShipType.ShipNode[]    nodearr;
        
        // While paused, _lUpdate is not restamped, so the first update after resuming treats the
        // whole pause as elapsed time.
        if (Rokon.getRokon().isPaused()) return;
        
        // The base movement runs first, so the node positions below follow wherever it left the
        // body this frame.
        super.updateMovement();

        
        if (isAlive()) {
            //Calculate the time diff in seconds to use
            long timeDiff = Rokon.getTime() - _lUpdate;
            // Elapsed milliseconds converted to seconds, e.g. 33 ms gives 0.033, used to scale
            // both node and body spin.
            float td = timeDiff / 1000.0f;
            
            //Loop through all the nodes and decide what action to take
            nodearr = _complexshiptype.node;
            
            // The player position is read once per frame and truncated to ints for turret aiming.
            int sx = (int)SpriteDaemon.spriteMainShip.getX();
            int sy = (int)SpriteDaemon.spriteMainShip.getY();
                
            float gx = getX();
            float gy = getY();
                
            for (int i = 0;i < _numberofnodes;i++) {
                ComplexShipType.ShipNode node = nodearr[i];

                if (node != null) {
                    Actor spr = _sprite[i];

                    // Modules are pinned at their fixed offset from the body centre; body rotation
                    // does not swing them round.
                    if (node._type == ComplexShipType.MODULE_TYPE_MODULE) {
                        spr.setXY(node._offsetX + gx, node._offsetY + gy);

                        // Spin is speed times elapsed seconds, e.g. 90 degrees per second over 0.5
                        // s adds 45 degrees.
                        if (node._rotationSpeed != 0) {
                            _noderotationangle[i] += node._rotationSpeed * td;
                        }
                        spr.setRotation(_noderotationangle[i] % 360);
                    }
    
                    // Turrets are rotated to face the player, with 90 degrees added to the
                    // computed angle before setting it.
                    if (node._type == ComplexShipType.MODULE_TYPE_TURRET) {
                        spr.setXY(node._offsetX + gx, node._offsetY + gy);

                        //Turn the turret towards the player ship
                        spr.setRotation(90 + Rotator.calcAngleDegree2D((int)spr.getX(), (int)spr.getY(), sx, sy));
                        
                        // A node fires once more than _firingspeed has passed since its last shot,
                        // e.g. 800 fires at most every 800 time units. Any backlog is dropped,
                        // since the timer is restamped to now.
                        if ((Rokon.getTime() - _lasttimefired[i]) > node._firingspeed) {
                            Fire(i);
                            _lasttimefired[i] = Rokon.getTime();
                        }
                    }
                    
                    // Gunpoints have no sprite of their own and only fire from their offset.
                    if (node._type == ComplexShipType.MODULE_TYPE_GUNPOINT) {
                        if ((Rokon.getTime() - _lasttimefired[i]) > node._firingspeed) {
                            Fire(i);
                            _lasttimefired[i] = Rokon.getTime();
                        }
                    }
                }
            }

            
            //Rotate the main texture
            if (_rotationspeed != 0) {
                // Same per-second accumulation as the nodes, applied to the main sprite.
                _rotationangle += _rotationspeed * td;
                setRotation(_rotationangle % 360);
            }


            //Update color for status
            if (this.getBlue() != 1.0f) {
                // Fades the red flash by raising blue and green at COLOR_DECAY per second until
                // clamped at 1.0, e.g. 0.4 after 0.1 s becomes 0.55. Red and alpha are kept.
                timeDiff = Rokon.getTime() - _lColorUpdate;
                float blue = this.getBlue() + ((timeDiff / 1000.0f) * COLOR_DECAY);
                if (blue > 1.0f) blue = 1.0f;
                setColor(this.getRed(), blue, blue,this.getAlpha());
                // Restamped each step so the next step adds only the time since this one.
                _lColorUpdate = Rokon.getTime();
            }
            
            
        } else {
            // Once the base class reports the ship dead, Kill removes its node sprites, decals and
            // target circle link.
            Kill();
        }
        
        // Stamped on every unpaused call, alive or not, so the next frame's time step starts here.
        _lUpdate = Rokon.getTime();
    }
    
    
    //SetScore()
    public void SetScore(int s) {
        this._score = s;
    }
    
    
    //------------------------------------------------------------------------
    // MoveTo()
    //------------------------------------------------------------------------
    public void MoveTo(float ox,float oy,float x,float y,int speed,int hp,int dam) {
        // The base move runs first; the lines below add node sprites and restart timers for the
        // new placement.
        super.MoveTo(ox, oy, x, y, speed, hp, dam);
        
        // Resetting _lUpdate keeps the first frame's step from including the time the ship spent
        // inactive.
        this._lUpdate = Rokon.getTime();

        //Add the appropriate sprites
        if (_complexshiptype._icurrentnodeindex != 0) {
            // Loops over the type's node count directly; this matches _numberofnodes as set by
            // InitShipType.
            for (int i = 0;i < _complexshiptype._icurrentnodeindex;i++) {
                // Modules are added to layer 3 here without the animation setup that Deploy
                // performs.
                if (_complexshiptype.node[i]._type == ComplexShipType.MODULE_TYPE_MODULE) Rokon.getRokon().addSprite(_sprite[i], 3);
                
                if (_complexshiptype.node[i]._type == ComplexShipType.MODULE_TYPE_TURRET) {
                    Rokon.getRokon().addSprite(_sprite[i], 3);
                    
                    // Turret timers restart so a newly placed turret waits a full interval before
                    // firing. Gunpoint timers are not restarted, so a gunpoint whose last shot is
                    // older than its interval fires on the first update.
                    this._lasttimefired[i] = Rokon.getTime();
                }
            }
        }
        
        _lFireUpdate = Rokon.getTime();
    }
    
    
    //------------------------------------------------------------------------
    // Deploy()
    //------------------------------------------------------------------------
    public boolean Deploy(int speed,int hp,int dam,Path p) {
        // The base deploy runs first and its result is returned unchanged.
        boolean     result = super.Deploy(speed, hp, dam, p);
        
        ComplexShipType.ShipNode[]    nodearr = _complexshiptype.node;
        
        //Add the appropriate sprites
        if (this._numberofnodes != 0) {
            for (int i = 0;i < _numberofnodes;i++) {
                //Add the sprites to the sprite array for drawing
                ComplexShipType.ShipNode node = nodearr[i];

                if (node._type == ComplexShipType.MODULE_TYPE_MODULE) {
                    // Added on layer 3, the same layer Kill removes from.
                    Rokon.getRokon().addSprite(_sprite[i], 3);
                    
                    //Turn on any animation for this
                    if (node._animationSpeed != 0) {
                        // Animates over the node's frame range; a speed of zero stops any
                        // animation left over from an earlier use.
                        _sprite[i].animate(node._animationStart, node._animationEnd, node._animationSpeed);
                    } else {
                        _sprite[i].stopAnimation();
                    }
                } else if (node._type == ComplexShipType.MODULE_TYPE_TURRET) {
                    Rokon.getRokon().addSprite(_sprite[i], 3);
                    
                    // As in MoveTo, only turret timers are restarted here.
                    this._lasttimefired[i] = Rokon.getTime();
                }
            }
        }
        
        // Both timers start now so the first update's time step and the colour fade begin from
        // deployment.
        _lUpdate = Rokon.getTime();
        _lFireUpdate = Rokon.getTime();
        
        return result;
    }
    
    
    //------------------------------------------------------------------------
    // PowerUp()
    //------------------------------------------------------------------------
    public void PowerUp(int type) {
        // The powerup is only spent in Destroyed; Kill clears the flag.
        this._powerupflag = true;
        this._poweruptype = type;
    }
    
    
    //------------------------------------------------------------------------
    // Kill()
    //------------------------------------------------------------------------
    public void Kill() {
        // The base kill runs first; the rest tears down what this class added.
        super.Kill();

        // Cleared on every kill, so the next deployment carries no powerup unless PowerUp is
        // called again. Destroyed drops it before calling Kill.
        this._powerupflag = false;
        
        ComplexShipType.ShipNode[]    nodearr = this._complexshiptype.node;
        int i;
        
        //Remove all the sprites
        if (this._numberofnodes != 0) {
            for (i = 0;i < this._numberofnodes;i++) {
                ComplexShipType.ShipNode node = nodearr[i];

                if (node._type == ComplexShipType.MODULE_TYPE_MODULE) {
                    Rokon.getRokon().removeSprite(this._sprite[i], 3);
                    // Removed sprites are also moved to (1000, 1000).
                    _sprite[i].setXY(1000, 1000);
                }

                if (node._type == ComplexShipType.MODULE_TYPE_TURRET) {
                    Rokon.getRokon().removeSprite(_sprite[i], 3);
                    _sprite[i].setXY(1000, 1000);
                }
            }
        }
        
        //Kill any damage decal
        if (this.damagelevel > 0) {
            // Asks the decal daemon to remove each installed decal by its stored handle, then
            // resets the count so Hit can start again.
            for (i = 0;i < damagelevel;i++) {
                Game.dDamageDecal.StartRemoval(this.damageindex[i]);
            }
            damagelevel = 0;
        }
        
        //Kill any target circle associated with this ship
        if (Game._targetcircle.GetFollow() == this) Game._targetcircle.SetFollow(null);
    }

    
    //------------------------------------------------------------------------
    // Destroyed()
    //------------------------------------------------------------------------
    public void Destroyed() {
        // The pooled powerups are scanned from this alias both for module drops and for the main
        // drop.
        Powerup[]     pup = SpriteDaemon.powerup;
        
        ComplexShipType.ShipNode[]    nodearr;
        int             i;
        
        //Make a big explosion in the middle
        dExplosion.Deploy((int)getX(), (int)getY(), ExplosionDaemon.EXPLOSION_TYPE_BIGSTAR, 1.0f, 1.0f, 1.0f, 1.0f);
        
        //Do all sub-explosions
        nodearr = this._complexshiptype.node;
        // Each module and turret gets a delayed explosion at 16 - 16r pixels from its sprite per
        // axis. The alpha is 0.6 + 0.4r and the delay is 250 + 250r. For example, r = 0.25 gives
        // an offset of 12, an alpha of 0.7 and a delay of 312.
        if (this._numberofnodes != 0) {
            for (i = 0;i < this._numberofnodes;i++) {
                ComplexShipType.ShipNode node = nodearr[i];
                if (node._type == ComplexShipType.MODULE_TYPE_MODULE) {
                    dExplosion.TimedDeploy((int)(_sprite[i].getX() + ((16.0f * CustomMath.random() * -1.0f + 16.0f))), (int)(_sprite[i].getY() + ((16.0f * CustomMath.random() * -1.0f + 16.0f))), ExplosionDaemon.EXPLOSION_TYPE_BIGGERSIMPLE, 1.0f, 1.0f, 1.0f, (0.4f * CustomMath.random() + 0.6f), (long)(250.0f * CustomMath.random() + 250.0f));

                    if (this._powerupflag) {
                        // Each module node takes the first pooled powerup that is not alive, so a
                        // ship with several modules can drop several stars.
                        for (int z = 0;z < SpriteDaemon.MAX_NUMBER_OF_POWERUPS;z++) {
                            if (!pup[z].isAlive()) {
                                // Only star powerups drop from type 0 nodes; for other types a
                                // free slot is found but nothing is deployed.
                                if (this._poweruptype == Powerup.POWERUP_TYPE_STAR) {
                                    // The last two values are -50r + 50 and 50r + 50, e.g. r = 0.5
                                    // gives 25 and 75.
                                    pup[z].Deploy((int)_sprite[i].getX(), (int)_sprite[i].getY(), (-50.0f * CustomMath.random() + 50.0f), (50.0f * CustomMath.random() + 50.0f), this._poweruptype);
                                    pup[z].SetRotation(180);
                                }
                                break;
                            }
                        }
                    }
                } else if (node._type == ComplexShipType.MODULE_TYPE_TURRET) {
                    dExplosion.TimedDeploy((int)(_sprite[i].getX() + ((16.0f * CustomMath.random() * -1.0f + 16.0f))), (int)(_sprite[i].getY() + ((16.0f * CustomMath.random() * -1.0f + 16.0f))), ExplosionDaemon.EXPLOSION_TYPE_BIGGERSIMPLE, 1.0f, 1.0f, 1.0f, (0.4f * CustomMath.random() + 0.6f), (long)(250.0f * CustomMath.random() + 250.0f));
                }
            }
        }

        //Deploy a powerup from the main node
        if (this._powerupflag) {
            // Uses the first free pooled powerup; if none is free, none drops.
            for (i = 0;i < SpriteDaemon.MAX_NUMBER_OF_POWERUPS;i++) {
                // Any powerup type drops here, not just stars; only a star is rotated.
                if (!pup[i].isAlive()) {
                    pup[i].Deploy((int)getX(), (int)getY(), (-50.0f * CustomMath.random() + 50.0f), (50.0f * CustomMath.random() + 50.0f), this._poweruptype);
                    if (this._poweruptype == Powerup.POWERUP_TYPE_STAR) pup[i].SetRotation(180);
                    break;
                }
            }
        }
        
        //Kill the ship
        Kill();

        //Update players destruction score
        Game.player._lscore += _score;
    }
 
    
    //------------------------------------------------------------------------
    // TurnOnRotation()
    //------------------------------------------------------------------------
    public void TurnOnRotation(int rotspeed) {
        // Sets body spin in degrees per second, resuming from the angle already accumulated.
        _rotationspeed = rotspeed;
    }
 
    
    //------------------------------------------------------------------------
    // TurnOffRotation()
    //------------------------------------------------------------------------
    public void TurnOffRotation(int rotspeed) {
        // The argument is ignored. Spin stops but _rotationangle is kept, so the body holds its
        // current angle.
        _rotationspeed = 0;
    }
    
    
    //------------------------------------------------------------------------
    // Fire()
    //------------------------------------------------------------------------
    public void Fire(int modindex) {
        // An invulnerable ship fires nothing. updateMovement still restamps the node's timer, so
        // the shot is skipped rather than delayed.
        if (_invulnflag) return;

        Vector2  d;
        
        // The shot starts at the node's offset from the body centre; node rotation does not move
        // it.
        float sx = getX() + _complexshiptype.node[modindex]._offsetX;
        float sy = getY() + _complexshiptype.node[modindex]._offsetY;
        
        //Get a vector from the player ship to the firing node
        d = new Vector2(sx - SpriteDaemon.spriteMainShip.getX(), sy - SpriteDaemon.spriteMainShip.getY());
        
        //Scale it slightly
        d.multiplyThis(1.2f);
        
        // d points from the player to the node and is scaled by 1.2, so the target lies 20% past
        // the player along the node-to-player line. For example, a node at (100, 0) and the player
        // at (0, 0) give d = (120, 0) and a target of (-20, 0).
        BulletDaemon.Launch(1, _complexshiptype.node[modindex]._bullettype, sx, sy, sx - d.getX(), sy - d.getY());
    }
    
    //------------------------------------------------------------------------
    // Reset()
    //------------------------------------------------------------------------
    public void Reset() {
        
    }
    
    
    //------------------------------------------------------------------------
    // SetRGBA()
    //------------------------------------------------------------------------
    public void SetRGBA(float r, float g, float b, float a) {
        ComplexShipType.ShipNode[]            nodearr;

        // Tints only module and turret sprites; the main body colour is left as it is.
        nodearr = _complexshiptype.node;
        for (int i = 0;i < _numberofnodes;i++) {
            ComplexShipType.ShipNode node = nodearr[i];
            if (node != null && (node._type == ComplexShipType.MODULE_TYPE_MODULE || node._type == ComplexShipType.MODULE_TYPE_TURRET)) {
                _sprite[i].setColor(r, g, b, a);
            }
        }
    }
 
    
    
    //------------------------------------------------------------------------
    // Hit()
    //------------------------------------------------------------------------
    public void Hit() {
        int randomnodeindex;
        
        //Set the current object as having the "target circle" on
        Game._targetcircle.SetFollow(this);
        
        //Install damage decals
        if (damagelevel < MAX_DAMAGE_DECALS && (maxdamagelevels - (int)(((float)hitpoints / this.inithitpoints) * maxdamagelevels)) > damagelevel) {
            // The wanted decal count is maxdamagelevels minus the truncated remaining-health
            // share. For example, 2 levels at 40 of 100 hitpoints give 2 - (int)0.8 = 2; one decal
            // is added per hit until that count is reached. This retry loop requires the type to
            // contain at least one module node.
            do {
                randomnodeindex = (int)(CustomMath.random() * _complexshiptype._icurrentnodeindex);
            } while (_complexshiptype.node[randomnodeindex]._type != ComplexShipType.MODULE_TYPE_MODULE);
            
            // The decal is placed on the chosen module sprite at 12 - 24r per axis, e.g. r = 0.75
            // gives -6. The returned handle is stored for Kill.
            damageindex[damagelevel] = Game.dDamageDecal.Deploy(0, this._sprite[randomnodeindex], (int)(CustomMath.random() * -24.0f + 12.0f), (int)(CustomMath.random() * -24.0f + 12.0f));
            
            damagelevel++;
        }

        //Flash red
        this._lColorUpdate = Rokon.getTime();
        // Drops blue and green to 0.4 for a red flash; updateMovement fades them back starting
        // from the time stamped above.
        setColor(this.getRed(), 0.4f, 0.4f,this.getAlpha());
    }

}
