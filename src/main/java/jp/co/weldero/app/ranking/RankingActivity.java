/*
 * Reads three string arrays from its intent once in onCreate and swaps a ListView's adapter
 * between them, with each string shown as one ranking_cell row. On any result for REQUEST_RANKING,
 * BaseActivity clears GLSCeneTopMenu.ranking_busy_flag.
 */
package jp.co.weldero.app.ranking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import jp.co.weldero.app.common.R;

/**
 * Ranking lists: the String[] extras "total", "daily" (from the server) and "private" (this
 * device's scores), one at a time, switched by the logo buttons. Starts on "total"; the menu button
 * closes it.
 */
public class RankingActivity extends Activity {
	private ListView m_list;
	private String[] m_total;
	private String[] m_daily;
	private String[] m_private;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);

		Intent it = getIntent();
		m_total = it.getStringArrayExtra("total");
		m_daily = it.getStringArrayExtra("daily");
		m_private = it.getStringArrayExtra("private");

		m_list = (ListView) findViewById(R.id.listView1);
		show(m_total);

		findViewById(R.id.imageButton1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(m_total);
			}
		});
		findViewById(R.id.imageButton2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(m_daily);
			}
		});
		findViewById(R.id.imageButton3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show(m_private);
			}
		});
		findViewById(R.id.imageButton4).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void show(String[] rows) {
		// A missing extra arrives as null and is replaced by an empty array, so the list shows no
		// rows.
		if (rows == null) {
			rows = new String[0];
		}
		// A new adapter is made on every switch; the arrays themselves are never changed.
		m_list.setAdapter(new ArrayAdapter<String>(this, R.layout.ranking_cell, rows));
	}
}
