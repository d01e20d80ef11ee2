/*
 * Holds one project's id, name and coordinates, keeping the coordinates as strings and parsing
 * them to doubles only when they are read, with fixed fallback values.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPMapProject {

    long projectId;
    String projectName;
    String longitude;
    String latitude;

    public double getLatitude() {
        double result;
        // Null or unparsable text makes Double.valueOf throw; the exception is logged and the
        // fixed fallback is returned instead, so callers always get a number.
        try {
            result = Double.valueOf(latitude);
        } catch (Exception e) {
            e.printStackTrace();
            result = 39.13;
        }
        return result;
    }

    public double getLongitude() {
        double result;
        try {
            result = Double.valueOf(longitude);
        } catch (Exception e) {
            e.printStackTrace();
            result = 117.2;
        }
        return result;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }
}
