/*
 * Models a comment together with its praise state. createLocal builds one on the device from the
 * current user's name and icon, and flags it through isLocalComment(). changePraise updates
 * hasPraise and praiseCount together, and getPraiseCount() treats an unparseable count as 0.
 */
package cn.com.ralvazo.easymakelibrary.bean.comment;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.user.User;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.UUID;

public class Comment
{
	String commentId;
	String content;
	String commentUser;
	String commentDate;
	String praiseCount;
	String hasPraise; // 是否给该评论点过赞, 0-未点赞, 1-已点赞
	String userIcon;
	Comment at;

	/**
	 * Set only by createLocal; an instance made any other way leaves it false.
	 */
	boolean _localComment;

	public static Comment createLocal(String content, Comment at)
	{
		Comment comment = new Comment();
		comment._localComment = true;
		comment.content = content;
		// A random UUID gives the local comment its own id.
		comment.commentId = UUID.randomUUID().toString();
		User user = UserCenter.getUser();
		// When UserCenter returns no user, commentUser, commentDate and userIcon all stay null.
		if (user != null)
		{
			comment.commentUser = user.getName();
			comment.commentDate = String.valueOf(System.currentTimeMillis());
			comment.userIcon = user.getIcon();
		}
		comment.at = at;
		return comment;
	}

	public void changePraise(boolean isLike)
	{
		// Each call moves the count by one whatever hasPraise already holds. With praiseCount "3",
		// two calls of changePraise(true) give "5".
		int numPraises = getPraiseCount();
		if (isLike)
		{
			hasPraise = "1";
			numPraises++;
		}
		else
		{
			hasPraise = "0";
			numPraises--;
			// Clamps at zero, so unliking with a count of "0", or with an unparseable one, stores
			// "0".
			numPraises = Math.max(0, numPraises);
		}
		praiseCount = String.valueOf(numPraises);
	}

	public Comment getAt()
	{
		return at;
	}

	public String getCommentDate()
	{
		return commentDate;
	}

	public String getCommentId()
	{
		return commentId;
	}

	public String getCommentUser()
	{
		return commentUser;
	}

	public String getContent()
	{
		return content;
	}

	public int getPraiseCount()
	{
		int result = 0;
		try
		{
			result = Integer.valueOf(praiseCount);
		}
		catch (Exception ignored)
		{}
		return result;
	}
	public String getUserIcon()
	{
		return userIcon;
	}

	public boolean hasPraise()
	{
		return TextUtils.equals("1", hasPraise);
	}

	public boolean isLocalComment()
	{
		return _localComment;
	}
}
