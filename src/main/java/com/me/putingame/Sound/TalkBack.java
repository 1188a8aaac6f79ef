/*
 * Polls a SoundMeter every 50 ms in run(). When the amplitude reaches 1.4 while recording is
 * enabled and the game's getmAnimation() reads 0, it switches the game to listening, records
 * through SoundProcessing for 3 seconds, plays the recording back and restarts the meter. The
 * constructor starts the meter and sets mRunning, so run() loops as soon as it is handed to a
 * thread. StopTalkBack ends that loop and releases the SoundProcessing.
 */
package com.me.putingame.Sound;

import com.me.talkingputin.MyPutinGame;

public class TalkBack implements Runnable {

	private SoundProcessing sm = null;
	private boolean	mRunning = false;
	private MyPutinGame mReferencePutinGame = null;
	private boolean mIsRecording = true;
	private SoundMeter mSensor = null;
	
	public TalkBack(MyPutinGame lPGame)
	{
		
		mReferencePutinGame = lPGame;
		mSensor = new SoundMeter();
		StartTalkBack();
	}
	
	public void setRecording(boolean aRecording)
	{
		mIsRecording = aRecording;
	}
	
	private void StartTalkBack() 
	{
		mRunning = true;
		start();
		if (sm == null)
			sm = new SoundProcessing();
	}
	
	/**
	 * Afterwards sm is null, so setPlaySpeed and getSpeed must not be called.
	 */
	public void StopTalkBack() 
	{
		mRunning = false;
		stop();
		if (sm != null)
		{
			sm.stopRecording();
			sm = null;
		}
	}

	private void start() 
	{
		mSensor.start();
	}

	private void stop() 
	{
		mSensor.stop();
		mRunning = false;
	}
	
	private void sleep() 
	{
		mSensor.stop();
	}
	
	public void setPlaySpeed(float speed)
	{
		sm.setPlaySpeed(speed);
	}
	
	public float getSpeed()
	{
		return sm.getPlaySpeed();
	}
	
	@Override
	public void run() 
	{
		while (mRunning)
		{
              try {
                  Thread.sleep(50);
              } catch (InterruptedException e) {
            	  System.out.println("Child thread interrupted! " + e);
            	  e.printStackTrace();
              }
            
              // The meter is stopped on every pass while the game's getmAnimation() is non-zero
              // and started again once it reads 0.
              if (mReferencePutinGame.getmAnimation() != 0)
            	  sleep();
              else
            	  start();
              
        	  double amp = mSensor.getAmplitude();
        	  if (amp >= 1.4f && mIsRecording && mReferencePutinGame.getmAnimation() == 0)
        	  {
        		  mReferencePutinGame.setPutinListening();
        		  
        		  sleep();
        		  
        		  System.out.print("Amplitude: ----------------");
        		  System.out.println(amp);
            	  
        		  // sm is rechecked before each use because StopTalkBack can set it to null while
        		  // this loop sleeps.
        		  if (sm != null)
        			  sm.startRecording();
        		  
        		  try {
        			    Thread.sleep(3000);
        			} catch (InterruptedException e) {
        			    e.printStackTrace();
        			}
        		  
        		  if (sm != null)
        			  sm.stopRecording();
        		  
        		  if (sm != null && mReferencePutinGame.getmAnimation() == 7)
        			  mReferencePutinGame.setPutinSpeaking();
				  
        		  if (sm != null)
        			  sm.playSound();
        		  
				  if (sm != null)
					  start();
        	  }
		}
	}
}
