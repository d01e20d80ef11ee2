/*
 * Uploads a photo as two string parameters: the encoded content and its file suffix. Both are
 * listed as checksum keys, and the reply carries the address of the stored image.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 上传一寸照片（base64 内容与扩展名）
 */
@CheckSumKeys({"photo", "suffix"})
public class UploadPhotoRequest extends VolunteerRequest<UploadPhotoRequest, UploadPhotoResponse> {
    String photo;
    // Sent unchanged, so the caller decides the exact suffix text, such as whether it has a
    // leading dot.
    String suffix;

    public UploadPhotoRequest(String photo, String suffix) {
        this.photo = photo;
        this.suffix = suffix;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!uploadPhoto.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("photo", photo);
        params.put("suffix", suffix);
    }
}
