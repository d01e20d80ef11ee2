/*
 * Queries projects around a map point given by longitude, latitude and a distance, and parses the
 * reply as MapProjectsResponse. initParams turns each number into a string.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 地图上某点周边的项目
 */
@CheckSumKeys({"longitude", "latitude", "distance"})
public class MapProjectsRequest extends VolunteerPeaceRequest<MapProjectsRequest, MapProjectsResponse> {
    double longitude;
    double latitude;
    int distance;

    public MapProjectsRequest(double longitude, double latitude, int distance) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!mapProjects.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // String.valueOf on a double keeps Java's double text form, so 116.4 gives "116.4" and 120
        // gives "120.0".
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("distance", String.valueOf(distance));
    }
}
