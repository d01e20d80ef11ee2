package cn.com.ralvazo.easymakeapp;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name is prefixed with the application ID from BuildConfig.
     */
    public static final String MIPUSH_RECEIVE = "com.tjrmtzx.app.hexi.permission.MIPUSH_RECEIVE";
  }
}
