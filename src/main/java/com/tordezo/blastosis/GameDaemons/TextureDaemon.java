/*
 * Builds the game's texture atlases for the Rokon TextureManager and stores every texture it
 * creates in static fields, so other code reads textures straight from GameTexture and Menu. Each
 * loader creates a TextureAtlas, makes Texture objects from asset paths, places each one with
 * finsert at a position between 0 and 1, sets tile counts on animated strips, and then hands the
 * finished atlas to TextureManager.load. load(stage) fills the primary atlas, which in turn builds
 * the tertiary one, and then builds the stage-specific secondary atlas; loadmenu runs on its own.
 * Changing stage goes through a small state machine: StartReloadProcess arms it, Process is polled
 * until IsReloading turns false, and the secondary atlas is removed and rebuilt between those
 * calls.
 */
package com.tordezo.blastosis.GameDaemons;

import com.tordezo.blastosis.Game;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Font;
import com.telrora.Rokon.Texture;
import com.telrora.Rokon.TextureAtlas;
import com.telrora.Rokon.TextureManager;

public class TextureDaemon {
    
    /**
     * Step of the reload state machine that Process reads. Only 0, 1 and 2 do anything. Any other
     * value falls to the default branch, which changes nothing, so active would stay true.
     */
    static int currentstate;
    /**
     * True from StartReloadProcess until Process reaches state 2 and finds the load queue empty.
     * It starts false, so IsReloading reports false before any reload has been started.
     */
    static boolean active=false;

    
    /**
     * Static slots for the in-game textures. The MAX_ constants size the arrays, and the loaders
     * below assign the entries by index. Java sets new object arrays to null, so an entry that no
     * loader here assigns reads as null.
     */
    public static class GameTexture {
        public static Texture textureBackground;
        public static final int MAX_PARTICLE_TYPES = 2;
        /**
         * Indices into textureParticle. The loaders in this class assign only the PARTICLE_SMOKE
         * slot.
         */
        public static final int PARTICLE_SMOKE = 0;
        public static final int PARTICLE_FIRE = 1;
        public static Texture[] textureParticle = new Texture[MAX_PARTICLE_TYPES];
        public static Texture textureMainShip;
        public static Texture textureNukeButton;
        public static Texture textureHealthbarFrame;
        public static Texture textureHealthbarGreenbar;
        public static Texture textureHelpScreen;
        /**
         * One texture per weapon level, indices 0 to 4. LoadPrimaryAtlas fills all five levels for
         * the blaster, spread and gattling arrays.
         */
        public static final int MAX_BULLET_LEVELS = 5;
        public static Texture[] textureBlasterBullet = new Texture[MAX_BULLET_LEVELS];
        public static Texture[] textureSpreadBullet = new Texture[MAX_BULLET_LEVELS];
        public static Texture[] textureGattlingBullet = new Texture[MAX_BULLET_LEVELS];
        public static final int MAX_ENEMY_TYPES = 20;
        public static final int MAX_ENEMY_MOD_TYPES = 25;
        /**
         * LoadPrimaryAtlas fills textureEnemy indices 0 to 17. textureEnemyMod gets 0 to 17 and 19
         * to 22.
         */
        public static Texture[] textureEnemy = new Texture[MAX_ENEMY_TYPES];
        public static Texture[] textureEnemyMod = new Texture[MAX_ENEMY_MOD_TYPES];
        public static final int MAX_ENEMY_TURRET_TYPES = 10;
        public static Texture[] textureEnemyTurret = new Texture[MAX_ENEMY_TURRET_TYPES];
        public static final int MAX_ENEMY_BULLETS = 15;
        /**
         * LoadPrimaryAtlas fills enemy bullet indices 0 to 8 and 10 to 12.
         */
        public static Texture[] textureEnemyBullet = new Texture[MAX_ENEMY_BULLETS];
        public static final int MAX_EXPLOSION_TYPES = 7;
        /**
         * The explosion set is split across atlases: index 2 is placed in the primary atlas and
         * indices 3 to 6 in the tertiary atlas.
         */
        public static Texture[] textureExplosion = new Texture[MAX_EXPLOSION_TYPES];
        public static final int MAX_CLOUD_TYPES = 2;
        public static Texture[] textureCloud = new Texture[MAX_CLOUD_TYPES];
        public static Texture textureGreenbar;
        public static Texture textureAsteroid;
        public static final int MAX_SIDEKICK_TYPES = 1;
        public static Texture[] textureSidekick = new Texture[MAX_SIDEKICK_TYPES];
        public static final int MAX_POWERUP_TYPES = 8;
        public static Texture[] texturePowerup = new Texture[MAX_POWERUP_TYPES];
        public static final int MAX_DECOR_TYPES = 2;
        public static Texture[] textureDecor = new Texture[MAX_DECOR_TYPES];
        public static final int MAX_EXHAUST_TYPES = 1;
        public static Texture[] textureExhaust = new Texture[MAX_EXHAUST_TYPES];
        public static Texture textureBluering;
        public static Texture textureBluering2;
        
        public static final int MAX_BACKGROUNDS = 1;
        
        /**
         * Although it sits with the game textures, the font is created in loadmenu and inserted
         * into the menu atlas. It is not part of the primary atlas.
         */
        public static Font font;
    }
    
        /**
         * Texture slots for the title menu and intro screens. loadmenu assigns them, and they live
         * in the menu and intro atlases, so load(stage) does not touch them.
         */
        public static class Menu {
        public static Texture backgroundtexture;
        public static Texture title;
        public static Texture copyright;
        public static Texture Galaxybkg;
        public static Texture Galaxyspiral;
        
        public static Texture creditsbutton;
        public static Texture soundbutton;
        public static Texture musicbutton;
        public static Texture quitbutton;
        public static Texture survivalbutton;
        public static Texture arcadebutton;
        public static Texture continuebutton;
        public static Texture nightmarebutton;
        public static Texture hardbutton;
        public static Texture normalbutton;
        public static Texture easybutton;
        public static Texture soundlight;
    }
        
        
    /**
     * textureAtlas holds the primary set and textureAtlas2 the stage-dependent secondary set.
     * textureAtlas3 holds the tertiary set. The menu and two intro atlases come from loadmenu.
     * unload queues all six for removal.
     */
    public static TextureAtlas textureAtlas;
    public static TextureAtlas textureAtlas2;
    public static TextureAtlas textureAtlas3;
    public static TextureAtlas textureAtlasMenu;
    public static TextureAtlas textureAtlasIntroBkg1;
    public static TextureAtlas textureAtlasIntroBkg2;
    public static boolean ping=false;
    
    public static void StartReloadProcess(){
        Debug.print("StartReloadProcess");
        // Resetting the step to 0 makes every call restart at the removal step. A call made during
        // a running reload therefore removes textureAtlas2 again, and that may already be the
        // newly built atlas.
        active=true;
        currentstate=0;
    }
    /**
     * Callers poll this between Process calls and treat false as the point when the new secondary
     * textures are ready.
     */
    public static boolean IsReloading(){
        return active;
    }
    /**
     * Advances the stage reload one step per call and never blocks, so the caller must keep
     * calling it while IsReloading() is true. State 0 queues the old secondary atlas for removal.
     * State 1 waits for that removal to drain before building the new one. State 2 waits for the
     * load to drain, then clears the active flag.
     */
    public static void Process(){
        
        switch(currentstate){
         
            case 0:
                // In one step the old secondary atlas is taken out of the active set and queued
                // for removal. This step does not wait; state 1 is where the wait happens.
                TextureManager.removeFromActive(textureAtlas2);
                TextureManager.remove(textureAtlas2);
                Debug.print("trying to remove textureatlas2");
                currentstate=1;
                break;
            case 1:
                // hasRemoveQueue takes no atlas argument, so this waits until no removals of any
                // kind are pending, not just the one queued in state 0.
                if (!TextureManager.hasRemoveQueue()){
                    // The stage is read from Game._currentstage at the moment the remove queue
                    // drains. The new stage number must be set by then, or the previous stage's
                    // textures are rebuilt.
                    LoadSecondaryAtlas(Game._currentstage);
                    currentstate=2;
                }
                break;
            case 2:
                // Like the remove check, this waits for the whole load queue, including anything
                // queued elsewhere, and not only textureAtlas2.
                if (!TextureManager.hasLoadQueue()){
                    
                    // Clearing the flag is the only way IsReloading() turns false. Callers polling
                    // it know the new secondary textures are uploaded only after this point.
                    active=false;
                    
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds the three front-end atlases and queues them for loading. It is independent of
     * load(stage), so the menu textures and the font exist only after this runs.
     */
    public static void loadmenu(){
                        Debug.print("TextureDaemon:loadmenu - starting");
                //Adding to texture atlas - load menu
        textureAtlasMenu = new TextureAtlas(1024,1024);
        textureAtlasIntroBkg1 = new TextureAtlas(1024,1024);
        textureAtlasIntroBkg2 = new TextureAtlas(512,512);
        
        //The font we use in the game
        GameTexture.font = new Font("fonts/VGAFIX.FON");
        // The font takes the origin of the menu atlas, and the buttons below are placed around it.
        textureAtlasMenu.finsert(GameTexture.font,0,0);
      
        // Every menu position here is a multiple of 1/16. For example, 0.375 is 6/16 and 0.9375 is
        // 15/16.
        Menu.arcadebutton = new Texture("graphics/menu/button-newgame-400x80.png");
        textureAtlasMenu.finsert(Menu.arcadebutton, 0.5f, 0.375f);
        Menu.continuebutton = new Texture("graphics/menu/button-continue-400x80.png");
        textureAtlasMenu.finsert(Menu.continuebutton, 0.5f, 0f);
        Menu.quitbutton = new Texture("graphics/menu/button-quit-400x80.png");
        textureAtlasMenu.finsert(Menu.quitbutton, 0, 0.625f);
        Menu.easybutton = new Texture("graphics/menu/button-easy-400x80.png");
        textureAtlasMenu.finsert(Menu.easybutton, 0, 0.25f);
        Menu.normalbutton = new Texture("graphics/menu/button-normal-400x80.png");
        textureAtlasMenu.finsert(Menu.normalbutton, 0.5f, 0.5f);
        Menu.hardbutton = new Texture("graphics/menu/button-hard-400x80.png");
        textureAtlasMenu.finsert(Menu.hardbutton, 0.5f, 0.25f);
        Menu.nightmarebutton = new Texture("graphics/menu/button-nightmare-400x80.png");
        textureAtlasMenu.finsert(Menu.nightmarebutton, 0f, 0.5f);
        Menu.soundbutton = new Texture("graphics/menu/button-sound-400x80.png");
        textureAtlasMenu.finsert(Menu.soundbutton, 0.5f, 0.625f);
        Menu.musicbutton = new Texture("graphics/menu/button-music-400x80.png");
        textureAtlasMenu.finsert(Menu.musicbutton, 0f, 0.375f);
        Menu.title = new Texture("graphics/menu/title-480x92.png");
        textureAtlasMenu.finsert(Menu.title, 0f, 0.875f);
        Menu.copyright = new Texture("graphics/menu/copyright-320x32.png");
        textureAtlasMenu.finsert(Menu.copyright, 0.5f, 0.875f);
        Menu.soundlight = new Texture("graphics/menu/soundlight2-48x48.png");
        textureAtlasMenu.finsert(Menu.soundlight, 0.5f, 0.9375f);
        
        //Loader for intro screen
        Menu.Galaxybkg = new Texture("graphics/Intro/galaxy2a.png");
        textureAtlasIntroBkg1.finsert(Menu.Galaxybkg, 0, 0);
        Menu.backgroundtexture = new Texture("graphics/Intro/galaxy1a.png");
        textureAtlasIntroBkg2.finsert(Menu.backgroundtexture, 0, 0);
        
        
        
        // Each atlas goes to TextureManager only after all of its finsert calls. Every loader in
        // this class keeps that order.
        TextureManager.load(textureAtlasMenu);
        TextureManager.load(textureAtlasIntroBkg1);
        TextureManager.load(textureAtlasIntroBkg2);
        
                        Debug.print("TextureDaemon:loadmenu - Successful");
    }
    /**
     * Called from the end of LoadPrimaryAtlas, so the tertiary atlas is built after the primary
     * one has been queued. It holds explosions 3 to 6, the help screen and the two health bar
     * pieces.
     */
    public static void LoadTertiaryAtlas(){
        
        textureAtlas3 = new TextureAtlas(1024, 1024);
        GameTexture.textureExplosion[3] = new Texture("graphics/tertiary/explosion4-64x64x4x4.png");
        textureAtlas3.finsert(GameTexture.textureExplosion[3], 0.5f, 0);
        // setTileCount is always called right after the texture's finsert, here with a count of 4
        // and 4. Every tiled texture in this class follows that pattern.
        GameTexture.textureExplosion[3].setTileCount(4, 4);
        
        GameTexture.textureExplosion[4] = new Texture("graphics/tertiary/explosion5-64x64x4x4.png");
        textureAtlas3.finsert(GameTexture.textureExplosion[4], 0.75f, 0);
        GameTexture.textureExplosion[4].setTileCount(4, 4);
        
        GameTexture.textureExplosion[5] = new Texture("graphics/tertiary/explosion6-64x64x4x4.png");
        textureAtlas3.finsert(GameTexture.textureExplosion[5], 0.5f, 0.5f);
        GameTexture.textureExplosion[5].setTileCount(4, 4);
        
        GameTexture.textureExplosion[6] = new Texture("graphics/tertiary/electroplosion4-64x64x4x4.png");
        textureAtlas3.finsert(GameTexture.textureExplosion[6], 0.75f, 0.5f);
        GameTexture.textureExplosion[6].setTileCount(4, 4);
        
        // The help screen sits at the atlas origin, and the explosion strips are placed at the 0.5
        // and 0.75 columns.
        GameTexture.textureHelpScreen = new Texture("graphics/menu/helpscreen-480x800.png");
        textureAtlas3.finsert(GameTexture.textureHelpScreen, 0f, 0.0f);
        
        GameTexture.textureHealthbarFrame = new Texture("graphics/tertiary/healthbarframe.png");
        textureAtlas3.finsert(GameTexture.textureHealthbarFrame, 0.0f, 0.78125f);
        
        GameTexture.textureHealthbarGreenbar = new Texture("graphics/tertiary/healthbargreenbar.png");
        textureAtlas3.finsert(GameTexture.textureHealthbarGreenbar, 0.0f, 0.8125f);
        
        TextureManager.load(textureAtlas3);
    
    }
    /**
     * Builds a fresh secondary atlas for the given stage number and queues it for loading. Stages
     * 0 to 3 are handled. The atlas field is overwritten at once, so any earlier atlas must
     * already be queued for removal; Process does that in state 0.
     */
    public static void LoadSecondaryAtlas(int stage){
                        Debug.print("TextureDaemon:LoadSecondaryAtlas - Starting");
        //start making texture atlas for secondary
        textureAtlas2 = new TextureAtlas(1024, 1024);
        // All four stages place the same two cloud textures at 0.75 and 0.875 along the top row.
        // Only the background and asteroid images change, and each case builds new Texture
        // objects, including the clouds.
        switch(stage){
            case 0:
                
            GameTexture.textureBackground = new Texture("graphics/secondary/stage0-space-480x854.png");
            textureAtlas2.finsert(GameTexture.textureBackground, 0.0f, 0.0f);
            GameTexture.textureCloud[0] = new Texture("graphics/secondary/cloud1-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[0], 0.75f, 0.0f);
            GameTexture.textureCloud[1] = new Texture("graphics/secondary/cloud2-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[1], 0.875f, 0.0f);
            GameTexture.textureAsteroid = new Texture("graphics/secondary/asteroid-debris-128x128x2x5.png");
            textureAtlas2.finsert(GameTexture.textureAsteroid, 0.5f, 0.0f);
            // The asteroid sheet gets a tile count of 2 and 5 in every stage, so code that picks
            // asteroid frames can rely on the same grid whichever stage is loaded.
            GameTexture.textureAsteroid.setTileCount(2, 5);
            break;
            case 1:
            GameTexture.textureBackground = new Texture("graphics/secondary/stage1-moon-480x854.png");
            textureAtlas2.finsert(GameTexture.textureBackground, 0.0f, 0.0f);
            GameTexture.textureCloud[0] = new Texture("graphics/secondary/cloud1-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[0], 0.75f, 0.0f);
            GameTexture.textureCloud[1] = new Texture("graphics/secondary/cloud2-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[1], 0.875f, 0.0f);
            GameTexture.textureAsteroid = new Texture("graphics/secondary/asteroids2-128x128x2x5.png");
            textureAtlas2.finsert(GameTexture.textureAsteroid, 0.5f, 0.0f);
            GameTexture.textureAsteroid.setTileCount(2, 5);
            break;

            case 2:
            GameTexture.textureBackground = new Texture("graphics/secondary/bkg-icefields-480x854.png");
            textureAtlas2.finsert(GameTexture.textureBackground, 0.0f, 0.0f);
            GameTexture.textureCloud[0] = new Texture("graphics/secondary/cloud1-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[0], 0.75f, 0.0f);
            GameTexture.textureCloud[1] = new Texture("graphics/secondary/cloud2-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[1], 0.875f, 0.0f);
            GameTexture.textureAsteroid = new Texture("graphics/secondary/asteroid-ice-128x128x2x5.png");
            textureAtlas2.finsert(GameTexture.textureAsteroid, 0.5f, 0.0f);
            GameTexture.textureAsteroid.setTileCount(2, 5);
            break;

            case 3:
            GameTexture.textureBackground = new Texture("graphics/secondary/stage2-magma-480x854.png");
            textureAtlas2.finsert(GameTexture.textureBackground, 0.0f, 0.0f);
            GameTexture.textureCloud[0] = new Texture("graphics/secondary/cloud1-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[0], 0.75f, 0.0f);
            GameTexture.textureCloud[1] = new Texture("graphics/secondary/cloud2-128x128x32.png");
            textureAtlas2.finsert(GameTexture.textureCloud[1], 0.875f, 0.0f);
            GameTexture.textureAsteroid = new Texture("graphics/secondary/asteroids-128x128x2x5.png");
            textureAtlas2.finsert(GameTexture.textureAsteroid, 0.5f, 0.0f);
            GameTexture.textureAsteroid.setTileCount(2, 5);
            break;
            // For an out-of-range stage the new atlas stays empty but is still passed to load
            // below. textureBackground, the clouds and textureAsteroid keep whatever they
            // referenced before.
            default:
                Debug.print("TextureDaemon:LoadSecondaryAtlas - !!! STAGE OUT OF RANGE");
                break;
        }
        TextureManager.load(textureAtlas2);
        Debug.print("TextureDaemon:LoadSecondaryAtlas - Done");
       }
    
    /**
     * Builds the large shared atlas of enemies, bullets, power-ups, the player ship and effects,
     * queues it for loading, and then builds the tertiary atlas. Stage changes never rebuild it;
     * only the secondary atlas is swapped.
     */
    public static void LoadPrimaryAtlas(){
        textureAtlas = new TextureAtlas(1024,1024);
        //set up the primary
        Debug.print("TextureDaemon:LoadPrimaryAtlas - starting");
        GameTexture.textureDecor[0] = new Texture("graphics/primary/lightning1s-64x64x5x1.png");
        textureAtlas.finsert(GameTexture.textureDecor[0],0.5f,0);
        // A tile count of 5 and 1 makes this lightning decor a single-row strip.
        GameTexture.textureDecor[0].setTileCount(5,1);
        
        
        // Enemy mod positions advance in steps of 0.125, one eighth of the atlas per slot. Index 0
        // is at 0.5 and 0.5, and index 1 is one step to the right at 0.75.
        GameTexture.textureEnemyMod[0] = new Texture("graphics/primary/s0-bluealienbody1-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[0],0.5f,0.5f);
        GameTexture.textureEnemyMod[1] = new Texture("graphics/primary/s0-alienmod1-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[1],0.75f,0.5f);
        

        GameTexture.textureEnemyMod[2] = new Texture("graphics/primary/s0-bluealienmod2-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[2],0.125f,0.625f);
        GameTexture.textureEnemyMod[3] = new Texture("graphics/primary/s0-alienmod3-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[3],0.875f,0.5f);
        GameTexture.textureEnemyMod[4] = new Texture("graphics/primary/s0-alienblueexhaust-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[4],0.625f,0.5f);

        GameTexture.textureEnemyMod[5] = new Texture("graphics/primary/aliengreenbody1-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[5],0.25f,0);
        GameTexture.textureEnemyMod[6] = new Texture("graphics/primary/aliengreenbody2-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[6],0.375f,0);
        GameTexture.textureEnemyMod[7] = new Texture("graphics/primary/aliengreenbody3-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[7],0f,0.125f);
        GameTexture.textureEnemyMod[8] = new Texture("graphics/primary/aliengreenbody4-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[8],0.125f,0.125f);
        GameTexture.textureEnemyMod[9] = new Texture("graphics/primary/aliengreenbody5-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[9],0.25f,0.125f);
        GameTexture.textureEnemyMod[10] = new Texture("graphics/primary/aliengreenbody6-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[10],0.375f,0.125f);
        GameTexture.textureEnemyMod[11] = new Texture("graphics/primary/aliengreenbody7-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[11],0.5f,0.125f);
        GameTexture.textureEnemyMod[12] = new Texture("graphics/primary/aliengreenring1-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[12],0.625f,0.125f);
        GameTexture.textureEnemyMod[13] = new Texture("graphics/primary/aliensilverring1-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[13],0.75f,0.125f);
        GameTexture.textureEnemyMod[14] = new Texture("graphics/primary/alienyellowbody1-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[14],0f,0.25f);
        GameTexture.textureEnemyMod[15] = new Texture("graphics/primary/alienyellowbody2-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[15],0.125f,0.25f);
        GameTexture.textureEnemyMod[16] = new Texture("graphics/primary/alienyellowbody3-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[16],0.25f,0.25f);
        GameTexture.textureEnemyMod[17] = new Texture("graphics/primary/alienyellowbody4-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[17],0.375f,0.25f);

        GameTexture.textureEnemyMod[19] = new Texture("graphics/primary/alienyellowbody6-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[19],0.5f,0.25f);
        GameTexture.textureEnemyMod[20] = new Texture("graphics/primary/alienyellowbody7-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[20],0.625f,0.25f);
        GameTexture.textureEnemyMod[21] = new Texture("graphics/primary/alienyellowbody8-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[21],0.75f,0.25f);
        GameTexture.textureEnemyMod[22] = new Texture("graphics/primary/alienyellowexhaust-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemyMod[22],0.875f,0.25f);


        //Some turrets
        GameTexture.textureEnemyTurret[0] = new Texture("graphics/primary/grayturret1-64x64.png");
        // Turret positions step by 0.0625. For example, 0.4375 and 0.5 are neighbouring slots on
        // the 0.8125 row.
        textureAtlas.finsert(GameTexture.textureEnemyTurret[0],0.4375f,0.8125f);
        GameTexture.textureEnemyTurret[1] = new Texture("graphics/primary/grayturret2-64x64.png");
        textureAtlas.finsert(GameTexture.textureEnemyTurret[1],0.5f,0.8125f);
        
        GameTexture.textureEnemyTurret[3] = new Texture("graphics/primary/greenturret-64x64.png");
        textureAtlas.finsert(GameTexture.textureEnemyTurret[3],0.5625f,0.8125f);
        GameTexture.textureEnemyTurret[4] = new Texture("graphics/primary/blueturret-64x64.png");
        textureAtlas.finsert(GameTexture.textureEnemyTurret[4],0.875f,0.75f);
        GameTexture.textureEnemyTurret[5] = new Texture("graphics/primary/alienskinturret-64x64.png");
        textureAtlas.finsert(GameTexture.textureEnemyTurret[5],0.4375f,0.75f);

        
        // Explosion index 2 is the only explosion placed in the primary atlas. Indices 3 to 6 come
        // from LoadTertiaryAtlas.
        GameTexture.textureExplosion[2] = new Texture("graphics/primary/blueexpstrip-32x32x32x6x1.png");
        textureAtlas.finsert(GameTexture.textureExplosion[2],0.5f,0.0625f);
        GameTexture.textureExplosion[2].setTileCount(6,1);

        //Adding sprites for enemies.
        
        GameTexture.textureEnemy[0] = new Texture("graphics/primary/nalien01-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[0], 0.375f, 0.625f);
        GameTexture.textureEnemy[1] = new Texture("graphics/primary/nalien02-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[1], 0.5f, 0.625f);
        GameTexture.textureEnemy[2] = new Texture("graphics/primary/nalien03-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[2], 0.625f, 0.625f);
        GameTexture.textureEnemy[3] = new Texture("graphics/primary/nalien04-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[3], 0.75f, 0.625f);
        GameTexture.textureEnemy[4] = new Texture("graphics/primary/nalien05-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[4], 0.875f, 0.625f);
        GameTexture.textureEnemy[5] = new Texture("graphics/primary/nalien06-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[5], 0f, 0.75f);
        GameTexture.textureEnemy[6] = new Texture("graphics/primary/nalien07-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[6], 0.125f, 0.75f);
        GameTexture.textureEnemy[7] = new Texture("graphics/primary/nalien08-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[7], 0f, 0.625f);
        GameTexture.textureEnemy[8] = new Texture("graphics/primary/nalien09-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[8], 0.875f, 0.125f);
        GameTexture.textureEnemy[9] = new Texture("graphics/primary/nalien10-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[9], 0f, 0.375f);
        GameTexture.textureEnemy[10] = new Texture("graphics/primary/nalien11-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[10], 0.125f, 0.375f);
        GameTexture.textureEnemy[11] = new Texture("graphics/primary/nalien12-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[11], 0.25f, 0.375f);
        GameTexture.textureEnemy[12] = new Texture("graphics/primary/nalien13-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[12], 0.375f, 0.375f);
        GameTexture.textureEnemy[13] = new Texture("graphics/primary/nalien14-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[13], 0.5f, 0.375f);
        GameTexture.textureEnemy[14] = new Texture("graphics/primary/nalien15-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[14], 0.625f, 0.375f);
        GameTexture.textureEnemy[15] = new Texture("graphics/primary/nalien16-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[15], 0.75f, 0.375f);
        GameTexture.textureEnemy[16] = new Texture("graphics/primary/nalien17-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[16], 0.125f, 0.5f);
        GameTexture.textureEnemy[17] = new Texture("graphics/primary/nalien18-128x128.png");
        textureAtlas.finsert(GameTexture.textureEnemy[17], 0.25f, 0.5f);

        GameTexture.textureSidekick[0] = new Texture("graphics/primary/sidekick-48x48.png");
        textureAtlas.finsert(GameTexture.textureSidekick[0], 0.8125f, 0.8125f);
        
        GameTexture.textureGreenbar = new Texture("graphics/primary/whitebar-48x16x32.png");
        textureAtlas.finsert(GameTexture.textureGreenbar, 0.5625f, 0.78125f);

        // The animated enemy bullets get a 5 and 1 strip count here, and indices 10 to 12 below
        // get 3 and 1.
        GameTexture.textureEnemyBullet[1] = new Texture("graphics/primary/pbal2-32x32x5x1.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[1], 0.5f, 0.09375f);
        GameTexture.textureEnemyBullet[1].setTileCount(5,1);
        
        GameTexture.textureEnemyBullet[2] = new Texture("graphics/primary/pbal3-32x32x5x1.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[2], 0.75f, 0.0625f);
        GameTexture.textureEnemyBullet[2].setTileCount(5,1);
        
        // Small bolts are packed at 1/32 steps. For example, 0.53125 is 17/32, one step right of
        // the 0.5 slot on the same 0.875 row.
        GameTexture.textureEnemyBullet[0] = new Texture("graphics/primary/redbolt1-32x32x32.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[0], 0.53125f, 0.875f);
        
        GameTexture.textureEnemyBullet[3] = new Texture("graphics/primary/greenbolt-32x32.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[3], 0.5f, 0.78125f);
        
        GameTexture.textureEnemyBullet[4] = new Texture("graphics/primary/bluewhitebolt-32x32.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[4], 0.28125f, 0.875f);
        
        GameTexture.textureEnemyBullet[5] = new Texture("graphics/primary/magentabolt-32x32.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[5], 0.59375f, 0.875f);
        
        GameTexture.textureEnemyBullet[6] = new Texture("graphics/primary/redwhitebolt-32x32.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[6], 0.5625f, 0.875f);
        
        GameTexture.textureEnemyBullet[7] = new Texture("graphics/primary/cyanfb-32x32.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[7], 0.53125f, 0.78125f);
        
        GameTexture.textureEnemyBullet[8] = new Texture("graphics/primary/orangefb-32x32.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[8], 0.5f, 0.875f);
        
        GameTexture.textureEnemyBullet[10] = new Texture("graphics/primary/orangefireball-32x32x3x1.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[10], 0.5f, 0.75f);
        GameTexture.textureEnemyBullet[10].setTileCount(3,1);
        
        GameTexture.textureEnemyBullet[11] = new Texture("graphics/primary/yellowfireball-32x32x3x1.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[11], 0.75f, 0.09375f);
        GameTexture.textureEnemyBullet[11].setTileCount(3,1);
        
        GameTexture.textureEnemyBullet[12] = new Texture("graphics/primary/cyanfireball-32x32x3x1.png");
        textureAtlas.finsert(GameTexture.textureEnemyBullet[12], 0.875f, 0.09375f);
        GameTexture.textureEnemyBullet[12].setTileCount(3,1);
        
        GameTexture.textureExhaust[0] = new Texture("graphics/primary/exhaust-64x96x4.png");
        textureAtlas.finsert(GameTexture.textureExhaust[0], 0.0f, 0.0f);
        // The exhaust strip at the atlas origin gets a tile count of 4 and 1.
        GameTexture.textureExhaust[0].setTileCount(4, 1);
        
        GameTexture.textureMainShip = new Texture("graphics/primary/playership2-82x100.png");
        textureAtlas.finsert(GameTexture.textureMainShip, 0.375f, 0.5f);
        
        // Gattling levels 0 to 4 are inserted in level order, but their horizontal positions are
        // not in that order. Level 4 sits apart at 0.9375 and 0.8125.
        GameTexture.textureGattlingBullet[0] = new Texture("graphics/primary/spread2-20x48.png");
        textureAtlas.finsert(GameTexture.textureGattlingBullet[0], 0.125f, 0.875f);
        
        GameTexture.textureGattlingBullet[1] = new Texture("graphics/primary/spread2-24x48.png");
        textureAtlas.finsert(GameTexture.textureGattlingBullet[1], 0.15625f, 0.875f);
        
        GameTexture.textureGattlingBullet[2] = new Texture("graphics/primary/spread2-28x48.png");
        textureAtlas.finsert(GameTexture.textureGattlingBullet[2], 0.21875f, 0.875f);
        
        GameTexture.textureGattlingBullet[3] = new Texture("graphics/primary/spread2-32x48.png");
        textureAtlas.finsert(GameTexture.textureGattlingBullet[3], 0.1875f, 0.875f);
        
        GameTexture.textureGattlingBullet[4] = new Texture("graphics/primary/spread2-36x48.png");
        textureAtlas.finsert(GameTexture.textureGattlingBullet[4], 0.9375f, 0.8125f);
        
        // Blaster levels 0 to 3 sit on the 0.875 row. Level 4 is placed on the 0.75 row at 0.375.
        GameTexture.textureBlasterBullet[0] = new Texture("graphics/primary/bluebolt-20x20.png");
        textureAtlas.finsert(GameTexture.textureBlasterBullet[0], 0.3125f, 0.875f);
        
        GameTexture.textureBlasterBullet[1] = new Texture("graphics/primary/bluebolt-24x48.png");
        textureAtlas.finsert(GameTexture.textureBlasterBullet[1], 0.25f, 0.875f);
        
        GameTexture.textureBlasterBullet[2] = new Texture("graphics/primary/bluebolt-28x48.png");
        textureAtlas.finsert(GameTexture.textureBlasterBullet[2], 0.0625f, 0.875f);
        
        GameTexture.textureBlasterBullet[3] = new Texture("graphics/primary/bluebolt-32x48.png");
        textureAtlas.finsert(GameTexture.textureBlasterBullet[3], 0.09375f, 0.875f);
        
        GameTexture.textureBlasterBullet[4] = new Texture("graphics/primary/bigblasterbolt-36x72.png");
        textureAtlas.finsert(GameTexture.textureBlasterBullet[4], 0.375f, 0.75f);
        
        // Spread levels 0 to 3 sit in consecutive 1/32 slots, from 0.34375 to 0.4375, on the 0.875
        // row.
        GameTexture.textureSpreadBullet[0] = new Texture("graphics/primary/redbolt-20x20.png");
        textureAtlas.finsert(GameTexture.textureSpreadBullet[0], 0.34375f, 0.875f);
        
        GameTexture.textureSpreadBullet[1] = new Texture("graphics/primary/redbolt-24x24.png");
        textureAtlas.finsert(GameTexture.textureSpreadBullet[1], 0.375f, 0.875f);
        
        GameTexture.textureSpreadBullet[2] = new Texture("graphics/primary/redbolt-28x28.png");
        textureAtlas.finsert(GameTexture.textureSpreadBullet[2], 0.40625f, 0.875f);
        
        GameTexture.textureSpreadBullet[3] = new Texture("graphics/primary/redbolt-32x32.png");
        textureAtlas.finsert(GameTexture.textureSpreadBullet[3], 0.4375f, 0.875f);
        
        GameTexture.textureSpreadBullet[4] = new Texture("graphics/primary/bigredbolt-36x36.png");
        textureAtlas.finsert(GameTexture.textureSpreadBullet[4], 0.625f, 0.75f);
        
        // Power-up indices 0 to 7 are all filled, so texturePowerup has no null entries after this
        // method runs.
        GameTexture.texturePowerup[0] = new Texture("graphics/primary/powerup-green-64x64.png");
        textureAtlas.finsert(GameTexture.texturePowerup[0], 0.625f, 0.8125f);
        
        GameTexture.texturePowerup[1] = new Texture("graphics/primary/powerup-red-spread-64x64.png");
        textureAtlas.finsert(GameTexture.texturePowerup[1], 0.75f, 0.75f);
        
        GameTexture.texturePowerup[2] = new Texture("graphics/primary/powerup-red-blaster-64x64.png");
        textureAtlas.finsert(GameTexture.texturePowerup[2], 0.6875f, 0.8125f);
        
        GameTexture.texturePowerup[3] = new Texture("graphics/primary/powerup-red-gattling-64x64.png");
        textureAtlas.finsert(GameTexture.texturePowerup[3], 0.6875f, 0.75f);
        
        GameTexture.texturePowerup[4] = new Texture("graphics/primary/powerup-yellow-speedup-64x64.png");
        textureAtlas.finsert(GameTexture.texturePowerup[4], 0.75f, 0.8125f);
        
        GameTexture.texturePowerup[5] = new Texture("graphics/primary/powerup-blue-sidekick-64x64.png");
        textureAtlas.finsert(GameTexture.texturePowerup[5], 0.875f, 0.8125f);
        
        GameTexture.texturePowerup[6] = new Texture("graphics/primary/powerup-yellow-nuke-64x64.png");
        textureAtlas.finsert(GameTexture.texturePowerup[6], 0.8125f, 0.75f);
        
        GameTexture.texturePowerup[7] = new Texture("graphics/primary/star-48x48.png");
        textureAtlas.finsert(GameTexture.texturePowerup[7], 0f, 0.875f);
        
        GameTexture.textureBluering = new Texture("graphics/primary/bluering2-128x128.png");
        textureAtlas.finsert(GameTexture.textureBluering, 0.875f, 0.375f);

        GameTexture.textureBluering2 = new Texture("graphics/primary/bluering3-128x128.png");
        textureAtlas.finsert(GameTexture.textureBluering2, 0f, 0.5f);
        
        GameTexture.textureNukeButton = new Texture("graphics/primary/nukebutton2-128x128.png");
        textureAtlas.finsert(GameTexture.textureNukeButton, 0.25f, 0.75f);
        
        //particle system texture
    
        GameTexture.textureParticle[GameTexture.PARTICLE_SMOKE] =new Texture("graphics/primary/smokepuff-64x64x2x2.png");
        textureAtlas.finsert(GameTexture.textureParticle[GameTexture.PARTICLE_SMOKE], 0.25f, 0.625f);
        GameTexture.textureParticle[GameTexture.PARTICLE_SMOKE].setTileCount(2, 2);
        
        //adding some decor
        GameTexture.textureDecor[1] = new Texture("graphics/primary/fire2-32x32x2x2.png");
        textureAtlas.finsert(GameTexture.textureDecor[1], 0.9375f, 0.75f);
        GameTexture.textureDecor[1].setTileCount(2,2);
        
        // The primary atlas is queued before the tertiary one is built. Both are queued before
        // load goes on to the secondary atlas.
        TextureManager.load(textureAtlas);
        Debug.print("TextureDaemon:LoadPrimaryAtlas - Done");
        LoadTertiaryAtlas();
    }
    
    /**
     * The order of work is primary, then tertiary (from inside LoadPrimaryAtlas), then the
     * secondary for the given stage. The menu atlases are not part of this path.
     */
    public static void load(int stage){
        
        LoadPrimaryAtlas();
        LoadSecondaryAtlas(stage);
        
    }
    /**
     * Queues the primary, secondary, tertiary, menu and intro atlases for removal. The
     * GameTexture and Menu fields keep their references after this call.
     */
    public static void unload(){
        Debug.print("TextureDaemon:unload - starting");
        // This changes neither active nor currentstate, so a reload that is under way keeps
        // stepping through Process after this call.
        TextureManager.remove(textureAtlas);
        TextureManager.remove(textureAtlas2);
        TextureManager.remove(textureAtlasMenu);
        TextureManager.remove(textureAtlas3);
        TextureManager.remove(textureAtlasIntroBkg1);
        TextureManager.remove(textureAtlasIntroBkg2);
        Debug.print("TextureDaemon:unload - successful");
    }
    
}
