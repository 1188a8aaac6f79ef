/*
 * Loads four textures and five sounds, cuts three sprite sheets into frames using the pos table
 * and builds three looping animations. The caller advances each animation's own time with
 * IncreaseStateTime and fetches its frame with GetAnimationFrame, which also plays sounds when
 * that time falls in fixed windows. halfsize swaps in the half-size tables before anything is cut.
 * ResetStateTime zeroes the times and stops the sounds, and DisposeResources frees the textures
 * and sounds.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FifthAnimation 
{
	// Objects
	private Texture[] tx;
	
	private Sound soundStalinOrders = null;
	private Sound soundStalinAsking = null;
	private Sound soundSigarSound = null;
	private Sound soundPutinCallingStalin = null;
	private Sound soundIAmWorkingOnIt = null;

	// Frame dependent data
	// rows | columns | FrameWidth | FrameHeight | nFrames
	private int[][] 	pos =  {{ 5,  2, 222, 408, 10 },
								{ 4,  7, 274, 477, 25 }, 
								{ 3,  6, 148, 218, 17 }};
	
	private int[][] 	posOnScreen = {{ 22,  83 },{ 21,  84 },{ 245,  337 },{ 229,  118 }};
		
	/**
	 * Half-size row 0 uses a 3 x 4 grid, which gives 12 cells for its 10 frames.
	 */
	private int[][] 	posHalf =  {{ 3,  4, 112, 205, 10 },
				  				{ 4,  7, 138, 240, 25 }, 
				  				{ 3,  6, 75, 110, 17 }};
						
	private int[][] 	posOnScreenHalf = {{ 22,  81 },{ 19,  84 },{ 245,  337 },{ 232,  117 }};
				
	
	// animation specified data
	private float[] frameTiming = {1.f, 4.f};
	
	// animations specified data
	private TextureRegion[] txFrames0;
	private TextureRegion[] txFrames1;
	private TextureRegion[] txFrames2;
	
	// recourses for animation
	private Animation<TextureRegion>[] mAnimation;
	
	// state additional data
	private float[] stateTime = {0.f, 0.f, 0.f};
	private TextureRegion flagTable;


	public FifthAnimation(boolean halfsize, String basePath)
	{
		// Runs before the sounds exist, and its null checks make that harmless.
		ResetStateTime();
		if (halfsize == true)
		{
			pos = posHalf;
			posOnScreen = posOnScreenHalf;
		}
		
		 // Create sounds
       	soundStalinOrders = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/StalinOrders.mp3"));
       	soundStalinAsking= Gdx.audio.newSound(Gdx.files.internal("data/Sounds/StalinAsking.mp3"));
       	soundSigarSound = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/SigarSound.mp3"));
       	soundPutinCallingStalin = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/PutinCallingStalin.mp3"));
       	soundIAmWorkingOnIt= Gdx.audio.newSound(Gdx.files.internal("data/Sounds/IAmWorkingOnIt.mp3"));
		
		tx = new Texture[4]; 
		tx[0] = new Texture(Gdx.files.internal(basePath + "Annimations/Fifth/Map.png")); 
		tx[1] = new Texture(Gdx.files.internal(basePath + "Annimations/Fifth/PutinStalin.png")); 
		tx[2] = new Texture(Gdx.files.internal(basePath + "Annimations/Fifth/PutinStand.png")); 
		tx[3] = new Texture(Gdx.files.internal(basePath + "Annimations/Fifth/Stalin.png")); 

		int i; // Column
		int j; // Row
		int lFrame;

		mAnimation = new Animation[3];
		txFrames0 = new TextureRegion[pos[0][4]];
		txFrames1 = new TextureRegion[pos[1][4]];
		txFrames2 = new TextureRegion[pos[2][4]];

		if (halfsize == true)
		{
			// Both flag regions start at the texture origin, and the half-size one is half of the
			// full 178 x 244.
			flagTable = new TextureRegion(tx[0], 0, 0, 89, 122);
		}
		else
		{
			flagTable = new TextureRegion(tx[0], 0, 0, 178, 244);	
		}
	
		lFrame = 0;

		for(j = 0; j < pos[0][0]; j++) 
		{
			for(i = 0; i < pos[0][1]; i++) 
			{
				// Only this sheet is cut one pixel lower: at full size, frame j = 1, i = 1 starts
				// at x = 222, y = 409.
				txFrames0[lFrame++] = new TextureRegion(tx[1], pos[0][2] * i, pos[0][3] * j + 1, pos[0][2], pos[0][3]);
				if (lFrame == pos[0][4])
				{
					// Setting i to the column count ends the inner loop, and the outer loop ends
					// only because the count is reached in the last row.
					i = pos[0][1];
				}
			}
		}
		// Loop lengths are 10 x 0.2 s = 2.0 s here, 25 x 0.16 s = 4.0 s for animation 1 and 17 x
		// 0.4 s = 6.8 s for animation 2.
		mAnimation[0] = new Animation(0.2f, txFrames0);
		
		
		lFrame = 0;

		for(j = 0; j < pos[1][0]; j++) 
		{
			for(i = 0; i < pos[1][1]; i++) 
			{
				txFrames1[lFrame++] = new TextureRegion(tx[2], pos[1][2] * i, pos[1][3] * j, pos[1][2], pos[1][3]);
				if (lFrame == pos[1][4])
				{
					i = pos[1][1];	
				}
			}
		}
		mAnimation[1] = new Animation(0.16f, txFrames1);		
		
	
		lFrame = 0;

		for(j = 0; j < pos[2][0]; j++) 
		{
			for(i = 0; i < pos[2][1]; i++) 
			{
				txFrames2[lFrame++] = new TextureRegion(tx[3], pos[2][2] * i, pos[2][3] * j, pos[2][2], pos[2][3]);
				if (lFrame == pos[2][4])
				{
					i = pos[2][1];
				}
			}
		}
		mAnimation[2] = new Animation(0.4f, txFrames2);	
	}
	
	public TextureRegion GetAnimationFrame(int aAnimationNumber)
	{
		// Each window is 0.2 s wide, and each call inside it stops and replays the sound, so the
		// sound restarts on every call made in the window.
		if (aAnimationNumber == 1 && 
			stateTime[1] >= 1.8f && stateTime[1] <= 2.0f)
		{
			soundPutinCallingStalin.stop();
			soundPutinCallingStalin.play();
		}
		
		if (aAnimationNumber == 2 && 
			stateTime[2] > 0.1f && stateTime[2] < 0.3f)
		{
			soundStalinAsking.stop();
			soundStalinAsking.play();
		}
		
		if (aAnimationNumber == 2 && 
			stateTime[2] > 2.2f && stateTime[2] < 2.4f)
		{
			soundSigarSound.stop();
			soundSigarSound.play();
		}
		
		if (aAnimationNumber == 2 && 
			stateTime[2] > 3.6f && stateTime[2] < 3.8f)
		{
			soundStalinOrders.stop();
			soundStalinOrders.play();
		}
		
		if (aAnimationNumber == 0 && 
		   stateTime[0] > 0.1f && stateTime[0] < 0.3f)
		{
			soundIAmWorkingOnIt.stop();
			soundIAmWorkingOnIt.play();
		}
		
		// The lookup loops, so a time beyond the loop wraps: animation 1 at 4.5 s gives frame 28
		// mod 25 = 3. aAnimationNumber must be 0 to 2.
		return mAnimation[aAnimationNumber].getKeyFrame(stateTime[aAnimationNumber], true);
	}
	
	public int[] GetPosOnScreen(int aElem)
	{
		return posOnScreen[aElem];
	}

	public float GetAnimationTiming(int index)
	{
		return frameTiming[index];
	}

	public void ResetStateTime()
	{
		stateTime[0] = 0.f;
		stateTime[1] = 0.f;
		stateTime[2] = 0.f;
		
		if (soundStalinOrders != null)
		{
			soundStalinOrders.stop();
		}

		if (soundStalinAsking != null)
		{
			soundStalinAsking.stop();
		}
		
		if (soundSigarSound != null)
		{
			soundSigarSound.stop();
		}
		
		if (soundPutinCallingStalin != null)
		{
			soundPutinCallingStalin.stop();
		}
		
		if (soundIAmWorkingOnIt != null)
		{
			soundIAmWorkingOnIt.stop();
		}
	}
	
	public  float GetStateTime(int index)
	{
		return stateTime[index];
	}

	/**
	 * Times grow without bound; GetAnimationFrame wraps them, but the sound windows match only the
	 * first pass until ResetStateTime.
	 */
	public void IncreaseStateTime(int index, float value)
	{
		stateTime[index] += value;
	}
	
	public TextureRegion GetFlagTable()
	{
		return flagTable;
	}
	
	
	public void DisposeResources() 
	{
		for (int i = 0; i <= 3; i++)
		{
			tx[i].dispose();
		}
		
		if (soundStalinOrders != null)
		{
			soundStalinOrders.dispose();
		}

		if (soundStalinAsking != null)
		{
			soundStalinAsking.dispose();
		}
		
		if (soundSigarSound != null)
		{
			soundSigarSound.dispose();
		}
		
		if (soundPutinCallingStalin != null)
		{
			soundPutinCallingStalin.dispose();
		}
		
		if (soundIAmWorkingOnIt != null)
		{
			soundIAmWorkingOnIt.dispose();
		}
	}
}
