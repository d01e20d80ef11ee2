package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.app.Activity;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.CategoryHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.ECDecode;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.JinYunDecode;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.JumpHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.LoginThreeDecode;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.NewsHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.QueueHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.VolunteerCheckInDecode;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;

/**
 * The scan of the Mine page and the volunteer home: a channel, a news item, a PC login, a
 * volunteer card; a code of no known kind may still be a cloud or news link, else it opens the
 * "cannot read this code" page.
 */
public class NormalScanDelegate extends EC3QRCodeDelegate {

    QueueHandler<QRCode> handler;
    JinYunDecode jinYunDecode = new JinYunDecode();

    public NormalScanDelegate() {
        handler = new CategoryHandler();
        handler.setNextHandler(new NewsHandler())
                .setNextHandler(new LoginThreeDecode())
                .setNextHandler(new VolunteerCheckInDecode())
                .setNextHandler(new JumpHandler());
    }

    @Override
    protected void handleQRCode(Activity activity, QRCode qrCode) {
        if (TextUtils.equals(ECDecode.TYPE_NOTHING, qrCode.getAction()) && qrCode.getData() != null
                && jinYunDecode.handle(activity, qrCode.getData().toString())) {
            return;
        }
        if (!handler.handle(activity, qrCode)) {
            DialogKits.get(activity).showToast(R.string.err_scan_qr_fail);
        }
    }

    @Override
    protected boolean isHandling() {
        return super.isHandling() || handler.isHandling() || jinYunDecode.isHandling();
    }

    @Override
    public void destroy() {
        handler.destroy();
        jinYunDecode.destroy();
        super.destroy();
    }
}
