/*
 * Builds three looping sprite animations for a speaking scene and plays voice lines at set points
 * of their timelines. The constructor chooses full or half-size cell tables, loads three sounds
 * and four sheets, slices three sheets into animations of 24 frames at 0.16 s and 25 and 24 frames
 * at 0.2 s, and cuts a single still region from the fourth. Callers advance a clock per animation
 * with IncreaseStateTime and read frames with GetAnimationFrame, which plays sounds in time
 * windows and rewinds animation 0 once. ResetStateTime restores the clocks, the rewind flag and
 * silence.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SixthAnimation {
	/*
	 * animations info.png | array of positions in png. posOnScreen | position
	 * to display on screen elements | timings of animations + 2 for separate
	 * timed increase stateTime | time frame increase
	 */

	// sounds
	private boolean leninRepeatFrame = false;// repeat once after 3.5 seconds
	private Sound soundPutinLeninSpeak = null;
	private Sound soundCanYouBuryMe = null;
	private Sound soundYesIDo = null;

	/**
	 * Each row holds rows, columns, cell width, cell height and the number of frames taken.
	 */
	private int[][] pos = { { 4, 7, 272, 378, 24 }, { 3, 9, 214, 398, 25 },
			{ 3, 9, 215, 397, 24 } };
	private int[][] posOnScreen = { { 365, 83 }, { 48, 85 }, { 47, 85 }, {254, 92}};
	private int[][] posHalf = { { 4, 7, 137, 190, 24 }, { 3, 9, 108, 200, 25 },
			{3, 9, 109, 200, 24 } };
	private int[][] posOnScreenHalf = { { 365, 83 }, { 47, 85 }, {47, 84}, {254, 92} };
	private float[] frameTiming = { 1, 4 };

	private float[] stateTime = { 0, 0, 0 };

	// animation
	private Texture[] textures;
	private Animation<TextureRegion>[] animations;
	private TextureRegion[] leninSpeakFrames;
	private TextureRegion[] afterFrames;
	private TextureRegion[] beforeFrames;
	private TextureRegion mapAfter;

	public SixthAnimation(boolean halfsize, String pathToAssets) {

		// Runs before the sounds exist, so ResetStateTime guards its stop calls with null checks.
		ResetStateTime();

		if (halfsize) {
			pos = posHalf;
			posOnScreen = posOnScreenHalf;
		}

		soundPutinLeninSpeak = Gdx.audio.newSound(Gdx.files
				.internal("data/Sounds/PutinLeninSpeak.mp3"));
		soundCanYouBuryMe = Gdx.audio.newSound(Gdx.files
				.internal("data/Sounds/CanYouBuryMe.mp3"));
		soundYesIDo = Gdx.audio.newSound(Gdx.files
				.internal("data/Sounds/YesIDo.mp3"));

		// Load the tps animation spritesheet images into a texture
		textures = new Texture[4];
		textures[0] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Sixth/LeninSpeak.png"));
		textures[1] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Sixth/PutinLeninAfter.png"));
		textures[2] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Sixth/PutinLeninBefore.png"));
		textures[3] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Sixth/MapAfter.png"));

		animations = new Animation[3];

		leninSpeakFrames = new TextureRegion[pos[0][4]];
		afterFrames = new TextureRegion[pos[1][4]];
		beforeFrames = new TextureRegion[pos[2][4]];

		// A fixed region from the top-left of the fourth sheet; the half-size one has both sides
		// halved.
		if (halfsize)
			mapAfter = new TextureRegion(textures[3], 0, 0, 88, 122);
		else
			mapAfter = new TextureRegion(textures[3], 0, 0, 176, 244);

		int index = 0;
		for (int j = 0; j < pos[0][0]; j++) {
			for (int k = 0; k < pos[0][1]; k++) {
				index++;
				// frames are cut with a one pixel offset
				leninSpeakFrames[index - 1] = new TextureRegion(textures[0],
						pos[0][2] * k + 1, pos[0][3] * j + 1, pos[0][2], pos[0][3]);
				// In the 4 by 7 grid index 24 lands at row 3, column 2; setting k past the end
				// stops that row and j then runs out, so the last four cells are skipped.
				if (index == pos[0][4])
					k = pos[0][1];// exit for loop
			}
		}

		// 24 × 0.16 s = 3.84 s per cycle, so the 3.5 s rewind point in GetAnimationFrame falls in
		// frame 21, before the first loop ends.
		animations[0] = new Animation(0.16f, leninSpeakFrames);

		index = 0;
		for (int j = 0; j < pos[1][0]; j++) {
			for (int k = 0; k < pos[1][1]; k++) {
				index++;
				afterFrames[index - 1] = new TextureRegion(textures[1], pos[1][2]
						* k, pos[1][3] * j, pos[1][2], pos[1][3]);
				// 25 frames in a 3 by 9 grid end at row 2, column 6; the 24 frames of the next
				// sheet end at row 2, column 5.
				if (index == pos[1][4])
					k = pos[1][1];// exit for loop
			}
		}

		animations[1] = new Animation(0.2f, afterFrames);

		index = 0;
		for (int j = 0; j < pos[2][0]; j++) {
			for (int k = 0; k < pos[2][1]; k++) {
				index++;
				beforeFrames[index - 1] = new TextureRegion(textures[2],
						pos[2][2] * k, pos[2][3] * j, pos[2][2], pos[2][3]);
				if (index == pos[2][4])
					k = pos[2][1];// exit for loop
			}
		}

		animations[2] = new Animation(0.2f, beforeFrames);

	}// SixthAnimation

	public TextureRegion GetAnimationFrame(int animationNumber) {
		// stateTime never wraps, so each window is crossed once per reset, and every call inside
		// it restarts the sound.
		if (animationNumber == 1 && stateTime[1] >= 1.4f && stateTime[1] <= 1.6f) {
			soundPutinLeninSpeak.stop();
			soundPutinLeninSpeak.play();
		}

		if (animationNumber == 0 && stateTime[0] > 0.1f && stateTime[0] < 0.3f) {
			soundYesIDo.stop();
			soundYesIDo.play();
		}

		// After the rewind to 2.07 s the clock passes 2.8 to 3.0 s again, and the flag keeps this
		// sound from playing twice.
		if (animationNumber == 0 && stateTime[0] > 2.8f && stateTime[0] < 3.0f
				&& !leninRepeatFrame) {
			soundCanYouBuryMe.stop();
			soundCanYouBuryMe.play();
		}

		// Jumps from about frame 21 back to frame 12 (2.07 / 0.16 ≈ 12.9), replaying about 1.43 s;
		// afterwards the clock runs past 3.84 s and the animation loops normally.
		if (animationNumber == 0 && stateTime[0] >= 3.5f && !leninRepeatFrame) {// if reached 3.5 seconds go back once
			leninRepeatFrame = true; // repeat once

			stateTime[0] = 2.07f;
		}

		return animations[animationNumber].getKeyFrame(
				stateTime[animationNumber], true);
	}

	public int[] GetPosOnScreen(int elem) {
		return posOnScreen[elem];
	}

	public float GetAnimationTiming(int index) {
		return frameTiming[index];
	}

	public void ResetStateTime() {// set all variables to default values
		stateTime[0] = 0;
		stateTime[1] = 0;
		stateTime[2] = 0;
		leninRepeatFrame = false;
		
		if (soundPutinLeninSpeak != null)
			soundPutinLeninSpeak.stop();
		if (soundCanYouBuryMe != null)
			soundCanYouBuryMe.stop();
		if (soundYesIDo != null)
			soundYesIDo.stop();

	}

	public float GetStateTime(int index) {
		return stateTime[index];
	}
	
	public void IncreaseStateTime(int index, float delta) {

		// No wrap or clamp; the sound windows and the 3.5 s rewind depend on the value rising from
		// zero.
		stateTime[index] += delta;

	}

	/**
	 * Returns the same region built in the constructor on every call.
	 */
	public TextureRegion GetMapAfter() {
		return mapAfter;
	}
	
	public void DisposeResources()
	{
		// Frees all four sheets, including the one the still region is cut from.
		for (int i = 0; i <=3 ; i++)
		{
			textures[i].dispose();
		}
		
		if (soundPutinLeninSpeak != null)
			soundPutinLeninSpeak.dispose();
		
		if (soundCanYouBuryMe != null)
			soundCanYouBuryMe.dispose();
		
		if (soundYesIDo != null)
			soundYesIDo.dispose();
		
	}// DisposeResources

}// class SixthAnimation
