/*
 * Loads an image URL into an ImageView with Glide, tying the request to the view's host.
 */
package com.library.base.util.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtil {

    public static void loadPicture(String url, ImageView imageView) {
        Glide.with(imageView).load(url).into(imageView);
    }
}
