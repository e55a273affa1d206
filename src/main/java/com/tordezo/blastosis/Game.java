/*
 * Runs a touch-controlled shooter on the Rokon engine. The engine calls onCreate, onLoad and
 * onLoadComplete to build textures, daemons and the HUD, then calls onGameLoop every frame and the
 * touch and key handlers on input. Each stage is a script of Stage.GameNode entries: onGameLoop
 * steps through them by each node's wait time, and ProcessGameNode acts on the node type to show
 * messages, launch enemies, asteroids and random launchers, fade the map, start boss fights or end
 * the stage. Much of the state is static and shared across these methods, including the Player
 * record, the daemons, the gun and the dead, invulnerable and nuke flags. A stage change has two
 * parts: NextStage pauses the engine and starts a texture reload, and onGameLoop calls
 * NextStagePart2 once the reload is done.
 */
package com.tordezo.blastosis;

import android.view.KeyEvent;

import com.tordezo.blastosis.Bullets.BulletDaemon;
import com.tordezo.blastosis.Bullets.MissileBullet;
import com.tordezo.blastosis.Bullets.SimpleBullet;
import com.tordezo.blastosis.Enemy.Asteroid;
import com.tordezo.blastosis.Enemy.ComplexEnemy;
import com.tordezo.blastosis.Enemy.ComplexShipType;
import com.tordezo.blastosis.Enemy.SimpleEnemy;
import com.tordezo.blastosis.Enemy.SimpleEnemyShipType;
import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.GameDaemons.EnvDaemon;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.blastosis.GameHelpers.PathDaemon;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.tordezo.blastosis.Player.Player;
import com.tordezo.blastosis.Player.PlayerGun;
import com.tordezo.blastosis.Player.PlayerShip;
import com.tordezo.blastosis.Pro.Blastosis;
import com.tordezo.blastosis.SFX.DamageDecal;
import com.tordezo.blastosis.SFX.TargetCircle;
import com.tordezo.math.CustomMath;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Hotspot;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.RokonMusic;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.SpriteModifiers.Spin;
import com.telrora.Rokon.Text;

import java.util.Random;

public class Game
{
    public final static boolean DEBUG_MODE = false;         //Prints nearly every step of the game to the log file
    public final static boolean DEMO_MODE = false;			//Turns on Special code for showing off the app
    /**
     * When true, updateHealthBars refills the ship to PlayerShip.MAX_HITPOINTS whenever it finds
     * the hit points at or below zero.
     */
    public static boolean _godmode = false;
    
    private static final int SCREENXSIZE = 480;
    /**
     * onTouch subtracts this from the touch y, so the ship's target sits 120 pixels higher than
     * the touch point.
     */
    private static final int PLAYERSHIP_OFFSET_FOR_RES854X480 = 120; //keep for at least 800x480 and 854x480
    
    /**
     * Number of RandomLauncher slots. Node types 20 to 23 each drive one slot, and onCreate must
     * fill every slot before onGameLoop or ProcessGameNode reads them.
     */
    public static final int MAX_RANDOM_LAUNCHERS = 4;
    
    public static BulletDaemon dBullet; //Handles all of the interactions with all bullets and missiles in the game
    public static EnvDaemon dEnv; //Daemon that handles smoke, debris, weather, enviornmental background events
    public static ExplosionDaemon dExplosion; //Handles all the sprite exploding
    public static SoundDaemon dSound; //Handles all of the sound and music
    
    /**
     * Shows the remaining credits beside the small ship icon. UpdateTexts and ProcessDeadPlayer
     * refresh it.
     */
    static Text _credits;
    //TODO: delete this stuff
    Text _build, _build2;
    //TODO: delete this stuff
    public static TargetCircle _targetcircle;
    /**
     * Two-layer ring drawn at the nuke button. UpdateNukeButton sets both layers' alpha to zero
     * when no nukes remain.
     */
    public static TargetCircle _nukecircle;
    /**
     * Decal pool built in onLoadComplete with a count of 6 and updated once per frame while the
     * menu is closed.
     */
    public static DamageDecal dDamageDecal;
    
    /**
     * Shared player weapon. ResetGame resets its gun index and level, ProcessDeadPlayer lowers the
     * level, and the GameState saves and restores both.
     */
    public static PlayerGun playergun;

    public static boolean _playerisinvuln = false; //Controls player invuln flag
    /**
     * Paired with _invulnlength: onGameLoop clears _playerisinvuln once that many ms have passed
     * since this time.
     */
    static long _invulnstarttime = 0; //For invuln garbage checker
    static long _invulnlength; //Player invuln length
    
    public static boolean _playerisdead = false; //Controls if player is dead or not
    /**
     * Rokon time stamp set by PlayerJustDied. onGameLoop waits 3000 ms past it before calling
     * ProcessDeadPlayer.
     */
    static long _playerisdeadcountdown = 0; //When the player died for counter purposes
    
    /**
     * onTouch sets this when the nuke button is pressed. onGameLoop clears it on the frame it runs
     * ActivateNuke, NUKEWAITTIME ms later.
     */
    public static boolean _nukeactivated = false; //Was a nuke bomb launched
    
    /**
     * True from NextStage until the frame on which TextureDaemon reports the reload finished.
     * onGameLoop polls it before its pause check because NextStage pauses the engine during the
     * reload.
     */
    boolean reloadingtextures = false;
    
    /**
     * Y of the first message line, 35% of the way down the screen; a screen 800 pixels high gives
     * 280. Message slots 1 to 3 sit 24, 48 and 72 pixels below it.
     */
    private static final int MESSAGE_Y_POSITION = (int)(ScreenMetrics.SCREENYSIZE*.35f);
    
    /**
     * Zero-based stage index read by Stage.SetupStage and PlayMusic. NextStage wraps it from 4
     * back to 0.
     */
    public static int _currentstage = 0; // Stage identification
    public static Stage stage; //active stage variable
    /**
     * Set by node type 1000. ProcessBossFight watches its aliveflag to decide when the boss fight
     * ends.
     */
    ComplexEnemy boss; //used for fight bosses in the boss fights gamenodes
    
    /**
     * Last player score copied by onGameLoop; comparing against it lets the score Text be rebuilt
     * only when the value changes. ContinueGame folds it into hiscore and then zeroes it.
     */
    public long score = 0;
    public long hiscore = 0;
    
    String _strscore, _strhscore;
    
    Random randomizer = new Random(System.currentTimeMillis());
    
    /**
     * Pause menu. It is null until onLoadComplete creates it, so onKeyDown and onTouchDown depend
     * on loading having finished.
     */
    public VuMenu vumenu;
    
    /**
     * While true, onGameLoop skips all stage processing and onTouchDown sends touches to the menu.
     */
    public static boolean ismenuon = false; //Variable that controls if the menu is on
    /**
     * Engine instance used here to add and remove sprites and texts, to pause and unpause, and to
     * vibrate.
     */
    public Rokon rokon = Rokon.getRokon();
    
//start of the variables for the tweaking of how the game plays
    final static int START_STAGE = 0;

    final static int START_GUN = 0;
    final static int START_GUNLEVEL = 0;
    
    /**
     * ActivateNuke subtracts this from each living complex enemy. One with 150 hit points is
     * destroyed; one with 350 is left with 150.
     */
    final static int NUKEDAMAGE = 200; //Damage the nuke bomb does
    
    final static long NUKEWAITTIME = 200; //Time from pushing the nuke button to when the effects begin
    final static long NUKEREACTIVATETIME = 500; //Time between allowing next nuke
    /**
     * Score per unused nuke, with STAR_SCORE per star, added to the score by SetupStatsScreen.
     */
    final static int NUKE_SCORE = 1000;
    final static int STAR_SCORE = 500;
    public final static int ASTEROID_SCORE = 200;
    /**
     * Stars needed per bonus credit. SetupStatsScreen grants stars / 50 credits by integer
     * division, so 149 stars give 2.
     */
    final static int BONUSCREDIT = 50;
    
    /**
     * Number of on-screen message slots. Node types 0, 24, 25 and 26 fill slots 0 to 3.
     */
    final static int MAX_NUMBER_OF_MESSAGES = 4;
//end of tweaking variables
    
    Text _tscore, _thscore, _tnukes;

    /**
     * Parallel arrays indexed by message slot: the Text, whether it is showing, when it was shown,
     * and how many ms it stays up.
     */
    Text[] _message = new Text[MAX_NUMBER_OF_MESSAGES];
    boolean[] _messageflag = new boolean[MAX_NUMBER_OF_MESSAGES];
    long[] _messagestarttime = new long[MAX_NUMBER_OF_MESSAGES];
    long[] _messagewaittime = new long[MAX_NUMBER_OF_MESSAGES];
    
    /**
     * Spinning nuke button at (416, 64). UpdateNukeButton greys it out when no nukes remain.
     */
    Actor _nukebutton;
    Actor _bluering, _bluering2, _bluering3;

    
    //==============================================================================//
    //  Underlying Game Engine Functions
    //==============================================================================//

    /**
     * Gets called when the class is first created, use this to literally create
     * new objects.
     */
    public void onCreate()
    {
        for (int i = 0; i < MAX_RANDOM_LAUNCHERS; i++)
        {
            // Every slot needs an object before the first frame, because onGameLoop and the
            // launcher nodes read each element's fields directly.
            _randomlauncher[i] = new RandomLauncher();
        }
        
    }
    
    /**
     * Runs during the loading process, use this to load textures
     */
    public void onLoad()
    {
        Debug.print("Blastosis:onLoad - starting");
        // Textures for the current stage load first because the daemons below take texture handles
        // in their constructors.
        TextureDaemon.load(_currentstage);
        dExplosion = new ExplosionDaemon(TextureDaemon.GameTexture.textureExplosion[2],
                 TextureDaemon.GameTexture.textureExplosion[6],
                 TextureDaemon.GameTexture.textureCloud[0],
                 TextureDaemon.GameTexture.textureExplosion[3]);//actually loads the textures
        dEnv = new EnvDaemon(10,
                            TextureDaemon.GameTexture.textureBackground,
                            TextureDaemon.GameTexture.textureCloud[0],
                            TextureDaemon.GameTexture.textureCloud[1]);
        stage = new Stage();
        dSound = new SoundDaemon();
        SoundDaemon.load();
        dBullet = new BulletDaemon(TextureDaemon.GameTexture.textureParticle[TextureDaemon.GameTexture.PARTICLE_SMOKE]);
        
        // SetupStageAssets runs before SetupStage(_currentstage), and both run before
        // SpriteDaemon.load and the gun are created.
        stage.SetupStageAssets();
        stage.SetupStage(_currentstage);
        SpriteDaemon.load(0);
        playergun = new PlayerGun(TextureDaemon.GameTexture.textureBlasterBullet, TextureDaemon.GameTexture.textureSpreadBullet, TextureDaemon.GameTexture.textureGattlingBullet);
        
        Debug.print("Blastosis:onLoad - done");
    }
    
    /**
     * Runs after everything has been loaded. Use this particularly if anything
     * needs texture data (such as sprite creation or accessing sprite width's
     * and height's).
     */
    public void onLoadComplete()
    {
        Debug.print("Blastosis:onLoadComplete - Starting");
        dEnv.onLoadComplete();
        
        PathDaemon.Setup();
        
        // HUD texts are built from the player's current values here; StartGame adds them to the
        // engine's layer 9.
        _tscore = new Text("SCORE: " + player._lscore, TextureDaemon.GameTexture.font, 0, 0, 28);
        _thscore = new Text("HISCORE: " + player._lhscore, TextureDaemon.GameTexture.font, 200, 0,28);
        _tnukes = new Text("" + player._nukes, TextureDaemon.GameTexture.font, 402, 96, 32);
        
        // Each message slot starts empty and off screen at (-100, -100) and is added to layer 9
        // once. Later nodes change only its text and position.
        for (int i = 0; i < MAX_NUMBER_OF_MESSAGES; i++)
        {
            _message[i] = new Text("", TextureDaemon.GameTexture.font, -100, -100, 32);
            _messageflag[i] = false;
            rokon.addText(_message[i], 9);
        }

        Debug.print("Blastosis:onLoad - Successful");
        
        _build = new Text("", TextureDaemon.GameTexture.font, 0, ScreenMetrics.SCREENYSIZE - 54, 32);
        rokon.addText(_build, 9);

        vumenu = new VuMenu();
        
        // The button position (416, 64) matches where StartGame deploys _nukecircle and lies
        // inside the box that onTouch treats as the nuke button.
        _nukebutton = new Actor(416, 64, TextureDaemon.GameTexture.textureNukeButton);
        _nukebutton.setScale(0.8f, 0.8f);
        _nukebutton.addModifier(new Spin(0.015f));

        // The ring has two layers spinning at 45 and 30 with alphas 0.3 and 0.4; UpdateNukeButton
        // restores these alphas whenever nukes are available.
        _nukecircle = new TargetCircle(2,TextureDaemon.GameTexture.textureBluering);
        _nukecircle.SetColor(0, 1, 1, 1, 0.3f);
        _nukecircle.SetScale(0, 0.8f, 0.8f);
        _nukecircle.SetRotationVelocity(0, 45);
        
        _nukecircle.SetColor(1, 1, 1, 1, 0.4f);
        _nukecircle.SetScale(1, 0.9f, 0.9f);
        _nukecircle.SetRotationVelocity(1, 30);
        
        // Single-layer ring that StartGame deploys off screen at (-500, -500).
        _targetcircle = new TargetCircle(1,TextureDaemon.GameTexture.textureBluering2);
        _targetcircle.SetColor(0, 1, 1, 1, 0.5f);
        _targetcircle.SetScale(0, 0.8f, 0.8f);
        _targetcircle.SetRotationVelocity(0, 90);
        
        // Star counter icon. _stars caches the last star count shown, so onGameLoop rebuilds
        // _tstars only when the count changes.
        _starspr = new Actor(144, 40, TextureDaemon.GameTexture.texturePowerup[7]);//TODO: replace with star resource
        _starspr.setScale(.6f, .6f);
        _starspr.addModifier(new Spin(0.3f));
        
        _stars = player._stars;
        _tstars = new Text("" + _stars, TextureDaemon.GameTexture.font, 152, 25, 28);
        
        // The frame and the green fill share position (66, 42). updateHealthBars scales the fill
        // on X by the ship's share of maximum hit points.
        Game.healthbarframe = new Actor(66, 42, TextureDaemon.GameTexture.textureHealthbarFrame);//TODO: Make new ui for blastosis
        Game.healthbargreenbar = new Actor(66, 42, TextureDaemon.GameTexture.textureHealthbarGreenbar);
        
        Game.healthbargreenbar.setAlpha(.8f);
        // Small ship icon near the bottom-left corner, with the _credits text beside it.
        Game.ship = new Actor(18, ScreenMetrics.SCREENYSIZE - 32, TextureDaemon.GameTexture.textureMainShip);
        Game.ship.setScale(.4f, .4f);
        _credits = new Text("x " + player._credits, TextureDaemon.GameTexture.font, 28, ScreenMetrics.SCREENYSIZE - 36, 28);

        dDamageDecal = new DamageDecal(TextureDaemon.GameTexture.textureDecor[1], TextureDaemon.GameTexture.textureParticle[TextureDaemon.GameTexture.PARTICLE_SMOKE], 6);
    }
    
    private long _lUpdate;
    /**
     * Rewrites all five HUD texts from the player record without checking for changes. It is used
     * after resets, deaths and the stats screen, when several values change at once.
     */
    public void UpdateTexts()
    {
        _tscore.setText("SCORE: " + player._lscore);
        _tstars.setText("" + player._stars);
        _credits.setText("x " + player._credits);
        _thscore.setText("HISCORE: " + player._lhscore);
        _tnukes.setText("" + player._nukes);
    }
    /**
     * Parks the ship off screen at (-500, -500) with full 500 hp, takes control away and rewinds
     * to stage 0, node 0, with the starting gun and no boss fight.
     */
    public void ResetGame()
    {
        player.ResetPlayer();
        
        UpdateTexts();

        // The ship is parked off screen and control is taken away. Stage nodes later place or move
        // it (types 14 and 15) and return control (type 12).
        SpriteDaemon.spriteMainShip.KillSideKick();
        SpriteDaemon.spriteMainShip.setXY(-500, -500);
        SpriteDaemon.spriteMainShip.hitpoints = PlayerShip.MAX_HITPOINTS;
        playercontrollable = false;
        _currentstage = 0;
        playergun._icurrentplayergunlevel = 0;
        playergun._icurrentplayergun = 0;
        currentnodeindex = 0;
        isfightingboss = false;
    }
    /**
     * Starts play at currentnodeindex of _currentstage. It sets up the stage and background, adds
     * the game sprites, runs the first node at once, adds the HUD to layers 9 and 7, and starts
     * the stage music.
     */
    public void StartGame()
    {
        stage.SetupStage(_currentstage);
        dEnv.UpdateBackground(TextureDaemon.GameTexture.textureBackground,
                TextureDaemon.GameTexture.textureCloud[0],
                TextureDaemon.GameTexture.textureCloud[1]);
        
        SpriteDaemon.addsprites();
        // The node clock starts here, so the first node's wait time is measured from this moment.
        currentnodestarttime = Rokon.getTime();
        currentnode = stage.GetNode(currentnodeindex);
        currentnodewaittime = currentnode._waittime;
        ProcessGameNode(currentnode);
        
        
        rokon.addText(_tscore, 9);
        rokon.addText(_thscore, 9);
        rokon.addText(_tnukes, 9);
        rokon.addSprite(_starspr, 9);
        rokon.addText(_tstars, 9);
        
       
        rokon.addSprite(_nukebutton, 7);
        _nukecircle.Deploy(416, 64, 7);
        _targetcircle.Deploy(-500, -500, 7);
        rokon.addSprite(Game.healthbarframe, 7);
        rokon.addSprite(Game.healthbargreenbar, 7);
        rokon.addSprite(Game.ship, 7);
        rokon.addText(_credits, 9);
        
        // Brings the nuke button and health bar in line with the current values before the first
        // frame.
        UpdateNukeButton();
        updateHealthBars();
        
        PlayMusic();
        _lUpdate = Rokon.getTime();
    }
    
    /**
     * Restarts node processing for _currentstage from currentnodeindex. Unlike StartGame, it adds
     * no sprites or HUD items and starts no music.
     */
    public void StartGame2()
    {
        stage.SetupStage(_currentstage);
        dEnv.UpdateBackground(TextureDaemon.GameTexture.textureBackground,
                TextureDaemon.GameTexture.textureCloud[0],
                TextureDaemon.GameTexture.textureCloud[1]);
        
        currentnodestarttime = Rokon.getTime();
        currentnode = stage.GetNode(currentnodeindex);
        currentnodewaittime = currentnode._waittime;
        ProcessGameNode(currentnode);

        UpdateNukeButton();
        
        _lUpdate = Rokon.getTime();
    }
    
    public void StartNewGame()
    {
        ResetGame();
        StartGame();
    
    }
    /**
     * Begins a fresh run through the stage-change path. Stage -1 plus NextStage's increment gives
     * stage 0, and NextStagePart2 adds a nuke, so play starts with 3 nukes and one more credit
     * than ResetGame left.
     */
    public void StartNewGame2()
    {
        ResetGame();
        player._nukes = 2; //TODO: Tweek the starting number of nukes
        _currentstage = -1;
        
        player._credits++;
        NextStage();
       
    }
    /**
     * Resumes from a state already applied by SetCurrentGameState. StartGame begins at the saved
     * stage and node, the ship is centred horizontally at 80% of the screen height, the gun starts
     * firing and the map fades in over 4000 ms.
     */
    public void LoadOldGame(GameState gs)//for when the gs for blastosis is successfully loaded
    {
        StartGame();
        
        SpriteDaemon.spriteMainShip.setXY(ScreenMetrics.SCREENXSIZE/2, (int)(ScreenMetrics.SCREENYSIZE*0.8f));//TODO: put this in startstage
        if (SpriteDaemon.spriteMainShip._sidekickflag)
        {
            SpriteDaemon.spriteMainShip._sidekickflag = false;
            SpriteDaemon.spriteMainShip.SetSideKick(TextureDaemon.GameTexture.textureSidekick[0], 180);
        }
        
        playergun.StartFiring();
        
        _fadeinflag = true;
        _fadeinstarttime = Rokon.getTime();
        _fadeinlength = 4000;
    }
    
    //Gets called every game loop, use this to do processing here such as handling
    //button presses and updating the scene
    public int onGameLoop()
    {
        // Texture reloading is polled before the pause check because NextStage pauses the engine
        // during the reload. NextStagePart2, called once TextureDaemon is done, unpauses it.
        if (reloadingtextures)
        {
            TextureDaemon.Process();
            if (TextureDaemon.IsReloading() == false)//done reloading textures
            {
                reloadingtextures = false;
                Debug.print("texture reload done");
                
                NextStagePart2();
            }
        }
        
        
        
        // Everything below runs only while the engine is not paused.
        if (!Rokon.getRokon().isPaused())
        {
            if (_fadeoutflag)
            {
                // Fade out lowers the environment alpha linearly from 1 to 0: with _fadeoutlength
                // 2000 and 500 ms gone, alpha is 1 - 500/2000 = 0.75. Past the length, alpha is
                // held at 0 and the flag is cleared.
                int ttime = (int)Rokon.getTime()-(int)_fadeoutstarttime;
                if (ttime > _fadeoutlength)
                {
                    _fadeoutflag = false;
                    dEnv.SetRGBA(1,1,1,0);
                }
                else
                {
                    float alpha = (1-(float)ttime/_fadeoutlength);

                    dEnv.SetRGBA(1,1,1, alpha);
                }
            }
            // Fade in mirrors fade out: alpha is elapsed / length, so 1000 ms into the 4000 ms
            // fade from LoadOldGame it is 0.25. It ends held at 1.
            if (_fadeinflag)
            {
                int ttime = (int)Rokon.getTime()-(int)_fadeinstarttime;
                if (ttime > _fadeinlength)
                {
                    _fadeinflag = false;
                    dEnv.SetRGBA(1,1,1,1);
                }
                else
                {
                    float alpha = (((float)ttime)/_fadeinlength);
                    dEnv.SetRGBA(1,1,1, alpha);
                }
            }
            
            // Invulnerability ends once _invulnlength ms have passed since SetPlayerInvuln.
            // TurnOffPlayerInvuln can end it earlier.
            if (_playerisinvuln)
            {
                //garbage checker
                if (Rokon.getTime() - _invulnstarttime > _invulnlength)
                {
                    _playerisinvuln = false;
                }
            }
            
            // The death is handled 3000 ms after PlayerJustDied. Until then the rest of the frame
            // still runs, so enemies, bullets and explosions keep updating while the player is
            // dead.
            if ((_playerisdead) && (Rokon.getTime() - _playerisdeadcountdown) > 3000)
            {
                ProcessDeadPlayer();
            }
            else
            {
                // ActivateNuke runs on the first frame more than NUKEWAITTIME ms after the press,
                // after the explosion that onTouch deployed at the ship.
                if (_nukeactivated)
                {
                    if (Rokon.getTime() - _nukestarttime > NUKEWAITTIME)
                    {
                        ActivateNuke();
                        _nukeactivated = false;
                    }
                }
                
                // Stage scripting, movement and HUD updates run only while the menu is closed.
                if (!ismenuon)
                {
                    final long time = Rokon.getTime();
                    
                    //Check if current position is past time limit
                    if ((time - currentnodestarttime) > currentnodewaittime)
                    {
                        currentnodeindex++;
                        currentnode = stage.GetNode(currentnodeindex);
                        if (currentnode != null)//processing node is good
                        {
                            ProcessGameNode(currentnode);
                            currentnodewaittime = currentnode._waittime;
                            currentnodestarttime = Rokon.getTime();
                        }
                        else
                        {
                            currentnodeindex = 0;
                            currentnode = stage.GetNode(currentnodeindex);
                            currentnodewaittime = currentnode._waittime;
                            currentnodestarttime = Rokon.getTime();
                            ProcessGameNode(currentnode);
                        }
                    }
                    
                    //update compleenemy paths
                    final ComplexEnemy[] cmplxarr = SpriteDaemon.complexenemy;
                    // Complex enemies advance along their paths only here; dead slots are skipped
                    // by aliveflag.
                    for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_COMPLEXENEMIES; i++)
                    {
                        if (cmplxarr[i].aliveflag)
                            cmplxarr[i].updateMovement();
                    }
                    
                    // While a boss node is active, each frame checks whether the boss has died.
                    if (isfightingboss)
                    {
                        ProcessBossFight();
                    }
                    
                    playergun.onUpdate();
                    
                    //check if asteriods have to be launched
                    if (this._asteroidtimeleft > 0)
                    {
                        // Asteroid launcher from node type 3, active while _asteroidtimeleft is
                        // above 0. It launches one asteroid every _asteroiddeploytime ms until
                        // _asteroidtimeleft ms have passed since it started, then sets the time
                        // left to 0 to stop.
                        if ((time-this._lastasteroidlaunch) > this._asteroiddeploytime)
                        {
                            LaunchAsteroid();
                            _lastasteroidlaunch = time;
                        }
                        if ((time-this._asteroidtimestart) > this._asteroidtimeleft)
                        {
                            this._asteroidtimeleft = 0;
                        }
                    }
                    
                    
                    // Each live random launcher switches off once _lengthtime ms have passed since
                    // it started; otherwise it launches a ship every _launchintervaltime ms. Its
                    // first launch is measured from the _lastlaunchtime of 0 that the node sets,
                    // not from the start time.
                    for (int i = 0; i < MAX_RANDOM_LAUNCHERS; i++)
                    {
                        if (this._randomlauncher[i]._isalive)
                        {
                            if ((time - this._randomlauncher[i]._starttime) > this._randomlauncher[i]._lengthtime)
                            {
                                this._randomlauncher[i]._isalive = false;
                            }
                            else if ((time - this._randomlauncher[i]._lastlaunchtime) > this._randomlauncher[i]._launchintervaltime)
                            {
                                    // A random factor picks a path index from _minpath toward
                                    // _maxpath: a factor of 0.5 with paths 2 and 6 gives
                                    // (int)(0.5*4 + 2) = 4.
                                    LaunchSimpleEnemy(this._randomlauncher[i]._shiptype, (int)((CustomMath.random() * (this._randomlauncher[i]._maxpath - this._randomlauncher[i]._minpath)) + this._randomlauncher[i]._minpath));
                                    this._randomlauncher[i]._lastlaunchtime = Rokon.getTime();
                            }
                        }
                    }
                    
                    dEnv.onUpdate();
                    dBullet.Update(); 
                    
                    // The score text is rebuilt only when the player's score differs from the
                    // cached copy.
                    if (score != player._lscore)
                    {
                        score = player._lscore;

                        if (_tscore == null)
                            Debug.print("Blastosis:onGameLoop - _tscore = null!!");
                        else
                            _tscore.setText("SCORE: " + player._lscore);
                    }
                    
                    // The high score follows the running score upward as soon as it is passed, not
                    // just at game end.
                    if (player._lhscore < player._lscore)
                    {
                        player._lhscore = player._lscore;

                        if (_thscore == null)
                            Debug.print("Blastosis:onGameLoop - _thscore = null!!");
                        else
                            _thscore.setText("HISCORE: " + player._lhscore);
                    }
                    
                    if (_stars != player._stars)
                    {
                        _stars = player._stars;

                        if (_tstars == null)
                            Debug.print("Blastosis:onGameLoop - _tstars = null!!");
                        else
                            _tstars.setText("" + player._stars);
                    }
                    
                    updateHealthBars();
                    
                    // Each showing message is blanked once its own wait time has passed. Its Text
                    // stays on layer 9 with empty text.
                    for (int i = 0; i < MAX_NUMBER_OF_MESSAGES; i++)
                    {
                        if (_messageflag[i])
                        {
                            if ((time -_messagestarttime[i]) > _messagewaittime[i] )
                            {
                                _message[i].setText("");
                                _messageflag[i] = false;
                            }
                        }
                    }
                    // When the stats screen from node type 32 has been up for _statswaittime ms,
                    // it is taken down, and UpdateTexts shows the score that SetupStatsScreen
                    // raised.
                    if (_statsflag)
                    {
                        if ((time - _statsflagstart) > _statswaittime)
                        {
                            _statsflag = false;
                            RemoveStatsScreen();
                            UpdateTexts();
                        }
                    }
                    
                    // The nuke button is refreshed when the count changes. oldnumnukes starts at
                    // 500, so the first frame refreshes it unless exactly 500 nukes are held.
                    if (oldnumnukes != player._nukes)
                    {
                        oldnumnukes = player._nukes;
                        UpdateNukeButton();
                    }
                    _nukecircle.Update();
                    _targetcircle.Update();
                    dExplosion.onUpdate();
                    dDamageDecal.Update();
                    dSound.onUpdate();
                    
                    _lUpdate = rokon.time;
                }
            }
        }
        return Blastosis.OGL_NORMAL;
    }
    
    //==============================================================================//
    //  Launch Functions
    //==============================================================================//

    //Runs when a simple enemy ship is deployed at specified path
    public void LaunchSimpleEnemy(int type, int path)
    {
        SimpleEnemy tempenemy;

        final SimpleEnemy[] simpleenemy = SpriteDaemon.simpleenemy;

        
        // The first free slot is used, and if every slot is alive no ship is launched.
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_ENEMIES; i++)
        {
            if (simpleenemy[i].isAlive() == false)
            {
                tempenemy = SpriteDaemon.simpleenemy[i];
                SimpleEnemyShipType sst = stage.GetSimpleShipType(type);
                
                // Ship settings come from the stage's SimpleEnemyShipType. Hit points scale with
                // player._HPMultiplier (40 at 1.25 becomes 50), and the fire rate with
                // _FireSpeedMultiplier. The first dead slot is used.
                tempenemy.setTexture(sst._texture);
                tempenemy.Deploy(sst._speed, (int)(sst._hp * player._HPMultiplier), sst._damage, PathDaemon.GetPath(path));
                tempenemy.SetScore(sst._score);
                tempenemy.setScale(sst._scalex, sst._scaley);
                tempenemy.setFireRate((long)(sst.GetFireSpeed() * player._FireSpeedMultiplier));
                tempenemy.SetBulletType(sst._bullettype);
                tempenemy.SetRotationSpeed(sst._rotatespeed);
                if (sst.GetPowerupFlag())
                {
                    tempenemy.PowerUp(sst.GetPowerupType());
                }
                break;

            }
            
        }
    }
    
    /**
     * Claims the first dead complex-enemy slot, sets it up from the stage's ComplexShipType with
     * hit points scaled by player._HPMultiplier, and returns it. It returns null when every slot
     * is alive, so each caller checks before using the result.
     */
    public ComplexEnemy LaunchComplexEnemy(int type, int path)
    {
        ComplexShipType cst = stage.GetComplexShipType(type);
                
        final ComplexEnemy[] complexenemy = SpriteDaemon.complexenemy;
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_COMPLEXENEMIES; i++)
        {
            if (complexenemy[i].isAlive() == false)
            {
                complexenemy[i].InitShipType(cst);
                complexenemy[i].Deploy(cst._speed, (int)(cst._hp * player._HPMultiplier), cst._damage, PathDaemon.GetPath(path));
                if (cst.GetPowerupFlag())
                {
                    complexenemy[i].PowerUp(cst.GetPowerupType());
                }
                return complexenemy[i];
            }
        }
        
        Debug.print("Game:LaunchComplexEnemy - no free complex ships to deploy");
        return null;
    }
    
    /**
     * Drops one asteroid straight down from the top edge to the bottom edge at a random x scaled
     * from 90% of the screen width, using the first free slot. With no free slot, nothing is
     * launched.
     */
    public void LaunchAsteroid()
    {
        final Asteroid[] asteroid = SpriteDaemon.asteroid;
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_ASTEROIDS; i++)
        {
            if (asteroid[i].isAlive() == false)
            {
                float xx = (float)(CustomMath.random()*(ScreenMetrics.SCREENXSIZE*.9));
                // The random scale also scales hit points: with _asteroidhp 100, scale 0.75 and
                // multiplier 1.25, hp is (int)(100*0.75*1.25) = 93. A random factor f gives the
                // speed argument f*40+40, so 0.5 gives 60.
                float scale = CustomMath.random() + 0.25f;
                asteroid[i].setScale(scale, scale);
                asteroid[i].MoveTo(xx, 0, xx, ScreenMetrics.SCREENYSIZE, (int)(CustomMath.random()*40+40), (int)(_asteroidhp*scale*player._HPMultiplier), 100);
                break;
            }
        }
    }
    
    //Runs when a powerup is created at the specified location with type
    public void DeployPowerup(int x, int y, int type)
    {
        // With no free slot, the powerup is dropped.
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_POWERUPS; i++)
        {
            if (SpriteDaemon.powerup[i].isAlive() == false)
            {
                // The last two numeric arguments come from two separate random factors, as 50 -
                // f*100 and f*50 + 50; factors of 0.5 give 0 and 75.
                SpriteDaemon.powerup[i].Deploy(x, y, -(CustomMath.random()*100)+50, (CustomMath.random()*50)+50, type);
                break;
            }
        }
    }
    
    //Destroys every simple enemy, enemy bullet, missile and asteroid, and damages complex enemies
    public void ActivateNuke()
    {
        // Only alive slots are touched. Complex enemies lose NUKEDAMAGE and are destroyed only
        // when that takes them to zero or below, so one with more than 200 hit points survives.
        final SimpleEnemy[] simpleenemy = SpriteDaemon.simpleenemy;
        final SimpleBullet[] enemybullet = SpriteDaemon.enemybullet;
        final MissileBullet[] enemymissile = SpriteDaemon.enemymissile;
        final ComplexEnemy[] complexenemy = SpriteDaemon.complexenemy;
        final Asteroid[] asteroid = SpriteDaemon.asteroid;
        
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_ENEMIES; i++)
        {
            if (simpleenemy[i].isAlive())
                simpleenemy[i].Destroyed();
        }
        
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_ENEMY_BULLETS; i++)
        {
            if (enemybullet[i].isAlive())
                enemybullet[i].Destroyed();
        }
        
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_ENEMY_MISSILEBULLETS; i++)
        {
            if (enemymissile[i].isAlive())
                enemymissile[i].Destroyed();
        }
        
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_ASTEROIDS; i++)
        {
            if (asteroid[i].isAlive())
                asteroid[i].Destroyed();
        }
        
        for (int i = 0; i < SpriteDaemon.MAX_NUMBER_OF_COMPLEXENEMIES; i++)
        {
            if (complexenemy[i].isAlive())
            {
                complexenemy[i].hitpoints -= NUKEDAMAGE;
                if (complexenemy[i].hitpoints <= 0)
                    complexenemy[i].Destroyed();
            }
        }
    }
    
    /**
     * Acts only when hit points changed since the last call, caching them in oldhealth, which
     * starts at 0. The green bar's X scale is hitpoints / MAX_HITPOINTS, so 250 of 500 gives 0.5.
     */
    public static void updateHealthBars()
    {//checks to see if health bar needs to be updated
        if (SpriteDaemon.spriteMainShip.hitpoints != oldhealth)
        {
            oldhealth = SpriteDaemon.spriteMainShip.hitpoints;

            // In god mode, a change to zero or below refills the ship to full before the bar is
            // scaled, so the bar shows full.
            if (Game._godmode)
            {
                if (SpriteDaemon.spriteMainShip.hitpoints <= 0)
                {
                    SpriteDaemon.spriteMainShip.hitpoints = PlayerShip.MAX_HITPOINTS;
                }
            }
            
            healthbargreenbar.setScaleX((float)SpriteDaemon.spriteMainShip.hitpoints / PlayerShip.MAX_HITPOINTS);
        }
        
    }

    //==============================================================================//
    //  Variable Declarations
    //==============================================================================//
    
    static Actor ship;
    
    /**
     * Single static player record for the whole game. Its score, stars, credits, nukes, stats and
     * difficulty multipliers are read and written throughout this class.
     */
    public static Player player = new Player();
    
    static Actor healthbarframe;
    static Actor healthbargreenbar;
    /**
     * Last hit points drawn by updateHealthBars.
     */
    static int oldhealth;
    
    
    Actor _starspr;
    int _stars;
    Text _tstars;
    
    /**
     * Script cursor: the node being run, its index in the stage, when it started, and how many ms
     * to wait before the next one.
     */
    Stage.GameNode currentnode;
    public int currentnodeindex;
    public long currentnodestarttime;
    public long currentnodewaittime;
    
    private int pathposition = 0;
    
    public boolean pausegame = false;
    
    
    /**
     * While false, onTouch ignores every touch. Node types 12 and 13 switch it, and ResetGame and
     * NextStage clear it.
     */
    public boolean playercontrollable = true;
    
    //fade on in levels fade out upon death
    public long _fadeoutstarttime, _fadeoutlength;
    public boolean _fadeoutflag = false;
    
    public long _fadeinstarttime, _fadeinlength;
    public boolean _fadeinflag = false;
    
    /**
     * Asteroid launcher state set by node type 3: start time, total running time, ms between
     * launches, base hit points and last launch time.
     */
    long _asteroidtimestart = 0;
    long _asteroidtimeleft = 0;
    int _asteroiddeploytime;
    int _asteroidhp;
    long _lastasteroidlaunch;
    
    /**
     * True while a boss node is active; ProcessBossFight clears it when the boss dies.
     */
    boolean isfightingboss = false;
    int gotonodenum; //used with the boss fight node to store where to begin the goto fuction
    int returnnodenum; //used with the boss fight node that stores where to return after boss is dead
    
    /**
     * Time of the last nuke press. It is used both to delay ActivateNuke and to space presses at
     * least NUKEREACTIVATETIME ms apart.
     */
    long _nukestarttime = 0;
    int oldnumnukes = 500;
    
    /**
     * GameState that SaveCurrentGameState writes and SetCurrentGameState replaces; it starts as
     * Blastosis.gs.
     */
    GameState _currentgamestate = Blastosis.gs;
    
    int _blueringrot = 0;
    
    /**
     * Stats screen timer: whether it is up, when it appeared, and how many ms it stays, all set by
     * node type 32.
     */
    boolean _statsflag = false;
    long _statsflagstart = 0;
    long _statswaittime;
    
    Text _tstats_stars, _tstats_nukes, _tstats_shotsfired, _tstats_shotshit, _tstats_accuracy, _tstats_shipsdestroyed, _tstats_score, _tstats_bonus, _tstats_oldscore;
    
    /**
     * Launchers armed by node types 20 to 23. Each one periodically deploys a simple enemy of one
     * type on a random path between its minimum and maximum.
     */
    RandomLauncher[] _randomlauncher = new RandomLauncher[MAX_RANDOM_LAUNCHERS];
    /**
     * State holder for one launcher. Its times are Rokon time stamps and spans in ms, and among
     * the methods shown only onGameLoop reads them.
     */
    class RandomLauncher
    {
        RandomLauncher()
        {
            _isalive = false;
        }
        public boolean _isalive = false;
        public long _starttime;
        public long _lastlaunchtime;
        public long _launchintervaltime;
        public long _lengthtime;
        public int _shiptype;
        public int _minpath;
        public int _maxpath;
    }
    
    //==============================================================================//
    //  Stage Functions
    //==============================================================================//

    void SetupStatsScreen(int x, int y)
    {
        // Worked example: 130 stars and 2 nukes give 130 / 50 = 2 bonus credits and add 130*500 +
        // 2*1000 = 67000 to the score, which NEW SCORE then shows.
        int bonuscredits = player._stars / BONUSCREDIT;

        long oldscore = player._lscore;
        
        _tstats_oldscore = new Text("OLD SCORE: " + oldscore, TextureDaemon.GameTexture.font, x, y, 28);
        
        _tstats_stars = new Text("STARS: " + player._stars + " X " + STAR_SCORE + " - " + player._stars*STAR_SCORE, TextureDaemon.GameTexture.font, x, y+24, 28);
        _tstats_nukes = new Text("NUKES LEFT: " + player._nukes + " X " + NUKE_SCORE + " - " + player._nukes*NUKE_SCORE, TextureDaemon.GameTexture.font, x, y+48, 28);
        _tstats_shotsfired = new Text("SHOTS FIRED: " + player._shotsfired, TextureDaemon.GameTexture.font, x, y+72, 28);
        _tstats_shotshit = new Text("SHOTS HIT: " + player._shotshit, TextureDaemon.GameTexture.font, x, y+96, 28);
        // 45 hits from 60 shots show 75%. With no shots fired, the float division is 0/0, which is
        // NaN, and casting NaN to int gives 0, so 0% is shown.
        _tstats_accuracy = new Text("ACCURACY: " + (int)(((float)player._shotshit/player._shotsfired)*100) + "%", TextureDaemon.GameTexture.font, x, y+120, 28);
        _tstats_shipsdestroyed = new Text("SHIPS DESTROYED: " + player._shipsdestroyed, TextureDaemon.GameTexture.font, x, y+144, 28);
        
        // The score is raised after OLD SCORE has captured the previous value and before NEW SCORE
        // reads it; changing this order would show wrong numbers.
        player._lscore += (player._stars*STAR_SCORE) + (player._nukes*NUKE_SCORE);
        _tstats_score = new Text("NEW SCORE: " + player._lscore, TextureDaemon.GameTexture.font, x, y+192, 28);
        _tstats_bonus = new Text("BONUS LIFE: x" + bonuscredits, TextureDaemon.GameTexture.font, x, y + 240, 28);
        
        player._credits += bonuscredits;
        
        if (bonuscredits != 0)
        {
            for (int i = 0; i < bonuscredits; i++)
            {
                // Each bonus credit plays the powerup sound, at 1000 ms and then 500 ms apart.
                Game.dSound.TimedPlay(SoundDaemon.SOUND_POWERUP, 1000 + i*500);
            }
            
        }
        
        // All nine texts go on layer 9, and RemoveStatsScreen removes the same nine from that
        // layer.
        rokon.addText(_tstats_oldscore, 9);
        _tstats_oldscore.setColor(.8f, .8f, .8f, 1);
        
        rokon.addText(_tstats_stars, 9);
        _tstats_stars.setColor(1, 1, .7f, 1);
        rokon.addText(_tstats_nukes, 9);
        _tstats_nukes.setColor(1, 1, .7f, 1);
        rokon.addText(_tstats_shotsfired, 9);
        _tstats_shotsfired.setColor(1, .8f, .4f, 1);
        rokon.addText(_tstats_shotshit, 9);
        _tstats_shotshit.setColor(1, .8f, .4f, 1);
        rokon.addText(_tstats_accuracy, 9);
        _tstats_accuracy.setColor(1, .8f, .8f, 1);
        rokon.addText(_tstats_shipsdestroyed, 9);
        _tstats_shipsdestroyed.setColor(1, .3f, .3f, 1);
        
        rokon.addText(_tstats_score, 9);
        rokon.addText(_tstats_bonus, 9);
        _tstats_bonus.setColor(1, 1, .5f, 1);
    }

    /**
     * Expects SetupStatsScreen to have run first, since these fields are null until then.
     */
    void RemoveStatsScreen()
    {
        rokon.removeText(_tstats_oldscore, 9);
        rokon.removeText(_tstats_stars, 9);
        rokon.removeText(_tstats_nukes, 9);
        rokon.removeText(_tstats_shotsfired, 9);
        rokon.removeText(_tstats_shotshit, 9);
        rokon.removeText(_tstats_accuracy, 9);
        rokon.removeText(_tstats_shipsdestroyed, 9);
        
        rokon.removeText(_tstats_score, 9);
        rokon.removeText(_tstats_bonus, 9);
        
    }

    /**
     * On the frame the boss is found dead, the remaining sprites are destroyed and the script
     * jumps to returnnodenum, which the latest type 17 or 18 node set. That node runs immediately
     * with a fresh clock.
     */
    public void ProcessBossFight()
    {
        if (boss != null)
        {
            if (boss.aliveflag == false)
            {
                Debug.print("boss dead - returning to " + returnnodenum);//TODO: move to new game state
                isfightingboss = false;
                SpriteDaemon.DestroyAll();
                currentnodeindex = returnnodenum;
                currentnodestarttime = Rokon.getTime();
                currentnode = stage.GetNode(currentnodeindex);
                currentnodewaittime = currentnode._waittime;
                
                ProcessGameNode(currentnode);
            }
        }
        else
        {
            Debug.print("Game:ProcessBossFight - boss is null");
        }
    }
    
    //Extracts all necessary information from the specified game node
    public void ProcessGameNode(Stage.GameNode node)
    {

        // A null node is only logged; the cursor fields are left as they were.
        if (node == null)
        {
            Debug.print("Blastosis:ProcessGameNode - node is null");
            return;
        }
        
        // Node fields are reused by type: _subvalue is usually a duration, ship type or sound,
        // _gennum1 a path or x, and _gennum2 a y or hit points. Types not listed are ignored.
        switch (node._type)
        {
            case 0: //message
                this._messageflag[0] = true;
                // Text is centred on x = 240, half of the 480-pixel width, taking each character
                // as 17 pixels: "STAGE 1" has 7 characters, so x = 240 - 119/2 = 181.
                this._message[0].setXY(240 - (node._string.length()*17)/2, MESSAGE_Y_POSITION);
                this._message[0].setText(node._string);
                this._messagewaittime[0] = node._subvalue;
                this._messagestarttime[0] = Rokon.getTime();
                break;
            case 1: //deploy simple enemy
                LaunchSimpleEnemy((int)node._subvalue, node._gennum1);
                break;
            case 3: //start random asteroid launcher
                this._asteroidtimestart = Rokon.getTime();
                this._asteroidtimeleft = node._subvalue;
                this._asteroiddeploytime = node._gennum1;
                this._asteroidhp = node._gennum2;
                
                this._lastasteroidlaunch = Rokon.getTime();
                break;
            case 5: //deploy complex enemy, removed when its path is done
            {
                ComplexEnemy launched = LaunchComplexEnemy((int)node._subvalue, node._gennum1);
                if (launched != null)
                    launched.SetRemoveWhenDoneFlag(true);
                break;
            }
            // Types 7 to 16 each pass one setting on to the gun, the map scroll speed, the ship
            // emitter, player control, ship position or movement, or the sound player.
            case 7:
                playergun.StartFiring();
                break;
            case 8:
                playergun.StopFiring();
                break;
            case 9:
                dEnv.SetMapScrollSpeed((int)node._subvalue);
                break;
            case 10:
                SpriteDaemon.spriteMainShip.StartEmitter();
                break;
            case 11:
                SpriteDaemon.spriteMainShip.StopEmitter();
                break;    
            case 12:
                playercontrollable = true;
                break;
            case 13:
                playercontrollable = false;
                break;
            case 14:
                SpriteDaemon.spriteMainShip.setXY(node._gennum1, node._gennum2);
                break;
            case 15:
                SpriteDaemon.spriteMainShip.MoveTo(node._gennum1, node._gennum2, node._subvalue);
                break;
            case 16:
                SoundDaemon.play((int)node._subvalue);
                break;
            // Types 17 and 18 form a loop. 17 stores its own index as the jump target and sets the
            // exit _subvalue nodes ahead. 18 jumps back to the 17 node and makes the node after
            // itself the exit. Because onGameLoop increments before fetching, an 18 at index 12
            // with a 17 at index 5 resumes play at node 6. ProcessBossFight uses the exit when the
            // boss dies.
            case 17: //goto node
                gotonodenum = currentnodeindex;
                returnnodenum = currentnodeindex + (int)node._subvalue;
                break;
            case 18: //return node
                returnnodenum = currentnodeindex + 1;
                currentnodeindex = gotonodenum;
                break;
            case 19: //deploy complex enemy, kept when its path is done
            {
                ComplexEnemy launched = LaunchComplexEnemy((int)node._subvalue, node._gennum1);
                if (launched != null)
                    launched.SetRemoveWhenDoneFlag(false);
                break;
            }
                
            // Types 20 to 23 each arm one launcher slot with the same field mapping: ship type
            // from _subvalue, path range from _gennum1 and _gennum2, interval from _gennum3 and
            // total run time from _gennum4.
            case 20: //random launcher 1
                _randomlauncher[0]._isalive = true;
                _randomlauncher[0]._starttime = Rokon.getTime();
                _randomlauncher[0]._lastlaunchtime = 0;
                _randomlauncher[0]._launchintervaltime = node._gennum3;
                _randomlauncher[0]._lengthtime = node._gennum4;
                _randomlauncher[0]._shiptype = (int)node._subvalue;
                _randomlauncher[0]._minpath = node._gennum1;
                _randomlauncher[0]._maxpath = node._gennum2;
                break;
            case 21: //random launcher 2
                _randomlauncher[1]._isalive = true;
                _randomlauncher[1]._starttime = Rokon.getTime();
                _randomlauncher[1]._lastlaunchtime = 0;
                _randomlauncher[1]._launchintervaltime = node._gennum3;
                _randomlauncher[1]._lengthtime = node._gennum4;
                _randomlauncher[1]._shiptype = (int)node._subvalue;
                _randomlauncher[1]._minpath = node._gennum1;
                _randomlauncher[1]._maxpath = node._gennum2;
                break;
            case 22: //random launcher 3
                _randomlauncher[2]._isalive = true;
                _randomlauncher[2]._starttime = Rokon.getTime();
                _randomlauncher[2]._lastlaunchtime = 0;
                _randomlauncher[2]._launchintervaltime = node._gennum3;
                _randomlauncher[2]._lengthtime = node._gennum4;
                _randomlauncher[2]._shiptype = (int)node._subvalue;
                _randomlauncher[2]._minpath = node._gennum1;
                _randomlauncher[2]._maxpath = node._gennum2;
                break;
            case 23: //random launcher 4
                _randomlauncher[3]._isalive = true;
                _randomlauncher[3]._starttime = Rokon.getTime();
                _randomlauncher[3]._lastlaunchtime = 0;
                _randomlauncher[3]._launchintervaltime = node._gennum3;
                _randomlauncher[3]._lengthtime = node._gennum4;
                _randomlauncher[3]._shiptype = (int)node._subvalue;
                _randomlauncher[3]._minpath = node._gennum1;
                _randomlauncher[3]._maxpath = node._gennum2;
                break;
            // Types 24 to 26 use message slots 1 to 3, each placed 24 pixels below the one before.
            case 24: //message 2
                this._messageflag[1] = true;
                this._message[1].setXY(240 - (node._string.length()*17)/2, MESSAGE_Y_POSITION+24);
                this._message[1].setText(node._string);
                this._messagewaittime[1] = node._subvalue;
                this._messagestarttime[1] = Rokon.getTime();
                break;
            case 25: //message 3
                this._messageflag[2] = true;
                this._message[2].setXY(240 - (node._string.length()*17)/2, MESSAGE_Y_POSITION+48);
                this._message[2].setText(node._string);
                this._messagewaittime[2] = node._subvalue;
                this._messagestarttime[2] = Rokon.getTime();
                break;
            case 26: //message 4
                this._messageflag[3] = true;
                this._message[3].setXY(240 - (node._string.length()*17)/2, MESSAGE_Y_POSITION+72);
                this._message[3].setText(node._string);
                this._messagewaittime[3] = node._subvalue;
                this._messagestarttime[3] = Rokon.getTime();
                break;
            // Invulnerability lasting _subvalue ms; type 28 ends it at once.
            case 27:
                SetPlayerInvuln(node._subvalue);
                break;
            case 28:
                TurnOffPlayerInvuln();
                break;
            case 29: //map fade out
                _fadeoutflag = true;
                _fadeoutstarttime = Rokon.getTime();
                _fadeoutlength = node._subvalue;
                break;
            case 30: //map fade in
                _fadeinflag = true;
                _fadeinstarttime = Rokon.getTime();
                _fadeinlength = node._subvalue;
                break;
            case 31: //clear stage
                KillActiveStage();
                break;
            // The stats screen is laid out from (120, 200), and onGameLoop takes it down after
            // _subvalue ms.
            case 32: //stats screen
                _statsflag = true;
                _statsflagstart = Rokon.getTime();
                _statswaittime = node._subvalue;
                SetupStatsScreen(120, 200);
                break;
            case 33: //clouds off
                dEnv.SetDeployCloudsFlag(false);
                dEnv.RemoveAllClouds();
                break;
            
            case 34: //clouds on
                dEnv.SetDeployCloudsFlag(true);
                break;
            // The boss is kept after its path ends and is flagged invulnerable; while
            // isfightingboss is true, each frame checks whether it has died.
            case 1000: //boss fight
                boss = LaunchComplexEnemy((int)node._subvalue, node._gennum1);
                if (boss != null)
                {
                    boss.SetRemoveWhenDoneFlag(false);
                    boss.SetInvulnFlag(true);
                }
                isfightingboss = true;
                break;
            // End of stage starts the two-part stage change; NextStage pauses the engine until the
            // texture reload is done.
            case 1001: //end of stage
                NextStage();
                break;
            // A checkpoint saves the current node index, so a loaded game resumes at this node and
            // runs it again.
            case 1002: //checkpoint
                SaveCurrentGameState();
                Debug.print("Checkpoint reached");
                break;
            // Credits are zeroed before the death so that ProcessDeadPlayer, after taking one
            // more, finds none left and shows the menu.
            case 1003: //debug: kill player
                player._credits = 0;
                PlayerJustDied();
                break;
            case 10000: //debug: deploy powerup
                DeployPowerup(200,200, 1000);
                break;
            default:
                break;
        }
    }
    
    /**
     * Kills every sprite, emitter and explosion. NextStage uses this instead of
     * SpriteDaemon.DestroyAll when the player is dead.
     */
    public void ClearScreen()
    {
        SpriteDaemon.KillAll();
        BulletDaemon.dEmitter.KillAll();
        dExplosion.KillAll();
    }
    
    public void onHotspotTouchUp(Hotspot hotspot)
    {
    }
    
    //==============================================================================//
    //  Touch Processing Functions
    //==============================================================================//
    
    public void onTouchDown(int x, int y, boolean hotspot)
    {
        // Touches reach the menu only while it is showing; gameplay touches come through onTouch
        // instead.
        if(ismenuon == true)
        {
            vumenu.ProcessHit(x, y);
        }
    }
    
    /**
     * Edges count as inside, so a point on any border returns true. The corners must be given
     * top-left then bottom-right; otherwise no point matches.
     */
    public boolean isInBox(float check_x, float check_y, float box_tl_x, float box_tl_y, float box_br_x, float box_br_y)
    {
        if (check_x < box_tl_x)
            return false;
        if (check_x > box_br_x)
            return false;
        
        if (check_y < box_tl_y)
            return false;
        if (check_y > box_br_y)
            return false;
        
        return true;
    }
    
    public void onTouchUp(int x, int y, boolean hotspot)
    {
    }

    public void onTouch(int x, int y, boolean hotspot)
    {

        // Touches do nothing while the script has taken control away.
        if (playercontrollable == true)
        {
            int ny = y, upperlimit;
            // Touches in the top-right box from (352, 0) to (480, 128) go to the nuke button and
            // do not move the ship, even with no nukes left.
            if ( (ny < 200) && isInBox(x, y, 352, 0, 480, 128)) //button fire logic
            {
                    if (player._nukes != 0)
                    {
                        long time = Rokon.getTime();
                        // A nuke fires only if none is pending and at least NUKEREACTIVATETIME ms
                        // have passed since the last press. It shows an explosion at the ship,
                        // uses one nuke, vibrates for 100 ms and arms the delayed ActivateNuke.
                        if (_nukeactivated == false)
                        {
                            if ((time - _nukestarttime) >= NUKEREACTIVATETIME)
                            {
                                dExplosion.Deploy((int)SpriteDaemon.spriteMainShip.getX(), (int)SpriteDaemon.spriteMainShip.getY(), 5);
                                _nukeactivated = true;
                                player._nukes--;
                                UpdateNukeButton();
                                rokon.vibrate(100);
                                _nukestarttime = Rokon.getTime();
                            }
                        }
                        
                    }
            }
            else
            {
                // Any other touch moves the ship. The target y is kept at or below 60% of the
                // screen height and then raised by the fixed offset: on a screen 800 pixels high,
                // a touch at y 300 is clamped to 480 and the ship heads for y 360.
                upperlimit = (int)(ScreenMetrics.SCREENYSIZE*0.6);
                
                if (ny < upperlimit)
                    ny = upperlimit;
                
               
                // The speed level picks the three movement values passed to MoveTo. Any level
                // other than 0 to 2 uses level 2's first two values with 200 as the third.
                switch (player._speedlevel)
                {
                    case 0:  SpriteDaemon.spriteMainShip.MoveTo(x, ny - PLAYERSHIP_OFFSET_FOR_RES854X480, 300F, 600F, 200F); break;
                    case 1:  SpriteDaemon.spriteMainShip.MoveTo(x, ny - PLAYERSHIP_OFFSET_FOR_RES854X480, 400F, 700F, 250F); break;
                    case 2:  SpriteDaemon.spriteMainShip.MoveTo(x, ny - PLAYERSHIP_OFFSET_FOR_RES854X480, 500F, 800F, 300F); break;
                    default: SpriteDaemon.spriteMainShip.MoveTo(x, ny - PLAYERSHIP_OFFSET_FOR_RES854X480, 500F, 800F, 200F); break;

                }
            }
        }
    }
    
    /**
     * Menu toggles the pause menu together with the engine pause. Back, P, Focus and Camera are
     * consumed with no action, and any other key returns false so the caller handles it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_MENU:
                Debug.print("KEYCODE MENU");
                if (ismenuon == false)
                {
                    ismenuon = true;
                    rokon.pause();
                    vumenu.ShowMenu();
                }
                else
                {
                    ismenuon = false;
                    rokon.unpause();
                    vumenu.HideMenu();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                Debug.print("KEYCODE BACK");
                return true;
            case KeyEvent.KEYCODE_P:
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                Debug.print("KEYCODE CAMERA");
                return true;
        }

        return false;
    }
    
    /**
     * Costs one credit, resets nukes to 3 and the player's stats, and drops the gun one level but
     * not below 0. With credits left play continues; otherwise the menu opens and the engine
     * pauses. For example, 1 credit becomes 0, so the menu is shown.
     */
    public void ProcessDeadPlayer()
    {
        player._credits--;
        
        player._nukes = 3;
        player.ResetPlayerStats();
        playergun._icurrentplayergunlevel--;
        if (playergun._icurrentplayergunlevel <= -1)
            playergun._icurrentplayergunlevel = 0;

        if (player._credits > 0)
        {
            ContinueGame();
        }
        else
        {
            ismenuon = true;
            rokon.pause();
            vumenu.ShowMenu();
        }
        
        UpdateNukeButton();
        UpdateTexts();
    }
    
    /**
     * Resets the ship with the engine paused, moves the local score into hiscore if it is higher,
     * restarts firing and grants 3000 ms of invulnerability.
     */
    public void ContinueGame()
    {
        rokon.pause();
        SpriteDaemon.spriteMainShip.ResetShip();

        if (score > hiscore)
            hiscore = score;
        
        score = 0;

        playergun.StartFiring();
       SetPlayerInvuln(3000);

        rokon.unpause();
    }
    
    /**
     * Stops the asteroid launcher and every random launcher.
     */
    public void ResetStageVars()
    {
        this._asteroidtimeleft = 0;
        for (int i = 0; i < MAX_RANDOM_LAUNCHERS; i++)
        {
            this._randomlauncher[i]._isalive = false;
        }
        
        //TODO: RESET OTHER NEEDED STAGE RELATED GAME VARS
    }
    
    //==============================================================================//
    //  GameState Related Functions
    //==============================================================================//

    public GameState GetCurrentGameState()
    {
        return this._currentgamestate;
    }
    /**
     * Copies stage, node index, credits, ship health, sidekick, weapon, scores, nukes and
     * difficulty multipliers into the held GameState and marks it continuable. SetCurrentGameState
     * reads the same fields back, so a field added to one must be added to the other.
     */
    public void SaveCurrentGameState()
    {
        this._currentgamestate.continuable = true;
        this._currentgamestate.stage = this._currentstage;
        this._currentgamestate.currentnode = this.currentnodeindex;
        this._currentgamestate.credits = player._credits;
        this._currentgamestate.playerhealth = SpriteDaemon.spriteMainShip.hitpoints;
        this._currentgamestate.sidekick = SpriteDaemon.spriteMainShip._sidekickflag;
        this._currentgamestate.weapon = playergun._icurrentplayergun;
        this._currentgamestate.weaponlevel = playergun._icurrentplayergunlevel;
        this._currentgamestate.score = player._lscore;
        this._currentgamestate.hscore = player._lhscore;
        this._currentgamestate.nukes = player._nukes;
        this._currentgamestate.hpmultiplier = player._HPMultiplier;//TODO: shipgrid needs to do something with this
        this._currentgamestate.firespeedmultiplier = player._FireSpeedMultiplier;//TODO: shipgrid needs to do something with this
        this._currentgamestate.damagemultiplier = player._DamageMultiplier;//TODO: shipgrid needs to do something with this
    }
    
    public void SetOldGameStats(GameState gs)
    {//called from Blastosis.java
        player._lhscore = this._currentgamestate.hscore;
    }
    
    /**
     * Replaces the held state and applies it to the game. StartGame reads _currentstage and
     * currentnodeindex, so this must run before LoadOldGame for play to start at the restored
     * position.
     */
    public void SetCurrentGameState(GameState gs)
    {
        this._currentgamestate = gs;
        
        this._currentstage = this._currentgamestate.stage;
        this.currentnodeindex = this._currentgamestate.currentnode;
        SpriteDaemon.spriteMainShip.hitpoints = this._currentgamestate.playerhealth; 
        SpriteDaemon.spriteMainShip._sidekickflag = this._currentgamestate.sidekick;
        playergun._icurrentplayergun = this._currentgamestate.weapon;
        playergun._icurrentplayergunlevel = this._currentgamestate.weaponlevel;
        player._lscore = this._currentgamestate.score;
        player._lhscore = this._currentgamestate.hscore;
        player._nukes = this._currentgamestate.nukes;
        player._credits = this._currentgamestate.credits;
        player._HPMultiplier = this._currentgamestate.hpmultiplier;
        player._FireSpeedMultiplier = this._currentgamestate.firespeedmultiplier;
        player._DamageMultiplier = this._currentgamestate.damagemultiplier;

        Debug.print("Setting game state");
    }
    
    //==============================================================================//
    //  Game Processing Functions
    //==============================================================================//
    
    public void NextStage()
    {
        // Pauses the engine for the texture reload. onGameLoop keeps polling TextureDaemon while
        // paused and then calls NextStagePart2, which unpauses.
        rokon.pause();
        // A dead player's leftovers are killed outright with ClearScreen; otherwise sprites go
        // through SpriteDaemon.DestroyAll.
        if (_playerisdead)
            ClearScreen();
        else
            SpriteDaemon.DestroyAll();
        dEnv.RemoveAllClouds();
        rokon.setBackground(null);
        rokon.setBackgroundColor(0,0,0);
        playercontrollable = false;
        _currentstage++;
        // After index 3, play wraps to stage 0 with harder settings: HP multiplier ×1.25, fire
        // speed multiplier ×0.8 and damage multiplier ×1.1. These compound each loop, so after two
        // loops the HP multiplier is 1.5625.
        if (_currentstage == 4)
        {
            Debug.print("YOU WIN!");//TODO: actually enjoy your win
            _currentstage = 0;
            player._HPMultiplier *= 1.25f;
            player._FireSpeedMultiplier *= .8f;
            player._DamageMultiplier *= 1.1f;
        }
        player.ResetPlayerStats();
        SpriteDaemon.spriteMainShip.hitpoints = PlayerShip.MAX_HITPOINTS;
        
        reloadingtextures = true;
        TextureDaemon.StartReloadProcess();
        // Music is picked from the new stage index before the reload finishes.
        PlayMusic();
    }
    
    /**
     * Second half of the stage change, run by onGameLoop once textures are reloaded. It builds the
     * stage, resets scroll speed, asteroids and launchers, adds a nuke, starts the script at node
     * 0 and unpauses the engine.
     */
    public void NextStagePart2()
    {
        stage.SetupStage(_currentstage);
        dEnv.UpdateBackground(TextureDaemon.GameTexture.textureBackground,
                TextureDaemon.GameTexture.textureCloud[0],
                TextureDaemon.GameTexture.textureCloud[1]);
        dEnv.ResetMapScrollSpeed();
        SpriteDaemon.UpdateAsteroids();
        ResetGameLaunchers();
        
        player._nukes++;
        UpdateNukeButton();
        
        currentnodeindex = 0;
        currentnodestarttime = Rokon.getTime();
        currentnode = stage.GetNode(currentnodeindex);
        currentnodewaittime = currentnode._waittime;
        
        ProcessGameNode(currentnode);
        
        _lUpdate = Rokon.getTime();
        rokon.unpause();
        
    }
    
    /**
     * With no nukes, it greys the button and hides both ring layers with alpha 0; otherwise it
     * restores the alphas set in onLoadComplete. The count text is updated in both cases.
     */
    public void UpdateNukeButton()
    {
        if (player._nukes == 0)
        {
            _nukecircle.SetColor(0, 1, 1, 1, 0);
            _nukecircle.SetColor(1, 1, 1, 1, 0);
            _nukebutton.setColor(.5f, .5f, .5f, .5f);
        }
        else
        {
            _nukecircle.SetColor(0, 1, 1, 1, 0.3f);
            _nukecircle.SetColor(1, 1, 1, 1, 0.4f);
            _nukebutton.setColor(1, 1, 1, 1);
        }
        _tnukes.setText("" + player._nukes);
    }
    
    public void ResetGameLaunchers()
    {
        for (int i = 0; i < MAX_RANDOM_LAUNCHERS; i++)
        {
            this._randomlauncher[i]._isalive = false;
        }
        
        _asteroidtimeleft = 0;
    }
    
    public void KillActiveStage()//called when stage end is reached
    {
        ResetGameLaunchers();
        
        //TODO: make boss stage fade away and explode
    }
    
    /**
     * Marks the death and starts the 3000 ms countdown that onGameLoop waits out before
     * ProcessDeadPlayer; the gun stops at once.
     */
    public static void PlayerJustDied()
    {
        updateHealthBars();
        Game._playerisdead = true;
        playergun.StopFiring();
        Game._playerisdeadcountdown = Rokon.getTime();
    }
    
    /**
     * onGameLoop clears invulnerability once length ms have passed since this call; a new call
     * restarts the span.
     */
    public static void SetPlayerInvuln(long length)
    {
        Game._playerisinvuln = true;
        Game._invulnstarttime = Rokon.getTime();
        Game._invulnlength = length;
    }
    
    public static void TurnOffPlayerInvuln()
    {
        Game._playerisinvuln = false;
    }
    
    /**
     * Loops the track for stages 0 to 3. For any other index no new track is started, though the
     * volume is still set.
     */
    public void PlayMusic()
    {
        if (SoundDaemon.IS_MUSIC_ON)
        {
            switch (_currentstage)
            {
                case 0:
                    SoundDaemon.musicSystem.play("audio/music/stage0-f2.ogg", true);
                    break;
                case 1:
                    SoundDaemon.musicSystem.play("audio/music/stage1-f2.ogg", true);
                    break;
                case 2:
                    SoundDaemon.musicSystem.play("audio/music/stage2-f2.ogg", true);
                    break;
                case 3:
                    SoundDaemon.musicSystem.play("audio/music/stage3-f2.ogg", true);
                    break;
            }
            SoundDaemon.musicSystem.setVolume(SoundDaemon.music_volume);
        }
    }
    
    //==============================================================================//
    //  Class VuMenu
    //==============================================================================//
    public class VuMenu
    {
        public boolean settingsflag = false;
        /**
         * ShowMenu creates these sprites on each call and HideMenu removes them. ProcessHit tests
         * touches against their bounds, so they are null until the menu is first shown.
         */
        Sprite newbtn, continuebtn;
        Sprite soundbtn, soundlight;
        Sprite musicbtn, soundlight2;
        Sprite quitbtn;
        Sprite title, copyright;
        
        VuMenu()
        {
        }
        
        public void ShowMenu()
        {
            
            newbtn = new Sprite(40, 170, TextureDaemon.Menu.arcadebutton);
            
            continuebtn = new Sprite(40, 270, TextureDaemon.Menu.continuebutton);

            soundbtn = new Sprite(40, 370, TextureDaemon.Menu.soundbutton);
            soundlight = new Sprite(80, 410, TextureDaemon.Menu.soundlight);
            // The offset is half the scaled size, so the light is placed by its centre at (80,
            // 410), with its rotation pivot set to 0, 0.
            soundlight.setOffset(-((soundlight.getWidth()*soundlight.getScaleX())/2), -((soundlight.getHeight()*soundlight.getScaleY())/2));
            soundlight.setRotationPivotX(0);
            soundlight.setRotationPivotY(0);

            musicbtn = new Sprite(40, 470, TextureDaemon.Menu.musicbutton);
            soundlight2 = new Sprite(80, 510, TextureDaemon.Menu.soundlight);
            soundlight2.setOffset(-((soundlight2.getWidth()*soundlight2.getScaleX())/2), -((soundlight2.getHeight()*soundlight2.getScaleY())/2));
            soundlight2.setRotationPivotX(0);
            soundlight2.setRotationPivotY(0);

            // Continue is drawn half transparent after a death; ProcessHit(int, int) ignores it
            // then.
            if (Game._playerisdead)
            {
                continuebtn.setAlpha(0.5f);
            }
            
            quitbtn = new Sprite(40, 670, TextureDaemon.Menu.quitbutton);
            
            title = new Sprite(0, 48, TextureDaemon.Menu.title);
           
            copyright = new Sprite((ScreenMetrics.SCREENXSIZE/2)-160, ScreenMetrics.SCREENYSIZE-38, TextureDaemon.Menu.copyright);
            
            rokon.addSprite(newbtn, 8);
            rokon.addSprite(continuebtn, 8);
            rokon.addSprite(soundlight, 8);
            rokon.addSprite(soundbtn, 8);
            rokon.addSprite(soundlight2, 8);
            rokon.addSprite(musicbtn, 8);
            rokon.addSprite(quitbtn, 8);
            rokon.addSprite(title, 8);
            rokon.addSprite(copyright, 8);

            // The lights show the current settings: white when on, reddish when off.
            UpdateSoundButton();
            UpdateMusicButton();
            
            SoundDaemon.play(SoundDaemon.SOUND_MENUSHOW);
        }
        
        public void UpdateSoundButton()
        {
            if (SoundDaemon.IS_SOUND_ON)
            {
                soundlight.setColor(1, 1, 1, 1);
            }
            else
            {
                soundlight.setColor(1, .25f, .25f, 1);
            }
        }
        public void UpdateMusicButton()
        {
            if (SoundDaemon.IS_MUSIC_ON)
            {
                soundlight2.setColor(1, 1, 1, 1);
                // Turning music on restores the stored volume; turning it off sets the volume to 0
                // without stopping playback.
                SoundDaemon.musicSystem.setVolume(SoundDaemon.music_volume);
            }
            else
            {
                soundlight2.setColor(1, .25f, .25f, 1);
                
                SoundDaemon.musicSystem.setVolume(0);
            }
        }
        
        public void HideMenu()
        {
            rokon.removeSprite(newbtn, 8);
            rokon.removeSprite(continuebtn, 8);
            rokon.removeSprite(soundlight, 8);
            rokon.removeSprite(soundbtn, 8);
            rokon.removeSprite(soundlight2, 8);
            rokon.removeSprite(musicbtn, 8);
            rokon.removeSprite(quitbtn, 8);
            rokon.removeSprite(title, 8);
            rokon.removeSprite(copyright, 8);
            
            SoundDaemon.play(SoundDaemon.SOUND_MENUSHOW);
        }
        
        public void onUpdate()
        {
        }
        /**
         * Sprite-based variant. Continue and new game act alike: a new game when the player is
         * dead, a continue otherwise. Quit sets Blastosis.timetoquit.
         */
        public void ProcessHit(Sprite spr)
        {
            if ( (spr == continuebtn) || (spr == newbtn))
            {
                ismenuon = false;
                rokon.unpause();
                vumenu.HideMenu();

                        if (_playerisdead)
                        {
                            StartNewGame2();
                            SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
                            Debug.print("new game");
                        }
                        else
                        {
                            ContinueGame();
                            SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
                        }
                
            }
            else if (spr == quitbtn)
            {
               Blastosis.timetoquit = true;
                ismenuon = false;
                rokon.unpause();
                vumenu.HideMenu();
                SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
            }
        }
        public void ProcessHit(int x, int y)
        {
            // Tests the touch against each button's box in the order new, continue, sound, music,
            // quit, and acts on the first match only.
            if (isInBox(x, y, newbtn.getX(), newbtn.getY(), newbtn.getX()+newbtn.getWidth(), newbtn.getY()+newbtn.getHeight()))
            {
                ismenuon = false;
                rokon.unpause();
                vumenu.HideMenu();

                    // Marking the player dead first makes NextStage, reached through
                    // StartNewGame2, clear the screen with ClearScreen; firing stops before the
                    // new run begins.
                    Game._playerisdead = true;
                    playergun.StopFiring();
                    StartNewGame2();
                SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
            }
            else if (isInBox(x, y, continuebtn.getX(), continuebtn.getY(), continuebtn.getX()+continuebtn.getWidth(), continuebtn.getY()+continuebtn.getHeight()))
            {
                // Continue is ignored after a death, leaving new game and quit as the ways out of
                // the menu.
                if (_playerisdead == false)
                {
                    ismenuon = false;
                    rokon.unpause();
                    vumenu.HideMenu();
                    
                    
                    ContinueGame();
                    
                    SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
                }
            }
            else if (isInBox(x, y, soundbtn.getX(), soundbtn.getY(), soundbtn.getX()+soundbtn.getWidth(), soundbtn.getY()+soundbtn.getHeight()))
            {
                // The sound toggle flips the global flag and recolours its light before the select
                // sound plays.
                SoundDaemon.IS_SOUND_ON = !SoundDaemon.IS_SOUND_ON;
                UpdateSoundButton();
                SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
            }
            else if (isInBox(x, y, musicbtn.getX(), musicbtn.getY(), musicbtn.getX()+musicbtn.getWidth(), musicbtn.getY()+musicbtn.getHeight()))
            {
                // The music toggle flips the global flag, and UpdateMusicButton applies it through
                // the music volume.
                SoundDaemon.IS_MUSIC_ON = !SoundDaemon.IS_MUSIC_ON;
                UpdateMusicButton();
                SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
            }
            else if (isInBox(x, y, quitbtn.getX(), quitbtn.getY(), quitbtn.getX()+quitbtn.getWidth(), quitbtn.getY()+quitbtn.getHeight()))
            {
                ismenuon = false;
                rokon.unpause();
                vumenu.HideMenu();
                Blastosis.timetoquit = true;
                SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
            }
        }
    }

    
}
