/*
 * Cuts one sprite sheet into 11 frames from a 3 x 4 grid and plays them at 0.2 s each.
 * IncreaseStateTime moves the time forward to 2.2 s and back to 0, so the motion runs forward and
 * then in reverse. Separate textures give fixed flag and chair regions, and halfsize swaps in the
 * half-size tables.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FirstAnimation 
{
	// Objects
	private Texture tx;
	private Texture txFlag;
	private Texture txChair;
	
	// Frame dependent data
	private int[] 	pos =  { 3, 4, 215, 397, 11 };
	private int[][]	posOnScreen = {{ 47,  85 }, { 252, 116 }, { 400, 75 }};
		
	private int[] 	posHalf =  { 3, 4, 109, 200, 11 };
	private int[][]	posOnScreenHalf = {{ 47,  84 }, { 255, 116 }, { 400, 75 }};
	
	// animations specified data
	private TextureRegion txRegionFlag;
	private TextureRegion[] txFrames0;
	private TextureRegion txRegionChair;
		
	// recourses for animation
	private Animation<TextureRegion> mAnimation;
		
	// state additional data
	private boolean bIncrease = true;
	private float stateTime = 0;	

	public FirstAnimation(boolean halfsize, String basePath)
	{
		ResetStateTime();
		if (halfsize == true)
		{
			pos = posHalf;
			posOnScreen = posOnScreenHalf;
		}
		
		tx = new Texture(Gdx.files.internal(basePath + "Annimations/First/PutinHandMoving.png"));
		txChair  = new Texture(Gdx.files.internal(basePath + "Annimations/First/Chair.png")); 
		txFlag = new Texture(Gdx.files.internal(basePath + "Annimations/First/Flag.png"));
		
		int i; // Column
		int j; // Row
		int lFrame;
		
		
		if (halfsize == true)
		{
			txRegionFlag = new TextureRegion(txFlag, 0, 0, 79, 122); 
		}
		else
		{
			txRegionFlag = new TextureRegion(txFlag, 0, 0, 158, 244); 
		}
		
		if (halfsize == true)
		{
			txRegionChair = new TextureRegion(txChair, 0, 0, 59, 106);
		}
		else
		{
			txRegionChair = new TextureRegion(txChair, 0, 0, 119, 212);
		}
		
		txFrames0 = new TextureRegion[pos[4]];
		lFrame = 0;

		for(j = 0; j < pos[0]; j++) 
		{
			for(i = 0; i < pos[1]; i++) 
			{
				// The 12 cells hold 11 frames, so the last frame is cut at j = 2, i = 2 and the
				// inner loop is then ended.
				txFrames0[lFrame++] = new TextureRegion(tx, pos[2] * i, pos[3] * j, pos[2], pos[3]);
				if (lFrame == pos[4])
				{
					i = pos[1];
				}
			}
		}
		mAnimation = new Animation(0.2f, txFrames0);	
	}
	
	public TextureRegion GetAnimationFrame()
	{
		return mAnimation.getKeyFrame(stateTime, true);
	}

	public int[] GetPosOnScreen(int index)
	{
		return posOnScreen[index];
	}
	
	public void ResetStateTime()
	{
		// bIncrease is kept, so if it is false the next IncreaseStateTime steps below 0, flips
		// direction and returns to 0.
		stateTime = 0.f;
	}
	
	public float GetStateTime()
	{
		return stateTime;
	}

	public void IncreaseStateTime(float value)
	{
		if (bIncrease)
		{
			stateTime += value;
			// The upper bound is 11 x 0.2 = 2.2 s, and the step that crosses it is undone. With
			// value 0.5, 2.0 becomes 2.5, flips direction and returns to 2.0; going down, 0.5
			// becomes 0.0, flips and returns to 0.5.
			if (stateTime >= pos[4]*0.2f)
			{
				bIncrease = false;
				stateTime -= value;
			}
		}
		else
		{
			stateTime -= value;
			if (stateTime <= 0)
			{
				bIncrease = true;
				stateTime += value;
			}	
		}
	}
	
	public TextureRegion GetFlagTexture()
	{
		return txRegionFlag; 
	}
		
	public TextureRegion GetChairTexture()
	{	
		return txRegionChair;
	}
	
	public void DisposeResources()
	{
		if (tx != null)
		{
			tx.dispose();
		}
		
		if (txFlag != null)
		{
			txFlag.dispose();
		}	
		
		if (txChair != null)
		{
			txChair.dispose();
		}
	}
}
