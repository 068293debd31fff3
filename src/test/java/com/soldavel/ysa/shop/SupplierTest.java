/*
 * Tests supplier management: the list, adding a supplier with the region picker and photos,
 * editing, deleting, the order in which the form checks its fields, and the end-of-list message.
 * Each change is checked both on screen and in the Agent/index list for shop 1 (page 1, page size
 * 10).
 */
package com.soldavel.ysa.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;

import com.soldavel.ysa.R;
import com.soldavel.ysa.activity.AddSupplierActivity;
import com.soldavel.ysa.activity.ShopSupplierActivity;

import org.junit.Test;

/**
 * 供应商：列表、添加、修改、删除。
 */
public class SupplierTest extends ShopCase {

    /**
     * This supplier list endpoint is queried with shop_id and paging only, without a token.
     */
    private static final String LIST = "public/api/Agent/index";

    private static Activity supplierList() {
        Activity list = fromCentre(R.id.id_shop_success_shop_supplier_rl, ShopSupplierActivity.class);
        // The page is ready once a supplier from the fixture appears.
        waitFor("供应商列表", () -> texts(list).contains("宣威火腿专卖"));
        return list;
    }

    @Test
    public void addSupplier() {
        Activity list = supplierList();
        click(list, R.id.id_shop_supplier_add_but);
        Activity add = next(list, AddSupplierActivity.class);
        type(add, R.id.id_gys_fullanme_et, "呈贡菌子批发");
        click(add, R.id.id_gys_quyuedinwei_et);
        // The indices select the province, city and district columns in turn, giving the region
        // label checked below.
        pick(0, 0, 3);
        assertTrue(texts(add).contains("云南省-昆明市-西山区"));
        type(add, R.id.id_gys_address_et, "斗南花卉市场旁");
        type(add, R.id.id_gys_name_et, "段老板");
        // A seven-digit number is rejected when the form is saved.
        type(add, R.id.id_gys_mobile_et, "1370000");
        click(add, R.id.id_shop_supplier_save_but);
        assertEquals("联系电话不正确", toast());
        type(add, R.id.id_gys_mobile_et, "13700000009");
        addPhotos(add, "s1.png", "s2.png");
        click(add, R.id.id_shop_supplier_save_but);
        // On save the page sets result code 2 before it finishes.
        assertEquals(2, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());

        handBack(list, add);
        waitFor("新供应商", () -> texts(list).contains("呈贡菌子批发"));
        String saved = post(LIST, "shop_id", "1", "page", "1", "pagesize", "10");
        // Checks the saved fields in the order the server returns them and that the image paths
        // are under the uploads directory.
        assertTrue(saved, saved.contains("\"name\":\"呈贡菌子批发\",\"contact\":\"段老板\",\"mobile\":\"13700000009\","
                + "\"province\":\"云南省\",\"city\":\"昆明市\",\"district\":\"西山区\",\"address\":\"斗南花卉市场旁\","
                + "\"imgs\":[\"public/uploads/"));
        // The regex requires exactly two upload paths in imgs; [^"]+ keeps each match inside one
        // path.
        assertTrue(saved, saved.matches(".*\"imgs\":\\[\"public/uploads/[^\"]+\",\"public/uploads/[^\"]+\"].*"));
    }

    @Test
    public void editSupplier() {
        Activity list = supplierList();
        click(inItem(list.getWindow().getDecorView(), "宣威火腿专卖", R.id.id_supplier_edit_tv));
        Activity edit = next(list, AddSupplierActivity.class);
        String form = texts(edit);
        // The edit form opens already filled with the supplier's region, contact and address.
        assertTrue(form, form.contains("云南省-曲靖市-宣威市") && form.contains("杨师傅") && form.contains("火腿街66号"));
        type(edit, R.id.id_gys_name_et, "杨老板");
        type(edit, R.id.id_gys_mobile_et, "13700000033");
        click(edit, R.id.id_shop_supplier_save_but);
        assertEquals(2, shadowOf(edit).getResultCode());

        handBack(list, edit);
        String saved = post(LIST, "shop_id", "1", "page", "1", "pagesize", "10");
        // The id, region, address and image are unchanged; only contact and mobile take the new
        // values.
        assertTrue(saved, saved.contains("{\"id\":3,\"name\":\"宣威火腿专卖\",\"contact\":\"杨老板\",\"mobile\":\"13700000033\","
                + "\"province\":\"云南省\",\"city\":\"曲靖市\",\"district\":\"宣威市\",\"address\":\"火腿街66号\","
                + "\"imgs\":[\"public/static/images/supplier/3a.png\"]}"));
    }

    @Test
    public void deleteSupplier() {
        Activity list = supplierList();
        click(inItem(list.getWindow().getDecorView(), "滇中肉类食品有限公司", R.id.id_item_supplier_close_iv));
        confirm();
        assertFalse(texts(list).contains("滇中肉类食品有限公司"));
        // Three suppliers were listed before the delete, so two remain.
        assertEquals(2, ((ListView) list.findViewById(R.id.id_activity_supplier_listview)).getAdapter().getCount());
        assertFalse(post(LIST, "shop_id", "1", "page", "1", "pagesize", "10").contains("滇中肉类食品有限公司"));
    }

    /** 表单依次查名称、区域、地址、联系人、电话、资质图片；删掉唯一的图片又要求上传 */
    @Test
    public void formChecksEachField() {
        loginShop();
        AddSupplierActivity add = launch(AddSupplierActivity.class);
        String[] expected = {"供应商名称不能为空", "请选择区域定位", "详细地址不能为空", "联系姓名不能为空", "联系电话不正确"};
        // fill[i] supplies the field whose error is expected[i], so each loop pass checks that
        // field i is validated before the later ones.
        Runnable[] fill = {
            () -> type(add, R.id.id_gys_fullanme_et, "官渡豆腐坊"),
            () -> { click(add, R.id.id_gys_quyuedinwei_et); pick(0, 0, 2); },
            () -> type(add, R.id.id_gys_address_et, "关上街道"),
            () -> type(add, R.id.id_gys_name_et, "李大姐"),
            () -> type(add, R.id.id_gys_mobile_et, "23700000001"),
        };
        // Each pass saves, expects the error for the first field still missing, then fills that
        // field.
        for (int i = 0; i < expected.length; i++) {
            click(add, R.id.id_shop_supplier_save_but);
            assertEquals(expected[i], toast());
            fill[i].run();
        }
        click(add, R.id.id_shop_supplier_save_but);
        // The number from the last fill has 11 digits but starts with 2, and it is still rejected.
        assertEquals("联系电话不正确", toast());
        type(add, R.id.id_gys_mobile_et, "13700000011");
        click(add, R.id.id_shop_supplier_save_but);
        assertEquals("请上传相关资质", toast());
        addPhotos(add, "tofu.png");
        GridView grid = add.findViewById(R.id.id_gys_gridview);
        // Removing the only photo with its close icon leaves the form without any qualification
        // image again.
        click(grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_f_s_colse_iv));
        click(add, R.id.id_shop_supplier_save_but);
        assertEquals("请上传相关资质", toast());
        assertFalse(add.isFinishing());
    }

    /** 列表到底再上拉：没有更多 */
    @Test
    public void listSaysWhenNoMore() {
        Activity list = supplierList();
        pullUp(list.findViewById(R.id.id_activity_supplier_ptr));
        assertEquals("没有更多供应商啦", toast());
        // The list shows three suppliers, and pulling up adds none.
        assertEquals(3, ((ListView) list.findViewById(R.id.id_activity_supplier_listview)).getAdapter().getCount());
    }

    /** 点资质图片格子里的“添加”，从相册选图 */
    private static void addPhotos(Activity add, String... names) {
        GridView grid = add.findViewById(R.id.id_gys_gridview);
        // The last grid cell is the add button; for example, an empty grid has a count of 1 with
        // the add cell at 0, and after two photos the count is 3.
        int last = grid.getAdapter().getCount() - 1;
        click(grid.getAdapter().getView(last, null, grid).findViewById(R.id.id_item_f_s_upload_iv));
        album(add, names);
        // Each chosen photo adds one cell in front of the add button.
        assertEquals(last + 1 + names.length, grid.getAdapter().getCount());
    }
}
