/*
 * Launches Blastosis under Robolectric on a 480 by 854 screen and starts a game through Host. The
 * tests drive it with touches, keys and idle time, then check the static state kept by Game,
 * SpriteDaemon and TextureDaemon. Several tests set that state directly, such as the credits or
 * the stage number, to reach a case quickly. Some expected numbers come from the stage data, such
 * as a type's score or a bullet's damage.
 */
package com.tordezo.blastosis;

import static com.tordezo.blastosis.Pro.Host.idle;
import static com.tordezo.blastosis.Pro.Host.key;
import static com.tordezo.blastosis.Pro.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Scene;
import com.tordezo.blastosis.Bullets.BulletDaemon;
import com.tordezo.blastosis.Enemy.ComplexEnemy;
import com.tordezo.blastosis.Enemy.SimpleEnemy;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.blastosis.Player.PlayerShip;
import com.tordezo.blastosis.Pro.Blastosis;
import com.tordezo.blastosis.Pro.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What a running game does: play, nuke, stages, death, the in-game menu and its keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class GameTest
{
	Blastosis activity;
	Game game;

	/**
	 * Each test calls this first; it launches the activity and starts a game.
	 */
	void play()
	{
		activity = Host.launch();
		game = Host.play(activity);
	}

	/**
	 * True if any enemy in the pool is in use.
	 */
	static boolean anyAlive(SimpleEnemy[] pool)
	{
		for (SimpleEnemy enemy : pool)
			if (enemy.isAlive())
				return true;
		return false;
	}

	@Test
	public void touchesMoveTheShipWhichFiresAndDestroysAnEnemyThatScoresAndDropsItsPowerup()
	{
		play();
		PlayerShip ship = SpriteDaemon.spriteMainShip;
		// The ship settles 120 px above the touch, so 760 gives 640. A touch high on the screen is
		// first held to 60% of the height, so 100 gives 854 * 0.6 - 120 = 392.4.
		touch(activity, 100, 760);
		idle(1500);
		assertEquals(100, ship.getX(), 0.5);
		assertEquals(640, ship.getY(), 0.5);
		touch(activity, 240, 100);
		idle(1500);
		assertEquals(240, ship.getX(), 0.5);
		assertEquals(854 * 0.6 - 120, ship.getY(), 1);

		// Type 11 is the health carrier worth 150 points in Stage.SetupStageAssets, which is where
		// the score floor comes from.
		game.LaunchSimpleEnemy(11, 55);
		SimpleEnemy carrier = null;
		for (SimpleEnemy enemy : SpriteDaemon.simpleenemy)
			if (enemy.isAlive() && enemy.path == com.tordezo.blastosis.GameHelpers.PathDaemon.GetPath(55))
				carrier = enemy;
		for (int frame = 0; frame < 600 && carrier.isAlive(); frame++)
			idle(16);
		assertFalse(carrier.isAlive());
		assertTrue(anyAlive(SpriteDaemon.powerup));
		assertTrue(Game.player._lscore >= 150);
		assertTrue(Game.player._shotshit >= 3);
		// One more frame passes before the score text on layer 9 is read.
		idle(20);
		assertTrue(Scene.texts(9).stream().anyMatch(text -> Scene.text(text).equals("SCORE: " + Game.player._lscore)));

		// With firing stopped, the type 0 diver on path 60 is last seen at 30% of the height and
		// leaves play without an explosion sprite on layer 8.
		Game.playergun.StopFiring();
		game.LaunchSimpleEnemy(0, 60);
		SimpleEnemy diver = null;
		for (SimpleEnemy enemy : SpriteDaemon.simpleenemy)
			if (enemy.isAlive() && enemy.path == com.tordezo.blastosis.GameHelpers.PathDaemon.GetPath(60))
				diver = enemy;
		float lastY = diver.getY();
		for (int frame = 0; frame < 600 && diver.isAlive(); frame++)
		{
			lastY = diver.getY();
			idle(16);
		}
		assertEquals(854 * 0.3, lastY, 0.5);
		assertFalse(Scene.assets(8).contains("blueexpstrip-32x32x32x6x1.png"));
	}

	@Test
	public void theNukeBoxSpendsANukeAndClears200MsLaterWithA500MsGuard()
	{
		play();
		game.LaunchSimpleEnemy(0, 55);
		ComplexEnemy cruiser = game.LaunchComplexEnemy(0, 29);
		BulletDaemon.Launch(BulletDaemon.OWNER_ENEMY, 0, 240, 100, 240, 800);
		idle(100);
		int hitpoints = cruiser.hitpoints;
		// The touch at 400, 60 spends one nuke at once, leaving 2 of 3, and vibrates for 100 ms.
		touch(activity, 400, 60);
		assertEquals(2, Game.player._nukes);
		assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// At 150 ms the enemy still lives; by 250 ms all enemies and enemy bullets are gone, while
		// the complex ship survives with 200 hit points less.
		idle(150);
		assertTrue(SpriteDaemon.simpleenemy[0].isAlive());
		idle(100);
		assertFalse(anyAlive(SpriteDaemon.simpleenemy));
		assertFalse(SpriteDaemon.enemybullet[0].isAlive());
		assertTrue(cruiser.isAlive());
		assertEquals(hitpoints - 200, cruiser.hitpoints);

		// A touch 250 ms after the first is ignored because of the 500 ms guard; one 550 ms after
		// the first is taken.
		touch(activity, 400, 60);
		assertEquals(2, Game.player._nukes);
		idle(300);
		touch(activity, 400, 60);
		assertEquals(1, Game.player._nukes);
		// With no nuke left, a touch does nothing and leaves _nukeactivated false.
		Game.player._nukes = 0;
		idle(600);
		touch(activity, 400, 60);
		assertEquals(0, Game.player._nukes);
		assertFalse(Game._nukeactivated);
	}

	@Test
	public void stageZeroSavesLoopsItsBossFightUntilTheStartingGunKillsTheBossAndMovesOnToStageOne()
	{
		play();
		// God mode keeps the ship alive through a wait of up to 100 s; the boss node comes about
		// 55 s into stage 0's script.
		Game._godmode = true;
		boolean looped = false;
		for (int second = 0; second < 100 && !game.isfightingboss; second++)
			idle(1000);
		// continuable is true by the time the boss fight starts, since the checkpoint node comes
		// before the boss node.
		assertTrue(Blastosis.gs.continuable);
		assertTrue(game.boss._invulnflag);
		for (int second = 0; second < 20 && game.boss._invulnflag; second++)
			idle(1000);

		// The test sets gun 0 at level 0, then fires from under the boss every 250 ms for up to 60
		// s of engine time.
		Game.playergun._icurrentplayergun = 0;
		Game.playergun._icurrentplayergunlevel = 0;
		long start = Rokon.getTime();
		while (game.boss.isAlive() && Rokon.getTime() - start < 60000)
		{
			int node = game.currentnodeindex;
			touch(activity, (int)game.boss.getX(), 760);
			idle(250);
			// A node index lower than the one before the touch means the boss loop's return node
			// jumped back.
			looped |= game.currentnodeindex < node;
		}
		assertFalse(game.boss.isAlive());
		assertTrue(looped);

		for (int second = 0; second < 10 && !game._statsflag; second++)
			idle(500);
		assertTrue(Scene.texts(9).stream().anyMatch(text -> Scene.text(text).startsWith("BONUS LIFE: x")));
		for (int second = 0; second < 20 && Game._currentstage == 0; second++)
			idle(1000);
		assertEquals(1, Game._currentstage);
		idle(100);
		assertFalse(Rokon.getRokon().isPaused());
		assertEquals("graphics/secondary/stage1-moon-480x854.png", Scene.path(TextureDaemon.GameTexture.textureBackground));
		assertTrue(Scene.isActive(TextureDaemon.textureAtlas2));
		assertNotNull(Scene.background());
	}

	@Test
	public void afterStageThreeTheReloadStepsBringBackStageZeroHarder()
	{
		play();
		Game._currentstage = 3;
		int nukes = Game.player._nukes;
		Object oldatlas = TextureDaemon.textureAtlas2;
		// NextStage pauses the engine, then works one step per 16 ms frame. The old secondary
		// atlas is dropped, a new one is made while IsReloading is true, and on the next frame it
		// is active and the engine runs again.
		game.NextStage();
		assertTrue(Rokon.getRokon().isPaused());
		idle(16);
		assertFalse(Scene.isActive(TextureDaemon.textureAtlas2));
		idle(16);
		assertTrue(oldatlas != TextureDaemon.textureAtlas2);
		assertTrue(TextureDaemon.IsReloading());
		idle(16);
		assertFalse(TextureDaemon.IsReloading());
		assertTrue(Scene.isActive(TextureDaemon.textureAtlas2));
		assertFalse(Rokon.getRokon().isPaused());

		// After stage 3 the game wraps to stage 0, sets the three multipliers for a harder second
		// round and gives one extra nuke.
		assertEquals(0, Game._currentstage);
		assertEquals(1.25f, Game.player._HPMultiplier, 0.001);
		assertEquals(0.8f, Game.player._FireSpeedMultiplier, 0.001);
		assertEquals(1.1f, Game.player._DamageMultiplier, 0.001);
		assertEquals(nukes + 1, Game.player._nukes);
		assertEquals("graphics/secondary/stage0-space-480x854.png", Scene.path(TextureDaemon.GameTexture.textureBackground));
	}

	@Test
	public void aDeadShipComesBackThreeSecondsLaterForACreditInvulnerable()
	{
		play();
		PlayerShip ship = SpriteDaemon.spriteMainShip;
		// Bullet type 0 does 40 damage in Stage.SetupStageAssets, more than the 30 hit points
		// left, so one hit kills the ship.
		ship.hitpoints = 30;
		BulletDaemon.Launch(BulletDaemon.OWNER_ENEMY, 0, ship.getX(), ship.getY() - 150, ship.getX(), ship.getY() + 100);
		for (int frame = 0; frame < 100 && !Game._playerisdead; frame++)
			idle(16);
		assertTrue(Game._playerisdead);
		assertFalse(Scene.sprites(7).contains(ship));

		// The ship comes back between 2900 and 3100 ms after dying, and only then is a credit
		// spent, so 5 becomes 4.
		idle(2900);
		assertEquals(5, Game.player._credits);
		idle(200);
		assertFalse(Game._playerisdead);
		assertEquals(4, Game.player._credits);
		assertTrue(Game._playerisinvuln);
		// It returns with 500 hit points and stays invulnerable for about 3 s.
		assertEquals(500, ship.hitpoints);
		assertTrue(Scene.sprites(7).contains(ship));
		idle(3100);
		assertFalse(Game._playerisinvuln);
	}

	@Test
	public void withNoCreditLeftTheMenuOpensWhereContinueIsIgnoredAndNewGameReloadsStageZero()
	{
		play();
		Game.player._credits = 1;
		// With one credit left, the respawn spends it and opens the menu with the engine paused,
		// instead of bringing the ship back.
		SpriteDaemon.spriteMainShip.hitpoints = 0;
		SpriteDaemon.spriteMainShip.Destroyed();
		idle(3100);
		assertEquals(0, Game.player._credits);
		assertTrue(Game.ismenuon);
		assertTrue(Rokon.getRokon().isPaused());
		assertTrue(Scene.assets(8).contains("button-newgame-400x80.png"));

		// Continue, at y 310, is ignored with no credit. New game, at y 210, closes the menu and
		// restarts stage 0, where the ship is alive again and the credits are back to 5.
		touch(activity, 240, 310);
		assertTrue(Game.ismenuon);
		touch(activity, 240, 210);
		assertFalse(Game.ismenuon);
		idle(100);
		assertEquals(0, Game._currentstage);
		assertFalse(Rokon.getRokon().isPaused());
		idle(3100);
		assertFalse(Game._playerisdead);
		assertEquals(5, Game.player._credits);
	}

	@Test
	public void menuPausesAndShowsTheInGameMenuAndClosesItAgainItsNewGameStartsStageZeroOverAndItsQuitFinishes()
	{
		play();
		int bossnode = 0;
		// Finds the first boss node and puts the script one node before it with no wait, so the
		// boss fight starts within the next second.
		while (game.stage.GetNode(bossnode)._type != 1000)
			bossnode++;
		game.currentnodeindex = bossnode - 1;
		game.currentnodewaittime = 0;
		idle(1100);
		assertTrue(game.isfightingboss);
		key(activity, KeyEvent.KEYCODE_MENU);
		assertTrue(Game.ismenuon);
		assertTrue(Rokon.getRokon().isPaused());
		assertTrue(Scene.assets(8).containsAll(java.util.Arrays.asList("button-newgame-400x80.png", "button-continue-400x80.png",
				"button-sound-400x80.png", "button-music-400x80.png", "button-quit-400x80.png")));
		int node = game.currentnodeindex;
		float y = SpriteDaemon.spriteMainShip.getY();
		// While the menu is open the engine is paused, so this touch neither moves the ship nor
		// advances the script.
		touch(activity, 240, 780);
		idle(3000);
		assertEquals(node, game.currentnodeindex);
		assertEquals(y, SpriteDaemon.spriteMainShip.getY(), 0);

		key(activity, KeyEvent.KEYCODE_MENU);
		assertFalse(Game.ismenuon);
		assertFalse(Rokon.getRokon().isPaused());
		assertFalse(Scene.assets(8).contains("button-newgame-400x80.png"));

		key(activity, KeyEvent.KEYCODE_MENU);
		touch(activity, 240, 210);
		idle(1000);
		assertEquals(0, Game._currentstage);
		// New game restarts stage 0's script from the start, so after 1 s the index is well before
		// the boss and the stage name shows.
		assertTrue(game.currentnodeindex < bossnode / 2);
		assertTrue(Scene.texts(9).stream().anyMatch(text -> Scene.text(text).equals("DEEP SPACE")));

		key(activity, KeyEvent.KEYCODE_MENU);
		// Quit, at y 710, sets timetoquit, and the activity is finishing after the next frame.
		touch(activity, 240, 710);
		assertTrue(Blastosis.timetoquit);
		idle(20);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backCameraFocusAndPAreConsumedDuringAGame()
	{
		play();
		// These four keys are consumed during a game and A is not; Back must not finish the
		// activity.
		for (int code : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_CAMERA, KeyEvent.KEYCODE_FOCUS, KeyEvent.KEYCODE_P})
			assertTrue(game.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		key(activity, KeyEvent.KEYCODE_BACK);
		idle(20);
		assertFalse(activity.isFinishing());
	}
}
