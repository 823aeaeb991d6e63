/*
 * Builds one page of a name list from a text block, a girl or boy avatar, a star button and a
 * matched pair of random colors. A caller creates each page through newInstance, which fills the
 * fields that onCreateView and addToFavlist read, and onSaveInstanceState and onCreate carry those
 * fields across recreation. When the star is liked, addToFavlist reads a string resource chosen by
 * isGirl and position and splits it on '|'. It then inserts the name and its meaning through
 * DBHelper unless isNameExists already reports that name.
 */
package com.evtator.christianbabynamescollection.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.evtator.christianbabynamescollection.R;
import com.evtator.christianbabynamescollection.model.DBHelper;

import java.util.Random;

public final class FragmentScreen extends Fragment {
    /**
     * These keys are shared by onSaveInstanceState and onCreate. The restore branch tests only
     * KEY_CONTENT, so all four must be written together.
     */
    private static final String KEY_CONTENT = "Fragment:Content";
    private static final String KEY_NAME = "Fragment:Name";
    private static final String KEY_POSITION = "Fragment:Position";
    private static final String KEY_GIRL = "Fragment:IsGirl";
    /**
     * Text size in sp, read from the default SharedPreferences key "fontSize" each time the view
     * is built; it is 26 when that key is unset.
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
     * Both arrays hold 13 entries, and one shared index picks a light background and the dark text
     * color at the same slot. The two arrays must keep the same length and order.
     */
    int[] lightColorsArray ={R.color.light_red,R.color.light_pink,R.color.light_purple,R.color.light_deep_purple,
            R.color.light_indigo,R.color.light_blue
            ,R.color.light_l_blue,R.color.light_cyan,R.color.light_teal,R.color.light_green,R.color.light_l_green
            ,R.color.light_deep_orange,R.color.light_brown};

    /**
     * Fields are set directly, not through setArguments; onSaveInstanceState keeps them for a
     * fragment that the system recreates.
     */
    public static FragmentScreen newInstance(String name, String content, int position, boolean isGirl) {
        FragmentScreen fragment = new FragmentScreen();
        fragment.mContent = content;
        fragment.name = name;
        fragment.position = position;
        fragment.isGirl=isGirl;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Restores all four fields, so the star of a recreated page still adds its own name.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
            name = savedInstanceState.getString(KEY_NAME);
            position = savedInstanceState.getInt(KEY_POSITION);
            isGirl = savedInstanceState.getBoolean(KEY_GIRL);


        }
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, because the fragment manager attaches the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.page_item, null);
        TextView text = view.findViewById(R.id.quote);

        ImageView img = view.findViewById(R.id.imgAvatar);

        if(isGirl)
            img.setImageResource(R.drawable.girl_white_bg);
        else
            img.setImageResource(R.drawable.boy_white_bg);



        //Add star
        LikeButton likeButton = view.findViewById(R.id.star_button);
        SharedPreferences sharedPref =  PreferenceManager.getDefaultSharedPreferences(getActivity());
        fontSize = sharedPref.getInt("fontSize", 26);
        // COMPLEX_UNIT_SP makes the stored size scale with the system font setting.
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
                // Unliking removes nothing from the database; only this message appears.
                Toast.makeText(getActivity(),"Unliked",Toast.LENGTH_SHORT).show();
            }
        });

        //Get random color from arrays
        Random rand = new Random();
        // nextInt(13) yields 0 to 12, so index 4, for example, puts indigo text on a light_indigo
        // background.
        int index = rand.nextInt(lightColorsArray.length);
        int bgcolorVal = lightColorsArray[index];
        int textColorval = darkColorsArray[index];

        view.setBackgroundColor(getResources().getColor(bgcolorVal));
        text.setTextColor(getResources().getColor(textColorval));

        // Gives each page's root a distinct tag, for example "view3" for position 3.
        view.setTag("view"+position);

        return view;
    }



    /**
     * Resource names count from 1 while position counts from 0, so position 0 reads girl_1 or
     * boy_1. The entry must split into at least two parts, name then meaning, or parts[1] throws.
     */
    private void addToFavlist(){
        DBHelper db = new DBHelper(getActivity());

        String[] parts;
        if(isGirl){
            // getIdentifier returns 0 when no such string exists, and getString(0) then throws
            // Resources.NotFoundException.
            int stringId = getResources().getIdentifier("girl_"+(position+1),"string",getActivity().getPackageName());
            String entry = getResources().getString(stringId);
            parts = entry.split("\\|");
        }else{
            int stringId = getResources().getIdentifier("boy_"+(position+1),"string",getActivity().getPackageName());
            String entry = getResources().getString(stringId);
            parts = entry.split("\\|");
        }

        String fName = parts[0];
        String meaning = parts[1];
        // Only the first name is passed to the duplicate check.
        if(db.isNameExists(fName)){
            Toast.makeText(getActivity(),"Name Already Exists in Favourites list! ",Toast.LENGTH_SHORT).show();
        }else{
            // The third argument is false here, while FragmentScreenSaint passes true with saint
            // data; the three saint columns get "nil".
            db.insertFavName(fName,isGirl,false,meaning,"nil","nil","nil");
            Toast.makeText(getActivity(),"Added to Favourites!",Toast.LENGTH_SHORT).show();

        }

    }


    private void showDialogNoNetwork() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());


        builder.setTitle("You have no network connection to load Reward Points!");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You have no reward pointsright now. Adding child names to favourite list is a premium feature. If you have network connection, " +
                "By watching a short video you can earn 10 Reward Points. This reward points can be used to add 10 baby names to your favourites list. So try again after connecting internet!");
        builder.setPositiveButton("Try Again", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {


            }

        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the same keys that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT, mContent);
        outState.putString(KEY_NAME, name);
        outState.putInt(KEY_POSITION, position);
        outState.putBoolean(KEY_GIRL, isGirl);

    }


}
