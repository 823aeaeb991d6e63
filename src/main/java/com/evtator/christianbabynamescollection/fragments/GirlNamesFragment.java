/*
 * Shows a swipeable pager of girl names with a sliding tab strip above it, one page for each
 * string resource named girl_1 up to girl_266. Once the activity is created, the views are looked
 * up, the adapter is built and attached, and then the page listener is registered on the tab
 * strip, in that order. For each page, the adapter reads one resource, splits it at the pipe
 * character, and passes the name and a formatted detail text to FragmentScreen.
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

public class GirlNamesFragment extends Fragment {
	ViewPager pager;
	FragmentPagerAdapter adapter;
	SlidingTabLayout indicator;
	/**
	 * Zero-based index of the page the user last selected. It is kept up to date by the listener
	 * in setListeners and starts at the first page.
	 */
	int itemPosition = 0;
	/**
	 * Read from the default shared preferences under "shareOptionIndex", falling back to 0 when
	 * the key has never been written.
	 */
	int shareOptionIndex;

	public GirlNamesFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_child_names, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initComponents();
		setAdapter();
		setListeners();
		getActivity().setTitle(
				getResources().getString(R.string.action_girl_names));
	}

	private void initComponents() {
		// The pager and tab strip are looked up in the activity's view hierarchy rather than in
		// this fragment's own root. They must therefore be findable by the time onActivityCreated
		// runs.
		pager = getActivity().findViewById(R.id.pager);
		indicator = getActivity().findViewById(
				R.id.indicator);

		// Get the Last selected Item From Shared Prefs. Default is 0
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(getActivity());
		shareOptionIndex = prefs.getInt("shareOptionIndex", 0);
	}

	private void setAdapter() {
		// The child fragment manager makes the page fragments belong to this fragment instead of
		// to the activity.
		adapter = new ChildNameAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
		// Passing true reverses the drawing order of pages while the transformer animates each
		// swipe.
		pager.setPageTransformer(true, new BackgroundToForegroundTransformer());

	}

	private void setListeners() {
		// The listener goes on the tab strip rather than directly on the pager.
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

		/**
		 * Positions are zero-based but resource names start at 1, so position 0 reads girl_1 and
		 * position 265 reads girl_266. getIdentifier returns 0 when no resource has that name, and
		 * getString then throws Resources.NotFoundException.
		 */
		@Override
		public Fragment getItem(int position) {

			// Each entry is stored as "name|meaning"
			String[] res = getResources()
					.getString(
							getResources().getIdentifier(
									"girl_" + (position + 1), "string",
									getActivity().getPackageName())).split("\\|");

			// The split uses an escaped pipe because split takes a regex, and a bare | would match
			// the empty string. Each entry needs at least two fields, or res[1] throws. For an
			// entry "A|B", the title is A and the text is "Name: A", then "Meaning: B", followed
			// by the fixed origin and suitability lines.
			return FragmentScreen.newInstance(res[0],"Name: " + res[0] + "\n\nMeaning: " + res[1] + "\n\nOrigin : Bible" + " \n\nSuitable for: Girls" ,
					position, true);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Uses the same lookup as getItem but keeps only the name field, which becomes the tab
			// label.
			String[] res = getResources()
					.getString(
							getResources().getIdentifier(
									"girl_" + (position + 1), "string",
									getActivity().getPackageName())).split("\\|");
			return res[0];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

		@Override
		public int getCount() {
			// Fixed page count. It must not exceed the number of girl_N string resources, or the
			// lookup for the last positions fails.
			return 266;
		}
	}
}
