/*
 * Builds the app's web page addresses from one configurable server root.
 */
package com.ralnetra.jobhelper.api;

/**
 * Server root and the web pages under it. BASE_URL ends with "/" and comes from the
 * "jobhelper.baseUrl" setting; whoever changes it changes the page URLs with it.
 */
public class ApiConfig {

    /**
     * Read when the class loads, with a local server as the fallback; the page URLs below are
     * joined from this value once, at that time.
     */
    public static String BASE_URL = System.getProperty("jobhelper.baseUrl", "http://localhost:8080/");

    /** 用户注册协议 */
    public static String REGIST_COMPANY_URL = BASE_URL + "page/regist_company.html";

    /** 积分规则 */
    public static String BARGAIN_RULES_URL = BASE_URL + "page/bargain_rules.html";

    /** 简历预览, followed by "?userId=" */
    public static String RESUME_PREVIEW_URL = BASE_URL + "page/resume_preview.html";
}
