/*
 * Publishes text content, first uploading any attached media files and then sending the stored
 * object names instead of local paths. The context-taking publishCommit turns a path-to-type map
 * into UpdateFile entries and hands them to updateFile. In the callback it rebuilds the list with
 * uploaded keys and drops files that failed. updateFile fetches OSS access data, builds one
 * OSSUploader and uploads each file in turn, then reports a map from each input entry to its key
 * or null. With no media, or when no map comes back, the content is published without attachments.
 */
package cn.com.ralvazo.appmodel.publish;

import android.content.Context;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.PublishMediaType;
import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.bean.UpdateFile;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishModel {

    /**
     * Sends the publish request directly, with files that must already hold uploaded keys, and
     * returns a handle that can cancel it.
     */
    public static ENCancelable publishCommit(String content, List<UpdateFile> updatedFiles, Callback<Void> callback){
        return EMNews.publishContent(content, updatedFiles, callback);
    }

    public static void publishCommit(Context context, String content, Map<String, PublishMediaType> mediaTypes) {
        // A null or empty map means a text-only post, so no upload is attempted.
        if(mediaTypes == null || mediaTypes.isEmpty()){
            publishCommit(content, null, null);
        }else{
            final List<UpdateFile> list = new ArrayList<>();
            // Map keys are file paths, so each path appears once. The attachment order follows the
            // map's iteration order.
            for(Map.Entry<String,PublishMediaType> entry:mediaTypes.entrySet()){
                list.add(new UpdateFile(entry.getKey(), entry.getValue()));
            }

            updateFile(context.getApplicationContext(), list, new Callback<Map<UpdateFile, String>>() {
                @Override
                public void onComplete(Map<UpdateFile, String> object, IError error) {
                    // updateFile reports a null map for empty input, a failed access-key request
                    // or an exception while uploading. In all these cases the post still goes out,
                    // but without media.
                    if(object == null){
                        publishCommit(content, null, null);
                    }else{
                        List<UpdateFile> newList = new ArrayList<>();
                        for(UpdateFile updateFile:list){
                            // The lookup uses the same UpdateFile instances that updateFile stored
                            // as keys, so each file finds its own result. A null key means that
                            // file was not uploaded and is left out. For example, three files with
                            // the second one failing give a two-entry list.
                            String key = object.get(updateFile);
                            if(key != null){
                                newList.add(new UpdateFile(key, updateFile.getType()));
                            }
                        }
                        // No callback is passed, so the outcome of the final publish is not
                        // reported to anyone.
                        publishCommit(content, newList, null);
                    }
                }
            });
        }

    }

    /**
     * Every file gets the same media type. A null list gives an empty map, which leads to a
     * text-only post.
     */
    public static void publishCommitOnType(Context context, String content, List<String> files, PublishMediaType type){
        Map<String, PublishMediaType> map = new HashMap<>();
        if(files != null) {
            for (String file : files) {
                map.put(file, type);
            }
        }
        publishCommit(context, content, map);
    }

    public static void updateFile(final Context context, final List<UpdateFile> files, final Callback<Map<UpdateFile, String>> callback){
        // Empty input is reported through the callback as an error with a null map instead of
        // throwing, and nothing is fetched.
        if(files == null || files.isEmpty()){
            if(callback != null){
                callback.onComplete(null, new IError() {
                    @Override
                    public int errorType() {return 0;}
                    @Override
                    public int errorCode() {return 0;}
                    @Override
                    public String errorMessage() {return "未选择上传文件";}
                    @Override
                    public Throwable throwable() {return null;}
                });
            }
            return;
        }

        // Access data is requested again on every call before any file is uploaded.
        EMNews.loadOssAccessKey(new Callback<OSSAccess>() {
            @Override
            public void onComplete(final OSSAccess ossAccess, IError error) {
                if(error == null){
                    try {
                        // The bucket, prefix and endpoint come from the server reply, and
                        // credentials come from MyOSSAuthProvider.
                        OSSUploader uploader = new OSSUploader(context,
                                ossAccess.getBucketName(),
                                ossAccess.getKey(),
                                ossAccess.getEndpoint(),
                                new MyOSSAuthProvider());
                        Map<UpdateFile, String> map = new HashMap<>();
                        // Uploads run one after another inside this callback, which does not
                        // finish until the last one ends. A file that fails maps to null and does
                        // not stop the loop.
                        for(UpdateFile file:files){
                            String key = uploader.syncPutObject(file.getFilePath());
                            map.put(file, key);
                        }
                        if(callback != null){
                            callback.onComplete(map, null);
                        }
                    }catch(final Exception e){
                        e.printStackTrace();
                        if(callback != null){
                            callback.onComplete(null, new IError() {
                                @Override
                                public int errorType() {return 0;}
                                @Override
                                public int errorCode() {return 0;}
                                @Override
                                public String errorMessage() {return "文件上传失败";}
                                @Override
                                public Throwable throwable() {return e;}
                            });
                        }
                    }
                }else{
                    if(callback != null){
                        // An error from the access-key request is passed on unchanged.
                        callback.onComplete(null, error);
                    }
                }
            }
        });
    }
}
