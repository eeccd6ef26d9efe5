/*
 * Plays the life of one apple target at a random grid point. The constructor builds eight timed GL
 * animation sequences plus light, timer and diamond sub-effects, start rewinds them, and draw
 * advances a small state machine each frame. Unjudged, a normal apple steps through four texture
 * sequences from state lv1 to lv4; once JudgeEffectTrue marks it judged, draw switches to the icon
 * sequence for the state it was in. A golden apple skips those sequences and draws the diamond, or
 * the timer and light once judged. Callers poll ReturnEndAnime for completion and ReturnScoreFlg
 * for the score flag.
 */
package net.elbedex.ringo.effect;

import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.effect.Effect;
import jp.co.weldero.app.opengl.GLAnimationTarget;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLSequence;
import jp.co.weldero.app.texture.TexturePacker;

public class EIchigo extends Effect
{
    //***Ichigo animeクラス***
    public static final String TAG = "EffectIchigo" ;

    //原点
    public Point ORG1 ;

    //りんごのサイズ
    private final float scale = 1.7f ;
    /**
     * Both sizes are 129 by 129; each size array below repeats width twice and height twice, so
     * the paired values given to the helper match.
     */
    private Point Ichigo = new Point(129,129);
    private Point Icon = new Point(129,129);

    //りんごの状態
    private int Ichigo_State = 0 ;
    /**
     * State codes 0 to 3 select which sequence draw runs; end (4) stops all drawing and makes
     * ReturnEndAnime true.
     */
    private int lv1 = 0 ;
    private int lv2 = 1 ;
    private int lv3 = 2 ;
    private int lv4 = 3 ;
    private int end = 4 ;

    //りんごの時間
    private float draw_speed = 0.05f ;
    /**
     * Duration of the middle, steady target in sq1 to sq4, also passed to EDiamond; RandomIchigo
     * sets it from speed_lv.
     */
    private float speed ;

    //りんごリピートのフラグ
    public boolean judgeflg = true ;

    //りんご表示のフラグ
    private boolean scoreflg = false ;
    private boolean goldenflg = false ;

    //animeの時間の保存用
    private long m_ctime;
    private long d_ctime1 = -1;

    //りんごのスピード
    private int speed_lv ;

    //アニメーションターゲット 普
    private GLAnimationTarget at1;
    private GLAnimationTarget at2;
    private GLSequence sq1;
    private GLAnimationTarget at3;
    private GLAnimationTarget at4;
    private GLSequence sq2;
    private GLAnimationTarget at5;
    private GLAnimationTarget at6;
    private GLSequence sq3;
    private GLAnimationTarget at7;
    private GLAnimationTarget at8;
    private GLSequence sq4;

    //アニメーションターゲット 評価
    private GLAnimationTarget at9;
    private GLAnimationTarget at10;
    private GLSequence sq6;
    private GLAnimationTarget at11;
    private GLAnimationTarget at12;
    private GLSequence sq7;
    private GLAnimationTarget at13;
    private GLAnimationTarget at14;
    private GLSequence sq8;
    private GLAnimationTarget at15;
    private GLAnimationTarget at16;
    private GLSequence sq9;

    //光エフェクトの表示
    private ELight eLight;
    private ETime eTime;

    //ゴールドリンゴ
    private EDiamond eDiamond;



    public EIchigo(int lv,boolean golden)
    {
        //テクスチャーパッカー
        TexturePacker m_tp = MyRenderer.tp1;

        //ゴールドリンゴ
        goldenflg = golden;

        int iconup = 80 ;

        // speed_lv must be set before RandomIchigo reads it, and RandomIchigo must run before the
        // Rects below because it creates ORG1.
        speed_lv = lv;

        RandomIchigo();
        String s ;
        float time ;
        float deg = 0.0f ;
//******　りんごノマ　******
        //りんごのテクスチャ(通常)
        s = "ringo0.png";
        time = 0.2f;
        // Both coordinate pairs are ORG1, unlike the icon rects further down whose second y is
        // raised.
        Rect r = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s1 = {(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        // Each apple sequence has three targets: one whose last two values go 0.0 to 1.0, a middle
        // one held at 1.0 for speed, and one going 1.0 to 0.0; every target has its start and end
        // draw flags off.
        at1 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r,s1,deg,deg,0.0f,1.0f);
        at1.setStartDrawFlag(false);
        at1.setEndDrawFlag(false);
        time = speed;
        Rect r17 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s17 = {(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        GLAnimationTarget fix1 = GLHelper.CreateGLAnimationTarget(m_tp,s ,time,r17,s17,deg,deg,1.0f,1.0f);
        fix1.setStartDrawFlag(false);
        fix1.setEndDrawFlag(false);

        //りんごのテクスチャ(通常)
        time = draw_speed;
        Rect r2 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s2 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at2 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r2,s2,deg,deg,1.0f,0.0f);
        at2.setStartDrawFlag(false);
        at2.setEndDrawFlag(false);

        // sq1 runs at1, fix1, at2 in order, taking 0.2 plus speed plus 0.05; its endflg moves draw
        // from lv1 to lv2.
        sq1 = new GLSequence();
        sq1.add(at1) ;
        sq1.add(fix1);
        sq1.add(at2);

        //りんごのアニメーション(通常)
        s = "ringo1.png"; // アニメーションのテクスチャ
        time = draw_speed;
        Rect r3 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s3 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at3 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r3,s3,deg,deg,0.0f,1.0f);
        at3.setStartDrawFlag(false);
        at3.setEndDrawFlag(false);
        time = speed;
        Rect r18 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s18 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        GLAnimationTarget fix2 = GLHelper.CreateGLAnimationTarget(m_tp,s ,time,r18,s18,deg,deg,1.0f,1.0f);
        fix2.setStartDrawFlag(false);
        fix2.setEndDrawFlag(false);
        time = draw_speed;
        Rect r4 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s4 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at4 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r4,s4,deg,deg,1.0f,0.0f);
        at4.setStartDrawFlag(false);
        at4.setEndDrawFlag(false);
        sq2 = new GLSequence();
        sq2.add(at3) ;
        sq2.add(fix2);
        sq2.add(at4);

        //アニメーション(通常)
        s = "ringo2.png"; // アニメーションのテクスチャ
        time = draw_speed;
        Rect r5 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s5 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at5 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r5,s5,deg,deg,0.0f,1.0f);
        at5.setStartDrawFlag(false);
        at5.setEndDrawFlag(false);
        time = speed;
        Rect r19 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s19 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        GLAnimationTarget fix3 = GLHelper.CreateGLAnimationTarget(m_tp,s ,time,r19,s19,deg,deg,1.0f,1.0f);
        fix3.setStartDrawFlag(false);
        fix3.setEndDrawFlag(false);
        // This closing target runs three times draw_speed, 0.15 instead of 0.05, so the lv3
        // sequence takes longer on its last step.
        time = draw_speed*3;
        Rect r6 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s6 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at6 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r6,s6,deg,deg,1.0f,0.0f);
        at6.setStartDrawFlag(false);
        at6.setEndDrawFlag(false);
        sq3 = new GLSequence();
        sq3.add(at5) ;
        sq3.add(fix3);
        sq3.add(at6);

        //りんごのアニメーション(通常)
        s = "ichigo3.png"; // アニメーションのテクスチャ
        time = draw_speed;
        Rect r7 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s7 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at7 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r7,s7,deg,deg,0.0f,1.0f);
        at7.setStartDrawFlag(false);
        at7.setEndDrawFlag(false);
        time = speed;
        Rect r20 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s20 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        GLAnimationTarget fix4 = GLHelper.CreateGLAnimationTarget(m_tp,s ,time,r20,s20,deg,deg,1.0f,1.0f);
        fix4.setStartDrawFlag(false);
        fix4.setEndDrawFlag(false);
        time = draw_speed;
        Rect r8 = new Rect(ORG1.x,ORG1.y,ORG1.x,ORG1.y) ;
        int[] s8 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at8 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r8,s8,deg,deg,1.0f,0.0f);
        at8.setStartDrawFlag(false);
        at8.setEndDrawFlag(false);
        sq4 = new GLSequence();
        sq4.add(at7) ;
        sq4.add(fix4);
        sq4.add(at8);

//********　評価マーク表示　********
        //評価のテクスチャ(りんご下1)
        s = "icon0.png";
        time = 0.5f;
        // With iconup 80 the rect's y goes from ORG1.y to ORG1.y minus 40 over 0.5 with its last
        // values at 1.0, then on to minus 80 over another 0.5 while they drop to 0.0; for ORG1
        // (330,550) that is 550, 510, 470.
        Rect r9 = new Rect(ORG1.x,ORG1.y,ORG1.x,(int)(ORG1.y - (iconup/2.0f))) ;
        int[] s9 = new int[]{(int)(Icon.x*1.0),(int)(Icon.x*1.0),
                (int)(Icon.y*1.0),(int)(Icon.y*1.0)};
        at9 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r9,s9,deg,deg,1.0f,1.0f);
        at9.setStartDrawFlag(false);
        at9.setEndDrawFlag(false);
        time = 0.5f;
        Rect r10 = new Rect(ORG1.x,(int)(ORG1.y - (iconup/2.0f)),ORG1.x,ORG1.y - iconup) ;
        int[] s10 = new int[]{(int)(Ichigo.x*1.0),(int)(Ichigo.x*1.0),
                (int)(Ichigo.y*1.0),(int)(Ichigo.y*1.0)};
        at10 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r10,s10,deg,deg,1.0f,0.0f);
        at10.setStartDrawFlag(false);
        at10.setEndDrawFlag(false);
        sq6 = new GLSequence();
        sq6.add(at9) ;
        sq6.add(at10);

        //評価のテクスチャ(りんご下2)
        s = "icon1.png";
        time = 0.5f;
        Rect r11 = new Rect(ORG1.x,ORG1.y,ORG1.x,(int)(ORG1.y - (iconup/2.0f))) ;
        int[] s11 = new int[]{(int)(Icon.x*1.0),(int)(Icon.x*1.0),
                (int)(Icon.y*1.0),(int)(Icon.y*1.0)};
        at11 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r11,s11,deg,deg,1.0f,1.0f);
        at11.setStartDrawFlag(false);
        at11.setEndDrawFlag(false);
        time = 0.5f;
        Rect r12 = new Rect(ORG1.x,(int)(ORG1.y - (iconup/2.0f)),ORG1.x,ORG1.y - iconup) ;
        int[] s12= new int[]{(int)(Icon.x*1.0),(int)(Icon.x*1.0),
                (int)(Icon.y*1.0),(int)(Icon.y*1.0)};
        at12= GLHelper.CreateGLAnimationTarget(m_tp, s, time,r12,s12,deg,deg,1.0f,0.0f);
        at12.setStartDrawFlag(false);
        at12.setEndDrawFlag(false);
        sq7 = new GLSequence();
        sq7.add(at11) ;
        sq7.add(at12);

        //評価のテクスチャ(りんご下3)
        s = "icon2.png";
        time = 0.5f;
        Rect r13 = new Rect(ORG1.x,ORG1.y,ORG1.x,(int)(ORG1.y - (iconup/2.0f))) ;
        int[] s13 = new int[]{(int)(Icon.x*1.0),(int)(Icon.x*1.0),
                (int)(Icon.y*1.0),(int)(Icon.y*1.0)};
        at13 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r13,s13,deg,deg,1.0f,1.0f);
        at13.setStartDrawFlag(false);
        at13.setEndDrawFlag(false);
        time = 0.5f;
        Rect r14 = new Rect(ORG1.x,(int)(ORG1.y - (iconup/2.0f)),ORG1.x,ORG1.y - iconup) ;
        int[] s14 = new int[]{(int)(Icon.x*1.0),(int)(Icon.x*1.0),
                (int)(Icon.y*1.0),(int)(Icon.y*1.0)};
        at14 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r14,s14,deg,deg,1.0f,0.0f);
        at14.setStartDrawFlag(false);
        at14.setEndDrawFlag(false);
        sq8 = new GLSequence();
        sq8.add(at13) ;
        sq8.add(at14);

        //評価のテクスチャ(りんご下4)
        s = "icon3.png";
        time = 0.5f;
        Rect r15 = new Rect(ORG1.x,ORG1.y,ORG1.x,(int)(ORG1.y - (iconup/2.0f))) ;
        int[] s15 = new int[]{(int)(Icon.x*1.0),(int)(Icon.x*1.0),
                (int)(Icon.y*1.0),(int)(Icon.y*1.0)};
        at15= GLHelper.CreateGLAnimationTarget(m_tp, s, time,r15,s15,deg,deg,1.0f,1.0f);
        at15.setStartDrawFlag(false);
        at15.setEndDrawFlag(false);
        time = 0.5f;
        Rect r16 = new Rect(ORG1.x,(int)(ORG1.y - (iconup/2.0f)),ORG1.x,ORG1.y - iconup) ;
        int[] s16 = new int[]{(int)(Icon.x*1.0),(int)(Icon.x*1.0),
                (int)(Icon.y*1.0),(int)(Icon.y*1.0)};
        at16 = GLHelper.CreateGLAnimationTarget(m_tp, s, time,r16,s16,deg,deg,1.0f,0.0f);
        at16.setStartDrawFlag(false);
        at16.setEndDrawFlag(false);
        sq9 = new GLSequence();
        sq9.add(at15) ;
        sq9.add(at16);

//********　光エフェクトの表示　*********
        eLight = new ELight(ORG1);
        eTime = new ETime(ORG1);

//********　ゴールドリンゴ*********
        eDiamond = new EDiamond(ORG1,speed);

    }

    //りんごの位置変更
    public void RandomIchigo() {
        Random rnd = Global.rand ;
        // Picks one of 5 columns and 6 rows on a 110 grid, so x runs 110 to 550 and y 220 to 770;
        // for example x=2, y=3 gives (330,550).
        int x = rnd.nextInt(5) ;
        int y = rnd.nextInt(6) ;
        ORG1 = new Point( 110*(x+1), 110*(y+2));

        //りんごのスピード
        if( speed_lv == 1){
            speed = rnd.nextFloat()+1.2f ;
        }else if( speed_lv == 2){
            speed = rnd.nextFloat()+1.0f ;
        }else if( speed_lv == 3){
            speed = rnd.nextFloat()+0.9f ;
        }else if( speed_lv == 4){
            speed = rnd.nextFloat()+0.8f ;
        }else if( speed_lv == 5){
            speed = rnd.nextFloat()+0.7f ;
        }else if( speed_lv == 6){
            speed = rnd.nextFloat()+0.6f ;
        }else if( speed_lv == 7){
            speed = rnd.nextFloat()+0.5f ;
        }else if( speed_lv == 8){
            speed = rnd.nextFloat()+0.4f ;
        }else if( speed_lv == 9){
            speed = rnd.nextFloat()+0.3f ;
        }else if( speed_lv == 10){
            speed = rnd.nextFloat()+0.2f ;
        }else if( speed_lv == 11){
            speed = rnd.nextFloat()+0.1f ;
        }else if( speed_lv == 12){
            speed = rnd.nextFloat()+0.09f ;
        }else{
            speed = rnd.nextFloat()+0.1f ;
        }
    }

    //りんごの位置座標を返す
    public PointF ReturnLocation() {
        // Maps the grid point to x/320 minus 1 and 1.5 minus y/320; for (330,550) that is 0.03125
        // and -0.21875.
        PointF lo = new PointF( ORG1.x / 320.0f -1.0f,ORG1.y / 320.0f *-1.0f+1.5f);
        return lo ;
    }



    @Override
    public void start() {

        // Rewinds every sub-effect and sequence; RandomIchigo is not called here, so position and
        // speed stay those chosen in the constructor.
        eLight.start();
        eTime.start();


        eDiamond.start();


        sq1.start();
        sq2.start();
        sq3.start();
        sq4.start();
        sq6.start();
        sq7.start();
        sq8.start();
        sq9.start();

        Ichigo_State = lv1 ;

        judgeflg = false ;
        scoreflg = false ;

    }


    @Override
    public void draw(GL10 gl, long ctime) {


        //******りんごアニメーション*********
//******ゴールドりんご*******
        if(goldenflg){
            if(!judgeflg){
                Ichigo_State = lv3 ;
                scoreflg = true ;

                eDiamond.draw(gl, ctime);

                if( eDiamond.ReturnEnd()){
                    Ichigo_State = end ;
                }
            }else{
                eTime.draw(gl, ctime);
                eLight.draw(gl, ctime);
                if( eTime.ReturnEnd() ){
                    Ichigo_State = end ;
                }
            }

//****普通のりんご*********
        }else{

            //りんご状態State==0
            if(Ichigo_State == lv1 ) {
                if (!judgeflg) {
                    scoreflg = false ;
                    sq1.draw(gl, ctime);
                    if (sq1.endflg) {
                        Ichigo_State = lv2 ;
                    }
                }else{

                    // Judged during lv1, the icon0 sequence replaces the apple; scoreflg keeps the
                    // value it had at the judge.
                    sq6.draw(gl, ctime);
                    if(sq6.endflg){
                        Ichigo_State = end ;
                    }
                }
            }

            //りんご状態State==1
            if(Ichigo_State == lv2 ){
                if (!judgeflg) {
                    scoreflg = false ;
                    sq2.draw(gl, ctime);
                    if (sq2.endflg) {
                        Ichigo_State = lv3 ;
                    }
                }else{

                    sq7.draw(gl, ctime);
                    if(sq7.endflg){
                        Ichigo_State = end ;
                    }
                }
            }

            //りんご状態State==2
            if(Ichigo_State == lv3 ){
                if (!judgeflg) {
                    // For a normal apple only lv3 sets scoreflg true, so a judge in this window is
                    // the one ReturnScoreFlg reports as scoring.
                    scoreflg = true ;
                    sq3.draw(gl, ctime);
                    if (sq3.endflg) {
                        Ichigo_State = lv4 ;
                    }
                }else{

                    sq8.draw(gl, ctime);
                    // The light effect draws alongside the icon only for a judge made in lv3.
                    eLight.draw(gl, ctime);

                    if(sq8.endflg){
                        Ichigo_State = end ;
                    }
                }
            }

           //りんご状態State==3
            if(Ichigo_State == lv4 ){
                if (!judgeflg) {
                    scoreflg = false ;
                    sq4.draw(gl, ctime);
                    //消えたかどうかの判定

                    if (sq4.endflg) {
                        // Once end is reached no block matches, so draw renders nothing until
                        // start runs again.
                        Ichigo_State = end ;
                    }
                }else{

                    sq9.draw(gl, ctime);
                    if(sq9.endflg){
                        Ichigo_State = end ;
                    }
                }
            }
        }
    }


    //******フラグをオンかオフかのご判断
    public void JudgeEffectTrue()
    {

        // The next draw switches to the current state's icon sequence. The sound index equals the
        // state, no sound plays in end, and a golden apple in lv3 plays sound 2 then sound 4.
        judgeflg = true ;
        if(Ichigo_State == lv1)Global.mySe.se_play(0);
        if(Ichigo_State == lv2)Global.mySe.se_play(1);
        if(Ichigo_State == lv3)Global.mySe.se_play(2);
        if(Ichigo_State == lv4)Global.mySe.se_play(3);
        if(Ichigo_State == lv3 && goldenflg)Global.mySe.se_play(4);

    }


    //フラグが終了を返す
    public boolean ReturnEndAnime(){
        // True once any branch of draw has set end, for either a normal or a golden apple.
        if(Ichigo_State == end ){
            return true ;
        }else{
            return false ;
        }
    }

    //スコアフラグを返す
    public boolean ReturnScoreFlg(){
        // No judged branch writes scoreflg, so after a judge this keeps the value from that moment
        // until start resets it.
        return scoreflg ;
    }


}
