/*
 * Shows one saint entry from the favourites list. The page has the stored text, a girl or boy
 * avatar, a matched pair of random colors, a button that opens the saint's Wikipedia article, and
 * a delete button. newInstance fills five fields, and onSaveInstanceState and onCreate keep them
 * across recreation. Delete asks for confirmation first. Confirming calls deleteName, which
 * removes the entry by name through DBHelper. openFragment then puts a new FavouritesFragment in
 * the activity's container and checks navigation item 5.
 */
package com.evtator.christianbabynamescollection.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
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

public final class FragmentScreenSaintFav extends Fragment {
    private static final String KEY_CONTENT = "Fragment:Content";
    private static final String KEY_NAME = "Fragment:Name";
    /**
     * This key has no "Fragment:" prefix; save and restore simply use the same string.
     */
    private static final String KEY_WIKI = "Wiki";
    private static final String KEY_POSITION = "Fragment:Position";
    private static final String KEY_GIRL = "Fragment:IsGirl";
    /**
     * Set from the default SharedPreferences key "fontSize" each time the view is built, with 26
     * sp as the default.
     */
    int fontSize;

    private String mContent = "";
    private String name = "";
    private String wiki = "";
    private int position = 0;
    private boolean isGirl = false;

    //Randomly select color resources from arrays
    int[] darkColorsArray ={R.color.red,R.color.pink,R.color.purple,R.color.deep_purple,R.color.indigo,R.color.blue
            ,R.color.l_blue,R.color.cyan,R.color.teal,R.color.green,R.color.l_green,R.color.deep_orange,R.color.brown};

    /**
     * darkColorsArray and this array are read at the same random index, so they must keep the same
     * 13 entries in matching order.
     */
    int[] lightColorsArray ={R.color.light_red,R.color.light_pink,R.color.light_purple,R.color.light_deep_purple,
            R.color.light_indigo,R.color.light_blue
            ,R.color.light_l_blue,R.color.light_cyan,R.color.light_teal,R.color.light_green,R.color.light_l_green
            ,R.color.light_deep_orange,R.color.light_brown};

    /**
     * Fields are set directly rather than through arguments; onSaveInstanceState keeps them for a
     * fragment that the system recreates.
     */
    public static FragmentScreenSaintFav newInstance(String name, String content,String wiki, int position, boolean isGirl) {
        FragmentScreenSaintFav fragment = new FragmentScreenSaintFav();
        fragment.mContent = content;
        fragment.name = name;
        fragment.wiki = wiki;
        fragment.position = position;
        fragment.isGirl=isGirl;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Restores name, which delete uses, wiki, which the info button uses, and position and
        // isGirl, which the avatar and the reopened list use.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
            name = savedInstanceState.getString(KEY_NAME);
            wiki =savedInstanceState.getString(KEY_WIKI);
            position = savedInstanceState.getInt(KEY_POSITION);
            isGirl = savedInstanceState.getBoolean(KEY_GIRL);

        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // page_item_saint_fav must contain quote, imgAvatar, infoSaintBtn and deleteSaintBtn;
        // findViewById returns null for a missing id.
        View view = inflater.inflate(R.layout.page_item_saint_fav, null);
        TextView text = view.findViewById(R.id.quote);

        ImageView img = view.findViewById(R.id.imgAvatar);
        Button saintInfoBtn = view.findViewById(R.id.infoSaintBtn);

        Button deleteSaintBtn = view.findViewById(R.id.deleteSaintBtn);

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
        // The index runs from 0 to 12; index 12, for example, gives brown text on light_brown.
        int index = rand.nextInt(lightColorsArray.length);
        int bgcolorVal = lightColorsArray[index];
        int textColorval = darkColorsArray[index];

        view.setBackgroundColor(getResources().getColor(bgcolorVal));
        text.setTextColor(getResources().getColor(textColorval));

        // A distinct tag per page, for example "view1" for position 1.
        view.setTag("view"+position);
        //Set info button name
        saintInfoBtn.setText("About St. "+name);
        //Open wiki about this saint
        saintInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://en.wikipedia.org/wiki/"+wiki;
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Throws ActivityNotFoundException when nothing on the device can handle the
                // ACTION_VIEW intent.
                startActivity(i);
            }
        });

        deleteSaintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Built fresh on each click, so the title and message show the name held at that
                // moment.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


                builder.setTitle("Deleted name "+ name + " !");
                builder.setIcon(R.mipmap.ic_launcher);
                builder.setMessage("Dou you wish to delete  name " + name + " from your favourites list?");
                // Only Delete triggers deleteName; Cancel just closes the dialog.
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
     * The row is deleted by name before the list fragment replaces this page.
     */
    private void deleteName() {

        DBHelper db = new DBHelper(getActivity());

        db.deleteName(name);

        Toast.makeText(getActivity(),"Deleted name "+name +" from favourites list!",Toast.LENGTH_SHORT).show();

        FavouritesFragment fragment = new FavouritesFragment();
        Bundle b=new Bundle();
        // Passes the index of the previous page: 2 after deleting position 3, and -1 after
        // deleting position 0.
        b.putInt("indexval", position-1);
        fragment.setArguments(b);
        openFragment(fragment,5); //Show now fav list
    }




    /**
     * Replaces the content of R.id.container without adding to the back stack, so Back does not
     * come back to the deleted entry.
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
                // Checking drawer item 5 may fail on a missing nav_view or a short menu; the catch
                // swallows that, and the fragment swap has already been committed.
                NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
                navigationView.getMenu().getItem(navItemIndex).setChecked(true);
            }catch (Exception e){

            }
        }
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves all five fields under the keys that onCreate reads, so a recreated page keeps its
        // name, its link and its avatar.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
        outState.putString(KEY_NAME, name);
        outState.putString(KEY_WIKI, wiki);
        outState.putInt(KEY_POSITION, position);
        outState.putBoolean(KEY_GIRL, isGirl);

    }


}
