package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Plays two looped animations back and forth: a speak animation built from two sheets and a
 * three-frame hand animation.
 */
public class RecordingAnimation {
	/*
	 * animations info.png | array of positions in png. posOnScreen | position
	 * to display on screen elements | timings of animations + 2 for separate
	 * timed increase stateTime | time frame increase
	 */

	private int[][] pos = { { 4, 2, 540, 465, 8 }, { 4, 3, 540, 465, 12 },
			{ 1, 3, 540, 465, 3 } };
	private int[][] posOnScreen = { { 50, 15 }, { 50,15 } };

	private float[] frameTiming = { 1, 4 };

	private float[] stateTime = { 0, 0 };
	private boolean[] increasing = { true, true };

	int repeatTimesFirstAnim = 0;

	// animation
	private Texture[] textures;
	private Animation<TextureRegion>[] animations;
	private TextureRegion[] speakFrames;
	private TextureRegion[] handFrames;

	public RecordingAnimation() {
		// Load the tps animation spritesheet images into a texture
		ResetStateTime();
		textures = new Texture[3];
		textures[2] = new Texture(Gdx.files
				.internal("data/Annimations/RecordingAnimation/PutinHandMoving.png"));
		textures[2].setFilter(TextureFilter.Linear, TextureFilter.Linear);

		textures[0] = new Texture(Gdx.files
				.internal("data/Annimations/RecordingAnimation/PutinSpeak1.png"));
		textures[0].setFilter(TextureFilter.Linear, TextureFilter.Linear);
		textures[1] = new Texture(Gdx.files
				.internal("data/Annimations/RecordingAnimation/PutinSpeak2.png"));
		textures[1].setFilter(TextureFilter.Linear, TextureFilter.Linear);

		animations = new Animation[2];

		// 8 + 12 = 20 speak frames. At 0.2 s each, a full pass lasts 4 s.
		speakFrames = new TextureRegion[pos[0][4] + pos[1][4]];
		handFrames = new TextureRegion[pos[2][4]];

		int index = 0;
		for (int i = 0; i < 2; i++)// two speak sheets joined into one animation
		{
			for (int j = 0; j < pos[i][0]; j++) {
				for (int k = 0; k < pos[i][1]; k++) {
					index++;
					if (i == 0) {
						speakFrames[index - 1] = new TextureRegion(textures[i],
								pos[i][2] * k, pos[i][3] * j, pos[i][2],
								pos[i][3]);
						// Setting k ends only this row. The 4 × 2 = 8 cells hold exactly 8 frames,
						// so the count is reached on the last cell.
						if (index == pos[i][4])
							k = pos[i][1];// exit for loop
					}
					if (i == 1) {
						speakFrames[index - 1] = new TextureRegion(textures[i],
								pos[i][2] * k, pos[i][3] * j, pos[i][2], pos[i][3]);
						// break leaves only this row. The total of 20 is reached on the last of
						// the 4 × 3 cells.
						if (index == pos[0][4]+pos[1][4])
							break;// whole animation
					}
				}
			}
		}
		animations[0] = new Animation(0.2f, speakFrames);

		index = 0;
		for (int j = 0; j < pos[2][0]; j++) {
			for (int k = 0; k < pos[2][1]; k++) {
				index++;
				handFrames[index - 1] = new TextureRegion(textures[2], pos[2][2]
						* k, pos[2][3] * j, pos[2][2], pos[2][3]);
				if (index == pos[2][4])
					k = pos[2][1];// exit for loop
			}
		}

		animations[1] = new Animation(0.2f, handFrames);

	}// RecordingAnimation

	public TextureRegion GetAnimationFrame(int animationNumber) {
		return animations[animationNumber].getKeyFrame(
				stateTime[animationNumber], true);
	}
	
	public int[] GetPosOnScreen(int elem)
	{
		return posOnScreen[elem];
	}
	
	public float GetAnimationTiming(int index)
	{
		return frameTiming[index];
	}

	public void ResetStateTime() {// set all variables to default values
		stateTime[0] = 0;
		stateTime[1] = 0;
		
		increasing[0] = true;
		increasing[1] = true;

		repeatTimesFirstAnim = 0;
	}
	
	public float GetStateTime(int index)
	{
		return stateTime[index];
	}

	/**
	 * The peak is the animation's frame count × 0.2. Index 0 turns at 20 × 0.2 = 4 s and index 1
	 * at 3 × 0.2 = 0.6 s.
	 */
	public void IncreaseStateTime(int index, float delta) {
		if (increasing[index]) {
			stateTime[index] += delta;
			if (stateTime[index] >= animations[index].getAnimationDuration()) {
				// max value of state time is all frames of the animation divided by 5
				increasing[index] = false; // stop increasing and start decrease
				// Undoing the last step keeps stateTime below the peak.
				stateTime[index] -= delta;
				if (index==0)
					repeatTimesFirstAnim++;
			}
		} else {
			stateTime[index] -= delta;
			if (stateTime[index] <= 0)
			{
				increasing[index] = true;
				// Undoing the step keeps stateTime above zero. Index 0 adds to the counter at its
				// peak; index 1 adds to it at its low point.
				stateTime[index] += delta;
				if (index==1)
					repeatTimesFirstAnim++;
			}
		}
	}
	
	public int GetTimesOfFirstAnim()
	{
		return repeatTimesFirstAnim;
	}

}// class RecordingAnimation
