package com.garranex.ini.services;

import com.garranex.ini.dto.FileUploadResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit endpoint that POSTs one file as multipart data to the "upload" path, relative to the
 * client's base URL. It emits the parsed FileUploadResponse through an RxJava Observable.
 */
public interface UploadService {
    @Multipart
    @POST("upload")
    Observable<FileUploadResponse> upload(@Part MultipartBody.Part file);
}
