package com.garranex.ini.services;

import com.garranex.ini.dto.FileUploadResponse;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a locally stored image through UploadService as the one part "file" of a multipart
 * request. The request runs on the io scheduler once subscribed, so callers on the main thread
 * don't block it.
 */
public class FileUploadService {

    /**
     * ImageRepository stores every image as a JPEG.
     */
    private static final MediaType JPEG = MediaType.parse("image/jpeg");

    private final UploadService service;

    public FileUploadService(UploadService service) {
        this.service = service;
    }

    public Observable<FileUploadResponse> upload(File file) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(JPEG, file));
        return service.upload(part).subscribeOn(Schedulers.io());
    }
}
