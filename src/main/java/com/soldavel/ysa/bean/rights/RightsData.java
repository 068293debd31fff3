/*
 * Holds two lists side by side: red/black periods and the user's own cases.
 */
package com.soldavel.ysa.bean.rights;

import java.util.List;

public class RightsData {

    public List<RedBlack> red_black;
    public List<Case> my_case;

}
