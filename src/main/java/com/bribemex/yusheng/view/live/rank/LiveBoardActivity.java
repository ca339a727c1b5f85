/*
 * Screen that shows the viewer board for one broadcast by hosting a LiveBoardFragment, passing on
 * the liveId route extra together with type 0.
 */
package com.bribemex.yusheng.view.live.rank;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.view.base.TitleActivity;

@Route(path = "/activity/live/board")
public class LiveBoardActivity extends TitleActivity {

    @Autowired(name = "liveId")
    long liveId;

    @Override
    public String setTitleName() {
        return "当前榜单";
    }

    @Override
    public boolean isNoTitleBack() {
        return false;
    }

    @Override
    public boolean isNoTitleName() {
        return false;
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_live_board);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void obtainData() {
        // For a fragment route ARouter returns a new fragment instance, hence the cast; liveId and
        // type travel as its arguments.
        LiveBoardFragment fragment = (LiveBoardFragment) ARouter.getInstance().build("/fragment/live/board")
                .withLong("liveId",liveId)
                .withInt("type",0)
                .navigation();

        // commitAllowingStateLoss does not throw if the activity state was already saved, but this
        // add may then be lost on restore.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.live_board_fl_fg,fragment)
                .commitAllowingStateLoss();

    }

    @Override
    protected void initEvent() {

    }
}
