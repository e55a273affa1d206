/*
 * Scrolls a background texture and drifts up to five cloud actors down the screen. The constructor
 * stores the textures and builds the cloud actors. UpdateBackground must run before onUpdate or
 * SetRGBA, because both use the ScrollingBackground it creates. onLoadComplete sets the time
 * baseline. After that, each unpaused onUpdate moves the scroll position by elapsed time times
 * speed, removes clouds whose move has ended, and, while deployment is enabled, launches one idle
 * cloud after a random delay.
 */
package com.tordezo.blastosis.GameDaemons;

import com.tordezo.blastosis.GameHelpers.ScreenMetrics;
import com.telrora.Rokon.Actor;
import com.telrora.Rokon.Backgrounds.ScrollingBackground;
import com.telrora.Rokon.Rokon;
import com.telrora.Rokon.Texture;

public class EnvDaemon {

	
	
	
	//BACKGROUND
	  private long                 _llasttimeupdate;
	  private ScrollingBackground 	_sbackground;
	  /**
	   * Starts at 0 and _llastcloudtime starts at 0, so the first deploy check after enabling
	   * clouds passes at once.
	   */
	  long							_timetonextdeploy;

	//CLOUDS	  	  
	  private final int       MAX_NUMBER_OF_CLOUDS = 5;
	  private Actor 		      _aCloud[]        = new Actor[MAX_NUMBER_OF_CLOUDS];
	  private Texture		      _tcloud[]	  = new Texture[2];
	  private boolean		      _bDeployCloudsFlag = false;
	  
	
	  Texture                  _backgroundtexture;
	
	private int                 _icurrentmapscrollspeed;
	private int					_defaultmapscrollspeed;
	private float				_fcurrentmappos;
	
	private long					_llastcloudtime;

	
	public EnvDaemon( int mapspd,Texture bkgtexture, Texture cloud1, Texture cloud2 ) {

		_backgroundtexture  = bkgtexture;
		_icurrentmapscrollspeed = mapspd;
		_defaultmapscrollspeed =mapspd;
		_fcurrentmappos = 0;
      
	  //CLOUDS
		_tcloud[0]=cloud1;
		_tcloud[1]=cloud2;
		for ( int i = 0;i<MAX_NUMBER_OF_CLOUDS;i++){
			// Math.random() is below 1, so the index is always 0 or 1 and each cloud gets one of
			// the two cloud textures.
			_aCloud[i]= new Actor(0,0,_tcloud[ (int)(Math.random()*2)]);
		}
		
		_llastcloudtime=0;
	
	  
	}
	
	public void UpdateBackground() {
	   _sbackground  = new ScrollingBackground(_backgroundtexture); 
	   // Alpha 0 makes the new background, and the clouds at half of that, fully transparent until
	   // SetRGBA is called again.
	   SetRGBA(1,1,1,0.0f);		   
	   Rokon.getRokon().setBackground(_sbackground); 
	}
	public void UpdateBackground( Texture bkgtexture, Texture cloud1, Texture cloud2) {
		_backgroundtexture  = bkgtexture;
		UpdateBackground();
		_tcloud[0]=cloud1;
		_tcloud[1]=cloud2;
		for ( int i = 0;i<MAX_NUMBER_OF_CLOUDS;i++){
			_aCloud[i].setTexture(_tcloud[ (int)(Math.random()*2)]);
		}
		
		
	}
		  
	   public void onLoadComplete(){
		   _llasttimeupdate=Rokon.getTime();
	   }
	   
	   public void onUpdate() {
	   
		   if (!Rokon.getRokon().isPaused()){
			   long time = Rokon.getTime();
			   long dt = time - _llasttimeupdate;
	           // The scroll is based on time, not frames: 50 ms elapsed at speed 100 gives 0.05 *
	           // 100 = 5 units.
	           float amttoscroll = ((float)dt/1000.0f) * _icurrentmapscrollspeed;   
	           
	           _fcurrentmappos += amttoscroll;  
	           
				_sbackground.setScroll(0,_fcurrentmappos);	
				_llasttimeupdate = Rokon.getTime();
			
				//DO CLOUDS HERE
				for (int i = 0; i< MAX_NUMBER_OF_CLOUDS; i++)
				{
					if (!_aCloud[i].isDead()){
						// A cloud that is still alive but whose MoveTo has finished is taken off
						// layer 5, the same layer DeployCloud adds it to.
						if ( !_aCloud[i].movingTo)
						 Rokon.getRokon().removeSprite(_aCloud[i],5);

					}	
				}
				if ( _bDeployCloudsFlag ){
					if ( time - _llastcloudtime > _timetonextdeploy){
						if (DeployCloud()){ 
							_llastcloudtime = Rokon.getTime();
						}
						// The next delay is 1500 to 6500 ms. It is redrawn even when no idle cloud
						// was free, so a full pool waits a fresh interval before trying again.
						_timetonextdeploy = (long) (Math.random()*5000)+1500;	
					}
				}
				
		   }
	   }
	  
	   public boolean DeployCloud(){

		   boolean out = false;
		   if ( _bDeployCloudsFlag ){
			     for (int i = 0; i< MAX_NUMBER_OF_CLOUDS; i++)
			     {
			    	 if ( _aCloud[i].isDead() ){
			    		// x is in [0, 0.9 * screen width), and the same x is used for start and
			    		// end, so the path is vertical.
			    		float xcord = (float)(Math.random()*(ScreenMetrics.SCREENXSIZE*.9));
			    		
						float alpha = ((float) Math.random()*.4f)+0.2f;
			    		// Fainter clouds move slower: alpha 0.2 gives 15 + 50 = 65, and alpha 0.4
			    		// gives 30 + 50 = 80, up to about 95.
			    		int speed = ((int)(alpha*75)) + 50;
			    		// Starts 20% of the screen height above the top and ends 20% below the
			    		// bottom, so the cloud enters and leaves off-screen.
			    		_aCloud[i].MoveTo(xcord,(float) (ScreenMetrics.SCREENYSIZE*-.2),xcord,(float)(ScreenMetrics.SCREENYSIZE*1.2),speed,speed,0);

			    		
			    		_aCloud[i].setAlpha(alpha); 
			    		_aCloud[i].setVisible(true);
			    		_aCloud[i].setScale((float) Math.random()*1+1,(float) Math.random()*1+1);
			    		_aCloud[i].setRotation((float)Math.random()*360);
			    		
			    		
			    		Rokon.getRokon().addSprite(_aCloud[i],5);
			    		
			    		out= true;
			    		break;
			    	 }
			     }
		   }
		   
		   return out;
	   }
	   
	   public void RemoveAllClouds(){
		   
		     for (int i = 0; i< MAX_NUMBER_OF_CLOUDS; i++)
		     {
		         if ( !_aCloud[i].isDead() ){
		        	 Rokon.getRokon().removeSprite(_aCloud[i],5);
		        	 // Clearing movingTo stops onUpdate from treating the cloud as a finished move
		        	 // again.
		        	 _aCloud[i].movingTo =false;
		        	 
		         }
		     } 	
	   }
	
		public void SetDeployCloudsFlag( boolean cond){
			_bDeployCloudsFlag=cond;
		}
		
		public void SetMapScrollSpeed(int spd){
			_icurrentmapscrollspeed = spd;

		}
		public void ResetMapScrollSpeed(){
			
	       _icurrentmapscrollspeed = _defaultmapscrollspeed;
			
		}
	   public void SetRGBA(float r, float g, float b, float a){
		   // Clouds get half the background alpha: a = 1 gives clouds at 0.5.
		   float cloudalpha = a/2;
			_sbackground.setRGBA(r,g,b,a);
			for (int i = 0; i< MAX_NUMBER_OF_CLOUDS; i++)
		    {
				_aCloud[i].setColor(r, g, b, cloudalpha);
		    } 	   
	   }
}
