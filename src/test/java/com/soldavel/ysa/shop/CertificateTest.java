/*
 * Tests the shop's certificate screens, reached from the merchant centre: viewing certificates by
 * category, uploading one that then shows as under review, deleting one, and the order in which
 * the upload form checks its fields. Most tests check both the page text and the server's
 * cert_list response for shop 1, which is queried with the logged-in shop's token.
 */
package com.soldavel.ysa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.ShopZhiZhiShowActivity;
import com.soldavel.ysa.activity.ZhizhiUploadActivity;

import org.junit.Test;

/**
 * 资质证照：按类查看、上传一张（进入审核）、删除。
 */
public class CertificateTest extends ShopCase {

    @Test
    public void uploadedCertificateShowsUnderReview() {
        Activity show = fromCentre(R.id.id_shop_success_shop_zhizhi_ll, ShopZhiZhiShowActivity.class);
        assertTrue(texts(show), texts(show).contains("营业执照"));

        click(show, R.id.id_sjzz_bottom_tv);
        Activity upload = next(show, ZhizhiUploadActivity.class);
        type(upload, R.id.is_zz_name_et, "卫生许可证");
        // The name is already filled, so the type prompt that follows shows the name check passed
        // and type is checked next.
        click(upload, R.id.is_zz_up_iv);
        assertEquals("请选择资质类型", toast());
        click(upload, R.id.is_zz_type_tv);
        // The first type in the picker is chosen; the cert_list query below asks for type 1 and
        // expects the new certificate to be in it.
        pick(0);
        click(upload, R.id.id_upload_iv);
        album(upload, "licence.png");
        type(upload, R.id.is_zz_beizu_et, "正本");
        click(upload, R.id.is_zz_up_iv);
        assertEquals("上传成功", toast());
        // A successful upload closes the upload page by itself.
        assertTrue(upload.isFinishing());

        // 回到证照页，商家资质一栏重新加载
        handBack(show, upload);
        // The certificate list reloads asynchronously after the result comes back, so poll for the
        // new name before reading the page.
        waitFor("新证照", () -> texts(show).contains("卫生许可证"));
        String page = texts(show);
        // The page text puts a status label on the line after its item's name, so "name\n审核中" ties
        // the label to this certificate.
        assertTrue(page, page.contains("你已上传1张商家资质正在审核中") && page.contains("卫生许可证\n审核中"));
        String list = post("public/api/Shop/cert_list", "uid", "100", "token", token(), "shop_id", "1", "type", "1");
        // The stored image must be an absolute http URL under the uploads path, not a local file
        // path.
        assertTrue(list, list.contains("\"name\":\"卫生许可证\",\"img\":\"http") && list.contains("public/uploads/"));
    }

    @Test
    public void deleteCertificate() {
        Activity show = fromCentre(R.id.id_shop_success_shop_zhizhi_ll, ShopZhiZhiShowActivity.class);
        // inItem climbs from the name to the row that holds a close icon, so only this
        // certificate's delete button is clicked.
        click(inItem(show.getWindow().getDecorView(), "食品经营许可证", R.id.id_upload_colse_iv));
        confirm();
        assertFalse(texts(show).contains("食品经营许可证"));
        assertTrue(texts(show).contains("营业执照"));
        String list = post("public/api/Shop/cert_list", "uid", "100", "token", token(), "shop_id", "1", "type", "1");
        assertFalse(list, list.contains("食品经营许可证"));
    }

    /** 各审核状态的文字；审核中的不能删，通过的和失败的能删；审核中的张数 */
    @Test
    public void reviewStatesAndWhatCanBeDeleted() {
        Activity show = fromCentre(R.id.id_shop_success_shop_zhizhi_ll, ShopZhiZhiShowActivity.class);
        ViewPager pager = show.findViewById(R.id.id_zzsc_viewpager);
        // Pager page 2 is the staff health certificate category, as the text awaited below shows.
        pager.setCurrentItem(2);
        settle();
        View root = show.getWindow().getDecorView();
        waitFor("健康证", () -> texts(show).contains("王阿姨健康证"));
        assertEquals("审核中", text(inItem(root, "王阿姨健康证", R.id.id_upload_pic_status_tv)));
        // Items still under review hide their delete icon, while approved items keep it visible.
        assertEquals(View.GONE, inItem(root, "王阿姨健康证", R.id.id_upload_colse_iv).getVisibility());
        assertEquals("审核通过", text(inItem(root, "张师傅健康证", R.id.id_upload_pic_status_tv)));
        assertEquals(View.VISIBLE, inItem(root, "张师傅健康证", R.id.id_upload_colse_iv).getVisibility());
        assertTrue(texts(show).contains("你已上传1张人员健康证正在审核中"));

        // Page 3 holds the qualification proofs, where the failed item is used to check that a
        // failed certificate can be deleted.
        pager.setCurrentItem(3);
        settle();
        waitFor("资质证明", () -> texts(show).contains("消毒记录"));
        assertEquals("审核失败", text(inItem(root, "消毒记录", R.id.id_upload_pic_status_tv)));
        click(inItem(root, "消毒记录", R.id.id_upload_colse_iv));
        // The confirm dialog quotes the certificate name in brackets.
        assertEquals("确定要删除【消毒记录】吗?", alertMessage());
        confirm();
        assertFalse(texts(show).contains("消毒记录"));
    }

    /** 上传表单依次要名称、类型、图片 */
    @Test
    public void uploadFormAsksNameTypeAndImage() {
        loginShop();
        // The upload page is launched directly, with no certificate page behind it.
        ZhizhiUploadActivity upload = launch(ZhizhiUploadActivity.class);
        click(upload, R.id.is_zz_up_iv);
        assertEquals("请输入资质名称", toast());
        type(upload, R.id.is_zz_name_et, "营业执照副本");
        click(upload, R.id.is_zz_up_iv);
        assertEquals("请选择资质类型", toast());
        click(upload, R.id.is_zz_type_tv);
        pick(3);
        assertTrue(texts(upload).contains("资质证明"));
        click(upload, R.id.is_zz_up_iv);
        assertEquals("请上传图片", toast());
        // Validation stopped at the image, so the page stays open.
        assertFalse(upload.isFinishing());
    }

    private static String text(View v) {
        // This assumes the view is a TextView and throws ClassCastException otherwise.
        return ((android.widget.TextView) v).getText().toString();
    }
}
