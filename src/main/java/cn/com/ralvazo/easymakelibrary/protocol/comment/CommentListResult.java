/*
 * Holds a decoded comment list; the nested response keeps the result object, and its getList
 * reaches through that object to the list.
 */
package cn.com.ralvazo.easymakelibrary.protocol.comment;

import cn.com.ralvazo.easymakelibrary.bean.comment.Comment;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BaseResult;

import java.util.List;

public class CommentListResult extends BaseResult {
	List<Comment> data;

	public static class CommentListResponse extends BaseResponse<CommentListResult> {
		CommentListResult result;

		/**
		 * Returns null both when no result was decoded and when the result carries no data, so
		 * callers cannot tell these cases apart.
		 */
		public List<Comment> getList() {
			return result == null ? null : result.data;
		}

		@Override
		public CommentListResult getResult() {
			return result;
		}
	}
}
