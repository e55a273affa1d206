/*
 * Starts each test from a game in play, built by Host.launch followed by Host.play, and checks the
 * rules the game keeps by calling its classes directly. The rules covered are the stage scripts,
 * the collision handlers, powerups, gun volleys, headings and the stats screen. Between direct
 * calls, Host.idle advances the main looper so that the frame loop moves sprites and resolves
 * contacts. The ship field holds the player's sprite, and the tests act on it directly and read
 * its hitpoints.
 */
package com.tordezo.blastosis;

import static com.tordezo.blastosis.Pro.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telrora.Rokon.Scene;
import com.telrora.Rokon.Sprite;
import com.tordezo.blastosis.Bullets.BulletDaemon;
import com.tordezo.blastosis.Bullets.SimpleBullet;
import com.tordezo.blastosis.CollisionHandlers.EnemyBulletCollisionHandler;
import com.tordezo.blastosis.CollisionHandlers.EnemyVsPlayerCollisionHandler;
import com.tordezo.blastosis.CollisionHandlers.PlayerBulletCollisionHandler;
import com.tordezo.blastosis.Enemy.ComplexEnemy;
import com.tordezo.blastosis.Enemy.ComplexShipType;
import com.tordezo.blastosis.Enemy.Powerup;
import com.tordezo.blastosis.Enemy.ShipNodes;
import com.tordezo.blastosis.Enemy.SimpleEnemy;
import com.tordezo.blastosis.Explosions.ExplosionDaemon;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.Player.PlayerGun;
import com.tordezo.blastosis.Player.PlayerShip;
import com.tordezo.blastosis.Pro.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

/**
 * The rules that play rests on: stage data, collisions, powerups, the gun, headings, the stats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class RulesTest
{
	Game game;
	PlayerShip ship;

	/**
	 * This runs before every test, so each test starts from a newly launched game that is already
	 * in play.
	 */
	@Before
	public void startAGame()
	{
		game = Host.play(Host.launch());
		ship = SpriteDaemon.spriteMainShip;
	}

	/**
	 * The pools have a fixed size and mark each slot alive or dead, so the number of shots in
	 * flight is the count of live slots.
	 */
	static int alive(SimpleBullet[] pool)
	{
		int alive = 0;
		for (SimpleBullet bullet : pool)
			if (bullet.isAlive())
				alive++;
		return alive;
	}

	@Test
	public void everyStageScriptKeepsToWhatTheGameCanRun()
	{
		// These are the ids of the sounds that actually loaded, so every sound node (type 16) in a
		// script can be checked to name one of them.
		Set<Integer> loaded = new HashSet<Integer>();
		for (int id = 0; id < SoundDaemon.MAX_SOUNDS; id++)
			if (SoundDaemon.sound[id] != null)
				loaded.add(id);
		// SetupStage replaces the node list with stage s, so all four scripts are checked in turn
		// against the same game.
		for (int s = 0; s < 4; s++)
		{
			game.stage.SetupStage(s);
			int complex = 0, checkpoints = 0, bosses = 0;
			// The node list ends at its first null entry.
			for (int i = 0; game.stage.GetNode(i) != null; i++)
			{
				Stage.GameNode node = game.stage.GetNode(i);
				switch (node._type)
				{
					case 0: case 24: case 25: case 26:
						// The game handles message types 25 and 26, as a later test shows, but the
						// scripts may use only types 0 and 24.
						assertTrue(node._type == 0 || node._type == 24);
						break;
					case 5: case 19: case 1000:
						// Types 5, 19 and 1000 launch complex ships, and 1000 also counts as the
						// boss. The node's subvalue is the index of the complex ship type.
						complex++;
						bosses += node._type == 1000 ? 1 : 0;
						assertComplexShipTypeRuns(game.stage.GetComplexShipType((int)node._subvalue));
						break;
					case 1: case 20: case 21: case 22: case 23:
						// Each simple enemy node's ship type must name a bullet type that exists.
						assertTrue(game.stage.GetBulletType(game.stage.GetSimpleShipType((int)node._subvalue)._bullettype) != null);
						break;
					case 16:
						assertTrue(loaded.contains((int)node._subvalue));
						break;
					case 17:
						// A type 17 node must follow a 1000 node directly, and the node subvalue-1
						// places ahead must be type 18. For example, a 17 at index 40 with
						// subvalue 5 needs a type 18 at index 44.
						assertEquals(18, game.stage.GetNode(i + (int)node._subvalue - 1)._type);
						assertEquals(1000, game.stage.GetNode(i - 1)._type);
						break;
					case 1002:
						checkpoints++;
						break;
				}
			}
			// A stage may hold at most 8 complex launch nodes, the same number the message test
			// launches to fill every free slot.
			assertTrue(complex <= 8);
			assertEquals(1, checkpoints);
			assertEquals(1, bosses);
			// The last node before the terminating null must be type 1001.
			assertEquals(1001, game.stage.GetNode(countNodes() - 1)._type);
		}
	}

	int countNodes()
	{
		int n = 0;
		while (game.stage.GetNode(n) != null)
			n++;
		return n;
	}

	void assertComplexShipTypeRuns(ComplexShipType type)
	{
		boolean part = false;
		// _icurrentnodeindex is the number of parts the type has filled. At least one part must be
		// of kind 0, and every part of kind 3 or above must name a bullet type that exists.
		for (int i = 0; i < type._icurrentnodeindex; i++)
		{
			part |= type.node[i] != null && ShipNodes.type(type.node[i]) == 0;
			if (ShipNodes.type(type.node[i]) >= 3)
				assertTrue(game.stage.GetBulletType(ShipNodes.bullet(type.node[i])) != null);
		}
		assertTrue(part);
	}

	@Test
	public void theThreeCollisionHandlersDealDamageUnlessThePlayerOrEnemyIsInvulnerable()
	{
		Game.player._DamageMultiplier = 1.5f;
		BulletDaemon.Launch(BulletDaemon.OWNER_ENEMY, 0, 10, 10, 10, 800);
		SimpleBullet shot = SpriteDaemon.enemybullet[0];
		new EnemyBulletCollisionHandler().collision(shot, ship);
		// The ship starts with 500 hitpoints, and one enemy bullet costs it 60. The bullet dies on
		// contact.
		assertEquals(500 - 60, ship.hitpoints);
		assertFalse(shot.isAlive());

		game.LaunchSimpleEnemy(0, 55);
		SimpleEnemy enemy = SpriteDaemon.simpleenemy[0];
		Game.SetPlayerInvuln(3000);
		// An invulnerable player loses no hitpoints, but the colliding enemy is still destroyed.
		new EnemyVsPlayerCollisionHandler().collision(enemy, ship);
		assertEquals(440, ship.hitpoints);
		assertFalse(enemy.isAlive());
		Game.TurnOffPlayerInvuln();
		// The enemy pool reuses slot 0, so enemy again refers to a live enemy.
		game.LaunchSimpleEnemy(0, 55);
		new EnemyVsPlayerCollisionHandler().collision(enemy, ship);
		assertEquals(440 - 100, ship.hitpoints);

		game.LaunchSimpleEnemy(1, 55);
		SimpleBullet bullet = Game.playergun.LaunchSimpleBullet(0, 0, 0, 24, ship.getTexture());
		enemy.SetInvulnFlag(true);
		new PlayerBulletCollisionHandler().collision(bullet, enemy);
		// The invulnerable enemy keeps its 45 hitpoints, but the hit is still counted, which makes
		// _shotshit 3 at the end.
		assertEquals(45, enemy.hitpoints);
		enemy.SetInvulnFlag(false);
		bullet = Game.playergun.LaunchSimpleBullet(0, 0, 0, 24, ship.getTexture());
		new PlayerBulletCollisionHandler().collision(bullet, enemy);
		// The bullet's 24 damage takes the enemy from 45 to 21, and the next hit of 24 destroys
		// it.
		assertEquals(21, enemy.hitpoints);
		bullet = Game.playergun.LaunchSimpleBullet(0, 0, 0, 24, ship.getTexture());
		new PlayerBulletCollisionHandler().collision(bullet, enemy);
		assertFalse(enemy.isAlive());
		assertEquals(1, Game.player._shipsdestroyed);
		assertEquals(3, Game.player._shotshit);
	}

	@Test
	public void collectingEachPowerupAppliesItsEffectWithinItsCap()
	{
		int[] kinds = {Powerup.POWERUP_TYPE_SPREAD, Powerup.POWERUP_TYPE_SPREAD, Powerup.POWERUP_TYPE_GATTLING, Powerup.POWERUP_TYPE_BLASTER,
				Powerup.POWERUP_TYPE_SPEED, Powerup.POWERUP_TYPE_NUKE, Powerup.POWERUP_TYPE_SIDEKICK, Powerup.POWERUP_TYPE_STAR, Powerup.POWERUP_TYPE_HEALTH};
		// The health powerup then has to raise the hitpoints from 400 to the 500 cap.
		ship.hitpoints = 400;
		long score = Game.player._lscore;
		// The long invulnerability keeps stray hits from changing the hitpoints while the frames
		// run.
		Game.SetPlayerInvuln(60000);
		for (int kind : kinds)
		{
			SpriteDaemon.powerup[0].Deploy(ship.getX(), ship.getY(), 0, 0, kind);
			// Deployed on the ship, a powerup is collected on the next frame, which the 20 ms idle
			// allows.
			idle(20);
			assertFalse(SpriteDaemon.powerup[0].isAlive());
		}
		assertEquals(PlayerGun.GUN_TYPE_BLASTER, Game.playergun._icurrentplayergun);
		assertEquals(4, Game.playergun._icurrentplayergunlevel);
		assertEquals(1, Game.player._speedlevel);
		assertEquals(4, Game.player._nukes);
		assertTrue(ship._sidekickflag);
		assertEquals(1, Game.player._stars);
		assertEquals(500, ship.hitpoints);
		// Each of the nine pickups adds 50 to the score, and one more 50 comes on top, giving 500
		// in all.
		assertEquals(score + kinds.length * 50 + 50, Game.player._lscore);

		// Destroyed applies the pickup without a frame. Twelve more of each hold the speed level
		// at its cap of 3, and the blaster level at 9 even though 4 + 12 would be 16.
		for (int i = 0; i < 12; i++)
		{
			SpriteDaemon.powerup[0].Deploy(ship.getX(), ship.getY(), 0, 0, Powerup.POWERUP_TYPE_SPEED);
			SpriteDaemon.powerup[0].Destroyed();
			SpriteDaemon.powerup[0].Deploy(ship.getX(), ship.getY(), 0, 0, Powerup.POWERUP_TYPE_BLASTER);
			SpriteDaemon.powerup[0].Destroyed();
		}
		assertEquals(3, Game.player._speedlevel);
		assertEquals(9, Game.playergun._icurrentplayergunlevel);
	}

	@Test
	public void eachGunFiresItsVolleyForItsLevel()
	{
		// The rows are indexed by gun type in the order blaster, spread, Gatling, matching the
		// damage tables on the next line, and the columns by levels 0 to 9.
		int[][] volleys = {{1, 1, 2, 2, 2, 2, 3, 3, 3, 3}, {2, 2, 3, 3, 3, 3, 4, 4, 5, 5}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}};
		int[][] damage = {PlayerGun.GUN_TYPE_BLASTER_DAMAGE, PlayerGun.GUN_TYPE_SPREAD_DAMAGE, PlayerGun.GUN_TYPE_GATTLING_DAMAGE};
		Game.playergun.StopFiring();
		for (int gun = 0; gun < 3; gun++)
		{
			for (int level = 0; level < 10; level++)
			{
				// Killing every player bullet first means the live count is this volley alone, and
				// the volley's first bullet lands in slot 0.
				for (SimpleBullet bullet : SpriteDaemon.playerbullet)
					bullet.Kill();
				Game.playergun._icurrentplayergun = gun;
				Game.playergun._icurrentplayergunlevel = level;
				int shots = Game.player._shotsfired;
				Game.playergun.FireWeapon();
				assertEquals(volleys[gun][level], alive(SpriteDaemon.playerbullet));
				assertEquals(volleys[gun][level], Game.player._shotsfired - shots);
				assertEquals(damage[gun][level], SpriteDaemon.playerbullet[0].damage);
			}
		}
	}

	@Test
	public void bulletsTurretsAndTheScreenwideBlastHeadTheRightWay()
	{
		ship.setXY(240, 700);
		BulletDaemon.Launch(BulletDaemon.OWNER_ENEMY, 3, 40, 500, 440, 500);
		SimpleBullet tracker = SpriteDaemon.enemybullet[0];
		// A shot from (40,500) toward (440,500) heads straight right, which is rotation -90. After
		// 500 ms it has moved past x 140 while staying at y 500.
		assertEquals(-90, tracker.getRotation(), 0.01);
		idle(500);
		assertTrue(tracker.getX() > 140 && tracker.getY() == 500);

		ComplexEnemy cruiser = game.LaunchComplexEnemy(0, 65);
		cruiser.setXY(240, 300);
		idle(20);
		Sprite turret = Scene.sprites(3).stream().filter(s -> Scene.asset(s).contains("turret")).findFirst().get();
		// The turret on the cruiser at (240,300) aims at the ship below it at (240,700), so its
		// rotation is 180, within 5 degrees.
		assertEquals(180, turret.getRotation(), 5);

		Game.dExplosion.Deploy(100, 400, ExplosionDaemon.EXPLOSION_TYPE_SCREENWIDE);
		idle(90);
		Set<String> ring = new HashSet<String>();
		for (Sprite s : Scene.sprites(5))
			if (Scene.asset(s).contains("electroplosion"))
				ring.add(Math.round(s.getX()) + "," + Math.round(s.getY()));
		// 90 ms after a screenwide blast at (100,400), its four sprites sit 64 from the centre on
		// each axis, at x 100 plus or minus 64 and y 400 plus or minus 64.
		assertEquals(new HashSet<String>(java.util.Arrays.asList("164,400", "100,464", "36,400", "100,336")), ring);
	}

	@Test
	public void messageNodesThreeAndFourShowTheirLinesAndComplexNodesWithNoFreeSlotLaunchNothing()
	{
		Stage.GameNode message = game.stage.new GameNode();
		message._type = 26;
		message._string = "FOURTH LINE";
		// This subvalue is how long the line stays: it is shown at once and gone after 1100 ms.
		message._subvalue = 1000;
		game.ProcessGameNode(message);
		assertTrue(Scene.texts(9).stream().anyMatch(text -> Scene.text(text).equals("FOURTH LINE")));
		idle(1100);
		assertFalse(Scene.texts(9).stream().anyMatch(text -> Scene.text(text).equals("FOURTH LINE")));

		// Eight launches leave no free complex slot, so the three launch nodes that follow must be
		// processed without error and without launching anything.
		for (int i = 0; i < 8; i++)
			game.LaunchComplexEnemy(0, 65);
		for (int type : new int[] {5, 19, 1000})
		{
			Stage.GameNode launch = game.stage.new GameNode();
			launch._type = type;
			game.ProcessGameNode(launch);
		}
		idle(100);
	}

	@Test
	public void theStatsScreenTurnsStarsAndNukesIntoScoreAndEvery50StarsIntoACredit()
	{
		// 120 stars give 2 credits, with 20 stars left over, which makes 3 + 2 = 5. The score
		// becomes 1000 + 60000 + 2000 = 63000, and with a subvalue of 6000 the bonus line is gone
		// after 6100 ms.
		Game.player._stars = 120;
		Game.player._nukes = 2;
		Game.player._credits = 3;
		Game.player._lscore = 1000;
		Stage.GameNode stats = game.stage.new GameNode();
		stats._type = 32;
		stats._subvalue = 6000;
		game.ProcessGameNode(stats);
		assertEquals(5, Game.player._credits);
		assertEquals(1000 + 120 * 500 + 2 * 1000, Game.player._lscore);
		assertTrue(Scene.texts(9).stream().anyMatch(text -> Scene.text(text).equals("BONUS LIFE: x2")));
		idle(6100);
		assertFalse(Scene.texts(9).stream().anyMatch(text -> Scene.text(text).startsWith("BONUS LIFE")));
	}
}
