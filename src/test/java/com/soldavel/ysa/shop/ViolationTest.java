/*
 * Drives the shop's violation-record screens under Robolectric and checks both the screen and,
 * through record(id), what the server stored. firstRecord walks from the shop centre into the list
 * and opens the first detail page. sign opens the signature pad, draws one stroke with draw and
 * hands the pad's result back. signAndSubmit adds the read checkbox, the name and the ID number,
 * then taps sign-off. The tests cover signing, rejecting, the order of validation messages, a
 * record that does not exist, and a serialization round trip of a drawn path and its paint.
 */
package com.soldavel.ysa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.DrawSingActivity;
import com.soldavel.ysa.activity.ShopWeifaActivity;
import com.soldavel.ysa.activity.WeiFaDetailActivity;
import com.solrebex.drawview.utils.SerializablePaint;
import com.solrebex.drawview.utils.SerializablePath;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * 违法记录：列表、详情、法人手写签名后签收，或驳回。
 */
public class ViolationTest extends ShopCase {

    /** 从商家中心进违法记录，点第一条（最新的）进详情 */
    private static Activity firstRecord() {
        Activity list = fromCentre(R.id.id_shop_success_shop_weifa_rl, ShopWeifaActivity.class);
        String rows = texts(list);
        // Both status texts must appear, so the list shows more than one record before the first
        // row is opened.
        assertTrue(rows, rows.contains("状态：执法文书转接中") && rows.contains("状态：项目完成"));
        assertTrue(rows, rows.contains("编号:20250612001") && rows.contains("监管人员:李执法"));
        shadowOf((ListView) list.findViewById(R.id.id_shop_weifa_listview)).performItemClick(0);
        return next(list, WeiFaDetailActivity.class);
    }

    private static String record(int id) {
        // Reads record id back from the API as user 100 of shop 1, so tests check what was stored,
        // not only what the screen showed.
        return post("public/api/Shop/illegal_detail", "uid", "100", "token", token(), "shop_id", "1", "id", String.valueOf(id));
    }

    @Test
    public void signRecord() {
        Activity detail = firstRecord();
        String page = texts(detail);
        assertTrue(page, page.contains("后厨垃圾桶未加盖") && page.contains("责令改正通知书") && page.contains("执法证号:53010010001"));
        signAndSubmit(detail);
        assertEquals("信息提交成功", toast());
        assertTrue(detail.isFinishing());
        String saved = record(1);
        // After sign-off merch_status is 1 and merch_sign is an http URL under public/uploads,
        // which shows the drawn signature was uploaded and linked to the record.
        assertTrue(saved, saved.contains("\"merch_status\":1,\"merch_sign\":\"http") && saved.contains("public/uploads/"));
        assertTrue(saved, saved.contains("\"merch_name\":\"赵建国\",\"merch_idcard\":\"530112197001010011\""));
    }

    @Test
    public void rejectRecord() {
        Activity detail = firstRecord();
        // submit_jg_tv0 rejects the record; no checkbox, signature or name is filled in before it,
        // and it still succeeds.
        click(detail, R.id.submit_jg_tv0);
        assertEquals("驳回成功", toast());
        assertTrue(detail.isFinishing());
        // Rejecting sets status to 0 and merch_status to 2; the first record(1) call only supplies
        // the assertion's failure message.
        assertTrue(record(1), record(1).contains("\"status\":0,\"merch_status\":2"));
    }

    /** 签收前依次要：勾选已阅读、法人签名、姓名、身份证号；再点一次勾选是取消 */
    @Test
    public void signingNeedsReadSignatureNameAndId() {
        loginShop();
        WeiFaDetailActivity detail = launch(WeiFaDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeiFaDetailActivity.class).putExtra("id", 1));
        // Two clicks check and then uncheck the box, so the refusal that follows proves a second
        // click clears it.
        click(detail, R.id.id_wf_del_check_ll);
        click(detail, R.id.id_wf_del_check_ll);
        click(detail, R.id.submit_jg_tv);
        assertEquals("请勾选我已认真阅读", toast());
        click(detail, R.id.id_wf_del_check_ll);
        click(detail, R.id.submit_jg_tv);
        assertEquals("请点击法人签字进行签名", toast());

        sign(detail);

        click(detail, R.id.submit_jg_tv);
        assertEquals("请输入法人姓名", toast());
        type(detail, R.id.id_wf_del_frxm_et, "赵建国");
        click(detail, R.id.submit_jg_tv);
        assertEquals("请输入法人身份证号", toast());
        // Every attempt was refused, so the page stays open and the server still shows
        // merch_status 0.
        assertFalse(detail.isFinishing());
        assertTrue(record(1), record(1).contains("\"merch_status\":0"));
    }

    /** 详情没取到（没有这条记录）时签好、填好再点签收：提示加载失败，不提交 */
    @Test
    public void signingWithoutDetailIsNotSent() {
        loginShop();
        WeiFaDetailActivity detail = launch(WeiFaDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeiFaDetailActivity.class).putExtra("id", 99));
        signAndSubmit(detail);
        assertEquals("加载失败,请检查你的网络连接", toast());
        assertFalse(detail.isFinishing());
    }

    /** 画板的一笔和画笔存下来（序列化）再读回，还是原来的线和颜色、粗细、样式 */
    @Test
    public void strokeAndPaintSurviveSerialization() throws Exception {
        SerializablePath path = new SerializablePath();
        // Points (20,30), (80,60) and (140,40) give min x 20, min y 30, max x 140 and max y 60,
        // which is the RectF expected after reading.
        path.moveTo(20, 30);
        path.lineTo(80, 60);
        path.lineTo(140, 40);
        SerializablePaint paint = new SerializablePaint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream and flushes its buffer before toByteArray runs;
        // otherwise the tail of the data could be missing.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(path);
            out.writeObject(paint);
        }
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        RectF bounds = new RectF();
        ((SerializablePath) in.readObject()).computeBounds(bounds, true);
        assertEquals(new RectF(20, 30, 140, 60), bounds);
        Paint read = (Paint) in.readObject();
        assertEquals(Color.BLUE, read.getColor());
        assertEquals(Paint.Style.STROKE, read.getStyle());
        assertEquals(8, read.getStrokeWidth(), 0);
    }

    /** 勾选、签字、填法人姓名和身份证号，点签收 */
    private static void signAndSubmit(Activity detail) {
        click(detail, R.id.id_wf_del_check_ll);
        sign(detail);
        type(detail, R.id.id_wf_del_frxm_et, "赵建国");
        type(detail, R.id.id_wf_del_sfzh_et, "530112197001010011");
        click(detail, R.id.submit_jg_tv);
    }

    /** 点法人签字，在画板上写一笔，确定，签名交回详情页（并上传） */
    private static void sign(Activity detail) {
        click(detail, R.id.id_wf_del_img2);
        Activity pad = next(detail, DrawSingActivity.class);
        draw(pad);
        click(pad, R.id.id_draw_sign_ok_tv);
        // 200 is the result the pad gives on OK; any other value fails here, before the detail
        // page gets the signature.
        assertEquals(200, shadowOf(pad).getResultCode());
        handBack(detail, pad);
    }

    private static void draw(Activity pad) {
        View board = pad.findViewById(R.id.id_draw_sign_view);
        // All three events share down time t and advance 20 ms each, forming one down-move-up
        // gesture through the same points as the serialization test's path.
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 80, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 140, 40, 0));
    }
}
