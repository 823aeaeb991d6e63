/*
 * Shows the user's saved favourite names as swipeable pages, or a message when there are none. The
 * list is loaded once from the database helper in onActivityCreated, and the adapter builds each
 * page from a row map: saint rows get name, saint and feast text, other rows name and meaning,
 * each tagged with the gender. An optional "indexval" argument chooses the first page shown.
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
import android.widget.TextView;

import com.evtator.christianbabynamescollection.R;
import com.evtator.christianbabynamescollection.model.DBHelper;
import com.evtator.christianbabynamescollection.utils.BackgroundToForegroundTransformer;
import com.evtator.christianbabynamescollection.utils.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class FavouritesFragment extends Fragment {

    ViewPager pager;
    FragmentPagerAdapter adapter;
    SlidingTabLayout indicator;
    TextView txtNoData;
    int itemPosition = 0;
    DBHelper mDBHelper;
    /**
     * Snapshot taken once per onActivityCreated; favourites added or removed later are not seen
     * until the fragment is recreated.
     */
    ArrayList<HashMap<String, Object>> favList;
    int shareOptionIndex;

    public FavouritesFragment() {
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
        // With an empty list no adapter is attached, so the pager stays empty and only the message
        // shows.
        if (favList.size() == 0) {
            txtNoData.setVisibility(View.VISIBLE);
            txtNoData.setText("You didn't added any names to the favourites list! Please tap the star icon from baby listing screen for adding to favourites list!");
        } else {
            txtNoData.setVisibility(View.GONE);
            setAdapter();
            setListeners();
        }

        getActivity().setTitle("My Favourite Names");
    }

    private void initComponents() {
        pager = getActivity().findViewById(R.id.pager);
        indicator = getActivity().findViewById(R.id.indicator);
        txtNoData = getActivity().findViewById(R.id.txtNoData);

        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(getActivity());
        shareOptionIndex = preferences
                .getInt("shareOptionIndex", 0);

        mDBHelper = new DBHelper(getActivity());
        // Loaded before the size check, so favList is non-null by the time onActivityCreated tests
        // it.
        favList = mDBHelper.getFavList();
    }

    private void setAdapter() {

        adapter = new ChildNameAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setPageTransformer(true, new BackgroundToForegroundTransformer());

        // MainActivity creates this fragment without arguments, so from the drawer the pager
        // starts at page 0.
        Bundle arguments = getArguments();

        if (arguments != null) {
            int index = arguments.getInt("indexval", 0);
            // Smooth-scrolls to the saved position; an index past the end is clamped by the pager.
            pager.setCurrentItem(index, true);
        }
    }

    private void setListeners() {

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

            // position runs from 0 to favList.size() - 1, matching getCount.
            HashMap<String, Object> hashMap = favList.get(position);

            String strName = hashMap.get(DBHelper.KEY_FAV_NAME).toString();
            // A stored true means a girl's name; the cast assumes the helper stores Boolean values
            // under these keys.
            Boolean isFemale = (Boolean) hashMap.get(DBHelper.KEY_FAV_GENDER);
            Boolean isSaint = (Boolean) hashMap.get(DBHelper.KEY_FAV_IS_SAINT);

            String strMeaning = hashMap.get(DBHelper.KEY_FAV_MEANING).toString();
            // Every field is read for every row, so each map must hold a value for all keys, even
            // ones a row's type does not use.
            String strSaintName = hashMap.get(DBHelper.KEY_FAV_SAINT_NAME).toString();
            String strFeast = hashMap.get(DBHelper.KEY_FAV_FEAST).toString();
            String strAboutUrl = hashMap.get(DBHelper.KEY_FAV_ABOUT_URL).toString();

            // Four cases: saint or not, crossed with girl or boy, each with its own text and page
            // class.
            if (isSaint) {
                String strAbout;
                if (isFemale) {
                    strAbout = "Name: " + strName + "\n\n" + "Saint: Saint " + strSaintName + "\n\n" + "Feast : " + strFeast + "\n\n" + "Suitable for: Girls";
                    // The last argument repeats the gender flag so the page knows it is a girl's
                    // name.
                    return FragmentScreenSaintFav.newInstance(strName, strAbout, strAboutUrl, position, true);

                } else {
                    strAbout = "Name: " + strName + "\n\n" + "Saint: Saint " + strSaintName + "\n\n" + "Feast : " + strFeast + "\n\n" + "Suitable for: Boys";
                    return FragmentScreenSaintFav.newInstance(strName, strAbout, strAboutUrl, position, false);
                }

            } else {

                String strAbout;
                if (isFemale) {
                    strAbout = "Name: " + strName + "\n\n" + "Meaning: " + strMeaning + "\n\n" + "Origin: Bible" + "\n\n" + "Suitable for: Girls";
                    // Non-saint rows use the meaning and a fixed "Origin: Bible" line, like the
                    // boy and girl name lists.
                    return FragmentScreenFav.newInstance(strName, strAbout, position, true);

                } else {
                    strAbout = "Name: " + strName + "\n\n" + "Meaning: " + strMeaning + "\n\n" + "Origin: Bible" + "\n\n" + "Suitable for: Boys";
                    return FragmentScreenFav.newInstance(strName, strAbout, position, false);
                }
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            HashMap<String, Object> hashMap = favList.get(position);
            // The stored name doubles as the tab label.
            return hashMap.get(DBHelper.KEY_FAV_NAME).toString();
        }

        @Override
        public int getCount() {
            // Follows the snapshot size, so the page count stays fixed while the fragment is
            // shown.
            return favList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }
    }
}
