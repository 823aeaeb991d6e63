/*
 * Lets the user choose a text size with a seek bar and previews it on a sample TextView. It also
 * shows the app name and version and opens a privacy page in a viewer app. The size lives in the
 * shared fontSize field: it is loaded from the default preferences key "fontSize" (default 26) in
 * onActivityCreated, changed by the seek bar listener, and written back in onPause.
 */
package com.evtator.christianbabynamescollection.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evtator.christianbabynamescollection.R;

public class SettingsFragment extends Fragment {

	private SeekBar fontSizeSeekBar = null;
	int fontSize;
	TextView txtFontSizeSample, app_version;
	Button btnPolicy;

	public SettingsFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Retrieve Saved Prefs
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		// 26 is used when no size has been saved yet.
		fontSize = prefs.getInt("fontSize", 26);
		// Seek bar progress moves 5 steps per font size unit above 20
		int seekBarProg = (fontSize - 20) * 5;

		initComponents();

		// Runs before setListeners, so restoring the progress does not trigger the listener. The
		// sample size is set directly on the next line instead.
		fontSizeSeekBar.setProgress(seekBarProg);
		txtFontSizeSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
		populate();
		setListeners();
		getActivity().setTitle("Settings");

	}

	private void initComponents() {
		app_version = getActivity().findViewById(R.id.app_version);
		txtFontSizeSample = getActivity().findViewById(
				R.id.txtFontSizeSample);
		fontSizeSeekBar = getActivity().findViewById(
				R.id.fontSizeSeekBar);

		btnPolicy = getActivity().findViewById(R.id.btnPolicy);
	}

	private void populate() {
		PackageManager manager = getActivity().getPackageManager();
		PackageInfo info = null;
		try {
			// Flags of 0 request only basic package information, which includes versionName.
			info = manager.getPackageInfo(getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String appVersion = info.versionName;
		app_version.setText(getResources().getString(R.string.app_name)
				+ " \nVersion " + appVersion);
	}

	private void setListeners() {

		fontSizeSeekBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					int progressChanged = 0;

					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						progressChanged = progress;
						if (progressChanged == 0) {
							fontSize = 20;
						} else {
							// Integer division rounds partial steps down: progress 32 gives 20 + 6
							// = 26, and progress 34 also gives 26. At progress 0 both branches
							// give 20.
							fontSize = 20 + progressChanged / 5;
						}

						txtFontSizeSample.setTextSize(
								TypedValue.COMPLEX_UNIT_SP, fontSize);
					}

					@Override
					public void onStartTrackingTouch(SeekBar arg0) {
					}

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The size is announced only when the drag ends, not on every change.
						Toast.makeText(getActivity(),
								"Font Size :" + fontSize, Toast.LENGTH_SHORT)
								.show();
					}
				});

		btnPolicy.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://privacy.example");
				// ACTION_VIEW with a web URI lets the system pick an app to show the page.
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			}
		});

	}

	@Override
	public void onPause() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("fontSize", fontSize);
		// commit writes synchronously before the fragment pauses. The current size is saved even
		// if it was never changed, since fontSize starts at the stored value.
		editor.commit();
		super.onPause();
	}

}
