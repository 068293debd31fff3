package com.baidu.mapapi.search.core;

/** 替身（stubs/）：百度检索结果的基类，只有错误码 error。 */
public class SearchResult {

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
