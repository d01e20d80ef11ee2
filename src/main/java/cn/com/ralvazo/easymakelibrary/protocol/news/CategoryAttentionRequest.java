/*
 * Builds a checked request that adds or removes a group of category ids for one object type. A
 * caller either fills a Builder, which sets the object type and operation together and validates
 * on build, or uses the public constructor, which takes its values unchecked. initParams writes
 * the three keys named in the CheckSumKeys annotation.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@CheckSumKeys({"categoryId", "operType", "objType"})
public class CategoryAttentionRequest extends NeedCheckRequest<CategoryAttentionRequest, EmptyResponse> {

    static final int OPER_TYPE_DELETE = 0;
    static final int OPER_TYPE_ADD = 1;

    static final String OBJ_TYPE_CLOUD = "cloud";
    static final String OBJ_TYPE_JINYUN = "jinYun";
    static final String OBJ_TYPE_CAGETORY = "cagetory";

    // Both constructors copy elements into this fresh list, so later changes to the caller's list
    // or the builder's set don't reach the request.
    List<String> categoryIds = new ArrayList<>();
    int operType;
    String objType;

    public CategoryAttentionRequest(Builder builder) {
        if(builder.categoryIds != null) {
            this.categoryIds.addAll(builder.categoryIds);
        }
        operType = builder.operType;
        objType = builder.objType;
    }

    public CategoryAttentionRequest(List<String> categoryIds, int operType, String objType) {
        if(categoryIds != null) {
            this.categoryIds.addAll(categoryIds);
        }
        this.operType = operType;
        this.objType = objType;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!addDelMyCategory.do";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        // The whole id list is serialized by JsonKits.toJson into one value under the single
        // categoryId key.
        map.put("categoryId", JsonKits.toJson(categoryIds));
        map.put("operType", String.valueOf(operType));
        map.put("objType", objType);
    }

    @Override
    public int protocolId() {
        return 12026000;
    }

    public static class Builder{
        /**
         * A set, so an id added twice is sent once. The ids reach the request in the set's
         * iteration order, not in call order.
         */
        Set<String> categoryIds = new HashSet<>();
        int operType = OPER_TYPE_ADD;

        String objType;

        public Builder addCategory(String categoryId){
            categoryIds.add(categoryId);
            return this;
        }

        public Builder addCategories(List<String> categoryIds){
            if(categoryIds!=null) {
                this.categoryIds.addAll(categoryIds);
            }
            return this;
        }

        public Builder operation(boolean isDelete){
            operType = isDelete?OPER_TYPE_DELETE:OPER_TYPE_ADD;
            return this;
        }

        /**
         * The cloud, jinyun and cagetory methods each overwrite both objType and operType, so only
         * the last call counts; cloud(true) then jinyun(false) builds an add for jinYun.
         */
        public Builder cloud(boolean isDelete){
            objType = OBJ_TYPE_CLOUD;
            return operation(isDelete);
        }

        public Builder jinyun(boolean isDelete){
            objType = OBJ_TYPE_JINYUN;
            return operation(isDelete);
        }

        public Builder cagetory(boolean isDelete){
            objType = OBJ_TYPE_CAGETORY;
            return operation(isDelete);
        }

        /**
         * Throws RuntimeException when no object type or no id was set, so every built request has
         * both; the public constructors skip these checks.
         */
        public CategoryAttentionRequest build(){
            if(TextUtils.isEmpty(objType)){
                throw new RuntimeException("没有设定是什么操作！！！");
            }

            if(categoryIds.isEmpty()){
                throw new RuntimeException("没有操作任何导航！！！");
            }

            return new CategoryAttentionRequest(this);
        }
    }
}
