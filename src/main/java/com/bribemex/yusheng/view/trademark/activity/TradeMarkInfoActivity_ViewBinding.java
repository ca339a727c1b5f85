/*
 * Binds the brand detail screen's views from a root view onto fields of the target activity, and
 * clears them again on unbind. One constructor uses the activity's window decor view as the root
 * and delegates to the other. That constructor lets the parent binding attach the title bar views
 * first, then looks up each brand, video, live and list view by id. Calling unbind() once nulls
 * every field set here and then lets the parent clear its own; a second call throws.
 */
package com.bribemex.yusheng.view.trademark.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.hzf.util.widget.PackRecyclerView;
import com.bribemex.yusheng.view.base.TitleActivity_ViewBinding;

public class TradeMarkInfoActivity_ViewBinding extends TitleActivity_ViewBinding {
    /**
     * Holds the activity whose fields were set; it stays non-null until unbind() runs, and null
     * marks the bindings as already cleared.
     */
    private TradeMarkInfoActivity target;

    public TradeMarkInfoActivity_ViewBinding(TradeMarkInfoActivity target) {
        // With no explicit root, the whole window's decor view is searched, so the layout must
        // already be set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    public TradeMarkInfoActivity_ViewBinding(TradeMarkInfoActivity target, View source) {
        // The parent binds the shared title bar views before any of the brand screen's own views.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is missing from the layout or the view has the
        // wrong class, so a layout change that drops one of these ids fails at bind time.
        target.headpic = Utils.findRequiredViewAsType(source, R.id.trademark_iv_headpic, "field 'headpic'", QMUIRadiusImageView.class);
        target.BlogRecyclerView = Utils.findRequiredViewAsType(source, R.id.trademark_rv_blog, "field 'BlogRecyclerView'", PackRecyclerView.class);
        target.ProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.trademark_rv_product, "field 'ProductRecyclerView'", PackRecyclerView.class);
        target.brandName = Utils.findRequiredViewAsType(source, R.id.brandInfo_brandName, "field 'brandName'", TextView.class);
        target.brandHot = Utils.findRequiredViewAsType(source, R.id.brandInfo_brandHot, "field 'brandHot'", TextView.class);
        target.brandFollow = Utils.findRequiredViewAsType(source, R.id.brandInfo_follow, "field 'brandFollow'", TextView.class);
        target.brandFans = Utils.findRequiredViewAsType(source, R.id.brandInfo_fans, "field 'brandFans'", TextView.class);
        target.brandZan = Utils.findRequiredViewAsType(source, R.id.brandInfo_zan, "field 'brandZan'", TextView.class);
        target.brandStory = Utils.findRequiredViewAsType(source, R.id.brandInfo_story, "field 'brandStory'", TextView.class);
        // These lookups only require the view to exist and do no class check on it.
        target.brandYsShop = Utils.findRequiredView(source, R.id.brandInfo_ysShop, "field 'brandYsShop'");
        target.underLine = Utils.findRequiredView(source, R.id.brandInfo_underLine, "field 'underLine'");
        target.edit = Utils.findRequiredView(source, R.id.brandInfo_toEditStory, "field 'edit'");
        target.updateVideo = Utils.findRequiredView(source, R.id.brandInfo_toUpdateVideo, "field 'updateVideo'");
        target.liveLayout = Utils.findRequiredView(source, R.id.brandInfo_liveLl, "field 'liveLayout'");
        target.addGoods = Utils.findRequiredView(source, R.id.brandInfo_addGoods, "field 'addGoods'");
        target.addPost = Utils.findRequiredView(source, R.id.brandInfo_addPost, "field 'addPost'");
        target.videoCover = Utils.findRequiredViewAsType(source, R.id.iv_goodlist_cover, "field 'videoCover'", ImageView.class);
        target.flagShop = Utils.findRequiredView(source, R.id.brandInfo_flagShop, "field 'flagShop'");
        target.fuli = Utils.findRequiredView(source, R.id.brandInfo_fuli, "field 'fuli'");
        target.video_zone = Utils.findRequiredViewAsType(source, R.id.video_zone, "field 'video_zone'", RelativeLayout.class);
        target.live_hot = Utils.findRequiredViewAsType(source, R.id.live_hot, "field 'live_hot'", TextView.class);
        target.iv_live_cover = Utils.findRequiredViewAsType(source, R.id.iv_live_cover, "field 'iv_live_cover'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared before the views are released, so a
        // repeated call sees null and fails fast.
        TradeMarkInfoActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.headpic = null;
        target.BlogRecyclerView = null;
        target.ProductRecyclerView = null;
        target.brandName = null;
        target.brandHot = null;
        target.brandFollow = null;
        target.brandFans = null;
        target.brandZan = null;
        target.brandStory = null;
        target.brandYsShop = null;
        target.underLine = null;
        target.edit = null;
        target.updateVideo = null;
        target.liveLayout = null;
        target.addGoods = null;
        target.addPost = null;
        target.videoCover = null;
        target.flagShop = null;
        target.fuli = null;
        target.video_zone = null;
        target.live_hot = null;
        target.iv_live_cover = null;

        // The parent's title bar views are cleared last, after this class's own fields.
        super.unbind();
    }
}
