/*
 * Shows volunteer teams or projects as markers on an AMap map, around the user's position or a
 * fixed default point, and two buttons switch between the two lists. The enabled state of those
 * buttons is the shared mode flag: a disabled team button means teams are shown, and a disabled
 * project button means projects are shown. Every redraw and request callback checks that flag.
 * Each redraw clears the map, re-adds the location marker and draws the last fetched list, and at
 * most one load per kind is in flight. The activity is also the map's location source: it feeds
 * the first successful fix to the map's location dot and then stops locating.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.LocationManager;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteerPeace;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapProject;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMapTeam;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.List;

/**
 * 地图界面
 */
public class VPMapActivity extends BaseActivity implements AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        AMap.OnMyLocationChangeListener, LocationSource {
    public static final int DISTANCE_DEFAULT = 1000;//默认加载项目、活动的范围半径
    /**
     * Also used by setupData for the first load at the default point, not only by the nearby
     * button.
     */
    public static final int DISTANCE_CLICK_BTN = 500;//点击附近按钮加载项目、活动的范围半径

    static final String LOG_TAG = "VPMapActivity";

    /** 默认的加载位置，定位失败的时候使用 */
    public static final LatLng LOCATION_DEFAULT = new LatLng(39.1171057412, 117.2147627155);
    /**
     * Its enabled state doubles as the mode flag: it is disabled while teams are the shown list.
     */
    View mBtnTeam;//显示队伍
    /**
     * Disabled while projects are the shown list; it is always flipped together with mBtnTeam.
     */
    View mBtnPrj;//显示项目
    MapView mMapView;// 地图View
    private AMap mAMap;// 地图对象
    /**
     * Last successful team result, kept so showTeam can redraw without a new request; null until
     * the first load succeeds.
     */
    private List<VPMapTeam> mTeams;
    /**
     * Replaced by addMyLocation on each redraw, and onMarkerClick skips it so it never opens an
     * info window.
     */
    private Marker mLocationMarker;//当前地址
    /**
     * Decoded on the first marker of each kind and shared by all later markers of that kind;
     * recycled in onDestroy.
     */
    private Bitmap mTeamMarkerBitmap, mProductMarkerBitmap;
    /**
     * Set by activate and cleared by deactivate; fixes are only passed on to the map while it is
     * non-null.
     */
    private OnLocationChangedListener mListener;//定位地址变化监听
    private List<VPMapProject> mProjects;

    /**
     * Non-null while a load of that kind is in flight; the request methods skip new calls until
     * the callback resets it.
     */
    private ENCancelable teamRequest, proRequest;

    @Override protected int contentLayoutId() {return R.layout.activity_vp_map;}

    @Override protected void setupLayout(Bundle savedInstanceState) {
        mBtnTeam = findViewById(R.id.ll_active_record);
        mBtnPrj = findViewById(R.id.ll_order_record);
        mMapView = (MapView) findViewById(R.id.mapview);
        mMapView.onCreate(savedInstanceState);// 此方法为android
        // 高德地图固定写法，必须复写，不然地图不显示
        mAMap = mMapView.getMap();// 初始化地图控制器对象
        // initMap uses mAMap, so it has to run after getMap.
        initMap();
    }

    /**
     * Asks LocationManager to check the permission and start locating with this activity as
     * listener; a fix then arrives in onLocationChanged.
     */
    public void clickGPS(View view) {
        LocationManager.instance().checkPermissionAndStartLocation(this, this, "需要开启定位权限");
    }
    /**
     * Reloads the current mode's list within the 500 radius around the camera centre, and does
     * nothing without network or a camera position. For example, in project mode (team button
     * enabled) it calls requestProjects(centre, 500).
     */
    public void clickCircum(View view) {
        if(CommonKits.checkNetWork(this)) {
            CameraPosition position = mAMap.getCameraPosition();
            if(position != null) {
                if(mBtnTeam.isEnabled()) {
                    requestProjects(position.target.longitude, position.target.latitude, DISTANCE_CLICK_BTN);
                } else {
                    requestTeams(position.target.longitude, position.target.latitude, DISTANCE_CLICK_BTN);
                }
            }
        }
    }

    /**
     * Flips the buttons before the request so the callback sees team mode and draws the result.
     */
    public void clickTeam(View view) {
        mBtnPrj.setEnabled(true);
        mBtnTeam.setEnabled(false);
        // clear also removes the location marker, which is why addMyLocation follows.
        mAMap.clear();
        addMyLocation();//添加当前位置
        requestTeams();//加载队伍
    }

    /**
     * Mirror of clickTeam for project mode.
     */
    public void clickProject(View view) {
        mBtnTeam.setEnabled(true);
        mBtnPrj.setEnabled(false);
        mAMap.clear();
        addMyLocation();//添加当前位置
        requestProjects();//加载项目
    }

    /**
     * Removes any old location marker first so only one exists, then places it at the map's own
     * location if it has one, else at LOCATION_DEFAULT.
     */
    private void addMyLocation() {
        if(mLocationMarker != null) {
            mLocationMarker.remove();
            mLocationMarker = null;
        }
        if(mAMap.getMyLocation() != null) {//已经有定位信息
            mLocationMarker = mAMap.addMarker(new MarkerOptions()
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"))
                    .position(new LatLng(mAMap.getMyLocation().getLatitude(),
                            mAMap.getMyLocation().getLongitude())
                    )
            );
        } else {//使用默认位置
            mLocationMarker = mAMap.addMarker(new MarkerOptions()
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromAsset("location_map_gps_locked.png"))
                    .position(new LatLng(LOCATION_DEFAULT.latitude, LOCATION_DEFAULT.longitude))
            );
        }
    }

    /**
     * Adds one fixed team marker whose snippet is the team name; onMarkerClick and getInfoContents
     * rely on that snippet for the popup.
     */
    private void addTeamMasker(VPMapTeam team) {
        if(mTeamMarkerBitmap == null)
            mTeamMarkerBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_vol_map_team);
        mAMap.addMarker(new MarkerOptions().draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(mTeamMarkerBitmap))
                .snippet(team.getTeamName())
                .position(new LatLng(team.getLatitude(), team.getLongitude())));
    }

    /**
     * Same as addTeamMasker for a project, with the project name as snippet.
     */
    private void addProjectMasker(VPMapProject prj) {
        if(mProductMarkerBitmap == null)
            mProductMarkerBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_vol_map_project);
        mAMap.addMarker(new MarkerOptions().draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(mProductMarkerBitmap))
                .snippet(prj.getProjectName())
                .position(new LatLng(prj.getLatitude(), prj.getLongitude())));
    }

    /**
     * Fallback start when LocationManager has no fix: it enters team mode and loads teams around
     * LOCATION_DEFAULT with the 500 radius.
     */
    private void setupData() {
        mBtnTeam.setEnabled(false);
        mBtnPrj.setEnabled(true);
        addMyLocation();//添加当前位置
        requestTeams(LOCATION_DEFAULT.longitude, LOCATION_DEFAULT.latitude, DISTANCE_CLICK_BTN);//加载默认位置的数据
    }

    /**
     * Redraws project mode from the cached mProjects without a request; a null list leaves only
     * the location marker.
     */
    private void showProject() {
        mAMap.clear();
        addMyLocation();
        if(mProjects != null)
            for(VPMapProject masker : mProjects) {
                addProjectMasker(masker);
            }
    }

    /**
     * Redraws team mode from the cached mTeams; a null list leaves only the location marker.
     */
    private void showTeam() {
        mAMap.clear();
        addMyLocation();
        if(mTeams != null)
            for(VPMapTeam masker : mTeams) {
                addTeamMasker(masker);
            }
    }

    /**
     * 初始化地图设置和定位
     */
    void initMap() {
        // Read once to choose the starting camera; null means LocationManager has no stored fix.
        final AMapLocation location = LocationManager.instance().getMyLoccation();

        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setLogoPosition(2);// 设置地图logo位置

        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(2);
        mAMap.setMyLocationStyle(style);
        mAMap.setOnMyLocationChangeListener(this);
        mAMap.setLocationSource(this);// 设置定位监听
        // Enabling the location layer after setLocationSource lets the map call activate on this
        // activity.
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        mAMap.setOnMarkerClickListener(this);
        mAMap.setInfoWindowAdapter(this);//设置信息显示回调
        mAMap.setOnMapLoadedListener(this);

        mAMap.getUiSettings().setRotateGesturesEnabled(false);//关闭地图的旋转手势

        // The camera starts at zoom 15 with no tilt or bearing, centred on the stored fix or on
        // LOCATION_DEFAULT.
        if(location == null) {//没有从LocationManager定位成功
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(LOCATION_DEFAULT, 15, 0, 0)));
        } else {//定位成功
            mAMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(),location.getLongitude()), 15, 0, 0)));
        }

    }

    /**
     * Keeps the map's listener. Without a stored fix it loads the default data at once; otherwise
     * it hands the stored fix to the listener on a later message-loop turn, after activate has
     * returned.
     */
    @Override public void activate(OnLocationChangedListener listener) {
        LogUtils.d(LOG_TAG, "activate");
        mListener = listener;
        if(LocationManager.instance().getMyLoccation() == null) {//没有从LocationManager定位成功
            setupData();//使用默认的位置，加载相关数据
        } else {//定位成功
            new Handler().post(new Runnable() {
                @Override public void run() {
                    mListener.onLocationChanged(LocationManager.instance().getMyLoccation());
                }
            });
        }
    }

    @Override
    public void deactivate() {
        LogUtils.d(LOG_TAG, "deactivate");
        mListener = null;
    }

    /**
     * Passes on only a result with error code 0, and only while the map listener is set. It then
     * unregisters and stops LocationManager, so one good fix ends locating. Failures are only
     * logged.
     */
    @Override public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) LogUtils.d(LOG_TAG, "onLocationChanged error==>[" + amapLocation.getErrorCode() + "]" + amapLocation.getErrorInfo());
        if (amapLocation != null && amapLocation.getErrorCode() == 0) {//定位成功
            if (mListener != null) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                LocationManager.instance().removeAMapLocationListener(this);//从定位管理器删除定位回调
                LocationManager.instance().stopLocation();//停止定位
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // Unregisters from LocationManager before the map view is destroyed, then cancels any
        // loads in flight and recycles the marker bitmaps.
        LocationManager.instance().removeAMapLocationListener(this);
        mMapView.onDestroy();//销毁地图
        if(teamRequest != null) {
            teamRequest.cancel();
            teamRequest = null;
        }
        if(proRequest != null) {
            proRequest.cancel();
            proRequest = null;
        }

        if (mTeamMarkerBitmap != null) {
            mTeamMarkerBitmap.recycle();
        }
        if (mProductMarkerBitmap != null) {
            mProductMarkerBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onLowMemory() {
        mMapView.onLowMemory();
        super.onLowMemory();
    }

    /**
     * Loads teams around the current camera centre with the 1000 radius.
     */
    void requestTeams() {
        CameraPosition position = mAMap.getCameraPosition();
        requestTeams(position.target.longitude, position.target.latitude, DISTANCE_DEFAULT);
    }

    /**
     * Drops the call if a team load is already in flight, rather than queueing it. The callback
     * stores the data and draws it only if team mode is still active, so a result that arrives
     * after a switch to projects is kept but not drawn. On error it shows a message and leaves
     * mTeams unchanged.
     */
    void requestTeams(double lng, double lat, int distance) {
        if(teamRequest == null) {
            teamRequest = EMVolunteerPeace.loadMapTeams(lng, lat, distance,
                    createCallback(createCallback(new Callback<List<VPMapTeam>>() {
                        @Override
                        public void onComplete(List<VPMapTeam> data, IError error) {
                            teamRequest = null;
                            if (error == null) {
                                mTeams = data;
                                if (!mBtnTeam.isEnabled())
                                    showTeam();
                            } else ErrorKits.showResultError(VPMapActivity.this, error, "操作失败，请稍后重试");
                        }
                    })));
        }
    }

    void requestProjects() {
        CameraPosition position = mAMap.getCameraPosition();
        requestProjects(position.target.longitude, position.target.latitude, DISTANCE_DEFAULT);
    }

    /**
     * Mirrors requestTeams for projects: guarded by proRequest, and drawn only while the project
     * button is disabled.
     */
    void requestProjects(double lng, double lat, int distance) {
        if(proRequest == null) {
            proRequest = EMVolunteerPeace.loadMapProjects(lng, lat, distance,
                    createCallback(createCallback(new Callback<List<VPMapProject>>() {
                        @Override
                        public void onComplete(List<VPMapProject> data, IError error) {
                            proRequest = null;
                            if (error == null) {
                                mProjects = data;
                                if (!mBtnPrj.isEnabled())
                                    showProject();
                            } else
                                ErrorKits.showResultError(VPMapActivity.this, error, "操作失败，请稍后重试");
                        }
                    })));
        }
    }

    /**
     * Redraws the cached list of the current mode once the map has loaded.
     */
    @Override public void onMapLoaded() {
        LogUtils.d(LOG_TAG, "onMapLoaded==>");
        if(mBtnTeam.isEnabled()) showProject();
        else showTeam();
    }

    //点击Marker显示InfoWindow
    @Override public boolean onMarkerClick(Marker marker) {
        // The location marker and markers with an empty snippet never show a popup. Returning true
        // marks the click as handled, so the map's default reaction does not run.
        if(marker != mLocationMarker && !TextUtils.isEmpty(marker.getSnippet()))
            marker.showInfoWindow();
        return true;
    }

    //返回null会调用getInfoContents
    @Override public View getInfoWindow(Marker marker) {
        return null;
    }

    //上边不返回null返回此处设置的View
    @Override public View getInfoContents(Marker marker) {
        // Builds a fresh view on each call, showing the marker's snippet.
        View infoContent = View.inflate(this, R.layout.vp_pop_map_marker, null);
        TextView tvContent = (TextView) infoContent.findViewById(R.id.tv_content);
        tvContent.setText(marker.getSnippet());
        return infoContent;
    }

    /**
     * The first non-null fix while in project mode switches to team mode and loads teams around
     * that fix with the 1000 radius. Any other call, including a null location, only redraws the
     * current mode from cache. For example, once that first fix disables the team button, later
     * fixes take the redraw branch.
     */
    @Override public void onMyLocationChange(Location location) {
        LogUtils.d(LOG_TAG, "onMyLocationChange==>" + location);
        if(mBtnTeam.isEnabled() && location != null) {
            mBtnTeam.setEnabled(false);
            mBtnPrj.setEnabled(true);
            mAMap.clear();
            addMyLocation();//添加当前位置
            requestTeams(location.getLongitude(), location.getLatitude(), DISTANCE_DEFAULT);//加载相关位置的数据
        } else {
            onMapLoaded();
        }
    }
}
