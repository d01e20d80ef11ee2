/*
 * Holds one team's string id, name and string coordinates, parsing the coordinates to doubles on
 * read with the same fixed fallbacks as the project bean.
 */
package cn.com.ralvazo.easymakelibrary.bean.volunteerpeace;

public class VPMapTeam {
    String teamId;
    String teamName;
    String longitude;
    String latitude;

    public double getLatitude() {
        double result;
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
            // A null or non-numeric longitude is logged and replaced by the fallback rather than
            // thrown to the caller.
            result = Double.valueOf(longitude);
        } catch (Exception e) {
            e.printStackTrace();
            result = 117.2;
        }
        return result;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }
}
