/*
 * Shows saint names for boys as swipeable pages with a sliding tab strip. Each page parses the
 * string resource "boy_saint_N" into '|'-separated fields for the name, the saint description, the
 * feast and a fourth value handed to the page fragment. Setup runs in onActivityCreated in a fixed
 * order, so the pager and indicator are found before the adapter and listener are attached.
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

public class BoySaintNamesFragment extends Fragment {

    ViewPager pager;
    FragmentPagerAdapter adapter;
    SlidingTabLayout indicator;
    int itemPosition = 0;
    int shareOptionIndex;

    public BoySaintNamesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_child_names, container, false);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initComponents();
        setAdapter();
        setListeners();
        // The title is a literal here rather than a string resource as in the boy names screen.
        getActivity().setTitle("Saint Name For Boys");
    }

    private void initComponents() {
        // Found through the activity, which needs the inflated layout to be attached already.
        pager = getActivity().findViewById(R.id.pager);
        indicator = getActivity().findViewById(R.id.indicator);

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        shareOptionIndex = preferences
                .getInt("shareOptionIndex", 0);
    }

    private void setAdapter() {

        // Page fragments belong to the child fragment manager because the pager is inside this
        // fragment.
        adapter = new ChildNameAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setPageTransformer(true, new BackgroundToForegroundTransformer());
    }

    private void setListeners() {

        // Listens on the tab strip, which relays the pager's page changes after setViewPager.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                itemPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    class ChildNameAdapter extends FragmentPagerAdapter {

        public ChildNameAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {


            // Position 0 maps to "boy_saint_1"; each resource needs at least four '|'-separated
            // fields, or the indexing below throws.
            String boySaintRawRes = getResources().getString(getResources().getIdentifier("boy_saint_" + (position + 1), "string", getActivity().getPackageName()));

            String[] splitArray = boySaintRawRes.split("\\|");

            //Name: MINNA
            //Saint: Saint MINNA of anchorite (c. 650)
            //Feast : October 6

            String strAbout = "Name: " + splitArray[0] + "\n\n" + "Saint: Saint " + splitArray[1] + "\n\n" + "Feast : " + splitArray[2];

            // The fourth field is passed through as is, while the first field also becomes the
            // page title.
            return FragmentScreenSaint.newInstance(splitArray[0], strAbout, splitArray[3], position, false);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Parses the same resource again for the tab label, returning only the name field.
            String boySaintRawRes = getResources().getString(getResources().getIdentifier("boy_saint_" + (position + 1), "string", getActivity().getPackageName()));
            String[] splitArray = boySaintRawRes.split("\\|");

            return splitArray[0];
        }

        @Override
        public int getCount() {
            // Must match the number of "boy_saint_N" resources defined.
            return 159;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
