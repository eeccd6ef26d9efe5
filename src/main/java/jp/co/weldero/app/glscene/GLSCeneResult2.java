/*
 * Shows the end-of-game result screen with OpenGL ES. The constructor builds the background,
 * window, title and level images and the buttons from the shared texture packer MyRenderer.tp1,
 * and gives each button a listener. draw paints them in a fixed order with the ResultCount on top,
 * and touch passes input to the drawn buttons. Button releases post events to MainProc, which come
 * back through CallBack to choose the next scene state. EV_ResultStart reloads the counter from
 * the static count and totalCount and switches the level images through setLevel, so those statics
 * must be set before that event is posted.
 */
package jp.co.weldero.app.glscene;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.ButtonListener.ButtonListenerInterface;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;
import jp.co.weldero.app.MyRenderer;
import jp.co.weldero.app.form.EnterNameActivity;
import jp.co.weldero.app.opengl.GLButton;
import jp.co.weldero.app.opengl.GLFixObj;
import jp.co.weldero.app.opengl.GLHelper;
import jp.co.weldero.app.opengl.GLScene;
import jp.co.weldero.app.score.GameLevel;
import jp.co.weldero.app.score.GameScore;
import jp.co.weldero.app.score.ResultCount;
import jp.co.weldero.app.state.EventData;
import jp.co.weldero.app.state.GLEvent;
import jp.co.weldero.app.state.MainProc;
import jp.co.weldero.app.state.StateData;
import jp.co.weldero.app.texture.TexturePacker;
import jp.co.weldero.app.tweet.TweetKOBATOActivity;
import jp.co.weldero.app.tweet.TweetROUNDActivity;

/** 結果画面2
 *
 *
 */
public class GLSCeneResult2 extends GLScene {

    /** ログ用タグ */
    private static final String TAG = "GLSCeneResult2";

    /** 背景 */
    public int[] BG = {
            320 , 480 , 0 , 640 , 960 };

    /** ウィンドウ*/
    public  static int[] WIN = {
            30 , 33 , 0 , 664 , 903 };

    /** 一言(パターン１)*/
    public  static int[] HIT = {
            54 , 239 , 0 , 610 , 269 };

    /** 一言(パターン2) */
    public  static int[] HIT2 = {
            326 , 330 , 0 , 505 , 190 };

    /** タイトル*/
    public  static int[] TITLE = {
            190,  122 , 0 , 290 , 144 };

    /************ レベル   */
    public int[] F_LEVEL1 = {
            537,  120, 0 , 129 , 120};

    public int[] F_LEVEL2 ={
            408,  120, 0 , 129 , 120
    };


    /**
     * Like the other five-int arrays, each button layout is passed element by element, in order,
     * to GLHelper.CreateGLButton in the constructor.
     */
    public static int[] B1 = {
            319 , 518 , 0 , 444 , 60 }; //ツイート

    public static int[] B2 = {
            375 , 560 , 0 , 270 , 68 }; //ふぇいすぶっく

    public static int[] B3 = {
            319 , 621	, 0 , 262 , 71}; //メニューに戻る

    public static int[] B4 = {
            319 , 737	, 0 , 418 , 75 }; //もう一回遊ぶ

    public static int[] GF = {
            319 , 867	, 0 , 418 , 75 }; //お薦め


    /** 背景 */
    private GLFixObj fob_bg_beach;
    private GLFixObj fob_window;
    private GLFixObj fob_hitokoto;
    private GLFixObj fob_hitokoto2;
    private GLFixObj fob_level1;
    private GLFixObj fob_level2;

    private GLFixObj title;
    private GLFixObj title_eff;

    private GLFixObj table;

    private GLFixObj bg;

    private GLFixObj champagne;
    private GLFixObj cork;
    private GLFixObj glass;

    /** テクスチャデータ */
    TexturePacker m_tp;

    private GLButton b_twitter;
    private GLButton b_menu;
    private GLButton b_start;
    private GLButton b_scoreSend;
    private GLButton b_gameFeat;



    public static boolean postFlag=false;
    /**
     * These statics are shared by every instance: EV_ResultStart copies count and totalCount into
     * resultCount, and totalCount also fills the tweet text, so both must hold the current result
     * before that event or a tweet.
     */
    public static int count=0;
    public static int totalCount = 0;

    private ResultCount resultCount;
    private String t_level;


    /** 画像ファイルデータ レベル表示部分 */
    private String[] level =new String[]{
            "kyu.png",
            "kansuji_1.png",
            "kansuji_2.png",
            "kansuji_3.png",
            "kansuji_4.png",
            "kansuji_5.png",
            "kansuji_6.png",
            "kansuji_7.png",
            "kansuji_8.png",
            "kansuji_9.png",
            //9~17
            "dan.png",
            //18以上
            "meijin1.png",
            "meijin2.png"
    };

    /**************************************************************************
     * コンストラクタ
     **************************************************************************/
    public GLSCeneResult2( GL10 gl, Resources res )
    {

        /** テクスチャ初期化処理 */
        m_tp = MyRenderer.tp1;

        Log.v(TAG,"GLSCeneResult");

        // The format string is copied once, so a later reassignment of Global.t_level does not
        // reach a scene that already exists.
        t_level = Global.t_level;
        // Starts the counter from GameScore.score at construction. EV_ResultStart later
        // reinitialises it from count and totalCount.
        resultCount = new ResultCount();
        resultCount.init();
        resultCount.add(GameScore.score);
        resultCount.update();



        // The background texture name is read from Global.tx_bg, not fixed here.
        String tx_name = Global.tx_bg;
        fob_bg_beach = GLHelper.CreateMyFixObjINT(
                m_tp, tx_name,
                BG[0],BG[1],BG[2],BG[3],BG[4]);

        tx_name =  "window.png";
        fob_window = GLHelper.CreateMyFixObjINT2(
                m_tp, tx_name,
                WIN[0],WIN[1],WIN[2],WIN[3],WIN[4]);

        tx_name =  "level.png";
        title = GLHelper.CreateMyFixObjINT(
                m_tp, tx_name,
                TITLE[0],TITLE[1],TITLE[2],TITLE[3],TITLE[4]);

        //「級」or「段」
        tx_name =  level[0];
        // Both level images start on level[0]. setLevel at the end of the constructor replaces
        // their textures, so it must run after both objects exist.
        fob_level1 = GLHelper.CreateMyFixObjINT(
                MyRenderer.tp1, tx_name,
                F_LEVEL1[0],F_LEVEL1[1],F_LEVEL1[2],F_LEVEL1[3],F_LEVEL1[4]);

        //数字
        tx_name =  level[0];
        fob_level2 = GLHelper.CreateMyFixObjINT(
                MyRenderer.tp1, tx_name,
                F_LEVEL2[0],F_LEVEL2[1],F_LEVEL2[2],F_LEVEL2[3],F_LEVEL2[4]);


        tx_name =  "hitokoto.png";
        fob_hitokoto = GLHelper.CreateMyFixObjINT2(
                m_tp, tx_name,
                HIT[0],HIT[1], HIT[2],HIT[3],HIT[4]);

        tx_name =  "result.png";
        fob_hitokoto2 = GLHelper.CreateMyFixObjINT(
                m_tp, tx_name,
                HIT2[0], HIT2[1], HIT2[2], HIT2[3], HIT2[4]);


        tx_name = "logo_twitter2.png";
        // The same texture name is given for both arguments of setTexture.
        b_twitter = GLHelper.CreateGLButton(m_tp, tx_name, B1[0], B1[1],B1[2],B1[3], B1[4]);
        b_twitter.setTexture(tx_name, tx_name);

        tx_name = "logo_menu.png";
        b_menu = GLHelper.CreateGLButton(m_tp, tx_name, B3[0], B3[1],B3[2],B3[3], B3[4]);
        b_menu.setTexture(tx_name, tx_name);

        tx_name = "logo_replay.png";
        b_start = GLHelper.CreateGLButton(m_tp, tx_name, B4[0], B4[1],B4[2],B4[3], B4[4]);
        b_start.setTexture(tx_name, tx_name);

        tx_name = "osusume.png";
        b_gameFeat = GLHelper.CreateGLButton(m_tp, tx_name, GF[0], GF[1],GF[2],GF[3], GF[4]);
        b_gameFeat.setTexture(tx_name, tx_name);

        /** ツイートボタン */
        b_twitter.setListener(new ButtonListenerInterface() {

            @Override
            public void UpButton() {
                Log.v(TAG,"b_twitter UpButton");

                Log.v(TAG,"resutCount"+ GLSCeneResult2.count);
                // t_level must be a format string that takes the level name first and totalCount
                // second, and GameLevel.level must be a valid index into Global.level_str.
                String s= String.format( t_level ,
                        Global.level_str[GameLevel.level], totalCount );
                Log.v(TAG,"s = "+s);

                Intent i;
                // The tweet screen depends on the game brand: ROUND opens TweetROUNDActivity and
                // any other brand opens TweetKOBATOActivity. Both receive the formatted text as
                // the "message" extra.
                if( Global.gameBland == Global.GameBland.ROUND )
                {
                    i = new Intent(Global.baseActivity, TweetROUNDActivity.class);
                }else{
                    i = new Intent(Global.baseActivity, TweetKOBATOActivity.class);
                }
                i.putExtra( "message", s );
                Global.baseActivity.startActivity(i);
                BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneResult2", "tweet", 1);
            }
            @Override
            public void DownButton() {
                Log.v(TAG,"b_twitter DownButton");
            }

            @Override
            public void MoveButton() {
                Log.v(TAG,"b_twitter MoveButton");
            }
        });


        /** メニューボタン */
        b_menu.setListener(new ButtonListenerInterface() {

            @Override
            public void UpButton() {
                Log.v(TAG,"b_menu UpButton");
                // The scene change does not happen here: MainProc hands the event back to
                // CallBack, which maps EV_MenuButton to TOPMENU_SCENE.
                MainProc.post1(EventData.Event.EV_MenuButton);

                BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneResult2", "menu", 1);
            }

            @Override
            public void DownButton() {
                Log.v(TAG,"b_menu DownButton");

            }

            @Override
            public void MoveButton() {
                Log.v(TAG,"b_menu MoveButton");
            }
        });



        b_start.setListener(new ButtonListenerInterface() {

            @Override
            public void UpButton() {
                Log.v(TAG, "fob9 UpButton");
                // Two events are posted in this order. This scene's CallBack turns EV_StartButton
                // into PLAY_SCENE2 and has no case of its own for EV_PlayStart.
                MainProc.post1(EventData.Event.EV_StartButton);
                MainProc.post1(EventData.Event.EV_PlayStart);
                BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneResult2", "start", 1);
            }

            @Override
            public void DownButton() {
                Log.v(TAG,"fob9 DownButton");
            }

            @Override
            public void MoveButton() {
                Log.v(TAG,"fob9 MoveButton");
            }
        });

        b_gameFeat.setListener(new ButtonListenerInterface() {

            @Override
            public void UpButton() {
                // Opens the GameFeat recommendation screen over the activity kept in
                // Global.baseActivity.
                GameFeatAppController.show(Global.baseActivity);
            }

            @Override
            public void DownButton() {
            }

            @Override
            public void MoveButton() {
            }
        });


        // Sets a starting level until EV_ResultStart calls setLevel with GameLevel.level. With 2,
        // setLevel picks kyu.png and kansuji_7.png (9 - 2 = 7).
        setLevel( 2 );
    }

    /** 名前入力画面に遷移 */
    private void input_name(){
        // Opens the name entry form with the current name. Its result returns to BaseActivity
        // under REQUEST_NAME, not to this scene.
        Intent i = new Intent(Global.baseActivity, EnterNameActivity.class);
        i.putExtra("name",BaseActivity.m_name);
        Global.baseActivity.startActivityForResult(i, BaseActivity.REQUEST_NAME);

    }

    @Override
    public void draw( GL10 gl, long ctime )
    {
        // アルファブレンド有効
        gl.glEnable( GL10.GL_BLEND );
        // テクスチャのアルファを反映
        gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );

        // 画面クリア
        gl.glClearColor( 0f, 0f, 0f, 1f );

        /** 背景画像 */
        fob_bg_beach.draw(gl, ctime );
        // Drawing follows painter's order: the background first, then the window and text panels,
        // title and level images, and then the buttons, so later objects cover earlier ones.
        fob_window.draw(gl, ctime );
        fob_hitokoto.draw(gl, ctime );
        fob_hitokoto2.draw(gl, ctime );
        title.draw(gl,ctime);

        fob_level1.draw(gl,ctime);
        fob_level2.draw(gl,ctime);

        b_twitter.draw(gl, ctime);
        b_menu.draw(gl, ctime);
        b_start.draw(gl,ctime);


        // The counter is drawn last so that it sits above every other image.
        resultCount.draw(gl,ctime);
    }

    @Override
    /*****************************************************************************
     *                              タッチイベント
     * @param : event, x, y
     * Return 	:なし
     *****************************************************************************/
    public void touch( MotionEvent event , float x , float y)
    {
        // Each drawn button receives every event with the same coordinates.
        b_twitter.touch( event , x, y );
        b_menu.touch(event, x, y);
        b_start.touch( event , x, y );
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
        // Any event other than the three cases leaves the state at RESULT_SCENE.
        StateData.State new_state = StateData.State.RESULT_SCENE;	// 現在のシーン状態をデフォルトとします。

        Log.v( TAG , "CallBack "+ e.event);

        switch(e.event){
            case EV_StartButton:
                new_state = StateData.State.PLAY_SCENE2;
                break;
            case EV_MenuButton:
                new_state = StateData.State.TOPMENU_SCENE;
                break;

            case EV_ResultStart:    //結果表示

                // Clears Global.postFlag, which is a separate field from this class's static
                // postFlag.
                Global.postFlag = false;           //投稿フラグ
                resultCount.init();
                // Replaces the constructor's score-based value with the statics set before this
                // event.
                resultCount.set(GLSCeneResult2.count, GLSCeneResult2.totalCount );
                resultCount.update();

                setLevel( GameLevel.level );
                //管理計測
                BaseActivity.m_tracker.trackEvent("CallBack", "GLSCeneResult2", "EV_ResultStart", GameLevel.level );
                BaseActivity.m_tracker.trackEvent("level", ""+GameLevel.level, BaseActivity.m_uuid, GameLevel.level );

                // Only this event moves the state to RESULT_SCENE2.
                new_state = StateData.State.RESULT_SCENE2;
                break;



        }
        return new_state;
    }

    @Override
    public boolean key( KeyEvent event )
    {
        boolean retcode = true;

        // Only the release of the back key is acted on. It goes the same way as the menu button,
        // and key returns false for it and true for every other key event.
        if( event.getAction() == KeyEvent.ACTION_UP ){
            switch( event.getKeyCode() ){
                case KeyEvent.KEYCODE_BACK:
                    MainProc.post1(EventData.Event.EV_MenuButton);
                    retcode = false;
                    break;
            }
        }
        return retcode;
    }
    /*****************************************************************************
     * レベルに応じた「級」「段」の数字のフレームの変更
     * @param : lv = レベル値
     * Return 	:なし
     *****************************************************************************/
    public void setLevel( int lv )
    {

        // Works out two indexes into the 13-entry level table: id1 for the 級/段/名人 image and id2
        // for the numeral image.
        int id1 = 0 , id2 = 0;

        // From 18 up, the numeral is replaced: id1 is 12 (meijin2.png) and id2 is 11
        // (meijin1.png).
        if( lv >= 18 ){        //18以上の場合
            id1 = 12;
            id2 = 11;
        }else{
            if( lv < 9 ){
                id1 = 0;//9級 ~ 1級
                // Counts down: lv 0 gives kansuji_9.png and lv 8 gives kansuji_1.png.
                id2 = 9 - lv;
            }else{
                id1 = 10;
                // Counts up after dan.png: lv 9 gives 9 + 1 - 9 = 1 (kansuji_1.png) and lv 17
                // gives 9 (kansuji_9.png). For any lv of 0 or more, both indexes stay inside the
                // table.
                id2 = lv + 1 - 9;
            }
        }
        // Only the texture files change; the positions set in the constructor stay as they are.
        fob_level1.setTextureFile( level[id1]);
        fob_level2.setTextureFile( level[id2]);
    }

}
