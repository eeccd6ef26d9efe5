/*
 * Loads a table of sound-effect resources into one shared SoundPool and plays them by table index,
 * either once or looping. Playback is skipped unless Global.m_vol is 1.
 */
package jp.co.weldero.app.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import jp.co.weldero.app.Global;
import jp.co.weldero.app.Log;

public class MySe {
	public static final String TAG = "MySe";
	/**
	 * These are static, so all instances share the pool made last; a new instance releases the
	 * previous pool.
	 */
	private static SoundPool mSoundPool;
	private static HashMap<Integer, Integer> soundPoolMap;
	static int streamID;
	static int m_sid;
	
	public MySe(Context context, int se_res_tbl[]) {

		if (mSoundPool != null) mSoundPool.release();
		// With a limit of one stream, each play stops the previous stream first.
		mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		// Maps each table index to the sample ID returned by load.
		for(int i=0; i<se_res_tbl.length; i++){ soundPoolMap.put(i, mSoundPool.load(context, se_res_tbl[i], 1)); }
	}
	// 単発再生
	public void se_play(int no) {
		Log.v(TAG, "se_play "+no );
		if(Global.m_vol!=1) return;
		mSoundPool.stop(streamID);
		m_sid=soundPoolMap.get(no);
		streamID = mSoundPool.play(m_sid, 1, 1, 1, 0, 1); // ストリームIDの取得
	}
	// 連続再生
	public void se_playLoop(int no) {
		Log.v(TAG, "se_setLoop "+no );
		if(Global.m_vol!=1) return;
		mSoundPool.stop(streamID);
		m_sid=soundPoolMap.get(no);
		// A loop count of -1 repeats until the stream is stopped, for example by the next se_play
		// or se_playLoop.
		streamID = mSoundPool.play(m_sid, 1, 1, 1, -1, 1); // ストリームIDの取得
	}
}
