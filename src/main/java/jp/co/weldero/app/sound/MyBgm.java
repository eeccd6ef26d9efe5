package jp.co.weldero.app.sound;

import android.content.Context;
import android.media.MediaPlayer;

import jp.co.weldero.app.Log;

public class MyBgm {

	private static final String TAG = "MyBgm";

	private MediaPlayer mBgm;

	
	/**
	 * create returns null on failure, and every method then does nothing.
	 */
	public MyBgm(Context context, int resId ) {
		// create sound from resource
		mBgm = MediaPlayer.create( context, resId );
		if ( mBgm != null ) {
			mBgm.setLooping( true );
			mBgm.setVolume( 1.0f, 1.0f );
		}
	}
	
	/**
	 * 再生
	 */
	public void start() {
		Log.v(TAG,"start1");
		if ( mBgm != null && mBgm.isPlaying() == false ) {
			Log.v(TAG,"start2");
			// Restarts from the beginning rather than resuming.
			mBgm.seekTo(0);
			mBgm.start();
		}
	}
	
	/**
	 * 停止
	 */
	public void stop() {
		Log.v(TAG,"stop1");
		if ( ( mBgm != null ) && ( mBgm.isPlaying() == true ) ) {
			Log.v(TAG,"stop2");
			mBgm.stop();
	        try {
	        	// A stopped player must be prepared again before the next start, so this waits until
	        	// it is. Errors here are ignored.
	        	mBgm.prepare();
	        } catch (Exception e) { }
		}
	}
	
	/**
	 * 解放
	 */
	public void release() {
		if ( mBgm != null ) {
			mBgm.stop();
			mBgm.reset();
			mBgm.release();
		}
	}
}
