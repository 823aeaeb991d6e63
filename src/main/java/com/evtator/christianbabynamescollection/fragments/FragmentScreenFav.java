/*
 * Shows one page of the favourites list with the stored text, a girl or boy avatar, a matched pair
 * of random colors and a delete button. newInstance fills the four fields, and onSaveInstanceState
 * and onCreate keep them across recreation. Pressing delete opens a confirmation dialog, and only
 * its Delete button calls deleteName. That method removes the entry by name through DBHelper. Then
 * openFragment swaps a new FavouritesFragment into the activity's container and checks navigation
 * item 5.
 */
package com.evtator.christianbabynamescollection.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evtator.christianbabynamescollection.R;
import com.evtator.christianbabynamescollection.model.DBHelper;

import java.util.Random;

public final class FragmentScreenFav extends Fragment {
    /**
     * onCreate restores only when KEY_CONTENT is present, so onSaveInstanceState writes all four
     * keys together.
     */
    private static final String KEY_CONTENT = "Fragment:Content";
    private static final String KEY_NAME = "Fragment:Name";
    private static final String KEY_POSITION = "Fragment:Position";
    private static final String KEY_GIRL = "Fragment:IsGirl";
    /**
     * Read from the default SharedPreferences key "fontSize" on every onCreateView; it falls back
     * to 26 sp.
     */
    int fontSize;

    private String mContent = "";
    private String name = "";
    private int position = 0;
    private boolean isGirl = false;

    //Randomly select color resources from arrays
    int[] darkColorsArray ={R.color.red,R.color.pink,R.color.purple,R.color.deep_purple,R.color.indigo,R.color.blue
            ,R.color.l_blue,R.color.cyan,R.color.teal,R.color.green,R.color.l_green,R.color.deep_orange,R.color.brown};

    /**
     * Must stay the same length and order as darkColorsArray, because one random index reads both
     * arrays.
     */
    int[] lightColorsArray ={R.color.light_red,R.color.light_pink,R.color.light_purple,R.color.light_deep_purple,
            R.color.light_indigo,R.color.light_blue
            ,R.color.light_l_blue,R.color.light_cyan,R.color.light_teal,R.color.light_green,R.color.light_l_green
            ,R.color.light_deep_orange,R.color.light_brown};

    /**
     * Fields are set directly rather than through arguments; onSaveInstanceState keeps them for a
     * fragment that the system recreates.
     */
    public static FragmentScreenFav newInstance(String name, String content, int position, boolean isGirl) {
        FragmentScreenFav fragment = new FragmentScreenFav();
        fragment.mContent = content;
        fragment.name = name;
        fragment.position = position;
        fragment.isGirl=isGirl;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // All four fields survive recreation: the name is what deleteName removes, and position
        // and isGirl pick the reopened list item and the avatar.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
            name = savedInstanceState.getString(KEY_NAME);
            position = savedInstanceState.getInt(KEY_POSITION);
            isGirl = savedInstanceState.getBoolean(KEY_GIRL);


        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // page_item_fav must contain quote, imgAvatar and deleteBtn, or findViewById returns null
        // and the first call on that view throws.
        View view = inflater.inflate(R.layout.page_item_fav, null);
        TextView text = view.findViewById(R.id.quote);
        ImageView img = view.findViewById(R.id.imgAvatar);
        Button deleteBtn = view.findViewById(R.id.deleteBtn);

        if(isGirl)
            img.setImageResource(R.drawable.girl_white_bg);
        else
            img.setImageResource(R.drawable.boy_white_bg);



        SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(getActivity());
        fontSize = sharedPref.getInt("fontSize", 26);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        text.setText(mContent);

        //Get random color from arrays
        Random rand = new Random();
        // With 13 colors the index runs from 0 to 12; index 9, for example, gives green text on
        // light_green.
        int index = rand.nextInt(lightColorsArray.length);
        int bgcolorVal = lightColorsArray[index];
        int textColorval = darkColorsArray[index];

        view.setBackgroundColor(getResources().getColor(bgcolorVal));
        text.setTextColor(getResources().getColor(textColorval));

        // A distinct tag per page, for example "view0" for the first one.
        view.setTag("view"+position);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // A new dialog is built on each click, and its title and message show the current
                // name.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


                builder.setTitle("Deleted name "+ name + " !");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Dou you wish to delete  name " + name + " from your favourites list?");
                // Only the positive button changes anything; Cancel closes the dialog and leaves
                // the list as it was.
                builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteName();

                    }

                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }

                });

                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        return view;
    }

    /**
     * The database row is removed before the list fragment is opened, and the name, not the
     * position, picks the row.
     */
    private void deleteName() {

        DBHelper db = new DBHelper(getActivity());

        db.deleteName(name);

        Toast.makeText(getActivity(),"Deleted name "+name +" from favourites list!",Toast.LENGTH_SHORT).show();

        FavouritesFragment fragment = new FavouritesFragment();
        Bundle b=new Bundle();
        // "indexval" is the page before the deleted one: 4 after deleting position 5, and -1 after
        // deleting position 0.
        b.putInt("indexval", position-1);
        fragment.setArguments(b);
        openFragment(fragment,5); //Show now fav list
    }




    /**
     * Replaces whatever sits in R.id.container. The transaction is not added to the back stack, so
     * Back does not return to the deleted page.
     */
    private void openFragment(Fragment fragment, int navItemIndex) {
        // update the main content by replacing fragments
        if (fragment != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
            // Checking the choosed menu item relatively the current
            try {
                // Marking the drawer item is best-effort. An exception from a missing nav_view or
                // an index past the menu size is caught, and the replacement stands either way.
                NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
                navigationView.getMenu().getItem(navItemIndex).setChecked(true);
            }catch (Exception e){

            }
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the four fields under the keys that onCreate checks.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
        outState.putString(KEY_NAME, name);
        outState.putInt(KEY_POSITION, position);
        outState.putBoolean(KEY_GIRL, isGirl);


    }


}
