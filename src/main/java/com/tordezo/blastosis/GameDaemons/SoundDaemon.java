/*
 * Keeps every sound effect in static slots filled by load(), which must run before any play().
 * Playback is gated by IS_SOUND_ON. Each instance also owns twenty delayed-play slots. TimedPlay
 * claims the first free slot and records the current engine time and a delay. onUpdate, called
 * each frame, plays and frees every slot whose delay has passed. Paused frames are skipped, but
 * the stored start times still age, so a sound whose delay ran out during a pause fires on the
 * first update after it.
 */
package com.tordezo.blastosis.GameDaemons;

import com.telrora.Rokon.Debug;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.RokonAudio;
import com.telrora.Rokon.RokonMusic;
import com.telrora.Rokon.SoundFile;

public class SoundDaemon {
	
	public static final int MAX_SOUNDS = 25;
	public static RokonAudio	audioSystem;
	public static RokonMusic	musicSystem;
	/**
	 * Holds up to 25 slots, indexed by the SOUND_ constants below, which run from 0 to 21.
	 */
	public static SoundFile[] 	sound= new SoundFile[MAX_SOUNDS];
	
	public static final int 	SOUND_GUNSHOT = 0;
	public static final int 	SOUND_ROCKEXPLOSION = 1;
	public static final int 	SOUND_SMALLEXPLOSION = 2;
	public static final int 	SOUND_SMALLHIT = 3;
	public static final int 	SOUND_ENEMYBIGBOLT = 4;
	public static final int 	SOUND_ENEMYRINGBLAST = 5;
	public static final int 	SOUND_MENUSELECT = 6;
	public static final int		SOUND_MENUSHOW = 7;
	public static final int 	SOUND_SMALLPOPEXPLOSION = 8;
	public static final int		SOUND_POWERUP = 9;
	public static final int		SOUND_BIGEXPLOSION = 10;
	public static final int 	SOUND_MEDIUMEXPLOSION = 11;
	public static final int		SOUND_SPREAD = 12;
	public static final int		SOUND_BOSS1 = 13;
	public static final int 	SOUND_LASER = 14;
	public static final int 	SOUND_MULTIPLOSION = 15;
	public static final int		SOUND_ALARM = 16;
	public static final int 	SOUND_SHIELDHIT = 17;
	public static final int 	SOUND_COINDROP = 18;
	public static final int 	SOUND_BOLTBLAST = 19;
	public static final int 	SOUND_BOLTBLAST2 = 20;
	public static final int 	SOUND_SMALLLASER = 21;
	
	//A queued sound play, filled in by TimedPlay()
	//and played by onUpdate() once its delay has passed.
	class Queue
	{
		/**
		 * Engine time when TimedPlay queued this entry.
		 */
		long _timestart;
		/**
		 * Delay, in the same units as Rokon.getTime(), before the sound fires.
		 */
		long _timelength;
		int soundid;
		/**
		 * True while the slot holds a pending play; false slots can be claimed by TimedPlay.
		 */
		boolean _isalive = false;
	}
	
	
	public static final int MUSIC_STAGE0 = 0;
	public static final int MUSIC_STAGE1 = 1;
	public static final int MUSIC_STAGE2 = 2;
	public static final int MUSIC_STAGE3 = 3;
	
	
	public static final int MAX_QUEUE = 20;
	
	
	
	/**
	 * These flags are static, so SetSound on any instance changes the gate that play() checks for
	 * all callers.
	 */
	public static boolean 		IS_SOUND_ON = true;
	public static boolean 		IS_MUSIC_ON = true;
	public static float			sound_volume = 1.0f;
	public static float			music_volume = 0.5f;
	
	
	public  static void load(){
		
		audioSystem = new RokonAudio();
		musicSystem = new RokonMusic();
		
		
		sound[SOUND_GUNSHOT] = audioSystem.createSoundFile("audio/laser1.ogg");
		sound[SOUND_ROCKEXPLOSION] = audioSystem.createSoundFile("audio/rockexplosion1.ogg");		
		sound[SOUND_SMALLEXPLOSION] = audioSystem.createSoundFile("audio/explosion3.ogg");		
		sound[SOUND_SMALLHIT] = audioSystem.createSoundFile("audio/smallhit2.ogg");
		sound[SOUND_ENEMYBIGBOLT] = audioSystem.createSoundFile("audio/enemybigbolt1.ogg");
		sound[SOUND_ENEMYRINGBLAST] = audioSystem.createSoundFile("audio/enemyringblast1.ogg");
		sound[SOUND_MENUSELECT] = audioSystem.createSoundFile("audio/menuselect.ogg");
		sound[SOUND_MENUSHOW] = audioSystem.createSoundFile("audio/menushow.ogg");
		sound[SOUND_SMALLPOPEXPLOSION] = audioSystem.createSoundFile("audio/smallpopexplosion.ogg");
		sound[SOUND_POWERUP] = audioSystem.createSoundFile("audio/powerup2.ogg");
		sound[SOUND_BIGEXPLOSION] = audioSystem.createSoundFile("audio/bigexplosion.ogg");
		sound[SOUND_MEDIUMEXPLOSION] = audioSystem.createSoundFile("audio/explosion2.ogg");
		sound[SOUND_SPREAD] = audioSystem.createSoundFile("audio/spread.ogg");
		sound[SOUND_LASER] = audioSystem.createSoundFile("audio/laser_17.ogg");
		sound[SOUND_MULTIPLOSION] = audioSystem.createSoundFile("audio/multiplosion1.ogg");
		sound[SOUND_ALARM] = audioSystem.createSoundFile("audio/alarm_2.ogg");
		sound[SOUND_SHIELDHIT] = audioSystem.createSoundFile("audio/shieldhit.ogg");
		sound[SOUND_COINDROP] = audioSystem.createSoundFile("audio/coindrop.ogg");
		sound[SOUND_BOLTBLAST] = audioSystem.createSoundFile("audio/boltblast.ogg");
		sound[SOUND_BOLTBLAST2] = audioSystem.createSoundFile("audio/boltblast2.ogg");
		sound[SOUND_SMALLLASER] = audioSystem.createSoundFile("audio/smalllaser.ogg");
	}
	
	/**
	 * Each SoundDaemon instance has its own queue, so delayed plays queued on one instance fire
	 * only from that instance's onUpdate.
	 */
	Queue			_q[] = new Queue[MAX_QUEUE];
	
	public SoundDaemon(){
		for (int i = 0; i <MAX_QUEUE;i++){
			_q[i] = new Queue();
		}
	}

	public void onUpdate()
	{
		if (!Rokon.getRokon().isPaused()){
		 long time = Rokon.getTime();
		 
			for (int i = 0; i <MAX_QUEUE;i++){
				// Example: queued at time 1000 with delay 300, the entry fires on the first update
				// at time 1300 or later.
				if ( (_q[i]._isalive)&& (  (time - _q[i]._timestart)>=_q[i]._timelength ) ) {
			
					// The flag is cleared before playing, so the slot can be reused right away.
					_q[i]._isalive=false;				
					SoundDaemon.play( _q[i].soundid);
				}
			}
		}
	}
	
	public static void play( int soundid ) {
		// Only ids below MAX_SOUNDS get past this check.
		if (IS_SOUND_ON&&(soundid<MAX_SOUNDS)){
			sound[soundid].VuPlay();
		}
	}
	public void SetSound(boolean flag) {
		IS_SOUND_ON=flag;
	}
	
	/**
	 * Takes the first idle slot. If all twenty are pending, the request is dropped and only a
	 * debug line is printed.
	 */
	public void TimedPlay( int sid, long time) {
		for (int i = 0; i< MAX_QUEUE; i++){
			if ( !_q[i]._isalive){
				_q[i]._isalive=true;
				_q[i].soundid = sid;
				_q[i]._timelength=time;
				_q[i]._timestart=Rokon.getTime();		
				return;
			}
		}
		Debug.print("SoundDaemon:TimedPlay - NO MORE TIMED PLAYS AVAIL!");
	}
	
}
