/*
 * Slices nine sprite sheets into four frame animations and plays sound effects keyed to how far
 * each animation has run. The constructor picks full or half size layout tables, loads sounds and
 * textures, and cuts each sheet into frames using the rows, columns, cell size and frame count
 * from pos. Callers advance a clip's time with IncreaseStateTime, fetch its frame with
 * GetAnimationFrame, which also fires the timed sounds, and restart with ResetStateTime.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FourthAnimation {
	                                // framesY               framesX           horSize       verSize       framesNumber
	private int[][] pos={
			                       { 3,                     4,                430,           566,          12},
	                               { 3,                     4,                430,           566,          12},
	                               { 3,                     4,                430,           566,          12},
	                               { 3,                     4,                430,           566,          12},
	                               { 3,                     4,                430,           566,          12},
	                               { 3,                     2,                430,           566,          6},
	                               { 1,                     7,                172,           444,          7},
	                               { 3,                     6,                169,           442,          17},
	                               { 4,                     5,                371,           404,          19}
	};

	private int[][] posOnScreen={
			{-1,0},
			{470,64},
			{465, 63},
			{48,78}
	};
	
	/**
	 * Grid shapes and frame counts match pos, so the frame arrays are the same size whichever
	 * table is chosen.
	 */
	private int[][] posHalf={
            { 3,                     4,                216,           284,          12},
            { 3,                     4,                216,           284,          12},
            { 3,                     4,                216,           284,          12},
            { 3,                     4,                216,           284,          12},
            { 3,                     4,                216,           284,          12},
            { 3,                     2,                216,           284,          6},
            { 1,                     7,                 86,           222,          7},
            { 3,                     6,                 85,           222,          17},
            { 4,                     5,                186,           203,          19}
};
	private int[][] posOnScreenHalf={
			{-1,0},
			{470,64},
			{470,61},
			{46,78}
			
	};
	
	
	private float[] frameTiming={1f,4f};
	/**
	 * Never wrapped, so the sound windows in GetAnimationFrame are met only on the first pass
	 * after a reset even though the frames loop.
	 */
	private float[] stateTime={0f,0f,0f,0f,0f};
	int repeatTimesFirstAnim=0;
	private Texture[] tx;
	private Animation<TextureRegion>[] mAnimation;
	private TextureRegion[] txFrames0;
	private TextureRegion[] txFrames1;
	private TextureRegion[] txFrames2;
	private TextureRegion[] txFrames3;
		
	private Sound soundRinging=null;
	private Sound soundSovietCollapsed=null;
	private Sound soundWhat=null;
	private Sound soundPhoneDown=null;
	private Sound soundChoking=null;
	
	/**
	 * Lets animation 2 restart once from zero; cleared when that happens and set again by
	 * ResetStateTime.
	 */
	private boolean speak=true;
	
	
	public FourthAnimation(boolean halfsize,String path){	
		
		// Runs before the sounds exist, which is why ResetStateTime checks each for null.
		ResetStateTime();
		
		// Must happen before the frame arrays below are sized from pos.
		if(halfsize){

			pos=posHalf;
			posOnScreen=posOnScreenHalf;
		}
		
		soundRinging = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/RingingTone.mp3"));
		soundSovietCollapsed = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/MishaCollapse.mp3"));
		soundWhat = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/What.mp3"));
		soundPhoneDown = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/PutPhoneDown.mp3"));
		soundChoking = Gdx.audio.newSound(Gdx.files.internal("data/Sounds/ObamaPutinChoking.mp3"));
		
		tx=new Texture[9];
		tx[0] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/EatFlag1.png"));
		tx[1] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/EatFlag2.png"));
		tx[2] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/EatFlag3.png"));
		tx[3] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/EatFlag4.png"));
		tx[4] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/EatFlag5.png"));
		tx[5] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/EatFlag6.png"));
		tx[6] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/MisaWalk.png"));
		tx[7] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/MisaPhone.png"));
		tx[8] = new Texture(Gdx.files.internal(path + "Annimations/Fourth/PickTelephone.png"));
	
		mAnimation=new Animation[5];
		// Five 3 by 4 sheets give 60 frames, plus the 6 frames of the last sheet, so 66 regions.
		txFrames0=new TextureRegion[pos[0][0]*pos[0][1]+pos[1][0]*pos[1][1]+pos[2][0]*pos[2][1]+pos[3][0]*pos[3][1]+pos[4][0]*pos[4][1]+pos[5][4]];
		txFrames1=new TextureRegion[pos[6][4]];
		txFrames2=new TextureRegion[pos[7][4]];
		txFrames3=new TextureRegion[pos[8][4]];
		
		
		// textures 0..5 need to be split manually into txFrames0
		int k=0;

		// Walks sheets 0 to 5 row by row, left to right, filling one shared index k; when k
		// reaches 66 both inner loops are forced to end.
		for(int x=0;x<6;++x)
			for(int j=0;j<pos[x][0];++j)
				for(int i=0;i<pos[x][1];++i)
		     	{
					txFrames0[k] = new TextureRegion(tx[x], i * pos[x][2], j*pos[x][3], pos[x][2], pos[x][3]);					
					// stop here
					if(++k==txFrames0.length){i=pos[x][1];j=pos[x][0];}					
		     	}

		mAnimation[0] = new Animation(0.2f, txFrames0);

		k = 0;
		
		for(int i=0;i<pos[6][1];++i)
 		{
			txFrames1[k] = new TextureRegion(tx[6], i * pos[6][2], 0, pos[6][2], pos[6][3]);
			++k;
 		}

		mAnimation[1] = new Animation(0.2f, txFrames1);		
		
		k = 0;
		
		// A 3 by 6 grid holds 18 cells but only 17 frames, so reaching 17 ends both loops and the
		// last cell is skipped.
		for(int j=0;j<pos[7][0];++j)
			for(int i=0;i<pos[7][1];++i)
	     	{
				txFrames2[k] = new TextureRegion(tx[7], i * pos[7][2], j*pos[7][3], pos[7][2], pos[7][3]);
				if(++k==pos[7][4]){i=pos[7][1];j=pos[7][0];}
				
	     	}

		mAnimation[2] = new Animation(0.2f, txFrames2);
		
		k = 0;
		
		for(int j=0;j<pos[8][0];++j)
			for(int i=0;i<pos[8][1];++i)
	     	{
				txFrames3[k] = new TextureRegion(tx[8], i * pos[8][2], j*pos[8][3], pos[8][2], pos[8][3]);
				// Only the column loop is cut short; this works because the 19th frame lies in the
				// last of the four rows, so the row loop then ends by itself.
				if(++k==pos[8][4]){i=pos[8][1];}
				
	     	}

		mAnimation[3] = new Animation(0.2f, txFrames3);
		
	}
	
	
	/**
	 * Each call inside a time window stops and restarts its sound, so the sound starts over on
	 * every frame drawn in that window. For example animation 0 at 0.4 s starts soundWhat and
	 * shows frame 2 (0.4 / 0.2).
	 */
	public TextureRegion GetAnimationFrame(int aAnimationNumber){
		
		if(aAnimationNumber==3)
			if(stateTime[3]<=0.09f){				
				soundRinging.stop();
				soundRinging.play();			
			}

		if(aAnimationNumber==1)
			if(stateTime[1]<=0.5f){				
				soundSovietCollapsed.stop();
				soundSovietCollapsed.play();			
			}		
		if(aAnimationNumber==0)
			if(stateTime[0]>=0.4f&&stateTime[0]<1.1f)
			{
				soundWhat.stop();
				soundWhat.play();			
			}
		if(aAnimationNumber==0)
			if(stateTime[0]>=3.6f&&stateTime[0]<3.8f){				
				soundPhoneDown.stop();
				soundPhoneDown.play();
			}
		if(aAnimationNumber==0)
			if(stateTime[0]>=5.5f&&stateTime[0]<5.7f){			
				soundChoking.stop();
				soundChoking.play();
			}
				
			// Looping wraps the time: animation 0 at 14 s shows frame 4, 0.8 s into its 13.2 s
			// cycle of 66 frames.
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
		speak=true;
		
		if(soundRinging!=null)
			soundRinging.stop();
		
		if(soundSovietCollapsed!=null)
			soundSovietCollapsed.stop();
		
		if(soundWhat!=null)
			soundWhat.stop();
		
		if(soundPhoneDown!=null)
			soundPhoneDown.stop();
		
		if(soundChoking!=null)
			soundChoking.stop();
	}
	
	public float GetStateTime(int animationNumber){
		return stateTime[animationNumber];
	}
	/**
	 * The first call for animation 2 that finds its time at 2 s or more zeroes it before adding,
	 * so the clip replays once: with steps of 0.5 the time goes 0.5, 1.0, 1.5, 2.0, then 0.5
	 * instead of 2.5.
	 */
	public void IncreaseStateTime(int animationNumber,float value){

		if(speak&&animationNumber==2)
			if(stateTime[animationNumber]>=2f){
				speak=false;
				stateTime[animationNumber]=0f;
			}
		
		stateTime[animationNumber]+=value;

	}
	
	/**
	 * The frames returned earlier point into these textures, so they must not be drawn after this
	 * call.
	 */
	public void DisposeResources(){
		
		for(int i=0;i<=8;++i)
			tx[i].dispose();
		
		
		if(soundRinging!=null)
			soundRinging.dispose();
		
		if(soundSovietCollapsed!=null)
			soundSovietCollapsed.dispose();
		
		if(soundWhat!=null)
			soundWhat.dispose();
		
		if(soundPhoneDown!=null)
			soundPhoneDown.dispose();
		
		if(soundChoking!=null)
			soundChoking.dispose();
	}
	
		
}
