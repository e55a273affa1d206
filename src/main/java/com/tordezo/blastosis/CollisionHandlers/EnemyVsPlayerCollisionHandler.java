/*
 * Handles an enemy ramming the player ship. Unless the player is invulnerable, the enemy's
 * unscaled damage is subtracted. The ship is destroyed at zero or below; otherwise its hit
 * reaction plays only when the enemy's HitActivationFlag is set.
 */
package com.tordezo.blastosis.CollisionHandlers;

import com.tordezo.blastosis.Enemy.Enemy;
import com.tordezo.blastosis.Game;
import com.tordezo.blastosis.Player.PlayerShip;
import com.telrora.Rokon.Handlers.CollisionHandler;
import com.telrora.Rokon.Sprite;

public class EnemyVsPlayerCollisionHandler extends CollisionHandler {

	@Override
	public void collision(Sprite source, Sprite target) {
		super.collision(source, target);
		_collision((Enemy) source,(PlayerShip) target);
	}
	
	public void _collision(Enemy source, PlayerShip target) {
        if (!Game._playerisinvuln) {
            target.hitpoints -= source.damage;
            
            if (target.hitpoints <= 0) {
                target.Destroyed();
            } else {
                if (source.HitActivationFlag) target.Hit();
            }
        }
        
        // The enemy is destroyed in every case, even while the player is invulnerable.
        source.Destroyed();
    }
}
