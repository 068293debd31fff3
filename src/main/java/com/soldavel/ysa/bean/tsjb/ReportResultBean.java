/*
 * Holds a report with its name, event and the list of ResultBean records for it.
 */
package com.soldavel.ysa.bean.tsjb;

import java.util.ArrayList;

public class ReportResultBean {
    public int create_time;
    public String event;
    public int id;
    public String name;
    public ArrayList<ResultBean> record;
}
