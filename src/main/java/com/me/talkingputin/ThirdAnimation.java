/*
 * Cuts four sprite sheets into looping animations, loads one more sheet for the flag table region,
 * and loads three sounds. The caller advances each animation's clock with IncreaseStateTime and
 * draws what GetAnimationFrame returns, which also restarts a sound when a clock enters its
 * window. Half-size mode swaps in smaller tables before any frame is cut. ResetStateTime zeroes
 * every clock and stops the sounds.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ThirdAnimation {
	private Texture [] tx= null;
	
	private Sound soundYouStoleElection=null;
	private Sound soundFlyHit=null;
	private Sound soundNoBodyCares=null;
	
	//0-num of rows, 1-num of cols, 2,3-frame size, 4 number of elements in list
	private int [][] pos= { {3,8,239,460,21},
			{4,4,240,462,14},
			{4,8,240,462,25},
			{3,9,209,402,21}
	};
	
	//0,1 - relative possition x,y
	private int [][] posOnScreen= { {402,55},
			{399,57},
			{399,57},
			{49,82},
			{254,118}
	};
	
	//0-num of rows, 1-num of cols, 2,3-frame size, 4 number of elements in list
	private int[][] posHalf = {{3,8,121,232,21},
                               {4,4,121,232,14},
                               {4,8,121,232,25},
                               {3,9,106,202,21}
	};
	
	//0,1 - relative possition x,y
	private int [][] posOnScreenHalf= { {402,55},
			{398,64},
			{398,64},
			{47,82},
			{256,117}
	};
	
	//Timing for animations
	private float [] frameTiming = {1f,4f};
	
	//Starting point for animations
	private float [] stateTime = {0f,0f,0f,0f};
	
	//Animation elem.
	private Animation<TextureRegion>[] mAnimation=null;
	
	// A variable for animation
	private TextureRegion[] txFrames0=null;
	private TextureRegion[] txFrames1=null;
	private TextureRegion[] txFrames2=null;
	private TextureRegion[] txFrames3=null;
	
	private TextureRegion flagTable;
	
	/**
	 * assetDir prefixes only the texture paths; the sounds always load from data/Sounds.
	 */
	public ThirdAnimation(boolean halfsize, String assetDir)
	{
		//Resets all state time elements
		ResetStateTime();
		
		if(halfsize==true)
		{
			// Replacing the table references makes the cutting loops below and GetPosOnScreen read
			// the half-size values.
			pos		= posHalf;
			posOnScreen= posOnScreenHalf;
		}
		
		//Creates all sound files
		soundYouStoleElection = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/YouStoleElection.mp3"));
		soundFlyHit = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/FlyHit.mp3"));
		soundNoBodyCares = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/NoBodyCares.mp3"));
		
		tx = new Texture[5];
		tx[0] = new Texture( Gdx.files.internal(assetDir+"Annimations/Third/ObamaWalk.png"));
		tx[1] = new Texture( Gdx.files.internal(assetDir+"Annimations/Third/ObamaSpeak.png"));
		tx[2] = new Texture( Gdx.files.internal(assetDir+"Annimations/Third/ObamaFly.png"));
		tx[3] = new Texture( Gdx.files.internal(assetDir+"Annimations/Third/PutinCares.png"));
		tx[4] = new Texture( Gdx.files.internal(assetDir+"Annimations/Third/MapTap.png"));
		
		mAnimation = new Animation[4];
		
		// Column 4 sizes each array, e.g. 21 frames for animation 0, fewer than its 3 by 8 grid of
		// 24 cells.
		txFrames0 = new TextureRegion[pos[0][4]];
		txFrames1 = new TextureRegion[pos[1][4]];
		txFrames2 = new TextureRegion[pos[2][4]];
		txFrames3 = new TextureRegion[pos[3][4]];
		
		if(halfsize==true)
		{
			flagTable   = new TextureRegion(tx[4], 0, 0, 76, 122);
		}
		else
		{
			flagTable   = new TextureRegion(tx[4], 0, 0, 152, 244);
		}
		
		//Animation creation... 
		int idx = 0;
		
		// Walks the sheet row by row; when idx reaches the frame count, setting j ends the row.
		// The count must fall in the last row, since the outer loop keeps going and another row
		// would write past the array. At full size the 21 frames stop at the fifth cell of row 2
		// (8+8+5).
		for(int i=0; i<pos[0][0]; i++){
			for(int j=0; j<pos[0][1]; j++)
			{
				// Only animation 0 is shifted by one pixel: its full-size frame 5 starts at x =
				// 1+239*5 = 1196, y = 1.
				txFrames0[idx++] = new TextureRegion(tx[0], 1+pos[0][2]*j, 1+pos[0][3]*i, pos[0][2], pos[0][3]);
				if(idx==pos[0][4])
					j=pos[0][1];
			}
		}
		
		// At 0.1 s per frame the 21-frame animation loops every 2.1 s; the other three use 0.2 s.
		mAnimation[0] = new Animation(0.1f, txFrames0);
		
		idx = 0;
		
		for(int i=0; i<pos[1][0]; i++){
			for(int j=0; j<pos[1][1]; j++)
			{
				txFrames1[idx++] = new TextureRegion(tx[1], pos[1][2]*j, pos[1][3]*i, pos[1][2], pos[1][3]);
				if(idx==pos[1][4])
					j=pos[1][1];
			}
		}
		
		mAnimation[1] = new Animation(0.2f, txFrames1);
		
		idx = 0;
		
		for(int i=0; i<pos[2][0]; i++){
			for(int j=0; j<pos[2][1]; j++)
			{
				txFrames2[idx++] = new TextureRegion(tx[2], pos[2][2]*j, pos[2][3]*i, pos[2][2], pos[2][3]);
				if(idx==pos[2][4])
					j=pos[2][1];
			}
		}
		
		mAnimation[2] = new Animation(0.2f, txFrames2);
		
		idx = 0;
		
		for(int i=0; i<pos[3][0]; i++){
			for(int j=0; j<pos[3][1]; j++)
			{
				txFrames3[idx++] = new TextureRegion(tx[3], pos[3][2]*j, pos[3][3]*i, pos[3][2], pos[3][3]);
				if(idx==pos[3][4])
					j=pos[3][1];
			}
		}
		
		mAnimation[3] = new Animation(0.2f, txFrames3);
		
	} //End of Constructor
	
	/**
	 * Each sound plays only while its animation's clock is inside a short window: 0.1 to 0.3 s for
	 * 1, 2.0 to 2.2 s for 2, 1.9 to 2.1 s for 3. Stopping first makes it start over instead of
	 * overlapping.
	 */
	public TextureRegion GetAnimationFrame(int aAnimationNumber)
	{
		//Smart sound effect system added to animations
		if((aAnimationNumber==1) && (stateTime[1]>=0.1f) && (stateTime[1]<=0.3f)) 
		{
			soundYouStoleElection.stop();
			soundYouStoleElection.play();
		}
		
		if((aAnimationNumber==2) && (stateTime[2]>2.0f) && (stateTime[2]<2.2f)) 
		{
			soundFlyHit.stop();
			soundFlyHit.play();
		}
		
		if((aAnimationNumber==3) && (stateTime[3]>1.9f) && (stateTime[3]<2.1f)) 
		{
			soundNoBodyCares.stop();
			soundNoBodyCares.play();
		}
		
		// Looping wraps the clock: animation 1 (14 frames of 0.2 s) at 3.1 s gives index 15, shown
		// as frame 1.
		return mAnimation[aAnimationNumber].getKeyFrame(stateTime[aAnimationNumber], true);
	}
	
	public int[] GetPosOnScreen(int aElem)
	{
		// Five rows exist, one more than there are animations, so indexes 0 to 4 are valid here.
		return posOnScreen[aElem];
	}
	
	public float GetAnimationTiming(int aIndex)
	{
		return frameTiming[aIndex];
	}
	
	/**
	 * The constructor calls this before the sounds exist, hence the null checks.
	 */
	public void ResetStateTime()
	{
		stateTime[0] = 0f;
		stateTime[1] = 0f;
		stateTime[2] = 0f;
		stateTime[3] = 0f;
		if(soundYouStoleElection!=null)
		{
			soundYouStoleElection.stop();
		}
		if(soundFlyHit!=null)
		{
			soundFlyHit.stop();
		}
		if(soundNoBodyCares!=null)
		{
			soundNoBodyCares.stop();
		}
	}
	
	public float GetStateTime(int aIndex)
	{
		return stateTime[aIndex];
	}
	
	public void IncreaseStateTime(int aIndex, float value)
	{
		stateTime[aIndex]+=value;
	}
	
	public TextureRegion GetFlagTable()
	{
		return flagTable;
	}
	
	public void DisposeResources()
	{
		// All five textures go, so every region and animation cut from them must no longer be
		// drawn.
		for(int i=0;i<=4;i++)
		{
			tx[i].dispose();
		}
		if(soundYouStoleElection!=null)
		{
			soundYouStoleElection.dispose();
		}
		if(soundFlyHit!=null)
		{
			soundFlyHit.dispose();
		}
		if(soundNoBodyCares!=null)
		{
			soundNoBodyCares.dispose();
		}
	}
}
