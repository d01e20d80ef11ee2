/*
 * Header of the personal page: the avatar, nickname and shortcut buttons. The constructor wires
 * the interest, collection and settings entries to open their screens. update fills in the current
 * user and installs the caller's avatar, back and scan listeners.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.app.AppStyle;
import cn.com.ralvazo.easymakeapp.ui.mine.InterestManageActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.MineBaseItem;
import cn.com.ralvazo.easymakeapp.ui.mine.SettingActivity;
import cn.com.ralvazo.easymakeapp.ui.mine.collect.MineCollectActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;

public class MineHeadItem extends MineBaseItem {

    private ImageView mHeadImg;
    private ImageView mBtnBack;
    private ImageView mBtnScan;
    private TextView mTvNickname;
    private  View mLlInterest;

    public MineHeadItem(Context context) {
        super(View.inflate(context, R.layout.item_mine_header, null));
        mHeadImg = (ImageView) itemView.findViewById(R.id.mine_header_icon);
        mBtnBack = (ImageView) itemView.findViewById(R.id.iv_mine_head_back);
        mBtnScan = (ImageView) itemView.findViewById(R.id.mine_header_scan);
        mTvNickname = (TextView) itemView.findViewById(R.id.mine_header_nick);
        mLlInterest = itemView.findViewById(R.id.mine_interest);
        // The three shortcut listeners start activities with the constructor's context, not the
        // view's, so the launch runs from whatever context built this item.
        mLlInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InterestManageActivity.class);
                context.startActivity(intent);
            }
        });
        itemView.findViewById(R.id.mine_collection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineCollectActivity.class);
                context.startActivity(intent);
            }
        });
        itemView.findViewById(R.id.mine_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingActivity.class);
                context.startActivity(intent);
            }
        });
        // The scan button is only made visible here when QR codes are supported; otherwise it
        // keeps the visibility the layout gives it.
        if (AppStyle.supportQRCode()){
            mBtnScan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemType() {
        return MineContentModel.ITEM_TYPE_HEADER;
    }

    /**
     * Can be called repeatedly; each call reloads the user data and replaces all three listeners.
     */
    public void update(View.OnClickListener avatarListener, View.OnClickListener backListener, View.OnClickListener scanListener) {
        // Only a real user with a loaded user object gets the remote avatar, with the default
        // avatar as placeholder.
        if(UserModel.get().isRealUser() && UserModel.get().getUser() != null) {
            ImageLoadKits.loadImage(itemView.getContext(), UserModel.get().getUser().getAvatar(), mHeadImg, R.drawable.avatar,true);
            mTvNickname.setText(UserModel.get().getUser().getNickname());
        } else {
            ImageLoadKits.loadImage(itemView.getContext(), R.drawable.avatar, mHeadImg);
            UIUser user = UserModel.get().getUser();
            mTvNickname.setText(user == null ? "" : user.getNickname());
        }

        mHeadImg.setOnClickListener(avatarListener);
        mBtnBack.setOnClickListener(backListener);
        mBtnScan.setOnClickListener(scanListener);
    }
}
