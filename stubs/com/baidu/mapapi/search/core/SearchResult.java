// Stand-in for the Baidu search SDK SearchResult: public error code of a search answer.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        NO_ERROR, AMBIGUOUS_ROURE_ADDR, RESULT_NOT_FOUND
    }

    public ERRORNO error;

    protected SearchResult(ERRORNO error) {
        this.error = error;
    }
}
