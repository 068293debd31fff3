/**
 * 替身（stubs/）：Android-PickerView 3.x 的条件选择器中本应用调用的部分。
 * 一个贴在底部的 Dialog：标题、“确定”按钮和一至三个系统 NumberPicker 滚轮（三级联动：
 * 改变第一级会换掉第二、三级的列表）。点“确定”回调 onOptionsSelect(三级选中位置, 按钮) 并关闭。
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private String titleText;
        private int textColorCenter = Color.BLACK;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /** 分隔线颜色：系统滚轮不支持，忽略 */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** 选中项文字颜色 */
        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        /** 滚轮文字大小（sp） */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    /** 滚轮：代码里 setValue 也像手动滚动一样刷新下一级 */
    private static class Wheel extends NumberPicker {
        private final OptionsPickerView<?> owner;
        private final int level;

        Wheel(Context context, OptionsPickerView<?> owner, int level) {
            super(context);
            this.owner = owner;
            this.level = level;
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            owner.onWheelChanged(level);
        }
    }

    private final Dialog dialog;
    private final Wheel[] wheels = new Wheel[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(final Builder builder) {
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        // 顶栏：标题 + 确定
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(Color.BLACK);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button submit = new Button(context);
        // There is only a confirm button, while the library's bar also has a cancel button. Here
        // the dialog closes without a callback only through the dialog's own dismissal, such as
        // the back key.
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.optionsSelectListener != null) {
                    builder.optionsSelectListener.onOptionsSelect(wheels[0].getValue(),
                            wheels[1].getVisibility() == View.VISIBLE ? wheels[1].getValue() : 0,
                            wheels[2].getVisibility() == View.VISIBLE ? wheels[2].getValue() : 0, v);
                }
                dialog.dismiss();
            }
        });
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // 三个滚轮，用到几级显示几个
        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            Wheel wheel = new Wheel(context, this, i);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            // NumberPicker gained setTextColor and setTextSize in API 29. Below that, the
            // builder's color and size are ignored and the system style shows, whereas the library
            // always applies them to its own wheels.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextColor(builder.textColorCenter);
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, context.getResources().getDisplayMetrics()));
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    onWheelChanged(((Wheel) picker).level);
                }
            });
            wheel.setVisibility(i == 0 ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 一级选择 */
    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    /** 三级联动选择 */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[1].setVisibility(options2Items != null ? View.VISIBLE : View.GONE);
        wheels[2].setVisibility(options3Items != null ? View.VISIBLE : View.GONE);
        fill(wheels[0], options1Items);
    }

    /** 某一级换了选中项：刷新它的下一级 */
    private void onWheelChanged(int level) {
        if (level == 0 && options2Items != null) {
            fill(wheels[1], item(options2Items, wheels[0].getValue()));
        } else if (level == 1 && options3Items != null) {
            fill(wheels[2], item(item(options3Items, wheels[0].getValue()), wheels[1].getValue()));
        }
    }

    private static <E> List<E> item(List<List<E>> lists, int index) {
        return index < lists.size() ? lists.get(index) : Collections.<E>emptyList();
    }

    /** 给滚轮换上新的列表并选中第一项（空列表显示一个空白项） */
    private void fill(Wheel wheel, List<?> items) {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
