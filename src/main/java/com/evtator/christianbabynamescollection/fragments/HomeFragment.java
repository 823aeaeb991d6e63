/*
 * Shows the app's home menu as a vertical RecyclerView list built from six fixed labels, which are
 * handed to HomeAdapter along with the activity. The list is configured and filled only after the
 * activity is created, because its RecyclerView is looked up in the activity's layout.
 */
package com.evtator.christianbabynamescollection.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evtator.christianbabynamescollection.R;
import com.evtator.christianbabynamescollection.utils.HomeAdapter;

public class HomeFragment extends Fragment {

	private RecyclerView.LayoutManager mLayoutManager;
	/**
	 * The labels appear in the list in this array order.
	 */
	private String[] homeList = { "Biblical Name For Girls",
			"Biblical Name For Boys", "Saint Name For Girls",
			"Saint Name For Boys", "My Favourite Names", "Our Apps" };
	RecyclerView mRecyclerView;
	private HomeAdapter mAdapter;

	public HomeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initComponents();
		populateListView();
		getActivity().setTitle("Christian Baby Names");
	}

	private void initComponents() {
		// Found in the activity's view hierarchy, so this must run after the layout is attached.
		mRecyclerView = getActivity().findViewById(
				R.id.recyclerHome);
		// false tells the RecyclerView that its size may change with the adapter's contents.
		mRecyclerView.setHasFixedSize(false);
		// use a linear layout manager
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);

	}

	private void populateListView() {
		// The adapter is created after the layout manager is set in initComponents.
		mAdapter = new HomeAdapter(homeList, getActivity());
		mRecyclerView.setAdapter(mAdapter);

	}

}
