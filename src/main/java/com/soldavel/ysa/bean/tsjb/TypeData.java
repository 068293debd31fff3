/*
 * Holds five lookup lists, each built from the same Type class.
 */
package com.soldavel.ysa.bean.tsjb;

import java.util.List;

public class TypeData {public List<Type> cate;
    public List<Type> type;
    public List<Type> tache;
    public List<Type> shop;
    public List<Type> cert;
}
