/*
 * Shows a splash logo after a short black lead-in and asks the main loop to move on once a
 * three-second deadline passes. CallBack starts the sequence on EV_InitEnd2 by calling start,
 * which resets the frame counter and sets the deadline. draw then shows black for the first
 * frames, switches to a white background with the logo, and checks the deadline through dalay on
 * each logo frame. When the deadline passes, dalay posts EV_Splash_end once, and CallBack answers
 * with the rate dialog and TOPMENU_SCENE.
 */
package jp.co.weldero.app.glscene;

import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;

/**************************************************************************************************************************
 * スプラッシュスクリーン
 *
 **************************************************************************************************************************/
public class GLSCeneSplash extends GLScene
{
    /** ログ用タグ */
    private static final String TAG = "GLSCeneSplash";

    //背景画像
    /** 背景座標 */
    public int[] BG = {
            320,  480 , 0 , 576 , 128};

    private GLFixObj fob_logo;

    //状態
    private int state = 0;
    /**
     * Counts black lead-in frames while state is 0.
     */
    private int frameCount = 0;

    //テクスチャ
    TexturePacker m_tp;
    /**************************************************************************************************************************
     * コンストラクタ
     **************************************************************************************************************************/
    public GLSCeneSplash( GL10 gl, Resources res )
    {
        /** テクスチャ初期化処理 */
        m_tp = MyRenderer.tp1;

        Log.v( TAG , "GLSCeneSplash");

        // -1 means no deadline, so dalay does nothing until start sets one.
        d_ctime1 = -1;  //タイマーリセット

        //ロゴデータ
        String tx_name = Global.txlogo;
        fob_logo = GLHelper.CreateMyFixObjINT(
                m_tp, tx_name ,
                BG[0],BG[1],BG[2],BG[3],BG[4]);

    }

    /*****************************************************************************
     *　スプラッシュ画像スタート
     *****************************************************************************/
    public void start(){

        Log.v( TAG , "start");

        state = 0;
        frameCount = 0;

        /** 終了タイマー */
        m_ctime = System.currentTimeMillis();
        // The three seconds are counted from start, so the black lead-in frames are part of them.
        d_ctime1 = m_ctime + 3000;

    }

    /*****************************************************************************
     *　スプラッシュ画像描画呼び出し
     *****************************************************************************/
    @Override
    public void draw( GL10 gl, long ctime)
    {
        // アルファブレンド有効
        gl.glEnable( GL10.GL_BLEND );
        // テクスチャのアルファを反映
        gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );

        Log.v(TAG, "draw "+state);

        if( state == 0 )
        {
            frameCount++;
            // The change happens on the eleventh frame, when frameCount first exceeds 10.
            if( frameCount>10 )state = 1;

            gl.glClearColor( 0f, 0f, 0f, 1f );
        }else if( state == 1 )
        {
            // The deadline is checked only while the logo is showing. ctime is compared with a
            // time taken from System.currentTimeMillis, so it must be on that clock.
            dalay( ctime );
            // 画面クリア
            gl.glClearColor( 1f, 1f, 1f, 1f );
            fob_logo.draw(gl, ctime );
        }else
        {
            gl.glClearColor( 0f, 0f, 0f, 1f );
        }

    }

    /*****************************************************************************
     * ディレイ処理
     *****************************************************************************/
    private long m_ctime=0;
    private long d_ctime1;   //スプラッシュ終了時刻

    private void dalay(long ctime)
    {
        m_ctime = ctime;
        if( d_ctime1 != -1 ){
            if( ctime > d_ctime1 ){
                Log.v( TAG, "d_ctime1" );
                MainProc.post1(EventData.Event.EV_Splash_end);

                // Resetting to -1 keeps later logo frames from posting EV_Splash_end again.
                d_ctime1 = -1;
            }
        }
    }

    @Override
    /*****************************************************************************
     *                              タッチイベント
     * @param : event, x, y
     * Return 	:なし
     *****************************************************************************/
    public void touch( MotionEvent event , float x , float y)
    {
    }


    /*****************************************************************************
     *                              メインプログラムからのコールバック処理
     * このシーンで必要なイベントをswitch文で処理します。
     * 呼ばれ方：[ MainProc_thread ]->[ State ]->[ このシーン ]->[ ここ ]
     * @param : e イベント
     * @return : 次回のシーン状態
     *****************************************************************************/
    @Override
    public StateData.State CallBack(GLEvent e)
    {
        StateData.State new_state = StateData.State.SPLASH_SCENE;	// 現在のシーン状態をデフォルトとします。

        //デバッグ用
        Log.v( TAG , "CallBack "+ e.event );

        switch(e.event){

            // A repeated EV_InitEnd2 calls start again, which restarts the lead-in and the three
            // seconds.
            case EV_InitEnd2:
                start();
                new_state = StateData.State.SPLASH_SCENE;
                break;
            case EV_Splash_end:
                // showRateDialog runs before the switch to TOPMENU_SCENE.
                Global.baseActivity.showRateDialog();
                new_state = StateData.State.TOPMENU_SCENE;
                break;
            // Every other event keeps the splash scene.
            default:
                new_state = StateData.State.SPLASH_SCENE;
                break;
        }
        return new_state;
    }

    @Override
    public boolean key( KeyEvent event )
    {
        // Returns false for every key event.
        return false;
    }

}
