/*
 * A single public url field; nothing else is stored.
 */
package com.garranex.ini.dto;

public class FileUploadResponse {
    public String url;
}
