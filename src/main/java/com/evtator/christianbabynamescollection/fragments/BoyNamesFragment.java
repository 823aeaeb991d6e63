/*
 * Shows the boy name list as swipeable pages with a sliding tab strip. Each page is built on
 * demand from a string resource named "boy_N", whose '|'-separated fields give the name and its
 * meaning. The views are looked up through the activity in onActivityCreated, after the layout is
 * attached, and the order there matters: the pager and indicator must be found before the adapter
 * and listener are attached.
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

public class BoyNamesFragment extends Fragment {

    ViewPager pager;
    FragmentPagerAdapter adapter;
    SlidingTabLayout indicator;
    int itemPosition = 0;
    /**
     * Read from default preferences with 0 as the fallback when nothing was saved.
     */
    int shareOptionIndex;

    public BoyNamesFragment() {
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
        getActivity().setTitle(getResources().getString(R.string.action_boy_names));
    }

    private void initComponents() {
        // Found through the activity, so this only works once fragment_child_names is in the
        // activity's view tree.
        pager = getActivity().findViewById(R.id.pager);
        indicator = getActivity().findViewById(R.id.indicator);

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        shareOptionIndex = preferences
                .getInt("shareOptionIndex", 0);
    }

    private void setAdapter() {

        // The pager lives inside this fragment, so its page fragments belong to the child fragment
        // manager.
        adapter = new ChildNameAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setPageTransformer(true, new BackgroundToForegroundTransformer());
    }

    private void setListeners() {

        // The listener goes on the tab strip rather than the pager because the strip takes over
        // the pager's page-change events once setViewPager has been called.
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



            // Pages are 0-based and resources 1-based: position 0 reads "boy_1" and position 200
            // reads "boy_201". A missing name gives identifier 0 and getString throws.
            String boyNameRawRes = getResources().getString(getResources().getIdentifier("boy_" + (position + 1), "string", getActivity().getPackageName()));

            // The pipe is escaped because split takes a regex; field 0 is the name and field 1 the
            // meaning.
            String[] splitArray = boyNameRawRes.split("\\|");

            // For example "Adam|Man" gives "Name: Adam", "Meaning: Man", then the fixed origin and
            // gender lines.
            String strAbout = "Name: " + splitArray[0] + "\n\n" + "Meaning: " + splitArray[1] + "\n\n" + "Origin: Bible" + "\n\n" + "Suitable for: Boys";

            // false marks the page as a boy's name; favourites pass true for girls.
            return FragmentScreen.newInstance(splitArray[0], strAbout, position, false);

        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Re-reads and re-splits the resource on each title request instead of caching it.
            String boyNameRawRes = getResources().getString(getResources().getIdentifier("boy_" + (position + 1), "string", getActivity().getPackageName()));

            String[] splitArray = boyNameRawRes.split("\\|");

            return splitArray[0];
        }

        @Override
        public int getCount() {
            // Must match the number of "boy_N" string resources, or paging past the last one
            // throws.
            return 201;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
