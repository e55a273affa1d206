/*
 * Hosts the game's activity. It sizes the engine to a 480 by 800 or 480 by 854 canvas, loads saved
 * progress from shared preferences into the static GameState, and runs a title menu until the
 * player starts or continues a game. While startyet is false, per-frame work, touches and keys go
 * to the inner VuMenu; once it is true they go to Game. A menu choice sets startnow and
 * starttimer, and about a second later onGameLoop frees the intro textures, stops the music and
 * calls StartNewGame or LoadOldGame, both of which set startyet. Sound and music flags are copied
 * both ways between GameState and SoundDaemon, and state is written back on pause and destroy.
 */
package com.tordezo.blastosis.Pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.tordezo.blastosis.GameState;
import com.tordezo.blastosis.Unused.Settings;
import com.telrora.Rokon.Backgrounds.FixedBackground;
import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Hotspot;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.RokonActivity;
import com.telrora.Rokon.RokonMusic;
import com.telrora.Rokon.Sprite;
import com.telrora.Rokon.Text;
import com.telrora.Rokon.TextureManager;

//************************************************************************************ BLASTOSIS *******************************************************************************************
public class Blastosis extends RokonActivity {
//CONSTANTS
public static final int OGL_NORMAL = 0;
/**
 * game.onGameLoop returns these codes. OGL_NORMAL (0) means nothing to do, OGL_SETTINGS opens the
 * Settings activity, and any other nonzero value is ignored.
 */
public static final int OGL_SETTINGS = 1;

public static final boolean LITE_MODE = false;
public static final boolean DEMO_MODE = false;

/**
 * A static field keeps its value for as long as the class stays loaded, so onCreate resets it. The
 * quit button sets it, and the next onGameLoop calls finish.
 */
public static boolean timetoquit = false;

/**
 * The one GameState that GetPrefs fills, that VuMenu reads for continuable, and that is handed to
 * Game in onLoadComplete.
 */
public static GameState gs = new GameState();
	

// ********************************VuMenu*****************************************
public VuMenu vumenu;

//VARIABLES
public boolean startyet = false;
/**
 * Marks a pending start. onGameLoop waits until more than 1000 time units have passed since
 * starttimer, then uses newgameflag to choose between a new game and a continued one.
 */
public boolean startnow = false;
public boolean newgameflag = true;
public boolean playinitialmusic=false;
public long starttimer=0;
int screenWidth;
int screenHeight;

//OTHER GAME OBJECTS
Game game;
	
//INTERNAL STORAGE (preferences) ===============================================
SharedPreferences mPrefs;
	
	@Override
	public void onCreate() {
			
			timetoquit=false;
		  
		  Debug.print("Blastosis:onCreate");	
	      DisplayMetrics dm = new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(dm); 
		  screenWidth=dm.widthPixels;
		  screenHeight=dm.heightPixels;
		  Debug.print("Native Screen size = "+screenWidth+" x "+screenHeight);
		  // Only a height of exactly 800 gets a 480x800 engine. Any other height, for example 1280
		  // or 480, gets 480x854.
		  if (screenHeight==800)
			  createEngine("graphics/menu/loading-240x427.png",480,800,false);
		  else
		      createEngine("graphics/menu/loading-240x427.png",480,854,false);
		  // These values are read back from the engine only after createEngine, because the menu
		  // layout and the help-screen scaling depend on them.
		  ScreenMetrics.SCREENXSIZE=rokon.getWidth();
		  ScreenMetrics.SCREENYSIZE=rokon.getHeight();
		  game=new Game();
		  game.onCreate();
		  // GetPrefs must run before any SavePrefs, since it is the only place that sets mPrefs.
		  GetPrefs();
		  rokon.forceOffscreenRender();
		  // The hardware volume keys adjust the music stream rather than the ringer.
		  setVolumeControlStream(AudioManager.STREAM_MUSIC);
		  Debug.print("Engine created with screen size of "+ScreenMetrics.SCREENXSIZE+","+ScreenMetrics.SCREENYSIZE);
    }
	
	@Override
	public void onLoad() {
      Debug.print("Blastosis:onLoad");	        
	  // Menu textures are loaded before the game's own assets, because VuMenu's constructor builds
	  // sprites from them.
	  TextureDaemon.loadmenu();
	  game.onLoad();

      Debug.print("Blastosis:onLoad - Successful");
    }

	@Override
	public void onLoadComplete() {
      Debug.print("Blastosis:onLoadComplete - Starting");
      // Game receives the state that GetPrefs filled before its own onLoadComplete runs.
      game.SetCurrentGameState(gs);
      game.onLoadComplete();
      rokon.fps(true);
      // The menu is built only when no game has started. onGameLoop, onTouchDown and onKeyDown
      // rely on vumenu being non-null while startyet is false.
      if (!startyet)
     	  {
    	  vumenu=new VuMenu();
    	  vumenu.ShowMenu();
    	  }
    }
    
    @Override
    public void onGameLoop() {
    	// finish does not return early, so the rest of this frame still runs.
    	if (timetoquit)
    		finish();
    	if (startyet)
    	{
    		// The frame is delegated to Game, which returns an OGL_ code.
    		int cmd=game.onGameLoop();
    		if (cmd!=OGL_NORMAL)
    		{
    			// settings requested from the in-game menu
    			if (cmd==OGL_SETTINGS)
    			     {
    			     Intent optSettings = new Intent(Blastosis.this, Settings.class);
    			     startActivity(optSettings);
    			    }
    		}
    	 }
    	else
    	{
    	  // Each frame on the menu advances the background rotation.
    	  vumenu.onUpdate();
    	  if (!playinitialmusic)
    	  {
    		  TextureManager.hasLoadQueue();
    	  }
    	}
    	
    	if (startnow)
    	{
    		// For example, if starttimer was 5000, the game starts on the first frame where
    		// getTime exceeds 6000. Resetting startnow first makes this block run once.
    		if (Rokon.getTime()-starttimer>1000)
    		{
    		 startnow=false;
    		 // Each intro atlas is taken out of the active set and then removed, and the static
    		 // references are cleared so those textures can be released.
    		 TextureManager.removeFromActive(TextureDaemon.textureAtlasIntroBkg1);
		     TextureManager.remove(TextureDaemon.textureAtlasIntroBkg1);
		     TextureManager.removeFromActive(TextureDaemon.textureAtlasIntroBkg2);
		     TextureManager.remove(TextureDaemon.textureAtlasIntroBkg2);
		     TextureDaemon.textureAtlasIntroBkg1=null;
		     TextureDaemon.textureAtlasIntroBkg2=null;
    		// The title music stops before the game begins.
    		SoundDaemon.musicSystem.stop();
    		if (newgameflag)
    		 StartNewGame();
    		else
    		 LoadOldGame();
    		}
    	}
     }
    
   //                   ______________________________________________________
   //                  |                                                      |
   //                  |                   Touch handling                     |
   //                  |______________________________________________________|
    
    
    @Override
    public void onHotspotTouchUp(Hotspot hotspot) {
    	
    }

    @Override
    public void onTouchDown(int x, int y, boolean hotspotOwned) {
    	// Taps are ignored while a start is pending, so a second tap cannot restart the countdown
    	// or trigger another button.
    	if (startyet)
    		game.onTouchDown(x, y, hotspotOwned);
    	else if (!startnow)
    		vumenu.ProcessHit(x,y);
    }

    /**
     * All four edges are inclusive. For a button at (40,170) that is 400 wide, a touch at
     * (440,170) still counts as a hit.
     */
    public boolean isInBox(float x, float y, float lx, float ly, float hx, float hy) {
    	return (x >= lx && x <= hx) && 
    	       (y >= ly && y <= hy);
    }

    @Override
    public void onTouchUp(int x, int y, boolean hotspotOwned) {
    	if (startyet)
    	    game.onTouchUp(x, y, hotspotOwned);
    }

    @Override
    public void onTouch(int x, int y, boolean hotspotOwned) {
    	if (startyet)
    	     game.onTouch(x, y, hotspotOwned);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (startyet)
    	{
    	  // When Game or the menu consumes the key, this returns false without calling
    	  // super.onKeyDown, so the inherited handling for that key does not run.
    	  if (game.onKeyDown(keyCode, event)==true)
    	     return false;
    	}
    	else
      	  if (vumenu.onKeyDown(keyCode, event)==true)
    	       return false;
    	return super.onKeyDown(keyCode, event);
    }
      
    
    @Override
    public void onDestroy() {
    	// Music is shut down and the current state is saved before the activity is torn down.
    	SoundDaemon.musicSystem.end();
    	SavePrefs();
    	super.onDestroy();
    }
    
    @Override
	public void onRestart() {
		super.onRestart();
	    // Music is restarted and the preferences are reloaded, which also copies the saved sound
	    // and music flags back into SoundDaemon before the engine resumes.
	    SoundDaemon.musicSystem.restart();
 		GetPrefs();
 		rokon.unpause();
	}
  
    @Override
    public void onPause() {
    	// Pausing saves state and then finishes the activity, so a pause leads to destruction and
    	// not to a later resume.
    	SoundDaemon.musicSystem.end();
    	SavePrefs();
    	this.finish();
    	super.onPause();
  	}
    
    @Override
    public void onResume() {
    	super.onResume();
    	rokon.unpause();
  	}
   
   //INTERNAL STORAGE (preferences) ===============================================
   
   public void GetPrefs(){
  	 // Any missing key falls back to a fresh-game default: 3 credits, 1000 health, multipliers of
  	 // 1, sound and music on, and nothing continuable.
  	 mPrefs = PreferenceManager.getDefaultSharedPreferences(this);
     gs.continuable  = mPrefs.getBoolean("continuable", false);  
	 gs.stage      = mPrefs.getInt("stage", 0);
     gs.currentnode  = mPrefs.getInt("currentnode", 0);  
     gs.credits  = mPrefs.getInt("credits", 3);  
     gs.playerhealth  = mPrefs.getInt("playerhealth", 1000);  
     gs.sidekick  = mPrefs.getBoolean("sidekick", false);  
     gs.weapon  = mPrefs.getInt("weapon", 0);  
     gs.weaponlevel  = mPrefs.getInt("weaponlevel", 0);  
     gs.score  = mPrefs.getLong("score", 0);  
     gs.hscore  = mPrefs.getLong("hscore", 0);  
     gs.sound_flag  = mPrefs.getBoolean("soundflag", true);  
     gs.music_flag  = mPrefs.getBoolean("musicflag", true);  
     gs.nukes  = mPrefs.getInt("nukes", 0);
     gs.hpmultiplier  = mPrefs.getFloat("hpmultiplier", 1);
     gs.firespeedmultiplier  = mPrefs.getFloat("firespeedmultiplier", 1);
     gs.damagemultiplier  = mPrefs.getFloat("damagemultiplier", 1);
     
     // The flags are pushed into SoundDaemon, which the menu buttons and sound playback read.
     SoundDaemon.IS_SOUND_ON  =    gs.sound_flag ;
     SoundDaemon.IS_MUSIC_ON  =      gs.music_flag;
     Debug.print("Retrieving old game state");
   }
   public void SavePrefs(){ //save current gamestate into internal storage
	 // This local gs hides the static one and takes whatever state Game currently holds. mPrefs
	 // must already be set by GetPrefs.
	 GameState gs=game.GetCurrentGameState();
	 SharedPreferences.Editor ed=mPrefs.edit(); //manager to edit shared preferences
	 // The live SoundDaemon flags overwrite the state's copies, so toggles made on the menu are
	 // the values that get saved.
	 gs.sound_flag = SoundDaemon.IS_SOUND_ON;
     gs.music_flag = SoundDaemon.IS_MUSIC_ON ; //sync up gs with the sound settings
     ed.putBoolean("continuable",   gs.continuable );
     ed.putInt("stage",           gs.stage);
     ed.putInt("currentnode",     gs.currentnode);
	 ed.putInt("credits",         gs.credits);
     ed.putInt("playerhealth",    gs.playerhealth);  
     ed.putBoolean("sidekick",    gs.sidekick  );  
     ed.putInt("weapon",          gs.weapon );  
     ed.putInt("weaponlevel",     gs.weaponlevel  );  
     ed.putLong("score",           gs.score );  
     ed.putLong("hscore",            gs.hscore );  
     ed.putBoolean("soundflag",   gs.sound_flag );  
     ed.putBoolean("musicflag",   gs.music_flag  );
     ed.putInt("nukes",               gs.nukes);  
     ed.putFloat("hpmultiplier",    gs.hpmultiplier);   
     ed.putFloat("firespeedmultiplier",    gs.firespeedmultiplier);  
     ed.putFloat("damagemultiplier",    gs.damagemultiplier);  
     // commit writes to storage synchronously before returning.
     ed.commit();
     Debug.print("Saving game state");
   }
   public void StartNewGame()
   {
	   // startyet is set before the game starts, so from the next frame on, updates, touches and
	   // keys are routed to Game.
	   startyet=true;
	   game.StartNewGame();
   	
   }
   public void LoadOldGame()
   {
	   startyet=true;
	   game.LoadOldGame(gs);
   	
   }
   
   
   /**
    * Title menu drawn through the engine. whichmenu selects both which sprites ShowMenu adds and
    * how ProcessHit reads a tap. Every screen change calls RemoveMenu or HideMenu before ShowMenu
    * or ShowHelpMenu.
    */
   public class VuMenu
   {
   static final int MENU_MAIN=0;
   static final int MENU_LEVEL=1;
   static final int MENU_HELP=2;
   static final int MENU_CREDITS=2;
   FixedBackground background;
   /**
    * Starts on the main screen. It changes only inside ProcessHit and onKeyDown.
    */
   int whichmenu=0;
   /**
    * Angles in degrees, accumulated every frame by onUpdate.
    */
   float galrot=0;
   float spiralrot=0;
   float flairsrot=0;
   
   /**
    * Buttons sit at x 40 in rows 100 pixels apart (170, 270, 370, 470 and 670). The level buttons
    * reuse the main rows, which is safe because hits are tested only for the screen currently
    * shown.
    */
   public  	Sprite arcadebtn=new Sprite(40,170,TextureDaemon.Menu.arcadebutton);
   public    Sprite continuebtn;
   public    Sprite soundbtn;
   public 	 Sprite soundlight;
   public    Sprite musicbtn;
   public    Sprite soundlight2;
   public    Sprite quitbtn;
   public    Sprite easybtn;
   public    Sprite normalbtn;
   public    Sprite hardbtn;  
   public    Sprite nightmarebtn;
   public    Sprite creditscontbtn;
   public    Sprite galaxyspiral;
   public    Sprite galaxybkg;
   public    Sprite title;
   public    Sprite copyright;
   public    Text text_creditslabel;  
   public    Text text_credits;  
   public    Text text_thanks1;
   public    Sprite helpscreen;
   
   VuMenu()
   {
	   arcadebtn.setAlpha(.8f);
       
	   
	   continuebtn=new Sprite(40,270,TextureDaemon.Menu.continuebutton);  
       // Without a continuable save the continue button is dimmed to 0.4. ProcessHit checks the
       // same flag before acting on it.
       if (Blastosis.this.gs.continuable)
    	  continuebtn.setAlpha(.8f);
       else
    	  continuebtn.setAlpha(.4f);
  
   
       
       soundbtn=new Sprite(40,370,TextureDaemon.Menu.soundbutton);
       soundbtn.setAlpha(.8f);
       soundlight=new Sprite(80,410,TextureDaemon.Menu.soundlight);
       // The negative half-size offset centres the light on its position (80,410). For example, a
       // 32-pixel texture at scale 1 is shifted by 16 in each direction.
       soundlight.setOffset(-(soundlight.getWidth()*soundlight.getScaleX())/2,-(soundlight.getHeight()*soundlight.getScaleY())/2);
       soundlight.setRotationPivotX(0);
       soundlight.setRotationPivotY(0);
       
       musicbtn=new Sprite(40,470,TextureDaemon.Menu.musicbutton);
       musicbtn.setAlpha(.8f);
       soundlight2=new Sprite(80,510,TextureDaemon.Menu.soundlight);
       soundlight2.setOffset(-(soundlight2.getWidth()*soundlight2.getScaleX())/2,-(soundlight2.getHeight()*soundlight2.getScaleY())/2);
       soundlight2.setRotationPivotX(0);
       soundlight2.setRotationPivotY(0);
       // Sets the indicator colours from SoundDaemon. UpdateMusicButton also starts the title
       // music when music is on.
       UpdateSoundButton();
       UpdateMusicButton();

       quitbtn=new Sprite(40,670,TextureDaemon.Menu.quitbutton);
       quitbtn.setAlpha(.8f);
       
       easybtn=new Sprite(40,170,TextureDaemon.Menu.easybutton);
       easybtn.setAlpha(.8f);
       normalbtn=new Sprite(40,270,TextureDaemon.Menu.normalbutton);
       normalbtn.setAlpha(.8f);
       hardbtn=new Sprite(40,370,TextureDaemon.Menu.hardbutton);
       hardbtn.setAlpha(.8f);
       nightmarebtn=new Sprite(40,470,TextureDaemon.Menu.nightmarebutton);
       nightmarebtn.setAlpha(.8f);
       
       creditscontbtn=new Sprite(40,670,TextureDaemon.Menu.continuebutton);
       creditscontbtn.setAlpha(.8f);
     
       Blastosis.this.rokon.setBackgroundColor(0, 0, 0);
       galaxyspiral=new Sprite(0,0,TextureDaemon.Menu.backgroundtexture);
       // With the pivot at 0,0 and an offset of -256, the sprite spins around (240,427), the
       // centre of a 480x854 canvas.
       galaxyspiral.setOffset(-256,-256);
       galaxyspiral.setRotationPivotX(0);
       galaxyspiral.setRotationPivotY(0);
       galaxyspiral.setXY(240,427);
       galaxyspiral.setAlpha(.65f);
       
       galaxybkg=new Sprite(0,0,TextureDaemon.Menu.Galaxybkg);
       galaxybkg.setOffset(-512,-512);
       galaxybkg.setRotationPivotX(0);
       galaxybkg.setRotationPivotY(0);
       galaxybkg.setXY(240,427);
       
       title=new Sprite(0,48,TextureDaemon.Menu.title);
       // Placed 160 pixels left of centre (x 80 on a 480-wide screen) and 32 pixels above the
       // bottom.
       copyright=new Sprite(ScreenMetrics.SCREENXSIZE/2-160,ScreenMetrics.SCREENYSIZE-32,TextureDaemon.Menu.copyright);
       
       text_creditslabel=new Text("Coding-Graphics-Sound-Music",TextureDaemon.GameTexture.font,20,200,32);
       text_creditslabel.setColor(.8f, .8f, .8f, .6f);

       text_credits=new Text("Jordan Sample",TextureDaemon.GameTexture.font,20,230,32);
       text_credits.setColor(1, 1, 1, .85f);

       text_thanks1=new Text("Powered with ROKON by Casey Example",TextureDaemon.GameTexture.font,20,300,32);
       text_thanks1.setColor(.8f, .8f, .8f, .6f);
       
       helpscreen=new Sprite(0,0,TextureDaemon.GameTexture.textureHelpScreen);
       // 1.0675 equals 854/800, which stretches the help image to the full height of the taller
       // engine.
       if (ScreenMetrics.SCREENYSIZE==854)
           helpscreen.setScaleY(1.0675f);
       
       
   }
 
   /**
    * Buttons go on layer 8, the rotating backgrounds on layer 7 and the text on layer 9. A value
    * of whichmenu that matches none of these branches adds nothing.
    */
   public void ShowMenu()
   {
	   if (whichmenu==MENU_MAIN)
	   {
     	 Blastosis.this.rokon.addSprite(title,8);
     	 Blastosis.this.rokon.addSprite(copyright,8);
    	 Blastosis.this.rokon.addSprite(arcadebtn,8);
    	 Blastosis.this.rokon.addSprite(quitbtn,8);
    	 Blastosis.this.rokon.addSprite(continuebtn,8);
    	 Blastosis.this.rokon.addSprite(soundlight,8);
    	 Blastosis.this.rokon.addSprite(soundbtn,8);
    	 Blastosis.this.rokon.addSprite(soundlight2,8);
    	 Blastosis.this.rokon.addSprite(musicbtn,8);
    	 Blastosis.this.rokon.addSprite(galaxyspiral,7);
         Blastosis.this.rokon.addSprite(galaxybkg,7);
	   }
	   else
		   if (whichmenu==MENU_LEVEL)
		    {
			   Blastosis.this.rokon.addSprite(title,8);
		     	 Blastosis.this.rokon.addSprite(copyright,8);
			       Blastosis.this.rokon.addSprite(easybtn,8);
			       Blastosis.this.rokon.addSprite(normalbtn,8);
			       Blastosis.this.rokon.addSprite(hardbtn,8);
			       Blastosis.this.rokon.addSprite(nightmarebtn,8);
			    	 Blastosis.this.rokon.addSprite(galaxyspiral,7);
			         Blastosis.this.rokon.addSprite(galaxybkg,7);
		    	
		    }
		   else
		   if (whichmenu==MENU_CREDITS)
	   {
		   Blastosis.this.rokon.addSprite(creditscontbtn,8);
	   	   Blastosis.this.rokon.addText(text_creditslabel,9);
		   Blastosis.this.rokon.addText(text_credits,9);  
		   Blastosis.this.rokon.addText(text_thanks1,9);
	   	Blastosis.this.rokon.addSprite(galaxyspiral,7);
        Blastosis.this.rokon.addSprite(galaxybkg,7);
   	
	   }
      } 
    
   /**
    * Every menu sprite and text is removed regardless of which screen is shown, so callers need
    * not know the current screen.
    */
   public void RemoveMenu()
   {
       Blastosis.this.rokon.removeSprite(arcadebtn,8);
	   Blastosis.this.rokon.removeSprite(quitbtn,8);
	   Blastosis.this.rokon.removeSprite(continuebtn,8);
	   Blastosis.this.rokon.removeSprite(soundbtn,8);
	   Blastosis.this.rokon.removeSprite(soundlight,8);
	   Blastosis.this.rokon.removeSprite(soundlight2,8);
	   Blastosis.this.rokon.removeSprite(musicbtn,8);
	   Blastosis.this.rokon.removeSprite(easybtn,8);
	   Blastosis.this.rokon.removeSprite(normalbtn,8);
	   Blastosis.this.rokon.removeSprite(hardbtn,8);
	   Blastosis.this.rokon.removeSprite(nightmarebtn,8);   
	   Blastosis.this.rokon.removeSprite(creditscontbtn,8);
	   Blastosis.this.rokon.removeSprite(title,8);
	   Blastosis.this.rokon.removeSprite(copyright,8);
       Blastosis.this.rokon.removeSprite(galaxyspiral,7);
       Blastosis.this.rokon.removeSprite(galaxybkg,7);
   	   
   	   Blastosis.this.rokon.removeText(text_creditslabel,9);
       Blastosis.this.rokon.removeText(text_credits,9); 
       Blastosis.this.rokon.removeText(text_thanks1,9);
   }
   
   public void HideMenu()
   {
	   RemoveMenu();
   }
   /**
    * Runs once per menu frame.
    */
   public void onUpdate()
   {
	   {
		   // At 0.05 degrees per frame the galaxy takes 7200 frames per turn. At 0.2 the spiral
		   // takes 1800.
		   galrot+=.05f;
		   galaxybkg.setRotation(galrot%360);
	       spiralrot+=.2f;
		   galaxyspiral.setRotation(spiralrot%360);
	   }
		   
   }
   
   /**
    * Returns true when the key was consumed.
    */
   public boolean onKeyDown(int keyCode, KeyEvent event)
   {
       boolean blocker=false;
       switch (keyCode)  {
       case KeyEvent.KEYCODE_BACK:
           Debug.print("KEYCODE BACK");
           // Back from the level screen returns to the main screen. Back on any other screen does
           // nothing.
           if (whichmenu==MENU_LEVEL)
           {
        	   RemoveMenu();
        	   whichmenu=MENU_MAIN;
        	   ShowMenu();
        	   Game.dSound.play(SoundDaemon.SOUND_MENUSELECT);
           }
           // Back is always reported as consumed, so while the menu is up it never reaches the
           // activity's default handling.
           blocker=true;
           break;
       }
       return blocker;
   }
   public void UpdateSoundButton()
   {
       // A red tint, with green and blue at 0.25, marks sound as off.
       if (SoundDaemon.IS_SOUND_ON)
	    	   soundlight.setColor(1,1,1,1);
	       else
	    	   soundlight.setColor(1,.25f,.25f,1);  
   }
 
   public void UpdateMusicButton()
   {
       if (SoundDaemon.IS_MUSIC_ON)
       {
	    	   soundlight2.setColor(1,1,1,1);  
	    	   // Music is started looping at the configured volume. Turning it off only sets the
	    	   // volume to 0 and does not stop playback.
	    	   SoundDaemon.musicSystem.play("audio/music/title-f2.ogg",true);
	    	   SoundDaemon.musicSystem.setVolume(SoundDaemon.music_volume); 
	       }
	       else
	       {
	    	   soundlight2.setColor(1,.25f,.25f,1);
	    	   SoundDaemon.musicSystem.setVolume(0);
	    	   
	       }
   }
   
   public void ShowHelpMenu()
   {
    Blastosis.this.rokon.addSprite(helpscreen,8);
   }
   public void HideHelpMenu()
   {
    Blastosis.this.rokon.removeSprite(helpscreen,8);
   }
   
   public void ProcessHit(int x, int y)
   {
	   if (whichmenu==MENU_MAIN)
	   {
	       // Tapping Arcade switches to the level screen.
	       if (isInBox(x,y,arcadebtn.getX(),arcadebtn.getY(),arcadebtn.getX()+arcadebtn.getWidth(),arcadebtn.getY()+arcadebtn.getHeight()))
	       {
			   RemoveMenu();
			   whichmenu=MENU_LEVEL;
			   ShowMenu();
			   SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
	       }
		   // The else binds to this test. Sound, music and quit are checked only when the tap
		   // missed the continue button, even if continuing is not allowed.
		   if ( isInBox(x,y,continuebtn.getX(),continuebtn.getY(),continuebtn.getX()+continuebtn.getWidth(),continuebtn.getY()+continuebtn.getHeight()))
		   {
			   // Continuing starts the countdown with newgameflag false, so LoadOldGame runs.
			   if (Blastosis.this.gs.continuable)
			   {
			   HideMenu();
			   Blastosis.this.newgameflag=false;
			   Blastosis.this.startnow=true;
			   Blastosis.this.starttimer=Rokon.getTime();
			   SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
			   }
		   }  
          else
          {
           if ( isInBox(x,y,soundbtn.getX(),soundbtn.getY(),soundbtn.getX()+soundbtn.getWidth(),soundbtn.getY()+soundbtn.getHeight()))
		   {
               // Sound and music toggle immediately, and the new values are saved on the next
               // SavePrefs.
               SoundDaemon.IS_SOUND_ON = !SoundDaemon.IS_SOUND_ON ;
               UpdateSoundButton();
               SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
		   }        
          if ( isInBox(x,y,musicbtn.getX(),musicbtn.getY(),musicbtn.getX()+musicbtn.getWidth(),musicbtn.getY()+musicbtn.getHeight()))
		   {
               SoundDaemon.IS_MUSIC_ON = !SoundDaemon.IS_MUSIC_ON ;
               UpdateMusicButton();
               SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
		   }        
		   if ( isInBox(x,y,quitbtn.getX(),quitbtn.getY(),quitbtn.getX()+quitbtn.getWidth(),quitbtn.getY()+quitbtn.getHeight()))
		   {
			   HideMenu();
			   // The quit flag is picked up by the next onGameLoop.
			   timetoquit=true;
               SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
		   }    
          }

	   }
	   else
		   if (whichmenu==MENU_LEVEL)
		   {
		       // Each tier passes 0 for easy up to 3 for nightmare. A tap that hits no button
		       // returns without changing the screen.
		       if ( isInBox(x,y,easybtn.getX(),easybtn.getY(),easybtn.getX()+easybtn.getWidth(),easybtn.getY()+easybtn.getHeight()))
		       {
		    	   Game.player.SetDifficulty(0);
                   SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
		       }  
		       else
		       if ( isInBox(x,y,normalbtn.getX(),normalbtn.getY(),normalbtn.getX()+normalbtn.getWidth(),normalbtn.getY()+normalbtn.getHeight()))
			   {
               Game.player.SetDifficulty(1);
               SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
			   }
		       else
		       if ( isInBox(x,y,hardbtn.getX(),hardbtn.getY(),hardbtn.getX()+hardbtn.getWidth(),hardbtn.getY()+hardbtn.getHeight()))
			   {
               Game.player.SetDifficulty(2);
               SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
			   }
		       else
		       if ( isInBox(x,y,nightmarebtn.getX(),nightmarebtn.getY(),nightmarebtn.getX()+nightmarebtn.getWidth(),nightmarebtn.getY()+nightmarebtn.getHeight()))
		       {
		    	   Game.player.SetDifficulty(3);
               SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
		       }
		       else
		    	   return;
		       // Choosing a difficulty shows the help screen and moves to the help state.
		       HideMenu();
		       whichmenu=MENU_HELP;
		       ShowHelpMenu();
		   }
		   else
			   if (whichmenu==MENU_HELP)
				{
				  // Any tap on the help screen starts a new game after the countdown.
				  HideHelpMenu();
			      Blastosis.this.newgameflag=true;
			   	  Blastosis.this.startnow=true;
			   	  Blastosis.this.starttimer=Rokon.getTime();
                  SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
				}
			   else
                if (whichmenu==MENU_CREDITS)
			    if (isInBox(x,y,creditscontbtn.getX(),creditscontbtn.getY(),creditscontbtn.getX()+creditscontbtn.getWidth(),creditscontbtn.getY()+creditscontbtn.getHeight()))
				   {
                	   // The credits continue button returns to the main screen.
                	   RemoveMenu();
        	           whichmenu=MENU_MAIN;
        	           ShowMenu();
        	           SoundDaemon.play(SoundDaemon.SOUND_MENUSELECT);
				   }
	}
   }
   
   
}
