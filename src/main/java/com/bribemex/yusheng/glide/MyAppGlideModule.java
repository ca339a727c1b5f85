package com.bribemex.yusheng.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, with Glide's default setup; GlideOptions is the request-options class
 * Glide generates for it.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
