/*
 * Builds a report screen for one news item. setupLayout turns each reason code in LIYOUS into a
 * tappable row whose selected state flips on each tap. submitJubao later adds up the codes of the
 * selected rows, adds QITA when text was typed, and sends the total through EMNews.report. The
 * news id travels in the "id" intent extra, which startMe writes and setupLayout reads. Each
 * reason code is a different power of ten, so the total is a string of 0 and 1 digits in which
 * each position marks one reason.
 */
package cn.com.ralvazo.easymakeapp.ui.jubao;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.ViewKits;

// 新闻举报
public class NewsJuBaoActivity extends BaseActivity{
    String newsId;
    EditText mEtContent;
    View[] mLiYous;
    /**
     * Reason codes, one decimal digit each. QITA has no row and is only added for non-empty text,
     * while LIYOU is a prefix added to every submitted code.
     */
    static final int CUOBIEZI = 10000;
    static final int JIUWEN = 1000;
    static final int QITA = 1;
    static final int GUANGGAO = 100;
    static final int WEIFA = 10;
    static final int BIAOTIDANG = 10000000;
    static final int SEQING = 1000000;
    static final int BUSHI = 100000;
    static final int LIYOU = 900000000;
    /**
     * The order here sets the display order and the row index that decides column and margin
     * placement.
     */
    int[] LIYOUS = new int[]{BIAOTIDANG,SEQING,BUSHI,CUOBIEZI,JIUWEN,GUANGGAO,WEIFA};

    public static void startMe(Context context, String newsId) {
        Intent intent = new Intent(context, NewsJuBaoActivity.class);
        intent.putExtra("id",newsId);
        context.startActivity(intent);
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_news_jubao;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        newsId = getIntent().getStringExtra("id");
        mEtContent = (EditText) findViewById(R.id.et_content);
        LinearLayout ll_liyou_one = (LinearLayout) findViewById(R.id.ll_liyou_one);
        LinearLayout ll_liyou_two = (LinearLayout) findViewById(R.id.ll_liyou_two);
        // mLiYous is indexed like LIYOUS so that submitJubao can read each row's tag back.
        mLiYous = new View[LIYOUS.length];
        for (int i = 0;i < LIYOUS.length;i++){
            final LinearLayout ll_item = new LinearLayout(this);
            ll_item.setOrientation(LinearLayout.HORIZONTAL);
            ll_item.setGravity(Gravity.CENTER_VERTICAL);
            int padding = ViewKits.dip2Px(this,5);
            ll_item.setPadding(0,padding,0,padding);
            ImageView iv = new ImageView(this);
            iv.setImageResource(R.drawable.drawable_secret_checkbox);
            ll_item.addView(iv,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView tv = new TextView(this);
            tv.setTextSize(14);
            tv.setTextColor(0xFF818181);
            tv.setPadding(ViewKits.dip2Px(this,12),0,0,0);
            tv.setText(typeToName(LIYOUS[i]));
            ll_item.addView(tv,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // The tag carries the reason code, which submitJubao unboxes with (int) v.getTag().
            ll_item.setTag(LIYOUS[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Rows from index 2 on get a top gap, because indices 0 and 1 are the first rows of
            // their columns.
            if(i>1){
                params.topMargin = ViewKits.dip2Px(this,15);
            }
            // Even indices fill the first column and odd ones the second, so the seven reasons
            // split four and three.
            if(i%2 == 0){
                ll_liyou_one.addView(ll_item,params);
            } else {
                ll_liyou_two.addView(ll_item,params);
            }
            mLiYous[i] = ll_item;
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected state is the only record of a chosen reason, and submitJubao
                    // reads it back.
                    ll_item.setSelected(!ll_item.isSelected());
                }
            });
        }
    }

    public void submitJubao(View view) {
        // Example: selecting SEQING and WEIFA and typing text gives 1000000 + 10 + 1 = 1000011,
        // which is sent as 901000011. The largest possible total, 11111111 plus LIYOU, stays
        // within int range.
        int code = 0;
        for (View v : mLiYous) {
            if (v.isSelected()) {
                int type = (int)v.getTag();
                code += type;
            }
        }
        String content = mEtContent.getText().toString().trim();
        // The text is trimmed first, so input that is only whitespace neither adds QITA nor counts
        // as a report.
        if(!TextUtils.isEmpty(content)){
            code += QITA;
        }
        // Zero means no reason was chosen and no text was typed, so nothing is sent.
        if(code == 0){
            DialogKits.get(this).showToast("请选择/输入您要举报的问题");
            return;
        }
        if(!CommonKits.checkNetWork(this)){
            return;
        }
        DialogKits.get(this).showProgressDialog(null);
        EMNews.report(newsId, String.valueOf(LIYOU + code), content, createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                // The progress dialog is dismissed on both outcomes, and only success closes the
                // screen.
                DialogKits.get(NewsJuBaoActivity.this).dismissProgress();
                if(error == null){
                    DialogKits.get(NewsJuBaoActivity.this).showToast("举报成功，我们会尽快联系您");
                    finish();
                } else {
                    DialogKits.get(NewsJuBaoActivity.this).showToast("举报失败");
                }
            }
        }));
    }
    /**
     * Maps a reason code to its label. QITA and unknown codes give an empty string.
     */
    String typeToName(int  type){
        String str = "";
        switch (type){
            case  CUOBIEZI:str="错别字多";break;
            case  JIUWEN: str="旧闻重复";break;
            case  GUANGGAO:str="广告软文";break;
            case  WEIFA:str="违法违规信息";break;
            case  BIAOTIDANG:str="标题党";break;
            case  SEQING:str="低俗色情";break;
            case  BUSHI:str="内容不实";break;
        }
        return str;
    }
}
