package cn.com.ralvazo.easymakelibrary.bean;

/**
 * Where to upload to OSS (bucket, object key, endpoint) and the temporary STS credentials for it.
 */
public class OSSAccess
{
	String bucketName;
	String key;
	String endpoint;
	String accessKeyId;
	String accessKeySecret;
	String securityToken;
	String expiration; // GMT, yyyy-MM-ddTHH:mm:ssZ

	public String getBucketName()
	{
		return bucketName;
	}

	public String getKey()
	{
		return key;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	public String getAccessKeyId()
	{
		return accessKeyId;
	}

	public String getAccessKeySecret()
	{
		return accessKeySecret;
	}

	public String getSecurityToken()
	{
		return securityToken;
	}

	public String getExpiration()
	{
		return expiration;
	}
}
