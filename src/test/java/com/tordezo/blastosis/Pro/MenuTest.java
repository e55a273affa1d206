/*
 * Launches the Pro activity through Host and checks what the main menu does. Checks go through
 * Scene, which reports the asset names, sprites and music track of each layer, through the shadow
 * MediaPlayer behind the music channel, and through the default shared preferences. Tests that
 * need saved state write the preferences before the launch, and tests that check saving call
 * Host.leave, which pauses, stops and destroys the activity. The screen taps use fixed engine
 * coordinates at x 240: y 210 is Arcade, 310 is Continue, 410 is Sound, 510 is Music and 710 is
 * Quit on the main menu.
 */
package com.tordezo.blastosis.Pro;

import static com.tordezo.blastosis.Pro.Host.idle;
import static com.tordezo.blastosis.Pro.Host.key;
import static com.tordezo.blastosis.Pro.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Scene;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/**
 * What the main menu does: launch, new game, back key, sound and music, quit, continue, saving.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class MenuTest
{
	/**
	 * This is the store the activity reads at launch and writes when the test leaves it.
	 */
	static SharedPreferences prefs()
	{
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Returns the shadow so the tests can read the volume that the game set on the music player.
	 */
	static ShadowMediaPlayer music()
	{
		return shadowOf(Scene.player(SoundDaemon.musicSystem));
	}

	@Test
	@Config(qualifiers = "w480dp-h800dp")
	public void launchShowsTheMainMenuOverTurningGalaxiesWithTheTitleMusic()
	{
		Host.launch();
		// On a 480x800 display the engine takes the display's own size, unlike the 320x470 case
		// below, which gets an 854-high engine.
		assertEquals(480, Rokon.getRokon().getWidth());
		assertEquals(800, Rokon.getRokon().getHeight());
		// The comparison is exact in order and in duplicates, so the light image must appear once
		// before the sound button and once before the music button.
		assertEquals(Arrays.asList("title-480x92.png", "copyright-320x32.png", "button-newgame-400x80.png", "button-quit-400x80.png",
				"button-continue-400x80.png", "soundlight2-48x48.png", "button-sound-400x80.png", "soundlight2-48x48.png",
				"button-music-400x80.png"), Scene.assets(8));
		assertEquals(Arrays.asList("galaxy1a.png", "galaxy2a.png"), Scene.assets(7));
		assertEquals("graphics/secondary/stage0-space-480x854.png", Scene.path(TextureDaemon.GameTexture.textureBackground));
		assertEquals("audio/music/title-f2.ogg", Scene.track(SoundDaemon.musicSystem));
		assertTrue(Scene.player(SoundDaemon.musicSystem).isPlaying());
		// The title music starts at half volume, the same level that switching music back on
		// restores.
		assertEquals(0.5f, music().getLeftVolume(), 0);

		// Only the main looper's idle time advances the frames, so a larger rotation after 500 ms
		// shows the galaxy sprites turning with the frame loop.
		float spiral = Scene.sprites(7).get(0).getRotation();
		idle(500);
		assertTrue(Scene.sprites(7).get(0).getRotation() > spiral);
	}

	@Test
	@Config(qualifiers = "w320dp-h470dp")
	public void anyOtherDisplayGetsAn854HighEngineAndTouchesScaleToIt()
	{
		Blastosis activity = Host.launch();
		// The comment below gives the scale: 160*480/320 is 240 and 120*854/470 is about 218.
		assertEquals(854, Rokon.getRokon().getHeight());
		// on a 320x470 display (160,120) is (240,218) on the engine, on Arcade
		touch(activity, 160, 120);
		assertEquals(Blastosis.VuMenu.MENU_LEVEL, activity.vumenu.whichmenu);
	}

	@Test
	public void arcadeThenADifficultyShowsHelpAndTheNextTouchStartsStageZeroASecondLater()
	{
		Blastosis activity = Host.launch();
		touch(activity, 240, 210);
		// Arcade swaps the main menu buttons on layer 8 for the difficulty buttons.
		assertTrue(Scene.assets(8).containsAll(Arrays.asList("button-easy-400x80.png", "button-nightmare-400x80.png")));
		assertFalse(Scene.assets(8).contains("button-newgame-400x80.png"));

		// The difficulty at y 410 sets these three multipliers on the player, and the help screen
		// then becomes the only asset on layer 8.
		touch(activity, 240, 410);
		assertEquals(1.25f, Game.player._HPMultiplier, 0);
		assertEquals(0.9f, Game.player._FireSpeedMultiplier, 0);
		assertEquals(1.1f, Game.player._DamageMultiplier, 0);
		assertEquals(Arrays.asList("helpscreen-480x800.png"), Scene.assets(8));

		touch(activity, 240, 400);
		// Together with the next idle, this places the start between 950 and 1050 ms after the
		// touch on the help screen.
		idle(950);
		assertFalse(activity.startyet);
		idle(100);
		assertTrue(activity.startyet);
		// The intro background atlas is released once the stage starts.
		assertNull(TextureDaemon.textureAtlasIntroBkg1);
		assertEquals(0, Game._currentstage);
		assertTrue(Scene.sprites(7).contains(SpriteDaemon.spriteMainShip));
		assertEquals("audio/music/stage0-f2.ogg", Scene.track(SoundDaemon.musicSystem));
	}

	@Test
	public void backReturnsFromTheDifficultyMenuAndIsConsumedElsewhere()
	{
		Blastosis activity = Host.launch();
		touch(activity, 240, 210);
		// The first Back press leaves the difficulty menu and puts the main menu buttons back.
		key(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(Blastosis.VuMenu.MENU_MAIN, activity.vumenu.whichmenu);
		assertTrue(Scene.assets(8).contains("button-newgame-400x80.png"));
		assertFalse(Scene.assets(8).contains("button-easy-400x80.png"));

		// A Back press on the main menu is swallowed. The 100 ms idle would run any posted finish,
		// yet the activity stays open on the main menu.
		key(activity, KeyEvent.KEYCODE_BACK);
		idle(100);
		assertFalse(activity.isFinishing());
		assertEquals(Blastosis.VuMenu.MENU_MAIN, activity.vumenu.whichmenu);
	}

	@Test
	public void soundAndMusicSwitchTheirFlagLightAndVolumeAndAreSaved()
	{
		Blastosis activity = Host.launch();
		touch(activity, 240, 410);
		assertFalse(SoundDaemon.IS_SOUND_ON);
		// An off switch dims its light's blue channel to 0.25, and switching it back on restores
		// 1.
		assertEquals(0.25f, activity.vumenu.soundlight.getBlue(), 0);

		touch(activity, 240, 510);
		assertFalse(SoundDaemon.IS_MUSIC_ON);
		assertEquals(0.25f, activity.vumenu.soundlight2.getBlue(), 0);
		// Switching music off mutes the player with volume 0 instead of stopping it, and switching
		// it back on restores 0.5.
		assertEquals(0, music().getLeftVolume(), 0);
		touch(activity, 240, 510);
		assertEquals(1, activity.vumenu.soundlight2.getBlue(), 0);
		assertEquals(0.5f, music().getLeftVolume(), 0);

		Host.leave();
		// Each default is the opposite of the expected value, so a key that was never written
		// fails the check.
		assertFalse(prefs().getBoolean("soundflag", true));
		assertTrue(prefs().getBoolean("musicflag", false));
	}

	@Test
	public void quitFinishesTheActivityOnTheNextFrame()
	{
		Blastosis activity = Host.launch();
		touch(activity, 240, 710);
		// The quit touch only raises the static flag, and the frame that runs within the next 20
		// ms finishes the activity.
		assertTrue(Blastosis.timetoquit);
		idle(20);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void continueIsDimmedAndIgnoredWithoutACheckpoint()
	{
		Blastosis activity = Host.launch();
		// Alpha 0.4 marks Continue as unavailable, and 0.8 marks it as available once a checkpoint
		// is saved.
		assertEquals(0.4f, activity.vumenu.continuebtn.getAlpha(), 0);
		touch(activity, 240, 310);
		// 1100 ms is longer than the start delay, so a game that stays unstarted after it shows
		// the touch was ignored.
		idle(1100);
		assertFalse(activity.startyet);
		assertEquals(Blastosis.VuMenu.MENU_MAIN, activity.vumenu.whichmenu);
	}

	@Test
	public void continueResumesTheSavedStageNodeScoreAndEquipment()
	{
		// commit writes synchronously, so the launch reads these values.
		prefs().edit().putBoolean("continuable", true).putInt("stage", 2).putInt("currentnode", 23).putLong("score", 4200)
				.putInt("credits", 2).putInt("nukes", 4).putInt("weapon", 1).putInt("weaponlevel", 3).putBoolean("sidekick", true).commit();
		Blastosis activity = Host.launch();
		assertEquals(0.8f, activity.vumenu.continuebtn.getAlpha(), 0);
		touch(activity, 240, 310);
		idle(1100);

		Game game = Host.game(activity);
		assertTrue(activity.startyet);
		assertEquals(2, Game._currentstage);
		// Type 1002 is the checkpoint node type, which each stage script holds exactly once, so
		// continuing places the game at the saved checkpoint node.
		assertEquals(1002, game.stage.GetNode(game.currentnodeindex)._type);
		assertEquals(4200, Game.player._lscore);
		assertEquals(2, Game.player._credits);
		assertEquals(4, Game.player._nukes);
		assertEquals(1, Game.playergun._icurrentplayergun);
		assertEquals(3, Game.playergun._icurrentplayergunlevel);
		assertTrue(Scene.sprites(7).contains(SpriteDaemon.spriteMainShip._spritesidekick));
	}

	@Test
	public void leavingSavesTheCheckpointAndTheNextLaunchOffersIt()
	{
		Blastosis activity = Host.launch();
		Game game = Host.play(activity);
		// God mode keeps the player alive, and the loop runs at most 8000 frames of 16 ms, about
		// 128 s, stopping as soon as the checkpoint is marked continuable.
		Game._godmode = true;
		for (int frame = 0; frame < 8000 && !Blastosis.gs.continuable; frame++)
			idle(16);
		// The score is read when the checkpoint is reached. The extra second of play shows that
		// the saved score is the checkpoint's own and not a later one.
		long score = Blastosis.gs.score;
		idle(1000);
		Host.leave();
		assertTrue(prefs().getBoolean("continuable", false));
		assertEquals(0, prefs().getInt("stage", -1));
		assertEquals(1002, game.stage.GetNode(prefs().getInt("currentnode", 0))._type);
		assertEquals(score, prefs().getLong("score", -1));

		// relaunch keeps the static game state from the previous launch, as a new activity in the
		// same process would.
		activity = Host.relaunch();
		assertEquals(0.8f, activity.vumenu.continuebtn.getAlpha(), 0);
	}

	@Test
	public void everySavedFieldIsReadBackAndWrittenAgainUnderTheSameKey()
	{
		prefs().edit().putBoolean("continuable", true).putInt("stage", 3).putInt("currentnode", 5).putInt("credits", 7)
				.putInt("playerhealth", 321).putBoolean("sidekick", true).putInt("weapon", 2).putInt("weaponlevel", 6)
				.putLong("score", 98765).putLong("hscore", 123456).putBoolean("soundflag", false).putBoolean("musicflag", false)
				.putInt("nukes", 5).putFloat("hpmultiplier", 1.5f).putFloat("firespeedmultiplier", 0.75f).putFloat("damagemultiplier", 1.2f).commit();
		// A separate copy of the map is kept so it can be compared with what leaving writes back.
		java.util.Map<String, ?> saved = new java.util.HashMap<String, Object>(prefs().getAll());
		Host.launch();
		assertEquals(3, Game._currentstage);
		assertEquals(321, SpriteDaemon.spriteMainShip.hitpoints);
		assertEquals(123456, Game.player._lhscore);
		assertEquals(0.75f, Game.player._FireSpeedMultiplier, 0);
		assertFalse(SoundDaemon.IS_SOUND_ON || SoundDaemon.IS_MUSIC_ON);

		Host.leave();
		// Equal maps mean that leaving rewrites every key with the same type and value and adds no
		// new key.
		assertEquals(saved, prefs().getAll());
	}
}
