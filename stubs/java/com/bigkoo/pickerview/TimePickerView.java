/**
 * 替身（stubs/）：Android-PickerView 3.x 的时间选择器中本应用调用的部分。
 * 一个贴在底部的 Dialog，setType 打开的每个字段（年月日时分秒）一个系统 NumberPicker 滚轮，
 * 年份滚轮的范围取 setRangDate 的起止年份，未打开的字段取 setDate（没有则为现在）。
 * 有自定义布局时：填充布局、调用 customLayout(布局)，滚轮放进布局里 id 为 timepicker 的 LinearLayout；
 * 否则自带一个“确定”按钮。returnData() 回调 onTimeSelect(选中的时间, 视图)。
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /** 各字段：年 月 日 时 分 秒 */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private int contentSize = 18;
        private boolean[] type = {true, true, true, false, false, false};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        /** 初始选中的时间 */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** 可选的时间范围 */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** 自定义布局：其中要有 id 为 timepicker 的 LinearLayout */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        /** 滚轮文字大小（sp） */
        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        /** 显示哪些字段：年 月 日 时 分 秒 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String label_year, String label_month, String label_day,
                                String label_hours, String label_mins, String label_seconds) {
            this.labels = new String[]{label_year, label_month, label_day, label_hours, label_mins, label_seconds};
            return this;
        }

        /** 行距：系统滚轮不支持，忽略 */
        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            return this;
        }

        /** 文字横向偏移：系统滚轮不支持，忽略 */
        public Builder setTextXOffset(int xoffset_year, int xoffset_month, int xoffset_day,
                                      int xoffset_hours, int xoffset_mins, int xoffset_seconds) {
            return this;
        }

        /** 单位只显示在中间：系统滚轮不支持，单位总跟在每一项后面 */
        public Builder isCenterLabel(boolean isCenterLabel) {
            // With this set, the library draws each label once beside the center row, rather than
            // after every item.
            return this;
        }

        /** 分隔线颜色：系统滚轮不支持，忽略 */
        public Builder setDividerColor(int dividerColor) {
            // In the library this sets the color of the divider lines around the selected row.
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private View clickView;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        // Shown in a Dialog pinned to the bottom; in the library's default mode the picker is
        // added over the activity's content view with slide animations, and a dialog is used only
        // when asked for.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View content;
        LinearLayout wheelRow;
        if (builder.layoutRes != 0) {
            content = LayoutInflater.from(context).inflate(builder.layoutRes, null);
            if (builder.customListener != null) builder.customListener.customLayout(content);
            wheelRow = (LinearLayout) content.findViewById(context.getResources()
                    .getIdentifier("timepicker", "id", context.getPackageName()));
        } else {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // There is only a confirm button here, while the library's default layout also has a
            // cancel button and a title.
            Button submit = new Button(context);
            submit.setText("确定");
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickView = v;
                    returnData();
                    dismiss();
                }
            });
            LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            submitParams.gravity = Gravity.END;
            root.addView(submit, submitParams);
            wheelRow = new LinearLayout(context);
            root.addView(wheelRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            content = root;
        }

        // 每个打开的字段一个滚轮，初值取 setDate（没有则为现在）
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // Only the years of the range are used, so months and days in the first and last year are
        // not limited, unlike the library, which also bounds them by the start and end date.
        int startYear = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
        int endYear = builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100;
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker gains setTextSize only at API 29, so below that the content size is
            // ignored, while the library's wheels use it on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentSize, context.getResources().getDisplayMetrics()));
            }
            fill(wheel, ranges[i][0], ranges[i][1], builder.labels[i]);
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheel.setValue(Math.max(ranges[i][0], Math.min(ranges[i][1], value)));
            if (i < 2) {
                // 年、月变了，日的天数跟着变
                wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        updateDays();
                    }
                });
            }
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 滚轮显示 min..max，每项后面跟着单位 */
    private static void fill(NumberPicker wheel, int min, int max, String label) {
        String[] texts = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            texts[v - min] = v + (label != null ? label : "");
        }
        int value = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    private void updateDays() {
        if (wheels[2] == null) return;
        fill(wheels[2], 1, selected().getActualMaximum(Calendar.DAY_OF_MONTH), builder.labels[2]);
    }

    /** 滚轮当前选中的时间（日期先定在 1 号，免得月份滚动时溢出） */
    private Calendar selected() {
        Calendar calendar = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null || i == 2) continue;
            calendar.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        int day = wheels[2] != null ? wheels[2].getValue()
                : (builder.date != null ? builder.date : Calendar.getInstance()).get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    /** 把滚轮选中的时间回调给 OnTimeSelectListener */
    public void returnData() {
        Calendar calendar = selected();
        if (builder.timeSelectListener != null) builder.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
