/*
 * Holds a supplier's contact and address details and is Serializable, so it can be written out
 * with Java serialization.
 */
package com.soldavel.ysa.bean.suplier;

import java.io.Serializable;
import java.util.List;

public class SupplierBean implements Serializable {

    public int id;
    public String name;
    public String contact;
    public String mobile;
    public List<String> imgs;//圖片數據
    public String address;
    public String province;
    public String city;
    public String district;



}
