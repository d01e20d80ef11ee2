/*
 * Builds a checked request that marks category ids either as top entries or as a single default,
 * and adds or removes them according to operType. Only the nested Builder creates it, since the
 * constructor is package-private, and build insists on an object type and at least one id. The
 * Builder keeps the ids and the object type in step: setTop and setDefault replace the id list,
 * addTop appends, and moving from default to top clears the list first.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CheckSumKeys({"categoryId", "operType", "objType"})
public class CloudOperationRequest extends NeedCheckRequest<CloudOperationRequest, EmptyResponse> {

    static final int OPER_TYPE_DELETE = 0;
    static final int OPER_TYPE_ADD = 1;

    static final String OBJ_TYPE_TOP = "top";
    static final String OBJ_TYPE_DEFAULT = "default";

    List<String> categoryIds = new ArrayList<>();
    int operType;
    String objType;

    CloudOperationRequest(Builder builder) {
        categoryIds = builder.categoryIds;
        operType = builder.operType;
        objType = builder.objType;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!setFollowCategory.do";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        map.put("categoryId", JsonKits.toJson(categoryIds));
        map.put("operType", String.valueOf(operType));
        map.put("objType", objType);
    }

    @Override
    public int protocolId() {
        return 12028000;
    }


    public static class Builder{
        List<String> categoryIds = new ArrayList<>();
        /**
         * Left at the int default 0, which equals OPER_TYPE_DELETE, so a builder that never calls
         * operation(false) builds a delete.
         */
        int operType;
        String objType;


        /**
         * Example: setDefault("a") then addTop("b") leaves ["b"] with type top, while setTop("a")
         * then addTop("b") leaves ["a","b"].
         */
        public Builder addTop(String categoryId){
            checkDefault();
            this.categoryIds.add(categoryId);
            objType = OBJ_TYPE_TOP;
            return this;
        }

        public Builder addTop(List<String> categoryIds){
            checkDefault();
            if(categoryIds!=null){
                this.categoryIds.addAll(categoryIds);
            }
            objType = OBJ_TYPE_TOP;
            return this;
        }

        /**
         * Touches only operType, so it can come before or after any of the id methods.
         */
        public Builder operation(boolean delete){
            operType = delete ? OPER_TYPE_DELETE : OPER_TYPE_ADD;
            return this;
        }

        public Builder setTop(String categoryId){
            this.categoryIds.clear();
            this.categoryIds.add(categoryId);
            objType = OBJ_TYPE_TOP;
            return this;
        }

        public Builder setTop(List<String> categoryIds){
            this.categoryIds.clear();
            if(categoryIds!=null){
                this.categoryIds.addAll(categoryIds);
            }
            objType = OBJ_TYPE_TOP;
            return this;
        }

        /**
         * Replaces the list with this one id, so while objType is default the list holds just that
         * id; a later addTop clears it.
         */
        public Builder setDefault(String categoryId){
            this.categoryIds.clear();
            this.categoryIds.add(categoryId);
            objType = OBJ_TYPE_DEFAULT;
            return this;
        }

        public CloudOperationRequest build(){
            if(TextUtils.isEmpty(objType)){
                throw new RuntimeException("没有设定是什么操作！！！");
            }

            if(categoryIds.isEmpty()){
                throw new RuntimeException("没有操作任何导航！！！");
            }

            return new CloudOperationRequest(this);
        }

        // Drops the id set by setDefault before top ids are added
        void checkDefault(){
            if(TextUtils.equals(OBJ_TYPE_DEFAULT, objType)){
                categoryIds.clear();
            }
        }
    }
}
