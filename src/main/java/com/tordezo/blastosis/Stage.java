/*
 * Holds the game's bullet, simple ship and complex ship types in three fixed arrays, and the node
 * script of one stage in a list. SetupStageAssets fills every slot of the three arrays from the
 * loaded textures. SetupStage clears the list and rebuilds it through BuildStage, which appends
 * nodes with AddNode and AddMessage. The game reads the script by index with GetNode and looks up
 * types by index with the three getters. Each type slot is null until SetupStageAssets has run, so
 * it must run before any type is read.
 */
package com.tordezo.blastosis;

import com.tordezo.blastosis.Bullets.BulletType;
import com.tordezo.blastosis.Enemy.ComplexShipType;
import com.tordezo.blastosis.Enemy.Powerup;
import com.tordezo.blastosis.Enemy.SimpleEnemyShipType;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon.GameTexture;
import com.tordezo.blastosis.GameHelpers.ScreenMetrics;

import java.util.ArrayList;

/**
 * The ship, bullet and boss types of the whole game, and the node script of the current stage
 * that Game.ProcessGameNode plays one node after another.
 */
public class Stage
{
	/**
	 * One step of a stage script; _waittime is the time in ms until the next node.
	 */
	public class GameNode
	{
		/**
		 * Node kind; BuildStage's inline comments name the kinds it uses, such as 1000 for the
		 * boss fight and 1001 for the end of the stage.
		 */
		public int _type;
		/**
		 * Text of a message node; only AddMessage sets it, so every other node leaves it null.
		 */
		public String _string;
		/**
		 * First argument of the node. Message nodes keep their show time in ms here, and other
		 * kinds keep a ship type, a sound or a scroll speed here.
		 */
		public long _subvalue;
		/**
		 * Further arguments whose meaning depends on _type; for the random launchers _gennum1 and
		 * _gennum2 are a path range, start included and end excluded, so 20 and 30 cover paths
		 * 20-29.
		 */
		public int _gennum1;
		public int _gennum2;
		public int _gennum3;
		public int _gennum4;
		public long _waittime;
	}

	/**
	 * Array sizes; SetupStageAssets fills exactly indices 0 to size - 1 of each array, so raising
	 * a size without adding a type leaves a null slot, and lowering one makes the extra
	 * assignments throw.
	 */
	public static final int MAX_BULLET_TYPES = 10;
	public static final int MAX_SIMPLE_SHIP_TYPES = 12;
	public static final int MAX_COMPLEX_SHIP_TYPES = 8;

	/**
	 * Simple ship types refer to entries here by index through their fourth constructor argument;
	 * indices 0 to 4 are used that way.
	 */
	BulletType[] _bullettype = new BulletType[MAX_BULLET_TYPES];
	SimpleEnemyShipType[] _simpleshiptype = new SimpleEnemyShipType[MAX_SIMPLE_SHIP_TYPES];
	ComplexShipType[] _complexshiptype = new ComplexShipType[MAX_COMPLEX_SHIP_TYPES];
	/**
	 * The current stage's script, played from index 0; SetupStage replaces it.
	 */
	ArrayList<GameNode> _node = new ArrayList<GameNode>();

	public Stage()
	{
	}

	/**
	 * Builds every bullet and ship type from the primary textures, so it runs after they are
	 * loaded.
	 */
	public void SetupStageAssets()
	{
		//Bullets: texture, speed, damage, spin, animation, launch sound
		_bullettype[0] = new BulletType(GameTexture.textureEnemyBullet[0], 260, 40, 0, 0, 0, 0, -1);
		// Bullets 1 and 2 share the animation values 1, 5, 80 and the big bolt sound, and differ
		// only in texture, speed and damage.
		_bullettype[1] = new BulletType(GameTexture.textureEnemyBullet[1], 220, 50, 0, 1, 5, 80, SoundDaemon.SOUND_ENEMYBIGBOLT);
		_bullettype[2] = new BulletType(GameTexture.textureEnemyBullet[2], 240, 60, 0, 1, 5, 80, SoundDaemon.SOUND_ENEMYBIGBOLT);
		_bullettype[3] = new BulletType(GameTexture.textureEnemyBullet[3], 320, 45, 0, 0, 0, 0, SoundDaemon.SOUND_SMALLLASER);
		// Bullets 3, 4, 6, 8 and 9 are all set up by SetupTracking, and each passes true, false.
		_bullettype[3].SetupTracking(true, false);
		_bullettype[4] = new BulletType(GameTexture.textureEnemyBullet[4], 340, 55, 0, 0, 0, 0, SoundDaemon.SOUND_SMALLLASER);
		_bullettype[4].SetupTracking(true, false);
		//Starbloom: a ring of 12 fireballs, one every 30 degrees
		_bullettype[5] = new BulletType(GameTexture.textureEnemyBullet[10], 180, 40, 180, 1, 3, 100, SoundDaemon.SOUND_ENEMYRINGBLAST);
		_bullettype[5].SetupSpecialType(BulletType.SPECIAL_TYPE_STARBLOOM, 30, 600, 0, 360);
		//Smoke-trailed missile
		_bullettype[6] = new BulletType(GameTexture.textureEnemyBullet[7], 170, 90, 0, 0, 0, 0, SoundDaemon.SOUND_BOLTBLAST);
		_bullettype[6].SetupTracking(true, false);
		// Only bullets 6 and 9 get a smoke trail, and only bullet 9 is scaled, by 1.5 on both
		// axes.
		_bullettype[6].SetupTrails(GameTexture.textureParticle[GameTexture.PARTICLE_SMOKE]);
		_bullettype[7] = new BulletType(GameTexture.textureEnemyBullet[11], 200, 50, 90, 1, 3, 100, SoundDaemon.SOUND_ENEMYRINGBLAST);
		// Bullet 7 repeats bullet 5's ring set-up with a 45-degree step, so by the same reading it
		// fires 360 / 45 = 8 fireballs instead of 12.
		_bullettype[7].SetupSpecialType(BulletType.SPECIAL_TYPE_STARBLOOM, 45, 600, 0, 360);
		_bullettype[8] = new BulletType(GameTexture.textureEnemyBullet[5], 300, 60, 0, 0, 0, 0, SoundDaemon.SOUND_BOLTBLAST2);
		_bullettype[8].SetupTracking(true, false);
		_bullettype[9] = new BulletType(GameTexture.textureEnemyBullet[12], 150, 100, 0, 1, 3, 100, SoundDaemon.SOUND_BOLTBLAST2);
		_bullettype[9].SetupTracking(true, false);
		_bullettype[9].SetupTrails(GameTexture.textureParticle[GameTexture.PARTICLE_SMOKE]);
		_bullettype[9].SetupScale(1.5f, 1.5f);

		//Simple ships: texture, hp, damage on contact, bullet, speed, score
		_simpleshiptype[0] = new SimpleEnemyShipType(GameTexture.textureEnemy[0], 30, 100, 0, 160, 50);
		// Types 0 to 7 are used in pairs by stages 0 to 3 (0/1, 2/3, 4/5, 6/7, as set in
		// SetupStage), with fire speeds going from 2600 down to 1800.
		_simpleshiptype[0].SetFireSpeed(2600);
		_simpleshiptype[1] = new SimpleEnemyShipType(GameTexture.textureEnemy[1], 45, 120, 1, 140, 75);
		_simpleshiptype[1].SetFireSpeed(2400);
		// Only types 1 and 7 set a rotation speed.
		_simpleshiptype[1].SetRotationSpeed(90);
		_simpleshiptype[2] = new SimpleEnemyShipType(GameTexture.textureEnemy[4], 40, 100, 0, 180, 60);
		_simpleshiptype[2].SetFireSpeed(2400);
		_simpleshiptype[3] = new SimpleEnemyShipType(GameTexture.textureEnemy[5], 55, 130, 2, 150, 80);
		_simpleshiptype[3].SetFireSpeed(2200);
		_simpleshiptype[4] = new SimpleEnemyShipType(GameTexture.textureEnemy[8], 50, 120, 1, 190, 70);
		_simpleshiptype[4].SetFireSpeed(2200);
		_simpleshiptype[5] = new SimpleEnemyShipType(GameTexture.textureEnemy[9], 65, 140, 3, 160, 90);
		_simpleshiptype[5].SetFireSpeed(2000);
		_simpleshiptype[6] = new SimpleEnemyShipType(GameTexture.textureEnemy[12], 60, 140, 2, 200, 80);
		_simpleshiptype[6].SetFireSpeed(2000);
		_simpleshiptype[7] = new SimpleEnemyShipType(GameTexture.textureEnemy[13], 80, 160, 4, 170, 100);
		_simpleshiptype[7].SetFireSpeed(1800);
		_simpleshiptype[7].SetRotationSpeed(120);
		//Carriers, each dropping a powerup when destroyed
		_simpleshiptype[8] = new SimpleEnemyShipType(GameTexture.textureEnemy[16], 60, 100, 0, 120, 150);
		_simpleshiptype[8].SetFireSpeed(3000);
		// Stages 0 and 2 use carriers 8 and 10, and stages 1 and 3 use carriers 9 and 11.
		_simpleshiptype[8].SetPowerup(Powerup.POWERUP_TYPE_RANDOM_WEAPON);
		_simpleshiptype[9] = new SimpleEnemyShipType(GameTexture.textureEnemy[17], 60, 100, 1, 120, 150);
		_simpleshiptype[9].SetFireSpeed(3000);
		_simpleshiptype[9].SetPowerup(Powerup.POWERUP_TYPE_RANDOM);
		_simpleshiptype[10] = new SimpleEnemyShipType(GameTexture.textureEnemy[2], 40, 100, 0, 140, 100);
		// Type 10 is the only simple type with no SetFireSpeed call, and the only one that is
		// scaled, to 0.8.
		_simpleshiptype[10].SetPowerup(Powerup.POWERUP_TYPE_STAR);
		_simpleshiptype[10].SetScaleXY(0.8f, 0.8f);
		_simpleshiptype[11] = new SimpleEnemyShipType(GameTexture.textureEnemy[3], 70, 150, 2, 110, 150);
		_simpleshiptype[11].SetFireSpeed(2500);
		_simpleshiptype[11].SetPowerup(Powerup.POWERUP_TYPE_HEALTH);

		//Complex ships: body texture, hp, damage on contact, speed, score, number of nodes;
		//node types: 0 part, 3 turret, 4 gun point
		_complexshiptype[0] = new ComplexShipType(GameTexture.textureEnemyMod[0], 300, 200, 60, 500, 4);
		// Each constructor's last argument equals the number of AddNode calls that follow it: 4,
		// 4, 5, 5, then 8 for each boss. Adding or removing a node means changing that count too.
		_complexshiptype[0].SetUpShip(false, 0, 1, 1);
		_complexshiptype[0].AddNode(GameTexture.textureEnemyMod[1], 0, 0.6f, 0.6f, -50, 10, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[0].AddNode(GameTexture.textureEnemyMod[3], 0, 0.6f, 0.6f, 50, 10, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[0].AddNode(GameTexture.textureEnemyMod[4], 0, 0.5f, 0.5f, 0, -55, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[0].AddNode(GameTexture.textureEnemyTurret[0], 3, 0.6f, 0.6f, 0, 20, 0, 0, 0, 0, 0, 0, false, 1, 3, 1600, null);
		// Types 0 to 3 each drop a powerup; the four bosses set none.
		_complexshiptype[0].SetPowerup(Powerup.POWERUP_TYPE_STAR);

		_complexshiptype[1] = new ComplexShipType(GameTexture.textureEnemyMod[5], 450, 250, 50, 800, 4);
		_complexshiptype[1].SetUpShip(false, 0, 1, 1);
		_complexshiptype[1].AddNode(GameTexture.textureEnemyMod[12], 0, 1.2f, 1.2f, 0, 0, 0, 60, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[1].AddNode(GameTexture.textureEnemyMod[6], 0, 0.6f, 0.6f, 0, -40, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[1].AddNode(GameTexture.textureEnemyTurret[3], 3, 0.6f, 0.6f, 0, 25, 0, 0, 0, 0, 0, 0, false, 1, 4, 1400, null);
		// Gun point nodes (type 4) pass null for the texture, unlike the part and turret nodes.
		_complexshiptype[1].AddNode(null, 4, 1, 1, 0, 40, 0, 0, 0, 0, 0, 0, false, 1, 6, 3500, null);
		_complexshiptype[1].SetPowerup(Powerup.POWERUP_TYPE_RANDOM);

		_complexshiptype[2] = new ComplexShipType(GameTexture.textureEnemyMod[14], 500, 250, 55, 900, 5);
		_complexshiptype[2].SetUpShip(false, 0, 1, 1);
		_complexshiptype[2].AddNode(GameTexture.textureEnemyMod[15], 0, 0.6f, 0.6f, -55, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[2].AddNode(GameTexture.textureEnemyMod[16], 0, 0.6f, 0.6f, 55, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[2].AddNode(GameTexture.textureEnemyMod[22], 0, 0.5f, 0.5f, 0, -60, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[2].AddNode(GameTexture.textureEnemyTurret[4], 3, 0.6f, 0.6f, 0, 25, 0, 0, 0, 0, 0, 0, false, 1, 8, 1300, null);
		_complexshiptype[2].AddNode(null, 4, 1, 1, 0, 40, 0, 0, 0, 0, 0, 0, false, 1, 7, 4000, null);
		_complexshiptype[2].SetPowerup(Powerup.POWERUP_TYPE_STAR);

		_complexshiptype[3] = new ComplexShipType(GameTexture.textureEnemyMod[7], 650, 300, 45, 1200, 5);
		_complexshiptype[3].SetUpShip(false, 0, 1, 1);
		_complexshiptype[3].AddNode(GameTexture.textureEnemyMod[13], 0, 1.3f, 1.3f, 0, 0, 0, -45, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[3].AddNode(GameTexture.textureEnemyMod[8], 0, 0.6f, 0.6f, 0, -45, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[3].AddNode(GameTexture.textureEnemyTurret[5], 3, 0.6f, 0.6f, -35, 25, 0, 0, 0, 0, 0, 0, false, 1, 4, 1200, null);
		_complexshiptype[3].AddNode(GameTexture.textureEnemyTurret[1], 3, 0.6f, 0.6f, 35, 25, 0, 0, 0, 0, 0, 0, false, 1, 3, 1500, null);
		_complexshiptype[3].AddNode(null, 4, 1, 1, 0, 40, 0, 0, 0, 0, 0, 0, false, 1, 9, 3000, null);
		_complexshiptype[3].SetPowerup(Powerup.POWERUP_TYPE_RANDOM_WEAPON);

		//Bosses, one a stage
		_complexshiptype[4] = new ComplexShipType(GameTexture.textureEnemyMod[9], 1000, 400, 60, 5000, 8);
		// Bosses are the only types whose last two SetUpShip arguments are 1.4 instead of 1.
		_complexshiptype[4].SetUpShip(false, 0, 1.4f, 1.4f);
		_complexshiptype[4].AddNode(GameTexture.textureEnemyMod[12], 0, 1.8f, 1.8f, 0, 0, 0, 30, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[4].AddNode(GameTexture.textureEnemyMod[10], 0, 0.7f, 0.7f, -80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[4].AddNode(GameTexture.textureEnemyMod[11], 0, 0.7f, 0.7f, 80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		// Bosses 4 and 7 add an exhaust texture as a part node. These are the only nodes here with
		// non-zero seventh, ninth, tenth and eleventh arguments (180, 1, 4, 60).
		_complexshiptype[4].AddNode(GameTexture.textureExhaust[0], 0, 0.8f, 0.8f, 0, -100, 180, 0, 1, 4, 60, 0, false, 1, 0, 0, null);
		_complexshiptype[4].AddNode(GameTexture.textureEnemyTurret[0], 3, 0.7f, 0.7f, -50, 45, 0, 0, 0, 0, 0, 0, false, 1, 3, 1500, null);
		_complexshiptype[4].AddNode(GameTexture.textureEnemyTurret[0], 3, 0.7f, 0.7f, 50, 45, 0, 0, 0, 0, 0, 0, false, 1, 3, 1700, null);
		_complexshiptype[4].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 5, 3500, null);
		_complexshiptype[4].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 1, 1200, null);

		_complexshiptype[5] = new ComplexShipType(GameTexture.textureEnemyMod[19], 1200, 400, 60, 6000, 8);
		_complexshiptype[5].SetUpShip(false, 0, 1.4f, 1.4f);
		_complexshiptype[5].AddNode(GameTexture.textureEnemyMod[13], 0, 1.8f, 1.8f, 0, 0, 0, -30, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[5].AddNode(GameTexture.textureEnemyMod[20], 0, 0.7f, 0.7f, -80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[5].AddNode(GameTexture.textureEnemyMod[21], 0, 0.7f, 0.7f, 80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[5].AddNode(GameTexture.textureEnemyMod[22], 0, 0.8f, 0.8f, 0, -100, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[5].AddNode(GameTexture.textureEnemyTurret[4], 3, 0.7f, 0.7f, -50, 45, 0, 0, 0, 0, 0, 0, false, 1, 4, 1400, null);
		_complexshiptype[5].AddNode(GameTexture.textureEnemyTurret[4], 3, 0.7f, 0.7f, 50, 45, 0, 0, 0, 0, 0, 0, false, 1, 4, 1600, null);
		_complexshiptype[5].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 7, 3500, null);
		_complexshiptype[5].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 6, 4000, null);

		_complexshiptype[6] = new ComplexShipType(GameTexture.textureEnemyMod[2], 1400, 450, 55, 7000, 8);
		_complexshiptype[6].SetUpShip(false, 0, 1.4f, 1.4f);
		_complexshiptype[6].AddNode(GameTexture.textureEnemyMod[12], 0, 1.8f, 1.8f, 0, 0, 0, 45, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[6].AddNode(GameTexture.textureEnemyMod[1], 0, 0.7f, 0.7f, -80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[6].AddNode(GameTexture.textureEnemyMod[3], 0, 0.7f, 0.7f, 80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[6].AddNode(GameTexture.textureEnemyMod[4], 0, 0.8f, 0.8f, 0, -100, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[6].AddNode(GameTexture.textureEnemyTurret[5], 3, 0.7f, 0.7f, -50, 45, 0, 0, 0, 0, 0, 0, false, 1, 8, 1300, null);
		_complexshiptype[6].AddNode(GameTexture.textureEnemyTurret[5], 3, 0.7f, 0.7f, 50, 45, 0, 0, 0, 0, 0, 0, false, 1, 8, 1500, null);
		_complexshiptype[6].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 5, 3000, null);
		_complexshiptype[6].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 9, 4000, null);

		_complexshiptype[7] = new ComplexShipType(GameTexture.textureEnemyMod[17], 1600, 500, 50, 8000, 8);
		_complexshiptype[7].SetUpShip(false, 0, 1.4f, 1.4f);
		_complexshiptype[7].AddNode(GameTexture.textureEnemyMod[13], 0, 1.8f, 1.8f, 0, 0, 0, -45, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[7].AddNode(GameTexture.textureEnemyMod[15], 0, 0.7f, 0.7f, -80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[7].AddNode(GameTexture.textureEnemyMod[16], 0, 0.7f, 0.7f, 80, 0, 0, 0, 0, 0, 0, 0, false, 1, 0, 0, null);
		_complexshiptype[7].AddNode(GameTexture.textureExhaust[0], 0, 0.8f, 0.8f, 0, -100, 180, 0, 1, 4, 60, 0, false, 1, 0, 0, null);
		_complexshiptype[7].AddNode(GameTexture.textureEnemyTurret[1], 3, 0.7f, 0.7f, -50, 45, 0, 0, 0, 0, 0, 0, false, 1, 4, 1200, null);
		_complexshiptype[7].AddNode(GameTexture.textureEnemyTurret[3], 3, 0.7f, 0.7f, 50, 45, 0, 0, 0, 0, 0, 0, false, 1, 8, 1400, null);
		_complexshiptype[7].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 5, 3000, null);
		_complexshiptype[7].AddNode(null, 4, 1, 1, 0, 60, 0, 0, 0, 0, 0, 0, false, 1, 6, 3500, null);
	}

	/**
	 * Builds the node script of stage 0, 1, 2 or 3.
	 */
	public void SetupStage(int stage)
	{
		// Clearing first makes a second call replace the script instead of appending to it. A
		// stage outside 0 to 3 leaves the script empty, so GetNode(0) then returns null.
		_node.clear();
		switch (stage)
		{
			//title, name, scroll speed, two simple ship types, two carriers, the complex ship that
			//leaves and the one that stays, asteroid hp, boss
			case 0:
				// The boss type is stage + 4, so bosses 4 to 7 go with stages 0 to 3. The complex
				// ship pairs are 0/1 for the first two stages and 2/3 for the last two.
				BuildStage("STAGE 1", "DEEP SPACE", 30, 0, 1, 8, 10, 0, 1, 80, 4);
				break;
			case 1:
				BuildStage("STAGE 2", "THE MOON", 40, 2, 3, 9, 11, 0, 1, 100, 5);
				break;
			case 2:
				BuildStage("STAGE 3", "ICE FIELDS", 50, 4, 5, 8, 10, 2, 3, 120, 6);
				break;
			case 3:
				BuildStage("STAGE 4", "MAGMA", 60, 6, 7, 9, 11, 2, 3, 140, 7);
				break;
			default:
				break;
		}
	}

	/**
	 * Every stage runs the same script: the ship flies in, the waves come, the checkpoint, the
	 * boss fight that repeats its waves while the boss lives, the stats screen and the fade out.
	 */
	void BuildStage(String title, String name, int scrollspeed, int simple1, int simple2, int carrier1, int carrier2, int complex1, int complex2, int asteroidhp, int boss)
	{
		// Screen height, read once per build so the entry and fly-in positions follow it.
		final int h = ScreenMetrics.SCREENYSIZE;

		AddNode(13, 0, 0, 0, 0, 0, 0);                        //control off
		AddNode(14, 0, 240, h + 100, 0, 0, 0);                //ship below the screen
		AddNode(34, 0, 0, 0, 0, 0, 0);                        //clouds on
		AddNode(9, scrollspeed, 0, 0, 0, 0, 0);
		AddNode(30, 3000, 0, 0, 0, 0, 0);                     //map fade in
		// With h = 854 the ship stops at y = (int)(854 * 0.8) = 683.
		AddNode(15, 150, 240, (int)(h * 0.8f), 0, 0, 0);      //ship flies in
		// The title's message node waits 0 ms, so the name message follows at once and both show
		// for 3000 ms. Control comes on when the name node's 3000 ms wait is over.
		AddMessage(0, title, 3000, 0);
		AddMessage(24, name, 3000, 3000);
		AddNode(12, 0, 0, 0, 0, 0, 0);                        //control on
		AddNode(7, 0, 0, 0, 0, 0, 1500);                      //firing on

		// The waits from here to the checkpoint add up to 45500 ms. With the intro's 4500 ms and
		// the 2000 and 3000 ms after the checkpoint and the warning, the boss node comes 55000 ms
		// after the script starts.
		AddNode(1, simple1, 21, 0, 0, 0, 800);
		AddNode(1, simple1, 23, 0, 0, 0, 800);
		AddNode(1, simple1, 25, 0, 0, 0, 800);
		AddNode(1, simple2, 5, 0, 0, 0, 800);
		AddNode(1, simple2, 15, 0, 0, 0, 800);
		AddNode(1, carrier1, 27, 0, 0, 0, 1500);
		AddNode(1, carrier2, 53, 0, 0, 0, 2000);
		AddNode(20, simple1, 20, 30, 1200, 9000, 10000);      //random launcher over paths 20-29
		AddNode(3, 8000, 1500, asteroidhp, 0, 0, 9000);       //asteroid field
		AddNode(5, complex1, 24, 0, 0, 0, 4000);              //complex ship, gone at its path's end
		AddNode(21, simple2, 0, 20, 1500, 8000, 8000);        //random launcher over paths 0-19
		AddNode(1, carrier1, 22, 0, 0, 0, 1000);
		AddNode(19, complex2, 68, 0, 0, 0, 6000);             //complex ship that stays on screen
		AddNode(1002, 0, 0, 0, 0, 0, 2000);                   //checkpoint, where a continued game starts
		// A game that starts at the checkpoint skips the intro nodes that set these, so setting
		// them again gives it clouds and the stage's scroll speed too.
		AddNode(34, 0, 0, 0, 0, 0, 0);                        //clouds on again
		AddNode(9, scrollspeed, 0, 0, 0, 0, 0);               //and the stage's scroll speed

		AddNode(16, SoundDaemon.SOUND_ALARM, 0, 0, 0, 0, 0);
		AddMessage(0, "WARNING", 3000, 3000);
		AddNode(1000, boss, 65, 0, 0, 0, 1000);               //boss fight, ends on screen
		AddNode(17, 4, 0, 0, 0, 0, 0);                        //goto: the boss loop, returning past it
		// Math.random runs while the script is built, not when the node runs. So the path (20 to
		// 29 here, 30 to 49 below) is fixed for the stage and the same on every pass of the boss
		// loop.
		AddNode(1, simple1, 20 + (int)(Math.random() * 10), 0, 0, 0, 2500);
		AddNode(1, simple2, 30 + (int)(Math.random() * 20), 0, 0, 0, 2500);
		AddNode(18, 0, 0, 0, 0, 0, 1000);                     //return while the boss lives

		AddNode(31, 0, 0, 0, 0, 0, 0);                        //clear stage
		AddNode(8, 0, 0, 0, 0, 0, 0);                         //firing off
		AddMessage(0, "STAGE CLEAR", 2000, 2000);
		// The stats node waits the same 6000 ms it shows for, so control goes off and the ship
		// leaves only after the stats time is over.
		AddNode(32, 6000, 0, 0, 0, 0, 6000);                  //stats screen
		AddNode(13, 0, 0, 0, 0, 0, 0);
		// y = -200 is above the top of the screen, so the ship is out of sight before the fade
		// ends.
		AddNode(15, 300, 240, -200, 0, 0, 0);                 //ship flies off the top
		// The wait is 500 ms longer than the 2000 ms fade, so the end node runs after the fade is
		// over.
		AddNode(29, 2000, 0, 0, 0, 0, 2500);                  //map fade out
		AddNode(1001, 0, 0, 0, 0, 0, 0);                      //end of stage
	}

	/**
	 * Appends to the end of the script; _string stays null.
	 */
	void AddNode(int type, long subvalue, int gennum1, int gennum2, int gennum3, int gennum4, long waittime)
	{
		GameNode node = new GameNode();
		node._type = type;
		node._subvalue = subvalue;
		node._gennum1 = gennum1;
		node._gennum2 = gennum2;
		node._gennum3 = gennum3;
		node._gennum4 = gennum4;
		node._waittime = waittime;
		_node.add(node);
	}

	void AddMessage(int type, String message, long showtime, long waittime)
	{
		// The show time goes into _subvalue. The message is then set on the last node, which is
		// the one AddNode has just appended.
		AddNode(type, showtime, 0, 0, 0, 0, waittime);
		_node.get(_node.size() - 1)._string = message;
	}

	/**
	 * null past the end of the script.
	 */
	public GameNode GetNode(int index)
	{
		// Only the upper end is checked, so the index must not be negative.
		if (index < _node.size())
			return _node.get(index);
		return null;
	}

	public SimpleEnemyShipType GetSimpleShipType(int type)
	{
		// Throws for an index outside 0 to 11 and gives null before SetupStageAssets has run. The
		// two getters below do the same with their own array sizes.
		return _simpleshiptype[type];
	}

	public ComplexShipType GetComplexShipType(int type)
	{
		return _complexshiptype[type];
	}

	public BulletType GetBulletType(int type)
	{
		return _bullettype[type];
	}
}
