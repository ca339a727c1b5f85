/*
 * Binds an image message to a rounded image view and opens a full-screen viewer on tap. initView
 * stores three URLs from the first element's image list in fields, loads the thumbnail with Glide
 * and scales the view's height to the bitmap's shape. onClickHolder reuses those fields, so it
 * depends on initView having run first.
 */
package com.bribemex.yusheng.view.chat.adapter.holder;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import cc.shinichi.library.bean.ImageInfo;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.util.MyUtils;
import com.bribemex.yusheng.util.PhotoUtils;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMImage;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class ImageHolder extends BaseHolder {

    /**
     * Thumbnail URL, or the local file path for the sender's own message when the thumbnail URL is
     * empty; onClickHolder falls back to it.
     */
    String thumPhotoUrl;
    String photoUrl;
    String bigPhotoUrl;

    @Override
    public void initView(View view, TIMMessage message) {
        super.initView(view, message);

        TIMImageElem imageElem = (TIMImageElem) message.getElement(0);
        // Reads list indices 1, 2 and 0 in turn, so an image list with fewer than three entries
        // throws IndexOutOfBoundsException.
        String thumbNo = ((TIMImage) imageElem.getImageList().get(1)).getUrl();
        photoUrl = ((TIMImage) imageElem.getImageList().get(2)).getUrl();
        bigPhotoUrl = ((TIMImage) imageElem.getImageList().get(0)).getUrl();
        if (MyUtils.isEmpty(thumbNo) && message.isSelf()) {
            thumbNo = imageElem.getPath();
        }
        thumPhotoUrl = thumbNo;
        Logger.e("接收到的图片消息 url : " + thumbNo);
        QMUIRadiusImageView img = (QMUIRadiusImageView) view;
        Glide.with(getContext()).asBitmap().load(thumbNo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                //调整图片显示区域大小为自适应
                ViewGroup.LayoutParams layoutParam = img.getLayoutParams();
                if (layoutParam == null) {
                    return;
                }
                // Height scales so the bitmap fits a 150dp width: if 150dp is 450px and the bitmap
                // is 300x600, ratio is 1.5 and height becomes 900px; width is left as the layout
                // sets it.
                float maxWidth = ConvertUtils.dp2px(150);
                float ratio = maxWidth / resource.getWidth();
                layoutParam.height = (int) (resource.getHeight() * ratio);
                img.setLayoutParams(layoutParam);
                img.setImageBitmap(resource);
            }
        });
    }

    @Override
    public TIMElemType getHolderType() {
        return TIMElemType.Image;
    }

    @Override
    public void onClickHolder() {
        List<ImageInfo> imgList = new ArrayList<>();
        // When MyUtils.isEmpty flags these URLs, both fall back to the thumbnail or local path, so
        // the viewer still gets one entry.
        if (MyUtils.isEmpty(bigPhotoUrl, photoUrl)) {
            photoUrl = thumPhotoUrl;
            bigPhotoUrl = thumPhotoUrl;
        }
        ImageInfo info = new ImageInfo();
        info.setOriginUrl(bigPhotoUrl);
        info.setThumbnailUrl(photoUrl);
        imgList.add(info);
        PhotoUtils.showBigPhotoList2(getContext(), imgList, 0);
    }

    @Override
    public int setContentView() {
        return R.layout.chat_holder_image;
    }
}
