package cn.com.ralvazo.appmodel.publish;

import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyResult;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

/**
 * STS credentials for the publish uploads, fetched from the server's access-key request whenever
 * the OSS client needs a token (on the upload thread).
 */
public class MyOSSAuthProvider extends OSSAuthCredentialsProvider {

    public MyOSSAuthProvider() {
        super(null);
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        GetAccessKeyResult.GetAccessKeyResponse response = new GetAccessKeyRequest().request();
        OSSAccess access = response == null ? null : response.getData();
        if (access == null) {
            throw new ClientException("获取上传授权失败");
        }
        return new OSSFederationToken(access.getAccessKeyId(), access.getAccessKeySecret(),
                access.getSecurityToken(), access.getExpiration());
    }
}
