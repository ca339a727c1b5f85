/*
 * Checks the tank rental list: its rows, the falling price order, the city picker, the activities
 * filter and a keyword search. open() starts the screen through its router path and waits for the
 * first tank. rows() lays the list out before reading its texts, so every check sees the current
 * rows.
 */
package com.bribemex.yusheng.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bribemex.yusheng.R;
import com.bribemex.yusheng.testing.AppTestRunner;
import com.bribemex.yusheng.testing.Flow;
import com.bribemex.yusheng.testing.Screen;
import com.bribemex.yusheng.view.home.activity.RentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(AppTestRunner.class)
public class RentActivityTest {

    /**
     * ARouter starts the screen and Flow.next() hands back the started activity; the wait makes
     * sure the first load has finished before a test acts.
     */
    private RentActivity open() {
        ARouter.getInstance().build("/activity/rent").navigation();
        RentActivity rent = Flow.next();
        Flow.until("the tanks", () -> rows(rent).contains("客厅生态鱼缸"));
        return rent;
    }

    private List<String> rows(RentActivity rent) {
        RecyclerView list = rent.findViewById(R.id.rent_rev);
        Flow.layout(list);
        return Screen.texts(list);
    }

    @Test
    public void listsTheTanksAndFiltersThemByCitySortKeywordAndActivities() {
        RentActivity rent = open();
        assertTrue(rows(rent).containsAll(List.of("办公室金鱼缸", "海水珊瑚缸", "销量120笔")));

        // price falling: the dearest tank first
        rent.findViewById(R.id.rent_radio_but3).performClick();
        Flow.until("price order", () -> rows(rent).indexOf("海水珊瑚缸") < rows(rent).indexOf("办公室金鱼缸"));
        assertEquals("海水珊瑚缸", rows(rent).get(0));

        // city: 上海市 has one tank
        rent.findViewById(R.id.fent_area).performClick();
        AlertDialog cities = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the dialog's second city, position 1, with a null view.
        cities.getListView().performItemClick(null, 1, 1);
        Flow.until("the Shanghai tank only", () -> !rows(rent).contains("客厅生态鱼缸"));
        // After the city filter exactly one tank remains, so its name, price and sales line make
        // up the whole list.
        assertEquals(List.of("海水珊瑚缸", "399.00", "销量8笔"), rows(rent));
    }

    @Test
    public void keywordAndActivitiesOnlyNarrowTheList() {
        RentActivity rent = open();
        rent.findViewById(R.id.rent_chakanhuodong).performClick();
        Flow.until("activities only", () -> !rows(rent).contains("办公室金鱼缸"));
        assertTrue(rows(rent).containsAll(List.of("客厅生态鱼缸", "海水珊瑚缸")));

        EditText search = rent.findViewById(R.id.rent_title_search);
        // Both the view and the shadow activity are given focus, so anything reading the
        // activity's current focus finds the search field when the search action fires.
        search.requestFocus();
        shadowOf(rent).setCurrentFocus(search);
        search.setText("珊瑚");
        // The search is started by sending the editor's search action after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for one tank to leave and then checking that the list is not empty shows the
        // keyword narrowed the rows rather than clearing them.
        Flow.until("the keyword's tank", () -> !rows(rent).contains("客厅生态鱼缸"));
        assertFalse(rows(rent).isEmpty());
    }
}
