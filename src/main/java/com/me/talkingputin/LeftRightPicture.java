/*
 * Slices two sprite sheets into a looping animation 0 and a play-once animation 1, at full or half
 * size. Animation 1 runs to its end, holds its last frame for a while, then starts over; that
 * timing lives in IncreaseStateTime.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LeftRightPicture {
	
	private int standStillRightPic = 0;
	
	/**
	 * Columns: grid rows, grid columns, cell width, cell height, frame count.
	 */
	private int[][] pos={
			               { 2,                     10,                67,           126,           19 },
						   {   4,                     5,                99,           138,           17}};
	private int[][] posOnScreen={
			{230,581},
			{910, 580}};
	
	
	private int[][] posHalf={
            { 7,                 3,                37,           65,           19 },
			{5,                  4,                52,           71,           17}};
	private int[][] posOnScreenHalf={
			{220,580},
			{905, 580}};
		
	private float[] frameTiming={1f,4f};
	private float[] stateTime={0f,0f};
	private Texture[] tx;
	private Animation<TextureRegion>[] mAnimation;
	private TextureRegion[] txFrames0;
	private TextureRegion[] txFrames1;
	
	public LeftRightPicture(boolean halfsize,String path){	
		
		ResetStateTime();
		
		if(halfsize){
			pos=posHalf;
			posOnScreen=posOnScreenHalf;
		}
		tx=new Texture[2];
		tx[0] = new Texture(Gdx.files.internal(path + "Annimations/LeftPicture.png"));
		tx[1] = new Texture(Gdx.files.internal(path + "Annimations/RightPicture.png"));
		      	
		mAnimation=new Animation[2];
		txFrames0=new TextureRegion[pos[0][4]];
		txFrames1=new TextureRegion[pos[1][4]];
		
		int k=0;
		// Each region starts one pixel below its cell's top. Only the column loop is cut short, so
		// each sheet's last frame must fall in its last row, and the animation exists only once k
		// reaches the frame count.
		for(int x=0;x<2;++x){
			
			k=0;
			
			for(int j=0;j<pos[x][0];++j)
				for(int i=0;i<pos[x][1];++i)
		     	{
					
					
					if(x==0){
						txFrames0[k] = new TextureRegion(tx[x], i * pos[x][2], j*pos[x][3]+1, pos[x][2], pos[x][3]);	
					
						if(++k==pos[x][4])
						{
							i=pos[x][1];
							mAnimation[x] = new Animation(0.2f, txFrames0);
						}
					}
					
					if(x==1){
						txFrames1[k] = new TextureRegion(tx[x], i * pos[x][2], j*pos[x][3]+1, pos[x][2], pos[x][3]);
						if(++k==pos[x][4])
						{
							i=pos[x][1];		
							mAnimation[x] = new Animation(0.1f, txFrames1);
						}
					}					
						
		     	}

			
			}

				
	}
	
	
	public TextureRegion GetAnimationFrame(int aAnimationNumber){
		
		// Animation 1 does not loop, so past 1.7 s (17 frames at 0.1 s) it holds its last frame.
		return mAnimation[aAnimationNumber].getKeyFrame(stateTime[aAnimationNumber], aAnimationNumber != 1);
	}
	
	public int[] GetPosOnScreen(int aElem){
		return posOnScreen[aElem];
	}
	
	public float GetAnimationTiming(int animationNumber){
		return frameTiming[animationNumber];
	}
	
	public void ResetStateTime(){
		stateTime[0]=0f;
		stateTime[1]=0f;
	}
	
	public float GetStateTime(int animationNumber){
		return stateTime[animationNumber];
	}
	/**
	 * Animation 1 advances until 1.7 s; after that each call, and every call for animation 0,
	 * bumps one shared counter, and the call that takes it past 200 zeroes the counter and that
	 * call's clip time.
	 */
	public void IncreaseStateTime(int animationNumber,float value){
		
		if(animationNumber==1&&stateTime[animationNumber]<1.7){
			stateTime[animationNumber]+=value;
		}
		else
			standStillRightPic++;
		
		if(standStillRightPic>200){
			standStillRightPic=0;
			stateTime[animationNumber]=0f;
						
		}
		
		if(animationNumber==0)
			stateTime[animationNumber]+=value;

	}
	
	
		
}
