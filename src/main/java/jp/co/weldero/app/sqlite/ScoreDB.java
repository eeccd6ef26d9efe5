/*
 * Stores game scores in a SQLite table named "score", with an id, player name, integer score and
 * date text. The constructor opens a writable database through the nested helper, and insert,
 * query, update and delete all use it until close(). The helper creates the table on first open.
 * When the version changes it drops and recreates the table, so all stored rows are lost.
 * Row-scoped update and delete build a where clause of "_id = rowId", optionally ANDed with a
 * caller condition.
 */
package jp.co.weldero.app.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

public class ScoreDB {

	/**
	 * Must match the table name written literally in DATABASE_CREATE and in the DROP in onUpgrade.
	 */
	private static final String DATABASE_TABLE = "score";

	/**
	 * Opened once in the constructor and released by close(); the instance must not be used after
	 * close().
	 */
	private SQLiteDatabase scoreDB;

	//scoreテーブルの定義
	public interface DataColumns extends BaseColumns {
		public static final String _ID 		= "_id";
		public static final String DATE_TIME 	= "date_time";
		public static final String PLAYER_NAME 	= "player_name";
		public static final String DATA 		= "data";
	}

	private static class DatabaseHelper extends SQLiteOpenHelper{
		private static final String DATABASE_NAME = "ScoreDB";
		private static final String DATABASE_CREATE =
			    "create table score (_id integer primary key autoincrement, _count integer," +
				"player_name text," +
				"data integer not null," +
				"date_time text not null);";

		/**
		 * Raising this number makes onUpgrade run on the next open, which wipes every stored
		 * score.
		 */
		private static final int DATABASE_VERSION = 3;

		DatabaseHelper(Context context){
			super(context, DATABASE_NAME, null, DATABASE_VERSION );
		}
		@Override
		public void onCreate(SQLiteDatabase db){
			db.execSQL(DATABASE_CREATE);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion ){
			Log.w("Content provider database",
					"Upgrading database from version " + oldVersion + " to "
					+ newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS score");
			onCreate(db);
		}
	}

	/**
	 * Example: delete(5, null, null) deletes where "_id = 5"; with where "data < ?" the clause
	 * becomes "_id = 5 AND (data < ?)". Returns the number of rows removed.
	 */
	public int delete(long rowId, String where, String[] whereArgs){
		return scoreDB.delete(DATABASE_TABLE,
				DataColumns._ID + " = " + rowId +
				(!TextUtils.isEmpty(where) ? " AND (" + where + ")" : ""),
				whereArgs
		);
	}

	//レコードの挿入
	public long insert(ContentValues values){
		// SQLiteDatabase.insert returns -1 on failure, so only a positive row id is returned and
		// anything else becomes an SQLException.
		long rowId = scoreDB.insert(DATABASE_TABLE, "", values);
		if(rowId > 0){
			return rowId;
		}
		throw new SQLException("Failed to insert row");
	}

	public ScoreDB(Context context){
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		scoreDB = dbHelper.getWritableDatabase();
	}

	public Cursor query(String[] projection, String selection,
			String[] selectionArgs, String sortOrder){
		SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
		sqlBuilder.setTables(DATABASE_TABLE);
		String orderBy;
		// A null or empty sort order falls back to ascending by score, so the lowest score comes
		// first.
		if (sortOrder == null || sortOrder.isEmpty()) {
			orderBy = DataColumns.DATA;
		} else {
			orderBy = sortOrder;
		}

		//クエリの実行
		Cursor c = sqlBuilder.query(scoreDB, projection, selection,
				selectionArgs, null, null, orderBy);
		return c;
	}

	//レコードの更新
	public int update(long rowId, ContentValues values, String where,
			String[] whereArgs)
	{
		// Composes its clause the same way as delete and returns the count of rows changed.
		int count = scoreDB.update(DATABASE_TABLE, values,
				DataColumns._ID + " = " + rowId +
				(!TextUtils.isEmpty(where) ? " AND (" + where + ')' : ""),
				whereArgs);
		return count ;
	}

	//データベースを閉じるメソッド
	public void close(){
		scoreDB.close();
	 }

}
