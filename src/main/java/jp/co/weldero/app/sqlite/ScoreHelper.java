/*
 * Provides game-level score operations on top of ScoreDB. Each method opens its own ScoreDB, does
 * one operation, and closes it in finally. Exceptions are caught and dropped, so on failure
 * callers get the default result: 0, an unchanged table, or the previous field values. quary_score
 * turns the whole table into ranked display lines stored in m_result_array.
 */
package jp.co.weldero.app.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.weldero.app.BaseActivity;

public class ScoreHelper {


	    private static final String TAG = "ScoreHelper";
	    private int m_rank;
		private int m_result1st_flag;
		private int m_result100_flag;
	    private Context mContext;
	    /**
	     * Row id from the last successful insert_score; it keeps its old value when an insert
	     * throws.
	     */
	    private Long m_id;
		/**
		 * Written by quary_score: at most 100 ranked lines, or a single "No Data" entry when the
		 * table is empty.
		 */
		public String[] m_result_array;

	    public ScoreHelper(Context context) {
	        mContext = context;
	    }


    // -------------------
	// レコード挿入
    // -------------------
	public void insert_score(int score) {


		// The date is stored as the text produced by Date.toString() at insert time.
		Date d = new Date();
		ScoreDB db = new ScoreDB(mContext);
    	try{
			ContentValues values = new ContentValues();
			// The player name is read from the static BaseActivity.m_name at the moment of
			// insertion.
			values.put(ScoreDB.DataColumns.PLAYER_NAME,BaseActivity.m_name);
			values.put(ScoreDB.DataColumns.DATA, score);
			values.put(ScoreDB.DataColumns.DATE_TIME,d.toString());

			m_id = db.insert(values);
			Log.v(TAG,"insert_score "+ m_id);


		}catch(Exception e){
			// A failed insert, including the SQLException raised by ScoreDB.insert, ends here
			// silently; finally still closes the database.
			return;
		}finally{
			db.close();
		}

	}

    // -------------------
	// レコード削除
    // -------------------
	public void delete_score(int i) {
		Log.v(TAG,"delete_score id= "+i);

		ScoreDB db = new ScoreDB(mContext);
    	try{
			// The int id widens to long; the count of deleted rows is ignored.
			db.delete(i,null,null);
		}catch(Exception e){

		}finally{
			db.close();
		}

	}

    // --------------------------------------------
	// レコード問い合わせ　データが最小のレコードのIDを取得
    // --------------------------------------------
	public int quary_score2() {
		int ret = 0;

    	ScoreDB db = new ScoreDB(mContext);
    	Cursor c = null;
	    try{
			// Ascending by score, so the first row is the lowest score; returns its _id, or 0 if
			// the table is empty or the query throws.
			c = db.query(null,null,null,ScoreDB.DataColumns.DATA);
			if (c.moveToFirst()) {
				 int id = c.getInt(c.getColumnIndex(ScoreDB.DataColumns._ID));
				 c.moveToNext();
				 ret = id;
		 	}

			Log.v(TAG,"quary_score2_desc id= "+ret);
		}catch(Exception e){

		}finally{
			if (c != null)
			c.close();
			db.close();
		}

		return ret;

	}

    // -------------------
	// レコード問い合わせ
    // -------------------
	public int quary_score1ST() {
		int score = 0;

		Log.v(TAG,"quary_score1ST");
    	ScoreDB db = new ScoreDB(mContext);
    	Cursor c = null;
	    try{
			// Descending by score, so the first row is the highest; the result stays 0 when there
			// are no rows.
			c = db.query(null,null,null,ScoreDB.DataColumns.DATA +" desc");
			if (c.moveToFirst()) {
				 score = c.getInt(c.getColumnIndex(ScoreDB.DataColumns.DATA));
			     c.close();
				 db.close();
		 	}


		}catch(Exception e){

		}finally{

			if (c != null)
			c.close();
			db.close();
		}

		return score;

	}
    // -------------------
	// レコード問い合わせ
    // -------------------
	public int quary_score() {
		List<String> list = new ArrayList<String>();

		Log.v(TAG,"quary_score");
    	ScoreDB db = new ScoreDB(mContext);
    	Cursor c = null;
	    try{
			// Descending order makes the counter i the rank from 1. Example: scores 50 and 30
			// produce " 1  :  50  name " and " 2  :  30  name ".
			c = db.query(null,null,null,ScoreDB.DataColumns.DATA +" desc");
			int i=0;
			boolean b;
			 m_result1st_flag = 0;
			 m_rank = 999;

			if (c.moveToFirst()) {

		     do {

		      c.getInt(c.getColumnIndex(ScoreDB.DataColumns._ID));
		      int score = c.getInt(c.getColumnIndex(ScoreDB.DataColumns.DATA));
		      String player_name = c.getString(c.getColumnIndex(ScoreDB.DataColumns.PLAYER_NAME));

		      i++;

		      String tmp = String.format(" %d  :  %d  %s ",i,score,player_name);
			  list.add(tmp);
		      b = c.moveToNext();

		     } while(b);


			 }
		    int size ;
		    // Only the top 100 lines are kept for display, but the full row count is still
		    // returned. Example: 150 rows give a 100-entry array and a return value of 150.
		    if (list.size() > 100)
		    {
		    	size = 100;
		    }
		    else
		    {
		    	size = list.size();
		    }

	    	if (size>0) {
		    	 m_result_array = new String[size];
			    	for (int j=0;j<size;j++ )
			    	{
			    		m_result_array[j] = list.get(j);
			    		Log.v(TAG,"m_result_array[i] = " + m_result_array[j]);
			    	}
	    	} else {

		    	m_result_array = new String[1];
		   		m_result_array[0] = "No Data";
	    	}

		    c.close();
			db.close();
			m_result100_flag = 0;
			Log.v(TAG,"quary_score list.size= " + list.size());
			// Returns the number of participants; an exception instead falls through to return 0
			// below.
			return list.size(); //　参加数を返す
		}catch(Exception e){

		}finally{

			if (c != null)
			c.close();
			db.close();
		}

		return 0;
	}

}
