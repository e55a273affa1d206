/*
 * Holds up to MAX_BUTTONS sprite slots plus show, hide, per-frame update and hit-test entry
 * points, none of which act yet.
 */
package com.tordezo.blastosis.Menu;

import com.telrora.Rokon.Sprite;

public class Menu {
    public class Button
    {
	Sprite _button;
	int _soundid;
	boolean _clickable = true;
    }
    static final int MAX_BUTTONS = 10;
    
    Sprite[] _button = new Sprite[MAX_BUTTONS];
    
    Menu()
    {
	
    }
    
    public void ShowMenu()
    {
	
    }
    
    public void HideMenu()
    {
	
    }
    
    public void onUpdate()
    {
	
    }
    
    public boolean ProcessHit(Sprite spr)
    {
	// Every sprite passed in is reported as not hit.
	return false;
    }
}
