/*
 * Sends the same parameters as MapProjectsRequest to the mapTeams endpoint and parses the reply as
 * MapTeamsResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 地图上某点周边的团队
 */
@CheckSumKeys({"longitude", "latitude", "distance"})
public class MapTeamsRequest extends VolunteerPeaceRequest<MapTeamsRequest, MapTeamsResponse> {
    double longitude;
    double latitude;
    // No bound is checked, so 0 or a negative distance is sent as is, for example "0".
    int distance;

    public MapTeamsRequest(double longitude, double latitude, int distance) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!mapTeams.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // Very small coordinates print in exponent form, so 0.0001 becomes "1.0E-4", because
        // String.valueOf uses Double.toString.
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("distance", String.valueOf(distance));
    }
}
