/*
 * Builds one page of a saint name list. The page shows text, a girl or boy avatar, a star button,
 * a matched pair of random colors, and a button that opens a Wikipedia article for the saint.
 * newInstance fills five fields, including wiki, and onSaveInstanceState and onCreate keep them
 * across recreation. When the star is liked, addToFavlist reads a saint string resource chosen by
 * isGirl and position. It then stores the name, saint, feast and link through DBHelper unless the
 * name already exists.
 */
package com.evtator.christianbabynamescollection.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.evtator.christianbabynamescollection.R;
import com.evtator.christianbabynamescollection.model.DBHelper;

import java.util.Random;

public final class FragmentScreenSaint extends Fragment {
    private static final String KEY_CONTENT = "Fragment:Content";
    private static final String KEY_NAME = "Fragment:Name";
    /**
     * Unlike the other keys this one has no "Fragment:" prefix; it only has to match between
     * onSaveInstanceState and onCreate.
     */
    private static final String KEY_WIKI = "Wiki";
    private static final String KEY_POSITION = "Fragment:Position";
    private static final String KEY_GIRL = "Fragment:IsGirl";
    /**
     * Taken from the default SharedPreferences key "fontSize", with 26 sp when the key is unset.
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
     * One index reads both color arrays, so the light shade and the dark shade at the same slot
     * form a pair, and both arrays must keep 13 entries in the same order.
     */
    int[] lightColorsArray ={R.color.light_red,R.color.light_pink,R.color.light_purple,R.color.light_deep_purple,
            R.color.light_indigo,R.color.light_blue
            ,R.color.light_l_blue,R.color.light_cyan,R.color.light_teal,R.color.light_green,R.color.light_l_green
            ,R.color.light_deep_orange,R.color.light_brown};

    /**
     * Fields are set directly instead of through arguments; onSaveInstanceState keeps them for a
     * fragment that the system recreates.
     */
    public static FragmentScreenSaint newInstance(String name, String content,String wiki, int position, boolean isGirl) {
        FragmentScreenSaint fragment = new FragmentScreenSaint();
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


        // Restores all five fields, including position and isGirl, which addToFavlist relies on.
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

        // page_item_saint_names must contain quote, imgAvatar, infoSaintBtn and star_button_saint;
        // a missing id leaves a null view.
        View view = inflater.inflate(R.layout.page_item_saint_names, null);
        TextView text = view.findViewById(R.id.quote);

        ImageView img = view.findViewById(R.id.imgAvatar);
        Button saintInfoBtn = view.findViewById(R.id.infoSaintBtn);

        if(isGirl)
            img.setImageResource(R.drawable.girl_white_bg);
        else
            img.setImageResource(R.drawable.boy_white_bg);



        //Add star
        LikeButton likeButton = view.findViewById(R.id.star_button_saint);
        SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(getActivity());
        fontSize = sharedPref.getInt("fontSize", 26);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        text.setText(mContent);

        //Add star
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                addToFavlist();

            }

            @Override
            public void unLiked(LikeButton likeButton) {
                // Unliking only shows a message; the stored favourite stays.
                Toast.makeText(getActivity(),"Unliked",Toast.LENGTH_SHORT).show();
            }
        });

        //Get random color from arrays
        Random rand = new Random();
        // nextInt(13) yields 0 to 12; index 0, for example, gives red text on light_red.
        int index = rand.nextInt(lightColorsArray.length);
        int bgcolorVal = lightColorsArray[index];
        int textColorval = darkColorsArray[index];

        view.setBackgroundColor(getResources().getColor(bgcolorVal));
        text.setTextColor(getResources().getColor(textColorval));

        // Gives each page's root a distinct tag, for example "view2" for position 2.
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
                // startActivity throws ActivityNotFoundException when no installed app handles
                // ACTION_VIEW for this link.
                startActivity(i);
            }
        });


        return view;
    }



    /**
     * Reads "girl_saint_N" or "boy_saint_N" (N equals position plus one) and expects at least four
     * '|' separated parts: name, saint, feast and the about link.
     */
    private void addToFavlist(){
        DBHelper db = new DBHelper(getActivity());

        String[] parts;
        if(isGirl){
            // Position counts from 0 and the resource names count from 1, so position 2 reads
            // girl_saint_3.
            int stringId = getResources().getIdentifier("girl_saint_"+(position+1),"string",getActivity().getPackageName());
            String entry = getResources().getString(stringId);
            parts = entry.split("\\|");
        }else{
            int stringId = getResources().getIdentifier("boy_saint_"+(position+1),"string",getActivity().getPackageName());
            String entry = getResources().getString(stringId);
            parts = entry.split("\\|");
        }


        // parts[3] throws when the entry has fewer than four parts.
        String fName = parts[0];
        String saintName = parts[1];
        String feast = parts[2];
        String aboutUrl = parts[3];
        // Only the first name is passed to the duplicate check.
        if(db.isNameExists(fName)){
            Toast.makeText(getActivity(),"Name Already Exists in Favourites list! ",Toast.LENGTH_SHORT).show();
        }else{
            // Mirrors FragmentScreen's call the other way round: the flag is true, the meaning
            // column gets "nil", and parts 1 to 3 fill the three saint columns.
            db.insertFavName(fName,isGirl,true,"nil",saintName,feast,aboutUrl);
            Toast.makeText(getActivity(),"Added to Favourites!",Toast.LENGTH_SHORT).show();

        }

    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes all five keys, including KEY_WIKI, so the info button of a recreated page still
        // opens the right article.
        outState.putString(KEY_CONTENT, mContent);
        outState.putString(KEY_NAME, name);
        outState.putString(KEY_WIKI, wiki);
        outState.putInt(KEY_POSITION, position);
        outState.putBoolean(KEY_GIRL, isGirl);

    }


}
