/*
 * Checks that ImagePinjieUtils.getPaths joins upload paths with commas and leaves out the trailing
 * "add" entry: two paths give one comma, one path gives itself, and a list holding only "add"
 * gives null.
 */
package com.soldavel.ysa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 上传图片的网格最后一项是“添加”按钮，拼接时要跳过它。
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePinjieUtilsTest {

    @Test
    public void joinsUploadedPathsWithoutTheAddButton() {
        assertEquals("/uploads/a.jpg,/uploads/b.jpg",
                ImagePinjieUtils.getPaths(Arrays.asList("/uploads/a.jpg", "/uploads/b.jpg", "add")));
        assertEquals("/uploads/a.jpg", ImagePinjieUtils.getPaths(Arrays.asList("/uploads/a.jpg", "add")));
        assertNull(ImagePinjieUtils.getPaths(Collections.singletonList("add")));
    }
}
