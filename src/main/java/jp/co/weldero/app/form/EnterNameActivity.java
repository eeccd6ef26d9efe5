/*
 * Shows an edit field filled from the "name" extra, with two buttons, and returns the result to
 * its caller. BaseActivity handles REQUEST_NAME results by saving the name and posting the score.
 */
package jp.co.weldero.app.form;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import jp.co.weldero.app.common.R;

/**
 * Name entry before a score is sent. Shows the "name" extra; OK hands the edited name back as the
 * "name" extra with RESULT_OK, cancel returns RESULT_CANCELED with no data.
 */
public class EnterNameActivity extends Activity {
	private EditText m_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.enter_name);

		m_edit = (EditText) findViewById(R.id.editText1);
		String name = getIntent().getStringExtra("name");
		// Without the extra, the field keeps the layout's text; with it, the cursor goes to the
		// end so that typing appends.
		if (name != null) {
			m_edit.setText(name);
			m_edit.setSelection(name.length());
		}

		Button ok = (Button) findViewById(R.id.button1);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent data = new Intent();
				// Sent exactly as typed, with no trimming, so an empty name is returned too.
				data.putExtra("name", m_edit.getText().toString());
				setResult(RESULT_OK, data);
				finish();
			}
		});

		Button cancel = (Button) findViewById(R.id.button2);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back key gives the same result, since RESULT_CANCELED is an activity's
				// default.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
