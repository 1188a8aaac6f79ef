/*
 * Runs a single-screen libGDX app. It shows a splash image, then an idle scene in which taps,
 * swipes and the bottom-row buttons start short timed animations; it also has a settings panel
 * with a play-speed slider and a record button that captures frames for a video. create sets up
 * screen scaling, textures, a UI stage and an input multiplexer, then schedules
 * LoadingTexturesTask; render draws only the splash until LoadingAllResources sets
 * mbResourcesLoaded. From then on, render starts the TalkBack thread once and each frame draws the
 * scene chosen by the integer mAnimation, advancing that scene's timers by a capped frame delta.
 * Touch handlers and the public setters change mAnimation and raise changed, so the next render
 * runs that state's entry work once. While mIsRecording is set, render queues ScreenShot tasks on
 * a thread pool, and a second tap on the record button waits for them before asking the
 * IActionResolver to build the video.
 */
package com.me.talkingputin;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.me.putingame.Sound.TalkBack;
import com.me.putingame.VideoProcessor.ScreenShot;
import com.me.putingame.VideoProcessor.ScreenShotTaker;
import com.me.putingame.VideoProcessor.ScreenshotSaver;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Acts as both the application listener and the first input processor in mInpMux, so render and
 * the touch handlers read and write the same fields; libGDX delivers input on the rendering
 * thread, between frames.
 */
public class MyPutinGame implements ApplicationListener , InputProcessor {

	/**
	 * Created when the class loads; the constructor is private, so getInstance always hands out
	 * this one object together with its thread pool.
	 */
	private static final MyPutinGame instance = new MyPutinGame();
	
	IActionResolver actionResolver;
	/**
	 * Worker count for mExecutor, the pool that runs ScreenShot tasks while recording.
	 */
	private static final int NTHREDS = 25;
	/**
	 * Screen size in pixels, read once in create; resize leaves these unchanged, so all layout and
	 * touch math keeps the size seen at startup.
	 */
	float w  = 0;
	float h  = 0;	
	/**
	 * Scale factors from the 640 by 960 layout in which every draw and touch coordinate here is
	 * written. At 480 by 800, srW is 0.75 and srH is about 0.833, so the settings button drawn at
	 * x 465 lands at about 349 pixels.
	 */
	float srW = 0;
	float srH = 0;
	/**
	 * Spacing of the five bottom icons, a sixth of the width, so icon i is centred at (i+1)*w/6:
	 * at w 480, the centres are 80, 160, 240, 320 and 400.
	 */
	float buttonsDistance = 0;
	/**
	 * Set to 2 when the low-resolution asset set is used, else 1. Region coordinates are divided
	 * by it and draw sizes are multiplied back by it, so an 84-pixel icon cut as 42 pixels still
	 * draws 84*srW wide.
	 */
	float halfsize = 1.0f;	

	/**
	 * Touch x at the last touchDown; touchUp compares it with the release x to choose the turn
	 * direction for state 9.
	 */
	private int mTouchInPosition = 0;
	/**
	 * Set by touchDown and cleared by touchUp; the left-swipe test in touchUp only counts while it
	 * is set.
	 */
	private boolean mTouchIn = false;
	
	/**
	 * Direction handed to putinAnimation.setRotation on entry to state 9; true when the finger was
	 * released to the left of where it went down.
	 */
	private boolean mToLeft = true;
	
	/**
	 * Frame counter for the blinking record button. After each increment, values 1 to 39 show the
	 * off image and 40 to 81 show the on image; passing 80 sends it back to 0, so one blink lasts
	 * 81 frames.
	 */
	private int mRecordingButtonShow = 0;
	
	private Texture txSettingsq = null;
	/**
	 * Three regions of Settings.png: index 0 is drawn in both states 11 and 12 at the same place,
	 * index 1 only in state 11 and index 2 only in state 12.
	 */
	private TextureRegion [] txrSettingsq = null;
	
	Skin skin;
	Timer timer;
    Stage stage;
    Slider slider;
    Thread mtTalkBack;
    Thread mtScrTaker;
    /**
     * Guards the one-time start of the TalkBack thread on the first frame after loading.
     */
    boolean mSoundRecordingStarted = false;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture texture;
	private Sprite spSplashScreen;
	private Texture background;
	private Sprite spBackground;
	private SpriteBatch spriteMenus;
	private Texture txBottomIcons;
	private Texture txSettings;
	private TextureRegion txrSettings;
	private TextureRegion []txrBottomIcons;
	TextureRegion currentFrame;
	TextureRegion currentFrame1;
	TextureRegion trLeftRightFrame;
	float timePassed = 0;
	/**
	 * Seconds since the last recording screenshot. It keeps growing while not recording and is
	 * reset only after a capture, so unless recording starts within 0.2 s of the previous capture,
	 * the first recording frame takes one at once.
	 */
	float timePassedFPS_REC = 0;
	int iCurrentFrame = 1;
	/**
	 * One-shot entry flag. Any code that changes mAnimation sets it, and the next render of the
	 * new state resets that state's timers and the TalkBack recording flag, then clears it, so the
	 * entry work runs on one frame only.
	 */
	private boolean changed = true;
	/**
	 * In state 8, false while timer 2 runs forward and true once it has passed 0.5 s and is
	 * running back.
	 */
	private boolean bHeadTap = false;
	/**
	 * Head taps counted on entry to state 8. It is cleared on entry to state 0 and when state 6
	 * ends, and reaching 3 hands state 8 over to state 6.
	 */
	private int nrHeadTap = 0;
	/**
	 * Private and set only by LoadingAllResources; render keeps showing the splash until it is
	 * true.
	 */
	private boolean mbResourcesLoaded = false;
	/**
	 * Current scene. 0 is idle, 1 to 5 are the bottom-menu animations, 6 to 10 are the
	 * putinAnimation states drawn over firstAnim's chair, 11 is settings and 12 is sharing. States
	 * 1 to 6 and 8 to 10 return to 0 by themselves, state 7 waits for setPutinSpeaking or a touch,
	 * and 11 and 12 wait for a touch.
	 */
	int mAnimation 			= 0;	
	/**
	 * Asset folder prefix, "data/Low/" on small screens. It is passed to every animation
	 * constructor, so the animation frames come from the same set as the textures loaded in
	 * create.
	 */
	String basePath = "";	
	
	/**
	 * Scheduled on the libGDX Timer one second after create, and given this instance.
	 */
	LoadingTexturesTask mTsk;
	
	//Animations section
	FirstAnimation firstAnim;
	/**
	 * secondAnim through sixthAnimation are built by render on entry to states 1 to 5, and are
	 * disposed and set to null when their run ends, so each one holds textures only while its
	 * state is on screen. putinAnimation, shared by states 6 to 10, is reset at the end of each of
	 * those states but kept.
	 */
	SecondAnimation secondAnim;
	ThirdAnimation thirdAnimation ;
	FourthAnimation fourthAnimation;
	FifthAnimation fifthAnimation;
	SixthAnimation sixthAnimation;
	PutinAnimation putinAnimation;
	/**
	 * Built on the first loaded frame and drawn every frame before the scene for mAnimation, in
	 * every state.
	 */
	LeftRightPicture lrp;
	RecordingAnimation recAnim;
	/**
	 * Offers each event to this class first and then to the stage; an event reaches the stage only
	 * when the handler here returns false.
	 */
	InputMultiplexer mInpMux;
	private IActivityRequestHandler myRequestHandler;
	
	/**
	 * Created by StartRecordingThread on the first loaded frame. Every state case calls it, so the
	 * switch in render depends on that start having run earlier in the same frame.
	 */
	TalkBack mTalkBack = null;
	/**
	 * Toggled by the record button; while true, render queues captures and blinks the button.
	 */
	private boolean mIsRecording = false;
	
	ScreenShotTaker mScrTaker = null;
	
	
	/**
	 * Private, so the static instance is the only one.
	 */
	private MyPutinGame(){
		
	};
	
	
	
	
	public static MyPutinGame getInstance(){
		return instance;
	}
	 public static int myListPosition=0; 
	
	
	/**
	 * Runs the ScreenShot tasks queued by render: up to 25 captures run at once and any further
	 * ones wait in the pool's queue.
	 */
	private ExecutorService mExecutor = Executors.newFixedThreadPool(NTHREDS); 
	
	/**
	 * Overloaded setters, told apart by argument type. actionResolver supplies the toasts, the
	 * video conversion and the two logins used by touchDown.
	 */
	public void setMyPutinGame(IActionResolver actionResolver){
		this.actionResolver = actionResolver;
	}
	
	public IActionResolver getActionResolver(){
		return actionResolver;
	}
	
	public void setMyPutinGame(IActivityRequestHandler activityRequestHandler){
		this.myRequestHandler = activityRequestHandler;
	}
	
	
	
	/**
	 * Builds everything render needs: it picks the asset set and scale, loads the textures and
	 * cuts regions from them, sets up the camera and sprites, then the stage with the slider, and
	 * finally routes input through the multiplexer.
	 */
	@Override
	public void create() {
		// Clears any screenshots already in the folder before anything else, so the first
		// recording starts from an empty folder.
		DeleteScreenshotFiles();
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		
		// Screens under 800 pixels high or 480 wide use the half-size asset set: at 320 by 480,
		// srW and srH are both 0.5, halfsize is 2, and every region below is cut at half its pixel
		// size.
		if(h < 800 || w < 480){			
			srW = w / 640 ;
			srH = h / 960;
			basePath = "data/Low/";
			
			halfsize = 2.f;
			bHalfSize = true;
		}else{
			srW = w / 640.f ;
			srH = h / 960.f;
			basePath = "data/";
			
		}
		
		buttonsDistance = w / 6.f;
		
		
		// The camera is one unit wide and h/w units high, centred on 0. The splash and background
		// sprites below are sized to exactly that, so they fill the screen: at 480 by 800 the view
		// is 1 by about 1.667, and each sprite sits at -0.5, -0.833.
		camera = new OrthographicCamera(1, h / w);
		batch = new SpriteBatch();
		
		texture  = new Texture(Gdx.files.internal(basePath+"Default@2x.png"));
		txSocialNetworks =  new Texture(Gdx.files.internal(basePath + "Buttons/Social.png"));
		background  = new Texture(Gdx.files.internal(basePath + "Background.png"));
		txBottomIcons =  new Texture(Gdx.files.internal(basePath+"Buttons/bottomMenus.png"));
		
		txRecordON =  new Texture(Gdx.files.internal(basePath+"Buttons/RecordingCameraSelected.png"));
		txRecordOFF =  new Texture(Gdx.files.internal(basePath+"Buttons/RecordingCamera.png"));
		
		txSettings =  new Texture(Gdx.files.internal(basePath+"Buttons/SettingsButton.png"));
		txSettingsq =  new Texture(Gdx.files.internal(basePath+"Buttons/Settings.png"));
		
		
		// Regions are cut from the top-left of each texture with sizes divided by halfsize. On the
		// low set, the int cast turns a 113 by 55 button into 56 by 27.
		txrRecordON = new TextureRegion(txRecordON,0,0, (int)(113f/halfsize), (int)(55f/halfsize));
		txrRecordOFF = new TextureRegion(txRecordOFF,0,0, (int)(113f/halfsize), (int)(55f/halfsize));
		
		txrSettings = new TextureRegion(txSettings,0,0, (int)(95f/halfsize), (int)(95f/halfsize));
		
		txrSettingsq = new TextureRegion[3];

		// Region 0 is the 492 by 888 area at the origin; regions 1 and 2 are 265 by 55 strips at x
		// 15, y 906 and y 966. All of these are in full-set pixels before the division.
		txrSettingsq[0] = new TextureRegion(txSettingsq,0,0, (int)(492f/halfsize), (int)(888f/halfsize));
		txrSettingsq[1] = new TextureRegion(txSettingsq,(int)(15f/halfsize), (int)(906f/halfsize), (int)(265f/halfsize), (int)(55f/halfsize));
		txrSettingsq[2] = new TextureRegion(txSettingsq,(int)(15f/halfsize), (int)(966f/halfsize), (int)(265f/halfsize), (int)(55f/halfsize));
		
		txrBottomIcons = new TextureRegion [5]; 
		txrSocialNetworks = new TextureRegion [5];
		
		// Five icons side by side, each 84 pixels wide at x = i*84: icon 3 starts at 252, or at
		// 126 on the low set.
		for(int i=0;i<=4;i++)
			txrBottomIcons[i] = new TextureRegion(txBottomIcons,(int)(i*84 / halfsize),0, (int)(84f/halfsize), (int)(84f/halfsize));
	
		// Five rows stacked 75 pixels apart; only rows 0 and 3 are drawn, in state 12.
		for(int i=0;i<=4;i++)
			txrSocialNetworks[i] = new TextureRegion(txSocialNetworks,0,(int)(75*i / halfsize), (int)(410f/halfsize), (int)(75f/halfsize));
	
			
		// Both full-screen images use the 640 by 960 area, the same layout the sr factors scale
		// from.
		TextureRegion region = new TextureRegion(texture, 0, 0, (int)(640f/halfsize), (int)(960f/halfsize));
		
		TextureRegion regionBackground = new TextureRegion(background, 0, 0, (int)(640f/halfsize), (int)(960f/halfsize));
		
	
		
		spSplashScreen = new Sprite(region);
		spSplashScreen.setSize(1, h / w);
		spSplashScreen.setOrigin(0, 0);
		spSplashScreen.setPosition(-spSplashScreen.getWidth() / 2, -spSplashScreen.getHeight() / 2);
		
		
		spBackground = new Sprite(regionBackground);
		spBackground.setSize(1, h / w);
		spBackground.setOrigin(0, 0);
		spBackground.setPosition(-spBackground.getWidth() / 2, -spBackground.getHeight() / 2);
		
		// A second batch, left with its default pixel projection, for everything drawn in screen
		// pixels with the origin at the bottom-left; batch uses the camera and draws only the two
		// full-screen sprites.
		spriteMenus = new SpriteBatch();
		
		
		firstAnim = null;
		secondAnim = null ;
		thirdAnimation  = null ;
		fourthAnimation  = null;
		fifthAnimation = null;
		sixthAnimation = null;
		putinAnimation = null;
		lrp = null;
		recAnim = null;
		
		// This instance goes first in the multiplexer; the stage is added after it, so the stage
		// only sees events that this class declines.
		mInpMux = new InputMultiplexer(this);
		timer = new Timer();
		System.out.println("Load Resources"); 

			
		// The task runs after one second; until something calls LoadingAllResources, render draws
		// only the splash.
		mTsk = new LoadingTexturesTask(this);
		Timer.schedule(mTsk, 1.0f);
		
		
		System.out.println("End Load Resources");
		
		skin = new Skin(Gdx.files.internal("data/uiskin.json"));
	        
	        // Screen-sized StretchViewport, so the slider table is laid out over the whole screen
	        // in pixels.
	        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),Gdx.graphics.getHeight()));
	        mInpMux.addProcessor(stage);
	        
	        //A new slider is made with the range of 0 to 200 with steps of 5, set its initial value to 120
	        slider = new Slider(0, 200, 5, false, skin);
	        // The 0 to 200 range with steps of 5 becomes play speeds of 0 to 2 in steps of 0.05
	        // through the listener's division by 100.
	        slider.setValue(120);
	 
	        //when the slider value changes, print it and apply it as the play speed
	        slider.addListener(new ChangeListener() {
	            @Override
	            public void changed(ChangeEvent event, Actor actor) {
	            	System.out.println("Slidervalue: -----------------");
	                System.out.println(slider.getValue());
	                // Converts slider units to a play speed, so a value of 85 sets 0.85.
	                mTalkBack.setPlaySpeed(slider.getValue()/100.f);
	            }
	        });
	        
	 
	        //creates table that'll eventually contain the slider.
	        Table wrapper = new Table();
	 
	        //add the slider into the group.
	        wrapper.add(slider);
	        
	        
	 
	        //make the group fill the parent group
	        wrapper.setFillParent(true);	      
	        
	        slider.setValue(120);
	        
	        stage.addActor(wrapper);
	 
	        //route input through the multiplexer (game and stage)
	        Gdx.input.setInputProcessor(mInpMux);
	        // Stops the back key from closing the app directly, so it arrives in keyDown instead.
	        Gdx.input.setCatchBackKey(true);
	    

	
	}
	
	/**
	 * Builds the two animations needed first: firstAnim for state 0 and for the chair in states 6
	 * to 10, and putinAnimation for states 6 to 10. The null checks keep a second call from
	 * rebuilding them.
	 */
	public void LoadingAllResources(){
		
			if(firstAnim == null)
				firstAnim = new FirstAnimation(bHalfSize,basePath);	
			
			
			if(putinAnimation ==  null)
				putinAnimation = new PutinAnimation(bHalfSize,basePath);
			
		
		
			// Set last, so render leaves the splash only once both animations exist.
			mbResourcesLoaded = true;
		
	}
	
	/**
	 * Skips any animation that was never built or was already disposed and nulled at the end of
	 * its state.
	 */
	private void DisposeAllResources(){
		if(firstAnim != null){			
			firstAnim.DisposeResources();			
			firstAnim = null;
		}
		
		if(secondAnim != null){
			secondAnim.DisposeResources();
			secondAnim = null;
		}
		
		if(thirdAnimation != null){
			thirdAnimation.DisposeResources();
			thirdAnimation = null;
		}
		
		if(fourthAnimation != null){
			fourthAnimation.DisposeResources();
			fourthAnimation = null;
		}
		
		if(fifthAnimation != null){
			fifthAnimation.DisposeResources();
			fifthAnimation = null;
		}
		
		
		if(sixthAnimation != null){
			sixthAnimation.DisposeResources();
			sixthAnimation = null;
		}
		
		if(putinAnimation != null){
			putinAnimation.DisposeResources();
			putinAnimation = null;
		}
	}

	/**
	 * Frees the textures and batches built in create, stops TalkBack and its thread, frees the
	 * animations, stage and skin, then asks the app to exit.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		texture.dispose();
		background.dispose();
		txBottomIcons.dispose();
		spriteMenus.dispose();
		txSettings.dispose();
		txSettingsq.dispose();
		txRecordON.dispose();
		txRecordOFF.dispose();
		txSocialNetworks.dispose();
				
		StopRecordingThread();
		DisposeAllResources();
		
		stage.dispose();
		skin.dispose();
		if(mTalkBack != null)
			mTalkBack.setRecording(false);		
		StopRecordingThread();
		System.out.println("Stop Execution");		
	    Gdx.app.exit();
	    
	}

	/**
	 * Asks TalkBack to stop, then waits for its thread to end, retrying the join if the wait is
	 * interrupted. Before the splash ends there is none.
	 */
	private void StopRecordingThread()
	{
		if(mTalkBack == null)
			return;
		mTalkBack.StopTalkBack();
		boolean retry = true;
		while(retry){
			try {
				mtTalkBack.join();
				retry = false;
			} catch (InterruptedException e) {
				System.out.println("Thread Stop Exception");
				e.printStackTrace();
				mtTalkBack.destroy();				
			}								
		}
		
	}
	/**
	 * Creates the TalkBack runnable with this instance and runs it on a new thread; render calls
	 * this once, guarded by mSoundRecordingStarted.
	 */
	private void StartRecordingThread()
	{
		mTalkBack = new TalkBack(this);
		mtTalkBack = new Thread(mTalkBack,"My Thread");
		mtTalkBack.start();
		
	}
	
	private void StartScreenshotTakerThread()
	{
	}
	
	/**
	 * Saves one screenshot under the name "screenshot" and only logs a failure to save.
	 */
	private void TakeScreenshotAndSharetoFacebook(){
		
		try {
			System.out.print("*************************  ");
			ScreenshotSaver.saveExternalCacheScreenshot("screenshot");
			System.out.println("ScreenshotTaken");
		} catch (IOException e) {
			System.out.println("Cannot save screenshot");
			e.printStackTrace();
		}
			
	}
	private TextureRegion txrRecordON;
	private TextureRegion txrRecordOFF; 
	
	private Texture txRecordON;
	private Texture txRecordOFF;
	private Texture txSocialNetworks;
	 private TextureRegion [] txrSocialNetworks;
	/**
	 * Draws one frame. It shows the splash until loading ends; after that it draws the background,
	 * the lrp pair, the fixed buttons and the scene for mAnimation, then the bottom icons, the
	 * blinking record button and, in settings, the stage. Last of all, it may queue a recording
	 * screenshot.
	 */
	@Override
	public void render() {
		// Any frame delta above 0.03 s is replaced by 0.025 s, so after a 0.5 s stall the
		// animations move on by only 0.025 s instead of jumping ahead.
		float deltaT = Gdx.graphics.getDeltaTime();
		if(deltaT > 0.03f)
			deltaT = 0.025f;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		timePassedFPS_REC +=deltaT;
		 if(!(mbResourcesLoaded))
			{
				 timePassed +=deltaT;
				 
				 batch.setProjectionMatrix(camera.combined);
				 batch.begin();
				 spSplashScreen.draw(batch);
				 batch.end();
			}
			else
			{
				
				// Runs on the first loaded frame only. TalkBack must exist before the switch
				// below, because every state calls mTalkBack.
				if(mSoundRecordingStarted == false)
				{
					mSoundRecordingStarted = true;
					StartRecordingThread();
					StartScreenshotTakerThread();
				}
				
				
				// batch draws in camera units and spriteMenus in pixels from the bottom-left, so
				// layout y values here grow upward, while touch y values in touchDown grow
				// downward.
				batch.setProjectionMatrix(camera.combined);
				batch.begin();
				spBackground.draw(batch);
				batch.end();
				
				spriteMenus.begin();
				
				if(lrp ==  null)
				{
					lrp = new LeftRightPicture(bHalfSize,basePath);
				}
				
				// Both lrp animations advance every frame whatever mAnimation is. Their x is
				// halved after scaling, unlike the scene sprites.
				lrp.IncreaseStateTime(0, deltaT);
				
				lrp.IncreaseStateTime(1, deltaT);
				trLeftRightFrame  = lrp.GetAnimationFrame(0);
				spriteMenus.draw(trLeftRightFrame,lrp.GetPosOnScreen(0)[0]*srW/2,lrp.GetPosOnScreen(0)[1] *srH,0.f,0.f, trLeftRightFrame.getRegionWidth() * srW * halfsize, trLeftRightFrame.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
				trLeftRightFrame  = lrp.GetAnimationFrame(1);
				spriteMenus.draw(trLeftRightFrame,lrp.GetPosOnScreen(1)[0]*srW/2,lrp.GetPosOnScreen(1)[1] *srH,0.f,0.f, trLeftRightFrame.getRegionWidth() * srW * halfsize, trLeftRightFrame.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
			
				//Settings
				spriteMenus.draw(txrSettings,465 *srW,780 *srH,0.f,0.f, 95 * srW, 95*srW, 1f, 1f, 0f);
				
				//Recording
				spriteMenus.draw(txrRecordOFF,75 *srW,800 *srH,0.f,0.f, 113*srW, 55*srW, 1f, 1f, 0f);
				
				// Each state follows the same pattern. It builds its animation if null, does its
				// entry work once when changed is set, picks a phase by comparing timers with
				// fixed limits, advances only the current phase's timer by deltaT, and draws. When
				// a timer passes its limit, the next else-if runs; the final else resets, disposes
				// if the state owns its animation, and returns to 0 with changed set.
				switch(mAnimation)
				{
					case 0:
						if(firstAnim ==  null) 
						{
							firstAnim = new FirstAnimation(bHalfSize,basePath);
						}
						// Entering idle clears the head-tap count and turns TalkBack recording on;
						// every other animation state except 7 and 10 turns it off on entry.
						if(changed) {firstAnim.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime(); nrHeadTap = 0;mTalkBack.setRecording(true);}
						firstAnim.IncreaseStateTime(deltaT);
						currentFrame  = firstAnim.GetAnimationFrame();
						// Draw order sets the layering: the animated frame first, then the chair
						// and the flag on top of it.
						spriteMenus.draw(currentFrame,firstAnim.GetPosOnScreen(0)[0]*srW,firstAnim.GetPosOnScreen(0)[1] *srH,0.f,0.f, currentFrame.getRegionWidth() * srW * halfsize, currentFrame.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						currentFrame =  firstAnim.GetChairTexture();
						spriteMenus.draw(currentFrame,firstAnim.GetPosOnScreen(2)[0]*srW,firstAnim.GetPosOnScreen(2)[1] *srH,0.f,0.f, currentFrame.getRegionWidth() * srW * halfsize, currentFrame.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						currentFrame = firstAnim.GetFlagTexture();
						spriteMenus.draw(currentFrame, firstAnim.GetPosOnScreen(1)[0]*srW,firstAnim.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
						break;
					case 1:
						// Two phases. Until timer 1 passes 2.4 s, frame 0 stays still while
						// animation 1 plays; then timer 0 plays on to 5.95 s.
						if(secondAnim == null){
							mTalkBack.setRecording(false);	 secondAnim = new SecondAnimation(bHalfSize,basePath);
						}
						if(changed) {secondAnim.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime(); mTalkBack.setRecording(false);}
						if(secondAnim.GetStateTime(1) <2.4f){
							currentFrame  = secondAnim.GetAnimationFrame(0);
							spriteMenus.draw(currentFrame,secondAnim.GetPosOnScreen(0)[0]*srW,secondAnim.GetPosOnScreen(0)[1] *srH,0.f,0.f, currentFrame.getRegionWidth() * srW * halfsize, currentFrame.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
							secondAnim.IncreaseStateTime(1, deltaT);
							currentFrame1  = secondAnim.GetAnimationFrame(1);
							spriteMenus.draw(currentFrame1,secondAnim.GetPosOnScreen(1)[0]*srW,secondAnim.GetPosOnScreen(1)[1] *srH,0.f,0.f, currentFrame1.getRegionWidth() * srW * halfsize, currentFrame1.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);					
				
						}else if(secondAnim.GetStateTime(0)<5.95f){
							secondAnim.IncreaseStateTime(0, deltaT);
							currentFrame  = secondAnim.GetAnimationFrame(0);
							spriteMenus.draw(currentFrame,secondAnim.GetPosOnScreen(0)[0]*srW,secondAnim.GetPosOnScreen(0)[1] *srH,0.f,0.f, currentFrame.getRegionWidth() * srW * halfsize, currentFrame.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
							// currentFrame1 is only set in the first phase; as a field, it still
							// holds that phase's last frame here, so animation 1 stays on screen
							// frozen.
							spriteMenus.draw(currentFrame1,secondAnim.GetPosOnScreen(1)[0]*srW,secondAnim.GetPosOnScreen(1)[1] *srH,0.f,0.f, currentFrame1.getRegionWidth() * srW * halfsize, currentFrame1.getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);					
				
						}else{
							// Finishing frees this state's textures and nulls the field, so the
							// next visit builds the animation anew.
							secondAnim.ResetStateTime();
							secondAnim.DisposeResources();
							mAnimation = 0; //Reset to state number 0
							changed = true;
							secondAnim=null; 
							
						}
						break;
				
					case 2:
						
						if(thirdAnimation ==  null) {
							mTalkBack.setRecording(false);
							thirdAnimation = new ThirdAnimation(bHalfSize,basePath);
						}
						
						if(changed) {thirdAnimation.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime();mTalkBack.setRecording(false);}
						// Timer 0 runs to 2.05 s, then timer 1 to 2.7 s, then timer 2 to 4.9 s
						// while timer 3 also advances, then timer 3 alone runs on to 4 s over a
						// held frame 2. The flag table at position 4 is drawn in every phase.
						if(thirdAnimation.GetStateTime(0) <2.05f)
						{
							thirdAnimation.IncreaseStateTime(0, deltaT);
							currentFrame = thirdAnimation.GetAnimationFrame(0);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(0)[0]*srW,thirdAnimation.GetPosOnScreen(0)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
							currentFrame = thirdAnimation.GetFlagTable(); 
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(4)[0]*srW,thirdAnimation.GetPosOnScreen(4)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
							currentFrame = thirdAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(3)[0]*srW,thirdAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
						
						}else if(thirdAnimation.GetStateTime(1)<2.7f){
							thirdAnimation.IncreaseStateTime(1, deltaT);
							currentFrame = thirdAnimation.GetAnimationFrame(1);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(1)[0]*srW,thirdAnimation.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() * srH* halfsize , 1f, 1f, 0.f);
							currentFrame = thirdAnimation.GetFlagTable(); 
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(4)[0]*srW,thirdAnimation.GetPosOnScreen(4)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
							currentFrame = thirdAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(3)[0]*srW,thirdAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
						}else if(thirdAnimation.GetStateTime(2)< 4.9f){
							thirdAnimation.IncreaseStateTime(2, deltaT);
							currentFrame = thirdAnimation.GetAnimationFrame(2);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(2)[0]*srW,thirdAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							currentFrame = thirdAnimation.GetFlagTable(); 
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(4)[0]*srW,thirdAnimation.GetPosOnScreen(4)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							// Timer 3 is held near 1.9 s in this phase, so its frame pauses until
							// timer 2 finishes; the next phase resumes it from there.
							if(thirdAnimation.GetStateTime(3) < 1.9f )
								thirdAnimation.IncreaseStateTime(3, deltaT);
							currentFrame = thirdAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(3)[0]*srW,thirdAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
							
							
						}else if(thirdAnimation.GetStateTime(3)<4.f){
							currentFrame = thirdAnimation.GetAnimationFrame(2);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(2)[0]*srW,thirdAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							currentFrame = thirdAnimation.GetFlagTable(); 
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(4)[0]*srW,thirdAnimation.GetPosOnScreen(4)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							thirdAnimation.IncreaseStateTime(3, deltaT);
							currentFrame = thirdAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, thirdAnimation.GetPosOnScreen(3)[0]*srW,thirdAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
							
						}else{
							thirdAnimation.ResetStateTime();
							thirdAnimation.DisposeResources();
							mAnimation = 0; //Reset to state number 0
							changed = true;
							thirdAnimation = null;							
						}
						break;
				
					case 3:
						if(fourthAnimation == null) {
							mTalkBack.setRecording(false);
							fourthAnimation = new FourthAnimation(bHalfSize,basePath);
						}
						if(changed) {fourthAnimation.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime(); mTalkBack.setRecording(false);}
						// Timer 3 runs to 3.7 s, then timer 1 to 1.2 s, then timer 2 to 3.2 s,
						// then timer 0 to 13 s. During the timer 1 and timer 2 phases, frame 3
						// stays drawn at its last state.
						if( fourthAnimation.GetStateTime(3) <= 3.7f)
						{	
							fourthAnimation.IncreaseStateTime(3, deltaT);
							currentFrame = fourthAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(3)[0]*srW,fourthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							
						}else if( fourthAnimation.GetStateTime(1) <= 1.2f){
							
							currentFrame = fourthAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(3)[0]*srW,fourthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							fourthAnimation.IncreaseStateTime(1, deltaT);
							currentFrame = fourthAnimation.GetAnimationFrame(1);
							spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(1)[0]*srW,fourthAnimation.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
						
						}else if( fourthAnimation.GetStateTime(2) <= 3.2f){
							
							currentFrame = fourthAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(3)[0]*srW,fourthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							fourthAnimation.IncreaseStateTime(2, deltaT);
							currentFrame = fourthAnimation.GetAnimationFrame(2);
							spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(2)[0]*srW,fourthAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						
						}
						else if(fourthAnimation.GetStateTime(3) <= 2.2f){
							fourthAnimation.IncreaseStateTime(3, deltaT);
							currentFrame = fourthAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(3)[0]*srW,fourthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
						}else if( fourthAnimation.GetStateTime(0) < 13.f){
							fourthAnimation.IncreaseStateTime(0, deltaT);
							currentFrame = fourthAnimation.GetAnimationFrame(0);
							spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(0)[0]*srW,fourthAnimation.GetPosOnScreen(0)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						}	
						else{
							fourthAnimation.ResetStateTime();
							fourthAnimation.DisposeResources();
							mAnimation = 0; //Reset to state number 0
							changed = true;		
							fourthAnimation = null;
							// This break leaves the switch before the shared draw below, which
							// would otherwise read fourthAnimation after it has been set to null.
							break;
						}
						
						// Every phase that did not end the state draws frame 2 at position 2 last,
						// so it sits on top of the others.
						currentFrame = fourthAnimation.GetAnimationFrame(2);
						spriteMenus.draw(currentFrame, fourthAnimation.GetPosOnScreen(2)[0]*srW,fourthAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						
						break;
					case 4:
						if(fifthAnimation == null)
						{
							mTalkBack.setRecording(false);
							fifthAnimation = new FifthAnimation(bHalfSize,basePath);
						}
						
						if(changed) {fifthAnimation.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime(); mTalkBack.setRecording(false);}
						// Timer 1 runs to 3.9 s over a still frame 2 and the flag table, then
						// timer 2 runs to 6.4 s with frame 1 held, then timer 0 runs to 2.3 s over
						// a still frame 2.
						if( fifthAnimation.GetStateTime(1) <= 3.9f)
						{
							currentFrame = fifthAnimation.GetAnimationFrame(2);
							spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(2)[0]*srW,fifthAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							currentFrame =  fifthAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(3)[0]*srW,fifthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							fifthAnimation.IncreaseStateTime(1, deltaT);
							currentFrame = fifthAnimation.GetAnimationFrame(1);
							spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(1)[0]*srW,fifthAnimation.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
						}else 
							if(fifthAnimation.GetStateTime(2) <= 6.4f)
							{
								fifthAnimation.IncreaseStateTime(2, deltaT);
								currentFrame = fifthAnimation.GetAnimationFrame(2);
								spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(2)[0]*srW,fifthAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
								currentFrame =  fifthAnimation.GetFlagTable();
								spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(3)[0]*srW,fifthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
								currentFrame = fifthAnimation.GetAnimationFrame(1);
								spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(1)[0]*srW,fifthAnimation.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
								
							}else if(fifthAnimation.GetStateTime(0) <= 2.3f)
							{
								
								currentFrame = fifthAnimation.GetAnimationFrame(2);
								spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(2)[0]*srW,fifthAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
								fifthAnimation.IncreaseStateTime(0, deltaT);
								currentFrame = fifthAnimation.GetAnimationFrame(0);
								spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(0)[0]*srW,fifthAnimation.GetPosOnScreen(0)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
								currentFrame =  fifthAnimation.GetFlagTable();
								spriteMenus.draw(currentFrame, fifthAnimation.GetPosOnScreen(3)[0]*srW,fifthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
								
							}
							else
							{
								fifthAnimation.ResetStateTime();
								fifthAnimation.DisposeResources();
								mAnimation = 0; //Reset to state number 0
								changed = true;				
								fifthAnimation = null;
								break;
							}
						
						break;
						
					case 5:
						if(sixthAnimation == null)
						{
							mTalkBack.setRecording(false);
							sixthAnimation = new SixthAnimation(bHalfSize,basePath);
						}	
						if(changed) {sixthAnimation.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime();mTalkBack.setRecording(false);}
						
						// The map image at position 3 is drawn first in every phase. Timer 1 runs
						// to 3.8 s, then timer 2 to 4.7 s, then timer 0 to 3.8 s, each over still
						// frames of the other parts.
						if(sixthAnimation.GetStateTime(1) <= 3.8f)
						{
							currentFrame = sixthAnimation.GetMapAfter();
							spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(3)[0]*srW,sixthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							currentFrame =  sixthAnimation.GetAnimationFrame(0);
							spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(0)[0]*srW,sixthAnimation.GetPosOnScreen(0)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							sixthAnimation.IncreaseStateTime(1, deltaT);
						currentFrame = sixthAnimation.GetAnimationFrame(1);
						spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(1)[0]*srW,sixthAnimation.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight() *srH * halfsize , 1f, 1f, 0.f);
						
						}else if(sixthAnimation.GetStateTime(2) <= 4.7f)
						{
							currentFrame = sixthAnimation.GetMapAfter();
							spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(3)[0]*srW,sixthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						currentFrame =  sixthAnimation.GetAnimationFrame(0);
						spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(0)[0]*srW,sixthAnimation.GetPosOnScreen(0)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							sixthAnimation.IncreaseStateTime(2, deltaT);
							currentFrame = sixthAnimation.GetAnimationFrame(2);
							spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(2)[0]*srW,sixthAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						
						
						}else if(sixthAnimation.GetStateTime(0) <= 3.8f)
						{
							currentFrame = sixthAnimation.GetMapAfter();
							spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(3)[0]*srW,sixthAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						sixthAnimation.IncreaseStateTime(0, deltaT);
						currentFrame = sixthAnimation.GetAnimationFrame(0);
						spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(0)[0]*srW,sixthAnimation.GetPosOnScreen(0)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						
						currentFrame = sixthAnimation.GetAnimationFrame(2);
						spriteMenus.draw(currentFrame, sixthAnimation.GetPosOnScreen(2)[0]*srW,sixthAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						
						}else
						{
							sixthAnimation.ResetStateTime();
							sixthAnimation.DisposeResources();
							mAnimation = 0; //Reset to state number 0
							changed = true;
							sixthAnimation = null;
						}
				
						break;
						
					case 6:
						if(putinAnimation == null)
						{
							mTalkBack.setRecording(false);
							putinAnimation = new PutinAnimation(bHalfSize,basePath);
						}
						
						if(changed) {putinAnimation.ResetStateTime();changed = false; Gdx.graphics.getDeltaTime();mTalkBack.setRecording(false);}
						// States 6 to 10 draw the chair from firstAnim. LoadingAllResources builds
						// firstAnim before loading counts as done, and no state case disposes it,
						// so it is present whenever these states run.
						currentFrame = firstAnim.GetChairTexture();
						spriteMenus.draw(currentFrame, firstAnim.GetPosOnScreen(2)[0]*srW,firstAnim.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						// Plays timer 0 for 4.2 s; state 8 hands over to this state after three
						// head taps. putinAnimation is only reset here, not disposed, because
						// states 6 to 10 share it.
						if(putinAnimation.GetStateTime(0) <4.2f){
							currentFrame = putinAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(5)[0]*srW,putinAnimation.GetPosOnScreen(5)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							putinAnimation.IncreaseStateTime(0, deltaT);
							currentFrame = putinAnimation.GetAnimationFrame(0);
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(0)[0]*srW,putinAnimation.GetPosOnScreen(0)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);						
						}else
						{
							putinAnimation.ResetStateTime();
							mAnimation = 0;
							changed = true;
							nrHeadTap = 0;
						}
						
						break;
					
					case 7:
						if(putinAnimation == null)
						{	
							mTalkBack.setRecording(true);
							putinAnimation = new PutinAnimation(bHalfSize,basePath);
						}
						
						if(changed) {putinAnimation.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime();mTalkBack.setRecording(true);}
						currentFrame = firstAnim.GetChairTexture();
						spriteMenus.draw(currentFrame, firstAnim.GetPosOnScreen(2)[0]*srW,firstAnim.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						// Timer 1 plays to 1.1 s, then the last frame is held for as long as the
						// state lasts; only setPutinSpeaking or a touch moves on from here.
						// TalkBack recording stays on throughout.
						if(putinAnimation.GetStateTime(1) <= 1.1f){
							currentFrame = putinAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(5)[0]*srW,putinAnimation.GetPosOnScreen(5)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							putinAnimation.IncreaseStateTime(1, deltaT);
							currentFrame = putinAnimation.GetAnimationFrame(1);
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(1)[0]*srW,1+putinAnimation.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						}else
						{
							currentFrame = putinAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(5)[0]*srW,putinAnimation.GetPosOnScreen(5)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							currentFrame = putinAnimation.GetAnimationFrame(1);
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(1)[0]*srW,1+putinAnimation.GetPosOnScreen(1)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							
						}
											
						break;
					case 8:
						if(putinAnimation == null){
							mTalkBack.setRecording(false);
							putinAnimation = new PutinAnimation(bHalfSize,basePath);
						}
						// Each entry counts one more tap and restarts the head animation. A tap
						// that lands while it is still playing raises the count without passing
						// through state 0, which would clear it.
						if(changed) {putinAnimation.ResetStateTime(); changed = false;  Gdx.graphics.getDeltaTime(); nrHeadTap++;bHeadTap = false;mTalkBack.setRecording(false);}
						currentFrame = firstAnim.GetChairTexture();
						spriteMenus.draw(currentFrame, firstAnim.GetPosOnScreen(2)[0]*srW,firstAnim.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						// On the third tap in a row, hand over to state 6; changed is set so that
						// state's entry work runs on the next frame.
						if(nrHeadTap == 3)
						{
							 putinAnimation.ResetStateTime();
							 mAnimation = 6;
							 nrHeadTap = 0;
							 changed = true;
						 }else
						{
						 
							 // Timer 2 runs forward until it passes 0.5 s, then backward to 0
							 // through DecreaseStateTime, so the same frames play in reverse
							 // before the state returns to idle.
							 if(!bHeadTap)
							 {
								 if(putinAnimation.GetStateTime(2) <= 0.5f)
									 putinAnimation.IncreaseStateTime(2, deltaT);
								 else bHeadTap = true;
						 
							 }else
							 {
								 if(putinAnimation.GetStateTime(2) > 0.f  )
								 {
									 putinAnimation.DecreaseStateTime(2, deltaT);
								 }else
								 {
									 putinAnimation.ResetStateTime();
									 mAnimation = 0;
									changed = true;
									bHeadTap = false;
									nrHeadTap = 0;
								 }
							 }
						 
						 currentFrame = putinAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(7)[0]*srW,putinAnimation.GetPosOnScreen(7)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							currentFrame = putinAnimation.GetAnimationFrame(2);
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(2)[0]*srW,putinAnimation.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						 
						}
						break;
					case 9:
						if(putinAnimation == null)
						{
							mTalkBack.setRecording(false);
							
							putinAnimation = new PutinAnimation(bHalfSize,basePath);
						}
						// The rotation is set once, on entry, from mToLeft, which touchUp chose
						// from the swipe direction.
						if(changed) {putinAnimation.ResetStateTime(); changed = false; putinAnimation.setRotation(mToLeft); Gdx.graphics.getDeltaTime();mTalkBack.setRecording(false);}
						currentFrame = firstAnim.GetChairTexture();
						spriteMenus.draw(currentFrame, firstAnim.GetPosOnScreen(2)[0]*srW,firstAnim.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() *srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						// Plays timer 3 up to 2.5 s; once the timer is outside 0 to 2.5, the state
						// ends.
						if( putinAnimation.GetStateTime(3) <= 2.5f && putinAnimation.GetStateTime(3) >= 0.f)
						{	
							currentFrame = putinAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(8)[0]*srW,putinAnimation.GetPosOnScreen(8)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							putinAnimation.IncreaseStateTime(3, deltaT);
							currentFrame = putinAnimation.GetAnimationFrame(3);
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(3)[0]*srW,putinAnimation.GetPosOnScreen(3)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						
						}else
						{
							putinAnimation.ResetStateTime();
							mAnimation = 0;
							changed = true;
						}
						break;
					case 10:
						if(putinAnimation == null)
						{
							mTalkBack.setRecording(true);
							
							putinAnimation = new PutinAnimation(bHalfSize,basePath);
						}
						if(changed) {putinAnimation.ResetStateTime(); changed = false; Gdx.graphics.getDeltaTime();mTalkBack.setRecording(true);}
						currentFrame = firstAnim.GetChairTexture();
						spriteMenus.draw(currentFrame, firstAnim.GetPosOnScreen(2)[0]*srW,firstAnim.GetPosOnScreen(2)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() *srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						// Timer 4 plays to 2.8 s. The frame that passes this limit is still
						// advanced and drawn once more before the reset, so the last frame shows
						// before idle returns.
						if( putinAnimation.GetStateTime(4) <= 2.8f )
						{
							currentFrame = putinAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(5)[0]*srW,putinAnimation.GetPosOnScreen(5)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							putinAnimation.IncreaseStateTime(4, deltaT);
							currentFrame = putinAnimation.GetAnimationFrame(4);
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(4)[0]*srW,putinAnimation.GetPosOnScreen(4)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
						
						}else
						{
							
							currentFrame = putinAnimation.GetFlagTable();
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(5)[0]*srW,putinAnimation.GetPosOnScreen(5)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							putinAnimation.IncreaseStateTime(4, deltaT);
							currentFrame = putinAnimation.GetAnimationFrame(4);
							spriteMenus.draw(currentFrame, putinAnimation.GetPosOnScreen(4)[0]*srW,putinAnimation.GetPosOnScreen(4)[1] *srH, 0.f, 0.f,currentFrame.getRegionWidth() * srW*halfsize, currentFrame.getRegionHeight()*srH * halfsize , 1f, 1f, 0.f);
							putinAnimation.ResetStateTime();
							mAnimation = 0;
							changed = true;
							
						}
						break;
						
					case 11:
						// On entry to settings the slider is set from the TalkBack speed, in the
						// slider's units: the listener divides by 100, so a speed of 1.2 is 120.
						if(changed){slider.setValue(mTalkBack.getSpeed()*100.f); changed=false;}
						// Regions 0 and 1 are drawn at their own region size times halfsize, so
						// they keep their full-set size on the low set too.
						spriteMenus.draw(txrSettingsq[0], 75 *srW,35 *srH,0.f,0.f, txrSettingsq[0].getRegionWidth() * srW * halfsize, txrSettingsq[0].getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						spriteMenus.draw(txrSettingsq[1], 200 *srW,800 *srH,0.f,0.f, txrSettingsq[1].getRegionWidth() * srW * halfsize, txrSettingsq[1].getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						
						break;
					case 12:
						// Share screen: the two social rows drawn at y 700 and 600 match the touch
						// bands that touchDown checks in this state.
						spriteMenus.draw(txrSettingsq[0], 75 *srW,35 *srH,0.f,0.f, txrSettingsq[0].getRegionWidth() * srW * halfsize, txrSettingsq[0].getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						spriteMenus.draw(txrSettingsq[2], 200 *srW,800 *srH,0.f,0.f, txrSettingsq[2].getRegionWidth() * srW * halfsize, txrSettingsq[2].getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						
						spriteMenus.draw(txrSocialNetworks[0], 120 *srW,700 *srH,0.f,0.f, txrSocialNetworks[0].getRegionWidth() * srW * halfsize, txrSocialNetworks[0].getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						spriteMenus.draw(txrSocialNetworks[3], 120 *srW,600 *srH,0.f,0.f, txrSocialNetworks[3].getRegionWidth() * srW * halfsize, txrSocialNetworks[3].getRegionHeight()*srH *  halfsize, 1f, 1f, 0f);
						
						break;
						
					default:
						break;
				
					}
					
				// Bottom icons are drawn only in idle and in states 6 to 10. Each is 84*srW in
				// both directions, so icons stay square when srW and srH differ: 63 by 63 pixels
				// at 480 by 800.
				if(mAnimation == 0 || (mAnimation >= 6 && mAnimation <=10))
					for(int i=0;i<5;i++){
						spriteMenus.draw(txrBottomIcons[i],buttonsDistance*(i+1) - (84*srW)/2,10.f *srH,0.f,0.f, 84f *srW,84f*srW, 1f, 1f, 0f);	
					}
				// The counter only moves while recording, so the blink resumes where it stopped
				// the next time recording starts.
				if(mIsRecording == true)
				{
					mRecordingButtonShow ++;	
					
					if(mRecordingButtonShow < 40){
						spriteMenus.draw(txrRecordOFF,75 *srW,800 *srH,0.f,0.f, 113*srW, 55*srW, 1f, 1f, 0f);
					}
					else
					{
						spriteMenus.draw(txrRecordON,75 *srW,800 *srH,0.f,0.f, 113*srW, 55*srW, 1f, 1f, 0f);
						if(mRecordingButtonShow > 80)
							mRecordingButtonShow = 0;
						
					}
				}
				
				spriteMenus.end();
				
				
				// The stage is drawn with its own batch after spriteMenus has ended, so the slider
				// lands on top of the settings panel; its act step is capped at 1/30 s.
				if(mAnimation == 11)
				{
					stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
					stage.draw();
				}
			}
		 //Take a screenshot every 0.2 seconds while recording
		if(mIsRecording == true && timePassedFPS_REC > 0.2){
			// Each task is prepared on this thread and then run on the pool. With 0.016 s frames,
			// the timer passes 0.2 on the thirteenth frame, giving about five captures a second.
			ScreenShot sctProcessor = new ScreenShot(40.f);
			sctProcessor.prepare();
			mExecutor.execute(sctProcessor);
			
			timePassedFPS_REC = 0;
		}
	}

	/**
	 * Left empty: the layout sizes, camera and stage keep the values from create.
	 */
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
	@Override
	public boolean keyDown(int keycode) {
		// The back key exits; the phone then calls dispose, which runs the teardown once no more
		// frames are drawn.
		if(keycode == Keys.BACK)
		{
		    Gdx.app.exit();
			
		}
		return false;
	}




	@Override
	public boolean keyUp(int keycode) {
		return false;
	}




	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	
	boolean bHalfSize = false;



	/**
	 * Tests several screen areas in turn against one touch, all in pixels with y measured down
	 * from the top, so the layout y values used in render appear here as h minus the value. Later
	 * tests see any state change made by earlier ones.
	 */
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		mTouchInPosition = screenX;	
		mTouchIn = true;
		
		// Head area: the left third of the width and the fourth sixth of the height from the top,
		// which at 480 by 800 is x below 160 and y between 400 and about 533. It starts state 8
		// from idle or any state above 5 except settings.
		if(screenX < w/3.f && (mAnimation ==0 || mAnimation > 5) && screenY > h/6.f*3.f && screenY < h/6.f*4.f){
			System.out.println("Catched");
			if(mAnimation != 11)
			{
					mAnimation = 8; changed = true;
			}
		}
		
		
		// Settings toggle: x right of 460*srW, within the top strip above h - 760*srH (about 167
		// pixels at 480 by 800). From any state but 11 or 12 it opens settings; from those two it
		// returns to idle.
		if(screenX > 460 * srW && screenY < h - 760*srH)
		{
			System.out.println("Catched Y");
			if(mAnimation != 11 && mAnimation != 12)				
				mAnimation = 11; 				
			else			
				mAnimation = 0;			
			changed = true;
		}
		
		
		// Record toggle: x left of 150*srW in the same top strip as the settings test.
		if(screenX < 150 * srW)
		{
			System.out.println("Catched CC");			
			if(screenY < h - 760*srH)
			{
				System.out.println("Catched YY");
				
				System.out.println("*************************SCERRNSHOT TAKER************************");
				// Stopping waits for the queued captures, then converts them. The loop sleeps on
				// the thread that delivers input, which in libGDX also renders, so the screen is
				// not redrawn while it waits.
				if(mIsRecording){	
					actionResolver.showLongToast("Processing Data...");
					while(ScreenShot.numberThreads >0)
					{
					//wait until all pending screenshot workers have finished
						try {
							Thread.sleep(30);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					actionResolver.showLongToast("Processing Video...");
					actionResolver.convertImagesToVideo();
					mIsRecording = false; 
					mAnimation = 12; 
					changed = true;
				}
				else
				{
					// Starting clears the old frames first, then saves one screenshot straight
					// away under the name "screenshot".
					DeleteScreenshotFiles();
					mIsRecording = true; 	
					try {
						ScreenshotSaver.saveExternalCacheScreenshot("screenshot");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
			}
		}
		
		if(mAnimation == 12)
		{
			
			// Social bands, each 50*srH tall, are read only on the share screen; at 480 by 800 the
			// upper band is y from 175 to about 217.
			if(screenY < h - 700*srH && screenY > h - 750*srH)
			{
				System.out.println("Catched SOCIAL NETWORKS");	
				actionResolver.FacebookLogin();
			}
			
			if(screenY < h - 600*srH && screenY > h - 650*srH)
			{
				System.out.println("Catched SOCIAL TWITTER");	
				actionResolver.TwitterLogin();
				
			}
			
		}
		//Bottom menus
		
		if(screenY > h - 84*srW)
			{
				System.out.print("Ola");
				// Reached when the touch is in the lowest 84*srW pixels. The slots are read from
				// idle or any state above 5.
				if(mAnimation == 0 || mAnimation > 5)
				{
					// Slot index is (x + 20) divided by a sixth of the width. At w 480, x 60 gives
					// 1 and x 150 gives 2; x below 60 gives 0, which no case handles, so that
					// touch is ignored.
					int menu = (int) ((screenX+20.f)/(w/6.f));
					
					System.out.print(menu);
					switch(menu)
					{
						case 1:
								mAnimation = 1; changed = true;
								break;
						case 2:
								mAnimation = 2; changed = true;
								break;
						case 3:
								mAnimation = 3; changed = true;
								break;
						case 4: 
								mAnimation = 4; changed = true;
								break;
						case 5:
								mAnimation = 5; changed = true;
								break;
					}
				}
			}
		System.out.print(screenX);
		System.out.print(" ");
		System.out.println(screenY);
		
		// Only in settings does the same touch reach the stage, which holds the speed slider.
		return mAnimation != 11;
	}
    //deletes all files in the external "data" folder, where the screenshots are saved
	private void DeleteScreenshotFiles() {
		// Gdx.files.external resolves against external storage. Only entries at the top of the
		// data folder are deleted, a subfolder only if it is empty, and nothing happens when the
		// folder does not exist.
		File f = Gdx.files.external("data").file();
		if(f.isDirectory())
		{			
			for(File c : f.listFiles())
				c.delete();
			
		}
		
	}




	/**
	 * Only moves from idle to state 7; in any other state the call does nothing.
	 */
	public void setPutinListening() {
		if(mAnimation == 0){
			mAnimation = 7; 		changed = true;}
	}
	
	
	public int getmAnimation()
	{
		return mAnimation;
	}




	/**
	 * Only moves from listening (7) to speaking (10), so a call in any other state does nothing.
	 */
	public void setPutinSpeaking() {		
		if(mAnimation ==7){
			mAnimation = 10; changed = true;
		}
	}




	/**
	 * Reads the swipe direction from press x to release x. A release to the left means left; equal
	 * or right means right, so a plain tap in idle also starts state 9, turned right. A head tap
	 * does not start state 9, because touchDown has already moved the state to 8.
	 */
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(mTouchInPosition - screenX > 0  && mTouchIn){	
			
			if(mAnimation == 0)
			{
				mAnimation = 9 ; changed = true; mToLeft = true;
			}
		}else
		{	
			if(mAnimation == 0)
			{
				mAnimation = 9 ; changed = true;	mToLeft = false;
			}
		}	
		
		mTouchIn = false;
		// Returning false hands the release on to the stage, so the slider lets go of its touch.
		return false;
	}




	/**
	 * Only logs the x; returning false lets drags go on to the stage.
	 */
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		System.out.println(screenX);
		return false;
	}




	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}




	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}
