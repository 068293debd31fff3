/*
 * Holds one case entry as an id, an area, a title and an image reference.
 */
package com.soldavel.ysa.bean.rights;

public class Case {

    public int id;
    public String area;
    public String title;
    public String img;

}
