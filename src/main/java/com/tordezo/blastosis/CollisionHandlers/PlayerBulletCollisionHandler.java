/*
 * Handles a player bullet striking an enemy. The enemy runs its hit reaction first and loses the
 * bullet's damage unless its invulnerability flag is set. At zero hitpoints it is destroyed and
 * counted as a kill.
 */
package com.tordezo.blastosis.CollisionHandlers;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.blastosis.Enemy.Enemy;
import com.tordezo.blastosis.Game;
import com.telrora.Rokon.Handlers.CollisionHandler;
import com.telrora.Rokon.Sprite;

public class PlayerBulletCollisionHandler extends CollisionHandler {
    @Override
	public void collision(Sprite source, Sprite target) {
		super.collision(source, target);
		_collision((Bullet) source,(Enemy) target);
	}
	
	public void _collision(Bullet source,Enemy target) {
		target.Hit();
        if (!target._invulnflag) target.hitpoints -= source.damage;
        
        if (target.hitpoints <= 0) {
            target.Destroyed();
            Game.player._shipsdestroyed++;
        }
        
        // Reached whether or not damage applied, so a bullet hitting an invulnerable enemy is
        // still consumed and counted as a hit.
        source.Destroyed();
        
        Game.player._shotshit++;
    }
}
