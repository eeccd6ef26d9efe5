/*
 * A dialog fragment with three buttons, taken from a layout and ids held in Global. One button
 * opens an ACTION_VIEW intent on Global.uri_market, one stores the rateNeverShow flag in default
 * shared preferences, and one only closes. Each button closes the dialog after its action, and
 * onCreateDialog sets the title.
 */
package jp.co.weldero.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class RateFragmentDialog extends DialogFragment {
	private static final String TAG = "RateFragmentDialog";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(Global.dialog, container, false);
		Button rate = (Button) v.findViewById(Global.rateButtonId);
		rate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any exception from starting the activity, such as when no app handles the URI,
				// is caught so the dialog is still dismissed below.
				try {
					Uri uri = Global.uri_market;
					Intent it=new Intent(Intent.ACTION_VIEW,uri);
					startActivity(it);
					
				} catch (Exception e) {
				}
				// getDialog() is null when the fragment is embedded instead of shown as a dialog,
				// so dismissal is guarded.
				if(getDialog() != null){
					getDialog().dismiss();
				}
			}
		});
		
		Button neverShow = (Button) v.findViewById(Global.neverButtonId);
		neverShow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("rateNeverShow", true);
				// commit() writes synchronously, so the flag is stored before the dialog closes.
				edit.commit();
				
				if(getDialog() != null){
					getDialog().dismiss();
				}
			}
		});
		
		Button cansel = (Button) v.findViewById(Global.cancelButtonId);
		cansel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(getDialog() != null){
					getDialog().dismiss();
				}
			}
		});
		
		return v;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog d = super.onCreateDialog(savedInstanceState);
		d.setTitle("評価お願いします！");
		return d;
	}
	
}
