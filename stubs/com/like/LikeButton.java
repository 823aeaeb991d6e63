/*
 * Stand-in for the LikeButton library's star view: a tap turns the star on or off, shows the
 * framework's own star images and tells the OnLikeListener.
 */
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class LikeButton extends ImageView implements View.OnClickListener {

    private boolean liked = false;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(android.R.drawable.btn_star_big_off);
        setOnClickListener(this);
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public void onClick(View view) {
        liked = !liked;
        // No burst animation here, unlike the LikeButton library.
        setImageResource(liked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        if (onLikeListener == null) {
            return;
        }
        if (liked) {
            onLikeListener.liked(this);
        } else {
            onLikeListener.unLiked(this);
        }
    }
}
