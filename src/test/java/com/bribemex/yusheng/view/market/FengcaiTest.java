/*
 * Checks that tapping an exhibitor's logo opens a screen showing all of that exhibitor's pictures.
 * The adapter is driven directly in a bare host Activity with one hand-built exhibitor record,
 * without any server data.
 */
package com.bribemex.yusheng.view.market;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bribemex.yusheng.R;
import com.bribemex.yusheng.net.bean.ZhanshangBean;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.view.market.adapter.ZhangLogAdapter;
import com.bribemex.yusheng.view.market.fragment.welfare.FengcaiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(AppTestRunner.class)
public class FengcaiTest {

    @Test
    public void anExhibitorsLogoOpensItsPictures() {
        // A plain Activity is enough as host, because the adapter only needs a context to inflate
        // rows and start the pictures screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZhanshangBean.RecordsBean exhibitor = new ZhanshangBean.RecordsBean();
        exhibitor.picList = new ArrayList<>();
        // Two picture entries on loopback addresses; their count, not their content, is what the
        // pictures screen is checked against.
        for (String url : new String[]{"http://127.0.0.1/a.png", "http://127.0.0.1/b.png"}) {
            ZhanshangBean.RecordsBean.PicListBean pic = new ZhanshangBean.RecordsBean.PicListBean();
            pic.url = url;
            exhibitor.picList.add(pic);
        }
        RecyclerView logos = new RecyclerView(host);
        logos.setLayoutManager(new LinearLayoutManager(host));
        logos.setAdapter(new ZhangLogAdapter(host, Collections.singletonList(exhibitor)));
        // A detached RecyclerView lays out no children by itself; Flow.layout is needed before
        // getChildAt(0) returns the logo row.
        Flow.layout(logos);
        logos.getChildAt(0).findViewById(R.id.image_detail).performClick();

        FengcaiActivity pictures = Flow.next();
        RecyclerView list = pictures.findViewById(R.id.recycler);
        // One adapter entry per picture on the exhibitor: 2 urls in, 2 items out.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
