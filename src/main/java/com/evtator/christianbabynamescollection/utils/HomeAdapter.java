/*
 * Fills the home screen's RecyclerView with one banner row per menu entry and routes taps to the
 * matching screen. Each row takes its title from itemName and its image from imgList at the same
 * index, so the two arrays must stay in step. A tap calls openActivity with the position captured
 * at bind time. The four name lists open through AdUtils.openActivityWithAd, which may show an
 * interstitial first, while favourites and the apps entry open directly and only nudge the ad
 * counter.
 */
package com.evtator.christianbabynamescollection.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtator.christianbabynamescollection.BoyNamesActivity;
import com.evtator.christianbabynamescollection.BoySaintNamesActivity;
import com.evtator.christianbabynamescollection.FavouritesActivity;
import com.evtator.christianbabynamescollection.GirlNamesActivity;
import com.evtator.christianbabynamescollection.GirlSaintNamesActivity;
import com.evtator.christianbabynamescollection.R;

public class HomeAdapter extends
        RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    Context mContext;
    private int position;
    String[] itemName;
    /**
     * Banners in row order; itemName may hold at most six entries, or onBindViewHolder indexes
     * past the end of this array.
     */
    int[] imgList ={

            R.drawable.banner_biblical_girl,
            R.drawable.banner_biblical_boy,
            R.drawable.banner_saint_girls,
            R.drawable.banner_saint_boys,
            R.drawable.banner_favourites,
            R.drawable.banner_home5
    };
    OnItemClickListener mItemClickListener;

    private Fragment mBaseFragment;


    public HomeAdapter(String[] itemName,Context mContext) {
        this.itemName = itemName;
        this.mContext = mContext;
    }

    /**
     * Background drawable that paints a three-colour gradient from bottom to top inside an oval,
     * with a stroke of width strk in strkcolor.
     */
    public class SomeDrawable extends GradientDrawable {

        public SomeDrawable(int colorleft, int colorcenter, int colorright, int strk, int strkcolor, float radius) {
            super(Orientation.BOTTOM_TOP, new int[]{colorleft, colorcenter, colorright});

            setStroke(strk, strkcolor);
            setShape(GradientDrawable.OVAL);
            setCornerRadius(radius);
        }

    }

    // Define the listener interface
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup mViewGroup, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(mViewGroup.getContext())
                .inflate(R.layout.list_row_home, mViewGroup, false);
        return new ViewHolder(v,mItemClickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtTitle.setText(itemName[position]);
        holder.imgBanner.setImageResource(imgList[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not getAdapterPosition, so a row
                // keeps the menu index it was bound with.
                openActivity(position);
            }
        });
    }

    /**
     * Positions 0-3 go through the ad gate; any position above 5 does nothing.
     */
    private void openActivity(int position) {
        if(position==0) {
            Intent intent = new Intent(mContext, GirlNamesActivity.class);
            AdUtils.openActivityWithAd(mContext,intent);
        }else if (position==1) {
            Intent intent = new Intent(mContext, BoyNamesActivity.class);
            AdUtils.openActivityWithAd(mContext,intent);
        } else if (position == 2) {
            Intent intent = new Intent(mContext, GirlSaintNamesActivity.class);
            AdUtils.openActivityWithAd(mContext,intent);
        } else if (position == 3) {
            Intent intent = new Intent(mContext, BoySaintNamesActivity.class);
            AdUtils.openActivityWithAd(mContext,intent);
        }
        else if (position == 4) {
            Intent intent=new Intent(mContext,FavouritesActivity.class);
            // Opened without an ad; incrementAdCountOnUserAction moves the counter toward the next
            // ad but never lands on a show turn itself.
            mContext.startActivity(intent);
            AdUtils.incrementAdCountOnUserAction();
        }
        else if (position == 5) {
            Funcs.showOurApps(mContext);
            AdUtils.incrementAdCountOnUserAction();
        }
    }


    @Override
    public int getItemCount() {
        // The row count follows itemName, not imgList.
        return itemName.length;
    }

    // inner class to hold a reference to each item of RecyclerView
    public static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {

        public TextView txtTitle;
        public ImageView imgBanner;
        public OnItemClickListener mItemClickListener;
        /**
         * Looks up the title and banner views once per inflated row, so binding does no repeated
         * findViewById calls.
         */
        public ViewHolder(View itemLayoutView,OnItemClickListener mItemClickListener) {
            super(itemLayoutView);
            this.mItemClickListener = mItemClickListener;
            txtTitle = itemLayoutView.findViewById(R.id.txtTitle);
            imgBanner = itemLayoutView.findViewById(R.id.imgBanner);
            itemLayoutView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            mItemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
    public void setPosition(int position){
        this.position = position;
    }
}
