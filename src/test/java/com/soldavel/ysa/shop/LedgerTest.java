/*
 * Tests the purchase ledger: today's entries, loading more on pull-up, switching to another day
 * through the date dialog, the end-of-list toast, and a day with no entries. Days are counted back
 * from the current date, so the expected entries depend on when the test runs relative to the
 * server data.
 */
package com.soldavel.ysa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ShopTaiZhanActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * 进货台账：当天在有效期内的进货，一次一页，上拉加载下一页；可以换一天看。
 */
public class LedgerTest extends ShopCase {

    @Test
    public void ledgerOfTodayAndOfAChosenDay() {
        Activity ledger = fromCentre(R.id.id_shop_success_shop_taizhan_ll, ShopTaiZhanActivity.class);
        waitFor("今天的台账", () -> texts(ledger).contains("鲜猪肉"));
        assertTrue(texts(ledger).contains("5kg/袋"));
        pullUp(ledger.findViewById(R.id.id_shop_ttaizan_ptr));
        assertTrue(texts(ledger), texts(ledger).contains("鲜牛奶"));

        // Twenty days back shows a different set of entries, with none of today's left on the
        // page.
        chooseDay(ledger, -20);
        waitFor("20 天前的台账", () -> texts(ledger).contains("菜籽油"));
        assertFalse(texts(ledger), texts(ledger).contains("鲜猪肉"));
    }

    /** 加载到最后一条后提示已全部加载；选一天没有台账时列表清空 */
    @Test
    public void endOfListAndEmptyDay() {
        Activity ledger = fromCentre(R.id.id_shop_success_shop_taizhan_ll, ShopTaiZhanActivity.class);
        waitFor("今天的台账", () -> texts(ledger).contains("鲜猪肉"));
        // 今天有 5 条，一页就全部列出
        ListView list = ledger.findViewById(R.id.id_shop_ttaizan_listview);
        // All of today's entries fit on the first page; the null toast shows nothing has been
        // announced yet.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals(null, toast());
        pullUp(ledger.findViewById(R.id.id_shop_ttaizan_ptr));
        // Pulling up with nothing left only shows a toast and adds no rows.
        assertEquals("已全部加载完毕", toast());
        assertEquals(5, list.getAdapter().getCount());

        chooseDay(ledger, -200);
        // A day with no entries clears the list instead of keeping the previous day's rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    /** 点日期，在日期对话框里选今天前 days 天 */
    private static void chooseDay(Activity ledger, int days) {
        pause();
        click(ledger, R.id.id_select_time_tv);
        Calendar day = Calendar.getInstance();
        // Adding a negative day count rolls back across month and year boundaries as needed.
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so it is passed
        // unchanged.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button applies the chosen date, and settle lets the reload that follows
        // finish.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }
}
