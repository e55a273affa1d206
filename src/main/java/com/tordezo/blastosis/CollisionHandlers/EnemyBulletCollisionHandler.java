/*
 * Applies an enemy bullet's hit to the player ship. The framework callback casts both sprites and
 * passes them to _collision. Unless the player is invulnerable, hitpoints drop. The bullet is then
 * destroyed in every case.
 */
package com.tordezo.blastosis.CollisionHandlers;

import com.tordezo.blastosis.Bullets.Bullet;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.Player.PlayerShip;
import com.telrora.Rokon.Handlers.CollisionHandler;
import com.telrora.Rokon.Sprite;

public class EnemyBulletCollisionHandler extends CollisionHandler {
    @Override
	public void collision(Sprite source, Sprite target) {
		super.collision(source, target);
		_collision((Bullet) source,(PlayerShip) target);
	}
	
	public void _collision(Bullet source, PlayerShip target) {
        if (!Game._playerisinvuln) {
            // Damage is scaled by the player's multiplier, e.g. 10 damage at 1.5 removes 15
            // hitpoints.
            target.hitpoints -= source.damage * Game.player._DamageMultiplier;
            
            if (target.hitpoints <= 0) {
                target.Destroyed();
            } else {
                target.Hit();
            }
        }
        
        source.Destroyed();
    }
}
