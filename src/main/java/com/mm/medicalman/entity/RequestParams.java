/*
 * Lets a request supply its body as JSON, string fields, or named files.
 */
package com.mm.medicalman.entity;

import java.io.File;
import java.util.Map;

/**
 * @description：Okgo网络请求封装
 */

public interface RequestParams {

    String getJsonParams();

    Map<String, String> getStringParams();

    Map<String, File> getFileParams();

}
