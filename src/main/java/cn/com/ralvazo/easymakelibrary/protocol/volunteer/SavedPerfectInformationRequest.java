/*
 * Submits the volunteer profile as ten string parameters to the savePerfectInformation action and
 * expects a SavedPerfectInformationResponse. The constructor stores each value, and initParams
 * writes every value under a key that matches its field name. Those keys are the same ones, in the
 * same order, that the checksum-key list names.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteer;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 完善志愿者资料，参数顺序与完善资料页提交的顺序一致；照片地址可选
 */
@CheckSumKeys({"contactInformation", "nation", "politicalStatus", "highestEducation", "career", "volunteerLabel",
        "specialService", "youthVolunteerRelationship", "redCrossUnit", "photo"})
public class SavedPerfectInformationRequest
        extends VolunteerRequest<SavedPerfectInformationRequest, SavedPerfectInformationResponse> {
    String contactInformation;
    String nation;
    String politicalStatus;
    String highestEducation;
    String career;
    String volunteerLabel;
    String specialService;
    String youthVolunteerRelationship;
    String redCrossUnit;
    String photo;

    // This nine-argument form is for submissions with no photo. It delegates to the full
    // constructor and passes null for photo.
    public SavedPerfectInformationRequest(String contactInformation, String nation, String politicalStatus,
                                          String highestEducation, String career, String volunteerLabel,
                                          String specialService, String youthVolunteerRelationship, String redCrossUnit) {
        this(contactInformation, nation, politicalStatus, highestEducation, career, volunteerLabel, specialService,
                youthVolunteerRelationship, redCrossUnit, null);
    }

    public SavedPerfectInformationRequest(String contactInformation, String nation, String politicalStatus,
                                          String highestEducation, String career, String volunteerLabel,
                                          String specialService, String youthVolunteerRelationship, String redCrossUnit,
                                          String photo) {
        // The arguments are stored without checks or trimming, so empty strings and nulls pass
        // straight through to initParams.
        this.contactInformation = contactInformation;
        this.nation = nation;
        this.politicalStatus = politicalStatus;
        this.highestEducation = highestEducation;
        this.career = career;
        this.volunteerLabel = volunteerLabel;
        this.specialService = specialService;
        this.youthVolunteerRelationship = youthVolunteerRelationship;
        this.redCrossUnit = redCrossUnit;
        this.photo = photo;
    }

    @Override
    protected String api() {
        return "api2/Api2ActionPlus!savePerfectInformation.action";
    }

    // All ten keys are written on every call, whether a value is null or not, so the set of keys
    // never changes. For example, the nine-argument constructor leaves photo null, and the photo
    // key is still put with that null value.
    @Override
    protected void initParams(Map<String, String> params) {
        params.put("contactInformation", contactInformation);
        params.put("nation", nation);
        params.put("politicalStatus", politicalStatus);
        params.put("highestEducation", highestEducation);
        params.put("career", career);
        params.put("volunteerLabel", volunteerLabel);
        params.put("specialService", specialService);
        params.put("youthVolunteerRelationship", youthVolunteerRelationship);
        params.put("redCrossUnit", redCrossUnit);
        params.put("photo", photo);
    }
}
