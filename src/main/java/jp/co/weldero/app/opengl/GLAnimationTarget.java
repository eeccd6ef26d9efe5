/*
 * Draws one textured quad, optionally cross-faded with a second texture, whose position, rotation,
 * scale and alpha are animated over time, and draws attached children in its frame. Constructors
 * and setters fill in start values, deltas, durations in seconds, end poses and easing
 * Transitions, and a StartAnimation call moves the state to START. Each frame, draw(gl, ctime)
 * gets a millisecond clock. START stamps the start times, RUN evaluates the four tracks in
 * drawRUN, and once all of them pass their durations the target repeats according to cycleMAX or
 * settles in END.
 */
package jp.co.weldero.app.opengl;

import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.animationl.MyAnimationSet;
import jp.co.weldero.app.animationl.MyTranslateAnimation;
import jp.co.weldero.app.animationl.Transitions;
import jp.co.weldero.app.texture.TexturePacker;

public class GLAnimationTarget extends GLBase{
	private static final String TAG = "GLAnimationTarget";
	
	/**
	 * Picks the glBlendFunc used in draw. ALPHA is ordinary alpha blending, ADD adds the source
	 * onto the target, and PNG_ALPHA takes the source colour unweighted and forces alpha to 1.
	 */
	public enum BLEND {
		ALPHA,		
		ADD,
		PNG_ALPHA
	}
	
	/**
	 * These flags only gate the idle states: startDrawFlag applies during WAIT_START and
	 * endDrawFlag once in END, while RUN always draws.
	 */
	public boolean endDrawFlag = true;
	public boolean startDrawFlag = true;
	/**
	 * cycleMAX 0 runs once, N runs N times in all, and -1 repeats forever. cycleCounter counts the
	 * runs finished since the last StartAnimation.
	 */
	public int cycleMAX = 0;
	public int cycleCounter = 0;
	public String tag;
	
	public TexturePacker texturePacker;
	
	public String file_name = null;
	public String file_name2 = null;
		
	protected float mr = 1.0f;
	protected float mg = 1.0f;
	protected float mb = 1.0f;
	public float mInitX;
	public float mInitY;		
	private float mW;
	private float mH;
	
	/**
	 * The constructors copy the numeric values out of this set once, so later edits to those
	 * values in the set are not picked up.
	 */
	public MyAnimationSet aset;
    public float dTranslateX;
    public float dTranslateY;
    public float dt_Translate;
    public float mInitRotate;
    public float dRotate;
    public float dt_Rotate;
    public float mInitScaleX;
    public float mInitScaleY;
    public float dScaleX;
    public float dScaleY;
    public float dt_Scale;
    public float mInitAlpha;
    public float dAlpha;
    public float dt_Alpha;
	
	/**
	 * This is the pose computed by the latest drawRUN. drawRoutine uses it in RUN, and
	 * mCurrentAlpha is also used for END and for WAIT_START under PNG_ALPHA.
	 */
	public float mCurrentX;
	public float mCurrentY;
	
	public float mCurrentScaleX;
	public float mCurrentScaleY;
	
    public float mCurrentRotate;
	
	public float mCurrentAlpha;
	
	/**
	 * This pose is drawn in END, where alpha is whatever mCurrentAlpha last held.
	 */
	public float mEndX;
	public float mEndY;
	public float mEndRotate;
	public float mEndScaleX;
	public float mEndScaleY;	
	public float mEndScaleAlpha;
	
	private AnimationListenerInterface al = null;
		
	static final int WAIT_START = 0;
	static final int START = 1;
	static final int RUN = 2;
	static final int END = 3;

	private int State;
	
	private Transitions transitions_Translate;
	private Transitions transitions_Rotate;
	private Transitions transitions_Scale;
	private Transitions transitions_Alpha;
	
	private long startTime_Translate;
	private long startTime_Rotate;
	private long startTime_Scale;
	private long startTime_Alpha;
	float b;
	float c;
	String s;
	/**
	 * Elapsed seconds per track from the latest drawRUN, which draw's RUN branch compares with the
	 * durations.
	 */
	private float t_Translate;
	private float t_Rotate;
	private float t_Scale;
	private float t_Alpha;
	

	
	/**
	 * If tp or file_name_ is null, it logs and returns with every other field at its default. aset
	 * and its four animations must be non-null. x and y are overwritten below by the translate
	 * animation's fromX and fromY, and w and h give the quad size.
	 */
	public GLAnimationTarget(TexturePacker tp,String file_name_,float x,float y, float w,float h,MyAnimationSet aset_){
		if(tp == null){  Log.v(TAG, "StartAnimation tp error"); return;}
		if(file_name_ == null){ Log.v(TAG, "StartAnimation file_name_ error");return;}
		State = WAIT_START;
		texturePacker  = tp;
		file_name = file_name_;	
		file_name2 = null;
		mInitX  = x;
		mInitY  = y;
		mW      = w;
		mH      = h; 
		
		aset = aset_;		
		
		
		mInitX = aset.translateAnimation.fromX;
		mInitY = aset.translateAnimation.fromY;
	    dTranslateX = aset.translateAnimation.dTranslateX;
	    dTranslateY = aset.translateAnimation.dTranslateY;
	    dt_Translate = aset.translateAnimation.d;
	     
	    mInitRotate = aset.rotateAnimation.from;
	    dRotate = aset.rotateAnimation.dRotate;
	    dt_Rotate = aset.rotateAnimation.d;
	    
	    mInitScaleX = aset.scaleAnimation.fromX;
	    mInitScaleY = aset.scaleAnimation.fromY;
	    dScaleX = aset.scaleAnimation.dScaleX;
	    dScaleY = aset.scaleAnimation.dScaleY;
	    dt_Scale = aset.scaleAnimation.d;
	    
	    mInitAlpha = aset.alphaAnimation.fromAlpha;
	    dAlpha = aset.alphaAnimation.dAlpha;
	    dt_Alpha = aset.alphaAnimation.d;
	    
	    transitions_Translate = aset.translateAnimation.transitions;
	    transitions_Rotate = aset.rotateAnimation.transitions;
	    transitions_Scale = aset.scaleAnimation.transitions;
	    transitions_Alpha = aset.alphaAnimation.transitions;	   
	    if(transitions_Translate == null) Log.e(TAG, "transitions_Translate null error");
	    mEndX = aset.translateAnimation.toX;
	    mEndY = aset.translateAnimation.toY;
	    mEndRotate = aset.rotateAnimation.to;
	    mEndScaleX = aset.scaleAnimation.toX;
	    mEndScaleY = aset.scaleAnimation.toY;	    

	}
	/**
	 * Works like the single-texture constructor, plus file_name2_, which drawRoutine draws at the
	 * inverse alpha. At alpha 0.25 the second texture shows at 0.75, giving a cross-fade.
	 */
	public GLAnimationTarget(TexturePacker tp,String file_name1_,String file_name2_,float x,float y, float w,float h,MyAnimationSet aset_){
		if(tp == null){  Log.v(TAG, "StartAnimation tp error"); return;}
		if(file_name1_ == null){ Log.v(TAG, "StartAnimation file_name1_ error");return;}
		if(file_name2_ == null){ Log.v(TAG, "StartAnimation file_name2_ error");return;}
		State = WAIT_START;
		texturePacker  = tp;
		file_name = file_name1_;	
		file_name2 = file_name2_;
		mInitX  = x;
		mInitY  = y;
		mW      = w;
		mH      = h; 
		
		aset = aset_;		
		
		
		mInitX = aset.translateAnimation.fromX;
		mInitY = aset.translateAnimation.fromY;
	    dTranslateX = aset.translateAnimation.dTranslateX;
	    dTranslateY = aset.translateAnimation.dTranslateY;
	    dt_Translate = aset.translateAnimation.d;
	     
	    mInitRotate = aset.rotateAnimation.from;
	    dRotate = aset.rotateAnimation.dRotate;
	    dt_Rotate = aset.rotateAnimation.d;
	    
	    mInitScaleX = aset.scaleAnimation.fromX;
	    mInitScaleY = aset.scaleAnimation.fromY;
	    dScaleX = aset.scaleAnimation.dScaleX;
	    dScaleY = aset.scaleAnimation.dScaleY;
	    dt_Scale = aset.scaleAnimation.d;
	    
	    mInitAlpha = aset.alphaAnimation.fromAlpha;
	    dAlpha = aset.alphaAnimation.dAlpha;
	    dt_Alpha = aset.alphaAnimation.d;
	    
	    transitions_Translate = aset.translateAnimation.transitions;
	    transitions_Rotate = aset.rotateAnimation.transitions;
	    transitions_Scale = aset.scaleAnimation.transitions;
	    transitions_Alpha = aset.alphaAnimation.transitions;	   
	    if(transitions_Translate == null) Log.e(TAG, "transitions_Translate null error");
	    mEndX = aset.translateAnimation.toX;
	    mEndY = aset.translateAnimation.toY;
	    mEndRotate = aset.rotateAnimation.to;
	    mEndScaleX = aset.scaleAnimation.toX;
	    mEndScaleY = aset.scaleAnimation.toY;	    

	}
	
	/**
	 * Only the start and end positions change; drawRUN keeps interpolating with the existing
	 * dTranslateX and dTranslateY.
	 */
	public void setTranslateAnimation(MyTranslateAnimation ta){
		this.mInitX = ta.fromX;
		this.mInitY = ta.fromY;
		this.mEndX  = ta.toX;
		this.mEndY  = ta.toY;
		
	}
	
	
	/**
	 * Stores the start value and a delta, so from 1 to 3 gives dScaleX 2, and the END-state
	 * scale. dt is in seconds, matching drawRUN.
	 */
	public void setScale(float dt,float from_sizeX,float to_sizeX,float from_sizeY,float to_sizeY){
		mInitScaleX = from_sizeX;
		mInitScaleY = from_sizeY;
		this.dScaleX = to_sizeX - from_sizeX;
		this.dScaleY = to_sizeY - from_sizeY;
		mEndScaleX = to_sizeX;
		mEndScaleY = to_sizeY;
		this.dt_Scale = dt;
	}
	
	/**
	 * Position counterpart of setScale: moving from 10 to 50 gives dTranslateX 40 over dt seconds,
	 * and END draws at 50.
	 */
	public void setMove(float dt,float fromX,float toX,float fromY,float toY){
		mInitX = fromX;
		mInitY = fromY;
		this.dTranslateX = toX - fromX;
		this.dTranslateY = toY - fromY;
		mEndX = toX;
		mEndY = toY;
		this.dt_Translate = dt;	
	}
	
	/**
	 * No end alpha is set here, so END draws with the last alpha that drawRUN computed.
	 */
	public void setAlpha(float dt,float fromAlpha,float toAlpha){
		mInitAlpha = fromAlpha;
		this.dAlpha = toAlpha - fromAlpha;
		dt_Alpha = dt;
	}
	/**
	 * Typed GLBase[] but holds either a Child[] or a GLAnimationTarget[], and the runtime array
	 * type decides how drawRoutine and the child methods treat the entries.
	 */
	private GLBase childList[];
	private int childListSize;
	private int childIndex;
	/**
	 * Returns true for a GLAnimationTarget list and when no list is set.
	 */
	public boolean get_childExist(int index){
		if (childList instanceof Child[])return ((Child) childList[index]).get_exist();
		return true;
	}
	
	
	/**
	 * Call this before addChild; it allocates a Child array of this size and resets the insertion
	 * index.
	 */
	public void initChildList(int size){
		childListSize = size;
		childList = new Child[size];
		childIndex = 0;
	}
	
	
	/**
	 * Appends at the next slot. More calls than the initChildList size throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void addChild(Child child,boolean visible){
		childList[childIndex] = child;
		if (childList instanceof Child[]){
			((Child)childList[childIndex]).set_exist(visible);
		}
		
		childIndex++;
	}
	
	/**
	 * A hidden child stays in the list, but drawRoutine skips it. The cast requires a Child list.
	 */
	public void disappearChild(int index){
		((Child)childList[index]).set_exist(false);
	}
	
	public void reviveChild(int index){
		((Child)childList[index]).set_exist(true);		
	}
	
	/**
	 * The temporary array only feeds the log line. The caller's array becomes childList, so later
	 * edits to it appear in drawing.
	 */
	public void setChildList(Child child[]){
		childListSize = child.length;
		childList = new Child[child.length];
		if (childList instanceof Child[]){
			Log.d("setChildList", "instanceOf Child");
		}
		else Log.d("setChildList", "NOT instanceof Child");
		childList = child;
	}
	
	/**
	 * Each nested target runs its own state machine when the parent draws it, using the same
	 * ctime.
	 */
	public void setChildList(GLAnimationTarget child[]){
		childListSize = child.length;
		childList = new GLAnimationTarget[child.length];
		if (childList instanceof GLAnimationTarget[]){
			Log.d("setChildList", "instanceOf GLAT");
		}
		else Log.d("setChildList", "NOT instanceof GLAT");
		childList = child;
	}
	
	public void set_file_name(String fileName){
		file_name = fileName;
	}
	
	public void setFileName2(String fileName2){
		file_name2 = fileName2;
	}
	
	private BLEND m_blend = BLEND.ALPHA;
	private boolean m_AddFlag = false;
	public void setBlend(BLEND b ){
		m_blend = b;
	}
	
	public void setStartDrawFlag(boolean b ){
		startDrawFlag = b;
	}
	
	public void setEndDrawFlag(boolean b ){
		endDrawFlag = b;
	}
	
	public void setTag(String t){
		tag = t;
	}
	
	public void setCycle(int c){
		cycleMAX = c;
	}
	
	public void setAnimationListener(AnimationListenerInterface l){
		al = l;
	}
	
	/**
	 * This is true only in END, so with cycleMAX -1 it stays false unless endAnimation or
	 * setStateEnd is called.
	 */
	public boolean ReturnFinishState(){
		return (State == END);
	}
	
	public void init(){
		State = WAIT_START;
	}
	
	/**
	 * draw acts on START at the next frame. onAnimationStart fires only from these calls, never on
	 * cycle restarts.
	 */
	public void StartAnimation(){
		State = START;
		if(al != null) al.onAnimationStart();
		cycleCounter = 0;
	}

	/**
	 * Replaces the rotation track, so ir 30 with dr 90 ends at 120 degrees.
	 */
	public void StartAnimation(float ir,float dr){
		mInitRotate = ir;
		dRotate = dr;
		mEndRotate = ir + dr;
		Log.v(TAG, "mInitRotate: " + mInitRotate + " dRotate: " + dRotate);
		State = START;
		if(al != null) al.onAnimationStart();
		cycleCounter = 0;
	}

	/**
	 * Replaces the translation track and derives the deltas, so going from 0 to 200 gives
	 * dTranslateX 200.
	 */
	public void StartAnimation(float initX,float endX,float initY,float endY){
		Log.v(TAG, "StartAnimation " + tag);
		mInitX = initX;
		mInitY = initY;
		mEndX = endX;
		mEndY = endY;
		dTranslateX = endX - initX;
		dTranslateY = endY - initY;
		State = START;
		if(al != null) al.onAnimationStart();
		cycleCounter = 0;
	}

	public void StartAnimationDT(float dt){
		dt_Translate = dt;
		dt_Rotate = dt;
		dt_Scale = dt;
		dt_Alpha = dt;
		State = START;
		if(al != null) al.onAnimationStart();
		cycleCounter = 0;
	}
	
	/**
	 * Goes to END and also hides the target, whereas setStateEnd goes to END without hiding.
	 */
	public void endAnimation(){
		endDrawFlag = false;
		State = END;
	}

	
	public void draw(GL10 gl, long ctime){
			
		// The blend setup is applied every frame because nested targets' draw calls change it.
		gl.glEnable(GL10.GL_BLEND);

		switch (m_blend){
		case ALPHA:
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
			break;
		case ADD:
			gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE);
			break;
		case PNG_ALPHA:
			gl.glBlendFunc(GL10.GL_ONE,GL10.GL_ONE_MINUS_SRC_ALPHA);		
			break;			
		default:
			break;
		}
		// PNG_ALPHA ignores the alpha track. Forcing 1 here covers the idle states, and drawRUN
		// forces it again after evaluating the track.
		if(m_blend == BLEND.PNG_ALPHA) mCurrentAlpha = 1.0f;
		switch(State){
		case WAIT_START:
			if(startDrawFlag == true) drawWAIT_START(gl,ctime);
			break;
		case START:
			// All four tracks start at this frame's time, so this first RUN frame is drawn at t 0.
			startTime_Translate = ctime;
			startTime_Rotate = ctime;
			startTime_Scale = ctime;
			startTime_Alpha = ctime;
			drawRUN(gl,ctime);
			State = RUN;
			break;
		case RUN:	
			// The t values come from the previous frame's drawRUN, so with 1 s durations and 16 ms
			// frames, the frame at 1.008 s animates normally. The next frame, at 1.024 s, is drawn
			// once more before the cycle rule applies.
			if(t_Translate > dt_Translate){
				if(t_Rotate > dt_Rotate){
					if(t_Scale > dt_Scale){
						if(t_Alpha > dt_Alpha){
							drawRUN(gl,ctime);
							// With cycleMAX 3, counters 1 and 2 restart and 3 ends. -1 always
							// restarts, and 0 or any value the counter has reached ends.
							if(cycleMAX != 0){
								cycleCounter++;
								if((cycleCounter) < cycleMAX){
									State = START;								
								}
								else if(cycleMAX == -1){
									State = START;	
								}
								else
									State = END;
							}
							else
								State = END;
							// Fires after every run, repeats included, and the break skips the
							// ordinary drawRUN below.
							if(al != null) al.onAnimationEnd();	
							break;
						}
					}
				}
			}
			drawRUN(gl,ctime);	
			break;
		case END:
			if(endDrawFlag == true) drawEND(gl,ctime);
			break;
		default:
			break;
		}
		return;
	}
	
	public void drawWAIT_START(GL10 gl,long ctime){
		drawRoutine(gl,ctime,0);
	}
	
	/**
	 * Milliseconds are turned into seconds, so ctime 2500 with a start of 1000 gives 1.5. Each
	 * transition call gets the elapsed time, start value, delta and duration.
	 */
	public void drawRUN(GL10 gl,long ctime){
		t_Translate = (float)(ctime - startTime_Translate) / 1000.0f;
		t_Rotate = (float)(ctime - startTime_Rotate) / 1000.0f;
		t_Scale = (float)(ctime - startTime_Scale) / 1000.0f;
		t_Alpha = (float)(ctime - startTime_Alpha) / 1000.0f;
		mCurrentX = transitions_Translate.transition(t_Translate,mInitX,dTranslateX,dt_Translate);
		mCurrentY = transitions_Translate.transition(t_Translate,mInitY,dTranslateY,dt_Translate);
		mCurrentRotate = transitions_Rotate.transition(t_Rotate,mInitRotate,dRotate,dt_Rotate);
		
		mCurrentScaleX = transitions_Scale.transition(t_Scale,mInitScaleX,dScaleX,dt_Scale);
		mCurrentScaleY = transitions_Scale.transition(t_Scale,mInitScaleY,dScaleY,dt_Scale);
		mCurrentAlpha = transitions_Alpha.transition(t_Alpha,mInitAlpha,dAlpha,dt_Alpha);
		if(m_blend == BLEND.PNG_ALPHA) mCurrentAlpha = 1.0f;
		
		drawRoutine(gl,ctime,1);	
	}
	
	public void drawEND(GL10 gl,long ctime){
		drawRoutine(gl,ctime,2);
	}
	
	
	/**
	 * state 0, 1 and 2 select the start, current and end pose. Translate, then rotate about Z,
	 * then scale means the quad turns and scales about its own origin, and push and pop keep this
	 * transform from leaking into later draws.
	 */
	public void drawRoutine(GL10 gl,long ctime,int state){

		gl.glPushMatrix();			
		float drawX = 0.0f;
		float drawY = 0.0f;		
		float alpha = mCurrentAlpha;
		if(state == 0){
			// The start pose shows the start alpha; premultiplied textures keep 1.
			if(m_blend != BLEND.PNG_ALPHA) alpha = mInitAlpha;
			gl.glTranslatef(mInitX, mInitY, 0.0f);
			gl.glRotatef(mInitRotate, 0.0f, 0.0f, 1.0f);
			gl.glScalef(mInitScaleX,mInitScaleY, 1.0f);
		}else if(state == 1){
			gl.glTranslatef(mCurrentX, mCurrentY, 0.0f);
			gl.glRotatef(mCurrentRotate, 0.0f, 0.0f, 1.0f);
			gl.glScalef(mCurrentScaleX,mCurrentScaleY, 1.0f);
		}
		else if(state == 2){
			gl.glTranslatef(mEndX, mEndY, 0.0f);
			gl.glRotatef(mEndRotate, 0.0f, 0.0f, 1.0f);
			gl.glScalef(mEndScaleX,mEndScaleY, 1.0f);
		}		
		// This is drawn first, so file_name is blended over it.
		if(file_name2 != null) texturePacker.drawTexturePK(gl,file_name2,drawX,drawY,mW,mH,mr,mg,mb,1.0f-alpha);
		texturePacker.drawTexturePK(gl,file_name,drawX,drawY,mW,mH,mr,mg,mb,alpha);

		// Children are drawn inside this matrix, so they move, turn and scale with the parent.
		if(childList != null){
			for(int i = 0;i<childList.length;i++){
				if(childList[i] != null){
					if (childList instanceof Child[]){
						// A Child adds its own offset and scale and borrows the parent's quad
						// size, colour and alpha.
						if (((Child)childList[i]).exist == true){
							Child child = (Child)childList[i];
							gl.glPushMatrix();
							gl.glTranslatef(child.x,child.y,0);
							gl.glRotatef(0, 0, 0, 1);
							gl.glScalef(child.sizeX,child.sizeY, 1.0f);
							if(childList[i]!= null)texturePacker.drawTexturePK(gl,child.fileName,0,0,mW,mH,mr,mg,mb,alpha);
							gl.glPopMatrix();
						}
					}
					else if (childList instanceof GLAnimationTarget[]){
						GLAnimationTarget child = (GLAnimationTarget)childList[i];
						child.draw(gl,ctime);
					}
				}
			}			
		}
			gl.glPopMatrix();
			
	}

	/**
	 * Touch input is ignored.
	 */
	@Override
	public void touch(MotionEvent event, float x, float y) {
		
	}
	
	public void setStateEnd(){
		State = END;
	}

}
