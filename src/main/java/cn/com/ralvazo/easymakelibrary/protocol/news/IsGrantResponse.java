/*
 * Wraps the access-check reply directly as a BaseResponse over BasicResult<Integer>, with no
 * separate result class.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

/**
 * 是否可以访问栏目，data 为整数
 */
public class IsGrantResponse extends BaseResponse<BasicResult<Integer>> {
    BasicResult<Integer> result;

    @Override
    public BasicResult<Integer> getResult() {
        return result;
    }
}
