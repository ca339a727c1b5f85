/*
 * A subclass of Glide's RequestOptions whose only addition narrows placeholder's return type, so a
 * chain started on GlideOptions stays GlideOptions and the caller needs no cast.
 */
package com.bribemex.yusheng.glide;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options of the app's Glide module (MyAppGlideModule), in the form Glide's
 * annotation processor gives them; the build runs no Glide processor, so it is kept here.
 * Only the options the app calls are here.
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {

  @Override
  @NonNull
  @CheckResult
  public GlideOptions placeholder(@DrawableRes int id) {
    return (GlideOptions) super.placeholder(id);
  }
}
