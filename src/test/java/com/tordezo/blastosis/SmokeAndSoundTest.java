/*
 * Runs the game under Robolectric to check that smoke emitters follow their source actors and
 * clear away after them, and that sounds obey the sound switch and timed delays. Each test starts
 * the game through Host, advances time with idle, and then inspects emitters, particles and
 * sprites through Scene.
 */
package com.tordezo.blastosis;

import static com.tordezo.blastosis.Pro.Host.idle;
import static com.tordezo.blastosis.Pro.Host.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Emitter;
import com.telrora.Rokon.Particle;
import com.telrora.Rokon.Scene;
import com.telrora.Rokon.VuEmitter;
import com.tordezo.blastosis.Bullets.BulletDaemon;
import com.tordezo.blastosis.Bullets.MissileBullet;
import com.tordezo.blastosis.GameDaemons.SoundDaemon;
import com.tordezo.blastosis.GameDaemons.SpriteDaemon;
import com.tordezo.blastosis.GameDaemons.TextureDaemon;
import com.tordezo.blastosis.Pro.Blastosis;
import com.tordezo.blastosis.Pro.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Smoke trails and damage smoke through the emitters, and the sounds through SoundPool.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h854dp")
public class SmokeAndSoundTest
{
	/**
	 * Scans one layer's emitters for the one linked to the given actor, casting each to VuEmitter,
	 * and returns null when none is linked.
	 */
	static VuEmitter emitterIn(int layer, Actor link)
	{
		for (Emitter emitter : Scene.emitters(layer))
			if (((VuEmitter)emitter).link == link)
				return (VuEmitter)emitter;
		return null;
	}

	static int played()
	{
		// Reads the Robolectric sound pool shadow's private playedSounds list by reflection and
		// counts the sounds it has recorded as played.
		return ((List<?>)ReflectionHelpers.getField(shadowOf(Scene.soundPool(SoundDaemon.audioSystem)), "playedSounds")).size();
	}

	@Test
	public void aMissileTrailsSmokeThatFadesAndExpiresAfterTheMissileIsGone()
	{
		Host.play(Host.launch());
		BulletDaemon.Launch(BulletDaemon.OWNER_ENEMY, 6, 100, 100, 100, 700);
		MissileBullet missile = SpriteDaemon.enemymissile[0];
		// The missile's trail is found on layer 4 through its link back to the missile.
		VuEmitter trail = emitterIn(4, missile);
		idle(600);
		assertTrue(Scene.liveParticles(trail).size() >= 4);
		// An alpha strictly between 0 and 0.6 shows that the particles fade as they age.
		assertTrue(Scene.liveParticles(trail).stream().anyMatch(particle -> particle.alpha > 0 && particle.alpha < 0.6f));

		missile.Destroyed();
		// Once the missile is destroyed, its puffs die out within 1300 ms, and the emitter leaves
		// the layer only within a further 300 ms.
		idle(1300);
		assertTrue(Scene.liveParticles(trail).isEmpty());
		idle(300);
		assertFalse(Scene.emitters(4).contains(trail));
	}

	@Test
	public void aDamagedPartSmokesUpwardsUntilItsDecalIsRemoved()
	{
		Host.play(Host.launch());
		Actor part = new Actor(200, 300, TextureDaemon.GameTexture.textureEnemyMod[0]);
		int decal = Game.dDamageDecal.Deploy(0, part, 0, 0);
		VuEmitter smoke = emitterIn(6, part);
		idle(100);
		Particle first = Scene.liveParticles(smoke).get(0);
		float y0 = Scene.y(first);
		idle(300);
		float y1 = Scene.y(first);
		idle(300);
		// The first puff rises, and it rises farther in the second 300 ms than in the first, so it
		// speeds up.
		assertTrue(y1 < y0 && y0 - y1 < y1 - Scene.y(first));
		idle(100);
		List<Particle> puffs = Scene.liveParticles(smoke);
		assertTrue(puffs.size() >= 4);
		// The part sits at y 300, and every puff must be at y 280 or above it.
		assertTrue(puffs.stream().allMatch(particle -> Scene.y(particle) <= 280));
		assertTrue(puffs.stream().anyMatch(particle -> particle.alpha < 0.5f));

		Game.dDamageDecal.StartRemoval(decal);
		// The fire sprite goes as soon as removal starts, while the emitter's removal is checked
		// only after the 1600 ms wait.
		assertFalse(Scene.sprites(6).stream().anyMatch(s -> Scene.asset(s).contains("fire2")));
		idle(1600);
		assertFalse(Scene.emitters(6).contains(smoke));
		assertTrue(Scene.liveParticles(smoke).isEmpty());
	}

	@Test
	public void soundsPlayWhenSoundIsOnAndTimedOnesAfterTheirDelay()
	{
		Blastosis activity = Host.launch();
		int before = played();
		touch(activity, 240, 210);
		assertEquals(before + 1, played());
		SoundDaemon.IS_SOUND_ON = false;
		touch(activity, 240, 410);
		// With sound off, the second touch adds no played sound.
		assertEquals(before + 1, played());

		SoundDaemon.IS_SOUND_ON = true;
		touch(activity, 240, 400);
		idle(1100);
		Game.dSound.TimedPlay(SoundDaemon.SOUND_POWERUP, 500);
		idle(450);
		// At 450 ms only the touch's sound has counted, and the powerup sound, delayed by 500 ms,
		// has played by 550 ms.
		assertEquals(before + 2, played());
		idle(100);
		assertEquals(before + 3, played());
	}
}
