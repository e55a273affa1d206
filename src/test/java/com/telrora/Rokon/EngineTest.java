/*
 * Runs the Rokon engine under Robolectric through a minimal activity, Stagehand, and moves its
 * frame loop forward by advancing the main looper's clock with idle. Before each test, start
 * builds a fresh activity and texture. The tests then check, through Scene, what the engine holds
 * in its layers. They cover sprites joining and leaving a layer once, pausing freezing movement
 * while the game loop keeps counting, limited and endless animations, and how a sprite's collision
 * handler is called.
 */
package com.telrora.Rokon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telrora.Rokon.Handlers.CollisionHandler;
import com.tordezo.blastosis.Explosions.SimpleExplosion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The engine's scene rules, frame loop, animation and collisions.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	public static class Stagehand extends RokonActivity
	{
		/**
		 * Counts onGameLoop calls, so the pause test can show that the loop keeps running.
		 */
		int loops;

		@Override
		public void onCreate()
		{
			createEngine("graphics/menu/loading-240x427.png", 480, 854, false);
		}

		@Override
		public void onGameLoop()
		{
			loops++;
		}
	}

	Stagehand activity;
	Rokon rokon;
	Texture texture;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(Stagehand.class).setup().get();
		rokon = Rokon.getRokon();
		// The texture is cut into 6 by 1 tiles; the first test shows that a sprite of it is 32
		// wide.
		texture = new Texture("graphics/primary/blueexpstrip-32x32x32x6x1.png");
		texture.setTileCount(6, 1);
	}

	static void idle(long ms)
	{
		// Advances the main looper's clock by ms and runs what falls due in that time, which is
		// how the tests move the engine's frames forward.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void aSpriteIsDeadUntilAddedAndIsInALayerOnceUntilRemoved()
	{
		Sprite sprite = new Sprite(0, 0, texture);
		assertEquals(32, sprite.getWidth(), 0);
		assertTrue(sprite.isDead());
		rokon.addSprite(sprite, 3);
		// Adding the same sprite to the same layer twice still leaves one entry.
		rokon.addSprite(sprite, 3);
		assertFalse(sprite.isDead());
		assertEquals(1, Scene.sprites(3).size());

		rokon.removeSprite(sprite, 4);
		assertFalse(sprite.isDead());
		rokon.removeSprite(sprite, 3);
		assertTrue(sprite.isDead());
		assertTrue(Scene.sprites(3).isEmpty());

		rokon.addSprite(sprite, 3);
		// markForRemoval marks the sprite dead at once, but the layer list only empties after a
		// frame has run.
		sprite.markForRemoval();
		assertTrue(sprite.isDead());
		idle(20);
		assertTrue(Scene.sprites(3).isEmpty());
	}

	@Test
	public void pausingStopsTheSpritesButNotTheGameLoop()
	{
		Actor actor = new Actor(0, 0, texture);
		rokon.addSprite(actor, 1);
		// After 1000 ms the actor has gone 100 px along (100, 200) / sqrt(5), so x is about 44.7
		// and y about 89.4. 2000 ms more would cover 300 px, beyond the 223.6 px left to the
		// target, so it ends exactly on (100, 200).
		actor.MoveTo(100, 200, 100);
		idle(1000);
		assertEquals(100 / Math.sqrt(5), actor.getX(), 2);
		assertEquals(200 / Math.sqrt(5), actor.getY(), 4);

		rokon.pause();
		float x = actor.getX();
		int loops = activity.loops;
		idle(1000);
		assertEquals(x, actor.getX(), 0);
		assertTrue(activity.loops > loops + 50);

		rokon.unpause();
		idle(2000);
		assertEquals(100, actor.getX(), 0);
		assertEquals(200, actor.getY(), 0);
		assertFalse(actor.movingTo);
	}

	@Test
	public void anAnimationWithLoopsEndsOnceAndFreesItsExplosionWhileALoopingOneGoesOn()
	{
		SimpleExplosion explosion = new SimpleExplosion(texture, 1, 6, 30);
		explosion.Deploy(50, 50);
		assertTrue(explosion.isActive());
		assertTrue(Scene.sprites(5).contains(explosion.sprite));
		idle(150);
		assertTrue(explosion.isActive());
		idle(250);
		assertFalse(explosion.isActive());
		assertFalse(Scene.sprites(5).contains(explosion.sprite));

		List<Sprite> finished = new ArrayList<Sprite>();
		Sprite looping = new Sprite(0, 0, texture);
		looping.setAnimationHandler(finished::add);
		looping.animate(1, 6, 30);
		rokon.addSprite(looping, 5);
		idle(1000);
		assertTrue(finished.isEmpty());
		// The same handler list gets nothing from the endless animation, and exactly one call from
		// the one with a loop count.
		looping.animate(1, 3, 30, 2, true);
		idle(1000);
		assertEquals(1, finished.size());
		assertSame(looping, finished.get(0));
	}

	@Test
	public void anOverlapCallsTheHoldersHandlerWithItAsSourceAndRemovalsInItAreSafe()
	{
		List<Sprite[]> hits = new ArrayList<Sprite[]>();
		Sprite bullet = new Sprite(100, 100, texture);
		// With the 32-pixel width, the bullet at 100 and the enemy at 140 leave an 8-pixel gap, so
		// no hit is reported until the enemy is scaled and offset.
		Sprite enemy = new Sprite(140, 140, texture);
		Sprite other = new Sprite(300, 300, texture);
		bullet.setCollisionHandler(new CollisionHandler()
		{
			@Override
			public void collision(Sprite source, Sprite target)
			{
				hits.add(new Sprite[] {source, target});
				// The handler removes both sprites from inside the collision call; the test then
				// checks that only these two are dead and other is not.
				rokon.removeSprite(target, 4);
				rokon.removeSprite(source, 6);
			}
		});
		bullet.addCollisionSprite(enemy);
		bullet.addCollisionSprite(other);
		rokon.addSprite(enemy, 4);
		rokon.addSprite(other, 4);
		rokon.addSprite(bullet, 6);
		idle(50);
		assertTrue(hits.isEmpty());

		enemy.setScale(2, 2);
		enemy.setOffset(-20, -20);
		idle(50);
		assertEquals(1, hits.size());
		assertSame(bullet, hits.get(0)[0]);
		assertSame(enemy, hits.get(0)[1]);
		assertTrue(enemy.isDead() && bullet.isDead() && !other.isDead());

		// The bullet keeps its collision list after removal, so once it is added again it hits
		// other as soon as other is moved onto it.
		rokon.addSprite(bullet, 6);
		other.setXY(110, 110);
		idle(50);
		assertEquals(2, hits.size());
		assertSame(other, hits.get(1)[1]);
	}
}
