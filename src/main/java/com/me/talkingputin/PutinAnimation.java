/*
 * Slices five sprite sheets into timed frame animations, keeps one fixed region from a sixth
 * sheet, and plays head-hit sounds at set times. The constructor picks full or half size tables
 * and cuts frames by the rows, columns, cell size and count in pos; callers then advance or rewind
 * each clip's time and fetch its frame. setRotation makes animation 3 run backwards from its end,
 * and ResetStateTime re-arms the one-shot head-hit sound.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PutinAnimation {
	
	private Sound soundHeadHit=null;
	private Sound soundHeadHitBang=null;
	
	private int[][] pos={
			                       { 3,                     7,                275,           397,           19}, // 0
			                       { 2,                     4,                207,           401,           8}, // 1
			                       { 2,                     4,                215,           410,           6 }, // 2
			                       { 3,                     9,                227,           395,           26 }, // 3
			                       { 3,                     5,                204,           396,          15}}; // 4
	
	/**
	 * Ten offsets, twice the number of animations; the caller chooses the index passed to
	 * GetPosOnScreen.
	 */
	private int[][] posOnScreen={
			{48,84},
			{49,83},
			{47,82},
			{34,86},
			{49,87},
			{254,117},
			{254,118},
			{254,117},
			{254,117},
			{254,118}
	};
	
	
	private int[][] posHalf={
            { 3,                     7,                139,           200,           19}, // 0
            { 2,                     4,                105,           202,           8}, // 1
            { 2,                     4,                109,           206,            6}, // 2
            { 4,                     8,                115,           199,          26}, // 3
            { 4,                     4,                103,           199,          15}}; // 4
	
	private int[][] posOnScreenHalf={
			{48,84},
			{49,81},
			{47,82},
			{33,85},
			{50,85},
			{257,117},
			{254,118},
			{257,117},
			{257,117},
			{254,118}
	};
		
	private float[] frameTiming={1f,4f};
	private float[] stateTime={0f,0f,0f,0f,0f};
	
	/**
	 * Lets animation 2's head-hit sound play only once per reset.
	 */
	private boolean mHeadHitOnce=true;
	private boolean mIsToRight=true;
	
	private Texture[] tx;
	private Animation<TextureRegion>[] mAnimation;
	private TextureRegion[] txFrames0;
	private TextureRegion[] txFrames1;
	private TextureRegion[] txFrames2;
	private TextureRegion[] txFrames3;
	private TextureRegion[] txFrames4;
	private TextureRegion flagTable;
		
	public PutinAnimation(boolean halfsize,String path){		
		
		// Runs before the sounds are loaded, hence the null checks in ResetStateTime.
		ResetStateTime();
		
		if(halfsize){
			pos=posHalf;
			posOnScreen=posOnScreenHalf;
		}
		
		soundHeadHit = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/HeadHit.mp3"));
		soundHeadHitBang = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/HeadHitBang.mp3"));
		
		tx=new Texture[6];
		tx[0] = new Texture(Gdx.files.internal(path + "Annimations/Putin/HeadBang.png"));
		tx[1] = new Texture(Gdx.files.internal(path + "Annimations/Putin/HeadMove.png"));
		tx[2] = new Texture(Gdx.files.internal(path + "Annimations/Putin/HeadTap.png"));
		tx[3] = new Texture(Gdx.files.internal(path + "Annimations/Putin/PutinRotate.png"));
		tx[4] = new Texture(Gdx.files.internal(path + "Annimations/Putin/PutinSpeak.png"));
		tx[5] = new Texture(Gdx.files.internal(path + "Annimations/Putin/MapTap.png"));		      	
		
		mAnimation=new Animation[5];
		txFrames0=new TextureRegion[pos[0][4]];
		txFrames1=new TextureRegion[pos[1][4]];
		txFrames2=new TextureRegion[pos[2][4]];
		txFrames3=new TextureRegion[pos[3][4]];
		txFrames4=new TextureRegion[pos[4][4]];
		
		// Fixed top-left corner of the last sheet, sized for the chosen scale.
		if(halfsize)
			flagTable = new TextureRegion(tx[5], 0, 0, 77, 122);	
		else
			flagTable = new TextureRegion(tx[5], 0, 0, 152, 244);	
		
		// texture0 need to be split manually into txFrames0
		int k=0;
		// Each sheet is cut row by row with only the column loop cut short at the frame count, so
		// every count must end in its sheet's last row, as all ten layouts here do. This sheet
		// shifts regions one pixel right and down, sheet 3 one pixel right.
		for(int j=0;j<pos[0][0];++j)
			for(int i=0;i<pos[0][1];++i)
	     	{
						
				txFrames0[k] = new TextureRegion(tx[0], i * pos[0][2]+1, j*pos[0][3]+1, pos[0][2], pos[0][3]);
					
				if(++k==pos[0][4])
					i=pos[0][1];
	     	}


		// 19 frames at 0.05 s span 0.95 s.
		mAnimation[0] = new Animation(0.05f, txFrames0);

		k=0;
		for(int j=0;j<pos[1][0];++j)
			for(int i=0;i<pos[1][1];++i)
	     	{
				txFrames1[k] = new TextureRegion(tx[1], i * pos[1][2], j*pos[1][3], pos[1][2], pos[1][3]);
				if(++k==pos[1][4])
					i=pos[1][1];
				
	     	}

		mAnimation[1] = new Animation(0.2f, txFrames1);
			
		k=0;
		for(int j=0;j<pos[2][0];++j)
			for(int i=0;i<pos[2][1];++i)
	     	{
				txFrames2[k] = new TextureRegion(tx[2], i * pos[2][2], j*pos[2][3], pos[2][2], pos[2][3]);
				if(++k==pos[2][4])
					i=pos[2][1];
				
	     	}

		mAnimation[2] = new Animation(0.1f, txFrames2);
			
		k=0;
		for(int j=0;j<pos[3][0];++j)
			for(int i=0;i<pos[3][1];++i)
	     	{
				
				txFrames3[k] = new TextureRegion(tx[3], i * pos[3][2]+1, j*pos[3][3], pos[3][2], pos[3][3]);
				if(++k==pos[3][4])
					i=pos[3][1];
				
				
	     	}

		mAnimation[3] = new Animation(0.1f, txFrames3);

	
		k=0;
		for(int j=0;j<pos[4][0];++j)
			for(int i=0;i<pos[4][1];++i)
	     	{
				txFrames4[k] = new TextureRegion(tx[4], i * pos[4][2], j*pos[4][3], pos[4][2], pos[4][3]);
				if(++k==pos[4][4])
					i=pos[4][1];
				
	     	}

		mAnimation[4] = new Animation(0.2f, txFrames4);
	}
	
	public void setRotation(boolean aRot){
		mIsToRight=aRot;
		// 26 frames at 0.1 s span 2.6 s, so 2.5 s starts the backward run on the last frame.
		if(mIsToRight)
			stateTime[3]=2.5f;
	}
	
	/**
	 * Animation 0 restarts its bang sound on every call between 0.3 and 0.5 s and, past 0.9 s,
	 * stays on the 0.9 s frame instead of looping; animation 2 plays its sound at most once per
	 * reset.
	 */
	public TextureRegion GetAnimationFrame(int aAnimationNumber){
		
		if(aAnimationNumber==0)
			if(stateTime[aAnimationNumber]>=0.3f&&stateTime[aAnimationNumber]<=0.5f){

				soundHeadHitBang.stop();
				soundHeadHitBang.play();			
			}
			
		if(aAnimationNumber==2)
			if(stateTime[aAnimationNumber]>0.1f&&stateTime[aAnimationNumber]<0.3f){
				if(mHeadHitOnce){	
					soundHeadHit.stop();
					soundHeadHit.play();
					mHeadHitOnce=false;
				}
			}
					
		if(aAnimationNumber==0&&stateTime[aAnimationNumber]>0.9f)
			return mAnimation[aAnimationNumber].getKeyFrame(0.9f, true);
		else
			return mAnimation[aAnimationNumber].getKeyFrame(stateTime[aAnimationNumber], true);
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
		stateTime[2]=0f;
		stateTime[3]=0f;
		stateTime[4]=0f;
		
		if(soundHeadHitBang!=null)
			soundHeadHitBang.stop();
		
		if(soundHeadHit!=null)
			soundHeadHit.stop();
		
		mHeadHitOnce=true;

	}
	
	public float GetStateTime(int animationNumber){
		return stateTime[animationNumber];
	}

	/**
	 * While mIsToRight is set, time for animation 3 runs down so the rotation plays in reverse;
	 * other clips count up.
	 */
	public void IncreaseStateTime(int animationNumber,float value){

		if(mIsToRight&&animationNumber==3)
			stateTime[animationNumber]-=value;
		else
			stateTime[animationNumber]+=value;
	}
	
	/**
	 * Subtracts with no lower bound, for any clip.
	 */
	public void DecreaseStateTime(int animationNumber,float value){

		stateTime[animationNumber]-=value;
	}
	
	public TextureRegion GetFlagTable(){
		
		return flagTable;
	}
	
	/**
	 * Frees the six textures, including the one flagTable points into, and both sounds.
	 */
	public void DisposeResources(){
		
		for(int i=0;i<=5;++i)
			tx[i].dispose();
		
		if(soundHeadHit!=null)
			soundHeadHit.dispose();
		
		if(soundHeadHitBang!=null)
			soundHeadHitBang.dispose();
		
		
		mHeadHitOnce=true;
	}

}
