/*
 * Builds two looping sprite animations for a tea scene and plays sounds tied to their timelines.
 * The constructor picks full or half-size cell tables, loads two sounds and five sheets, and
 * slices the first four sheets into one 47-frame animation and the fifth into a 25-frame
 * animation. Callers advance each clock with IncreaseStateTime and fetch frames with
 * GetAnimationFrame, which also fires the sounds. ResetStateTime rewinds the clocks and silences
 * the sounds, and DisposeResources frees everything.
 */
package com.me.talkingputin;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SecondAnimation {
	/*
	 * animations info.png | array of positions in png. posOnScreen | position
	 * to display on screen elements | timings of animations + 2 for separate
	 * timed increase stateTime | time frame increase
	 */

	// sounds
	Sound soundMakingTea = null;
	Sound soundDrinkTea = null;

	/**
	 * Each row holds rows, columns, cell width, cell height and the number of frames taken, read
	 * row by row from one sheet.
	 */
	private int[][] pos = { { 4, 3, 538, 479, 12 }, { 4, 3, 538, 479, 12 },
			{ 4, 3, 538, 479, 12 }, { 4, 3, 538, 479, 11 }, { 4, 7, 270, 463, 25 } };
	private int[][] posOnScreen = { { 52, -2 }, { 293, 39 } };
	/**
	 * Same grids and frame counts with smaller cells, so frame totals and timings do not change
	 * with halfsize.
	 */
	private int[][] posHalf = { { 4, 3, 322, 248, 12 }, { 4, 3, 322, 248, 12 },
			{ 4, 3, 322, 248, 12 }, { 4, 3, 322, 248, 11 }, { 4, 7, 141, 237, 25 } };
	private int[][] posOnScreenHalf = { { -2, 0 }, { 293, 39 } };
	private float[] frameTiming = { 1, 4 };

	private float[] stateTime = { 0, 0 };

	// animation
	private Texture[] textures = null;
	private Animation<TextureRegion>[] animations;
	private TextureRegion[] teaFrames;
	private TextureRegion[] mededevFrames;

	public SecondAnimation(boolean halfsize, String pathToAssets) {

		// Runs before the sounds are created, which is why ResetStateTime checks them for null.
		ResetStateTime();

		if (halfsize) {
			pos = posHalf;
			posOnScreen = posOnScreenHalf;
		}

		soundMakingTea = Gdx.audio.newSound(Gdx.files
				.internal("data/Sounds/PourTea.mp3"));
		soundDrinkTea = Gdx.audio.newSound(Gdx.files
				.internal("data/Sounds/DrinkTea.mp3"));

		// Load the tps animation spritesheet images into a texture
		textures = new Texture[5];// putinTea and mededevTea
		textures[0] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Second/PutinTea1.png"));
		textures[1] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Second/PutinTea2.png"));
		textures[2] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Second/PutinTea3.png"));
		textures[3] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Second/PutinTea4.png"));
		textures[4] = new Texture(Gdx.files.internal(pathToAssets
				+ "Annimations/Second/MededevTea.png"));

		animations = new Animation[2];

		// 12 + 12 + 12 + 11 = 47 frames in both size modes.
		teaFrames = new TextureRegion[pos[0][4] + pos[1][4] + pos[2][4]
				+ pos[3][4]];// 4 textures for the first animation
		mededevFrames = new TextureRegion[pos[4][4]];

		int index = 0;
		for (int i = 0; i < 4; i++)// four tea sheets joined into one animation
		{
			for (int j = 0; j < pos[i][0]; j++) {
				for (int k = 0; k < pos[i][1]; k++) {
					index++;
					teaFrames[index - 1] = new TextureRegion(textures[i],
							pos[i][2] * k, pos[i][3] * j, pos[i][2], pos[i][3]);
					// The check uses the running total, so only the last sheet is cut short: index
					// hits 47 at its eleventh cell, setting k ends that row and j then runs out,
					// skipping the twelfth cell.
					if (index == pos[0][4] + pos[1][4] + pos[2][4] + pos[3][4])
						k = pos[i][1];// exit for loop
				}
			}
		}

		// 47 frames at 0.15 s give a 7.05 s cycle.
		animations[0] = new Animation(0.15f, teaFrames);

		index = 0;
		for (int j = 0; j < pos[4][0]; j++) {
			for (int k = 0; k < pos[4][1]; k++) {
				index++;
				mededevFrames[index - 1] = new TextureRegion(textures[4],
						pos[4][2] * k, pos[4][3] * j, pos[4][2], pos[4][3]);
				// Three full rows give 21 frames and four more reach 25 in the last row, so
				// leaving the inner loop also ends the outer one.
				if (index == pos[4][4])
					break;// whole animation
			}
		}

		animations[1] = new Animation(0.1f, mededevFrames);

	}// SecondAnimation

	public TextureRegion GetAnimationFrame(int animationNumber) {
		// stateTime only grows, so each sound window is crossed once per reset even though frames
		// keep looping; every call inside the window restarts the sound.
		if (animationNumber == 1 && stateTime[1] >= (0.5f) && stateTime[1] <= (0.7f)) {
			soundMakingTea.stop();
			soundMakingTea.play();
		}
		
		if (animationNumber == 0 && stateTime[0] > 0.1f && stateTime[0] < 0.3f) {
			soundDrinkTea.stop();
			soundDrinkTea.play();
		}

		// Looping mode wraps the growing clock, e.g. 8.0 s on animation 0 is 0.95 s into the
		// second cycle, frame 6.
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
		
		//stop all sounds 
		if (soundMakingTea != null)
			soundMakingTea.stop();
		if (soundDrinkTea != null)
			soundDrinkTea.stop();
	}

	public float GetStateTime(int index) {
		return stateTime[index];
	}

	public void IncreaseStateTime(int index, float delta) {

		// No wrap or clamp here; the sound windows rely on the value rising from zero.
		stateTime[index] += delta;

	}
	
	public void DisposeResources()
	{
		for (int i = 0; i <=4 ; i++)
		{
			textures[i].dispose();
		}
		
		if (soundMakingTea != null)
			soundMakingTea.dispose();
		
		if (soundDrinkTea != null)
			soundDrinkTea.dispose();
		
	}// DisposeResources

}// class SecondAnimation
