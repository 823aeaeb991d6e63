/*
 * Shows a swipeable pager of saint names for girls with a sliding tab strip, one page for each
 * string resource named girl_saint_1 up to girl_saint_55. After the activity is created, the views
 * are looked up from the activity, the adapter is attached, and the page listener is registered on
 * the tab strip. Each page's resource is split at the pipe character. The first three fields are
 * formatted into a detail text for FragmentScreenSaint, and the fourth is passed to it separately.
 */
package com.evtator.christianbabynamescollection.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtator.christianbabynamescollection.R;
import com.evtator.christianbabynamescollection.utils.BackgroundToForegroundTransformer;
import com.evtator.christianbabynamescollection.utils.SlidingTabLayout;

public class GirlSaintNamesFragment extends Fragment {
	ViewPager pager;
	FragmentPagerAdapter adapter;
	SlidingTabLayout indicator;
	/**
	 * Zero-based index of the last selected page, written only by the page listener.
	 */
	int itemPosition = 0;
	/**
	 * Loaded from the default preferences key "shareOptionIndex", with 0 when the key is absent.
	 */
	int shareOptionIndex;

	public GirlSaintNamesFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_child_saint_names, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initComponents();
		setAdapter();
		setListeners();
		getActivity().setTitle("Saint Name For Girls");
	}

	private void initComponents() {
		// Both views come from the activity's layout, not from this fragment's inflated root.
		pager = getActivity().findViewById(R.id.pager);
		indicator = getActivity().findViewById(
				R.id.indicator);

		// Get the Last selected Item From Shared Prefs. Default is 0
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		shareOptionIndex = prefs.getInt("shareOptionIndex", 0);
	}

	private void setAdapter() {
		// Page fragments are managed by the child fragment manager, so they belong to this
		// fragment.
		adapter = new ChildNameAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		// true reverses page drawing order for the transition animation.
		pager.setPageTransformer(true, new BackgroundToForegroundTransformer());

	}

	private void setListeners() {
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				itemPosition = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int position) {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// ############################Adapter##################
	class ChildNameAdapter extends FragmentPagerAdapter {

		public ChildNameAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// Each entry is stored as "name|saint|feast|extra"
			String[] res = getResources()
					.getString(
							getResources().getIdentifier(
									"girl_saint_" + (position + 1), "string",
									getActivity().getPackageName())).split("\\|");

			// Needs at least four fields, or res[3] throws. For "A|B|C|D", the text is "Name: A",
			// "Saint: Saint B", "Feast : C", and D is passed as its own argument.
			return FragmentScreenSaint.newInstance(res[0],"Name: " + res[0] + "\n\nSaint: Saint " + res[1] + "\n\nFeast : " + res[2] , res[3], position, true);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Uses the same lookup as getItem, returning only the name as the tab title.
			String[] res = getResources()
					.getString(
							getResources().getIdentifier(
									"girl_saint_" + (position + 1), "string",
									getActivity().getPackageName())).split("\\|");
			return res[0];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public int getCount() {
			// Fixed at 55 to match the girl_saint_1 to girl_saint_55 resources.
			return 55;
		}
	}
}
