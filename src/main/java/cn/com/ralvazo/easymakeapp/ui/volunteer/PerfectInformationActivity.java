/*
 * Collects a volunteer's remaining profile details and submits them through EMVolunteer. Loading
 * runs as a chain: volunteer info first, then the volunteer label list, then the special service
 * list, each started from the previous step's success callback, and only after that is the form
 * shown and the dialog titles filled in. Single-value fields use cached KeyValueMultiLevelDialog
 * instances whose options KeyValueLoader fetches on demand, while the two multi-value fields go
 * through MultiChooseDataActivity and come back in onActivityResult. Shared flags tie certain
 * volunteer labels to extra required fields, and submit validates every field and reads each
 * chosen value from its view's tag.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.utils.imageselector.CropImageSelector;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.MultiChooseDataActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakeapp.view.dialog.KeyValueMultiLevelDialog;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMVolunteer;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.dialog.UISingleSelectionKeyValueBean;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.UploadPhotoResponse;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.util.List;

/**
 * 志愿者完善信息页面
 */

public class PerfectInformationActivity extends BaseActivity {


    @BindView(R.id.loading)
    LoadingImageView mIvLoading;
    @BindView(R.id.et_contact_information)
    EditText mEtContactInformation;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_one_inch_photo)
    TextView mTvOneInchPhoto;
    @BindView(R.id.tv_nation)
    TextView mTvNation;
    @BindView(R.id.tv_date_of_birth)
    TextView mTvDateOfBirth;
    @BindView(R.id.tv_political_status)
    TextView mTvPoliticalStatus;
    @BindView(R.id.tv_career)
    TextView mTvCareer;
    @BindView(R.id.tv_volunteer_label)
    TextView mTvVolunteerLabel;
    @BindView(R.id.tv_special_service)
    TextView mTvSpecialService;
    @BindView(R.id.tv_youth_volunteer_relationship)
    TextView mTvYouthVolunteerRelationship;
    @BindView(R.id.rela_youth_volunteer_relationship)
    RelativeLayout mRelaYouthVolunteerRelationship;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;
    @BindView(R.id.tv_highest_education)
    TextView mTvHighestEducation;
    @BindView(R.id.tv_red_cross_unit)
    TextView mTvRedCrossUnit;
    @BindView(R.id.rela_red_cross_unit)
    RelativeLayout mRelaRedCrossUnit;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;
    /**
     * When true, a successful submit only finishes this screen; when false it opens
     * VolunteerHomeActivity first. Read from the intent extra that startMe writes.
     */
    private boolean onlyCloseActivityAfterRegist;
    /**
     * These point at entries inside volunteerLabelList, so setting checked or hidden on them
     * changes the list itself. Callers reset both to null before rescanning, because
     * getFemaleAndPartyDataByList stops once both are non-null.
     */
    UISingleSelectionKeyValueBean femaleVolunteer = null;
    UISingleSelectionKeyValueBean partyMemberVolunteer = null;
    /**
     * Current option lists together with their checked and hidden state; each is replaced
     * wholesale when MultiChooseDataActivity returns a result.
     */
    List<UISingleSelectionKeyValueBean> volunteerLabelList;
    List<UISingleSelectionKeyValueBean> specialServiceList;
    /**
     * Maps a view id to the string resource used as its dialog title. Only initData fills it,
     * after loading has finished, and singleChoose reads it, so single-choice taps depend on the
     * load chain having completed.
     */
    SparseIntArray dialogTitleMap;
    /**
     * Caches one dialog per view id so that reopening a field shows the same dialog again.
     * singleChoose creates it lazily.
     */
    SparseArray<KeyValueMultiLevelDialog> dialogMap;
    private final String keyFemale = "女";
    private final String keyFemaleVolunteer = "jinguozhiyuanzhe";
    private final String keyPartyMember = "dangyuan";
    private final String keyPartyMemberVolunteer = "dangyuanzhiyuanzhe";
    private final String keyYouthVolunteer = "qingnianzhiyuanzhe";
    private final String keyRedCrossUnit = "hongshizizhiyuanzhe";
    /**
     * Special service values that start with this prefix are red cross units, which
     * filterRedCrossSpecialUnit shows or hides as a group.
     */
    private final String keyRedCrossUnitStartOfValue = "red_";
    VolunteerInfoResponse.VolunteerInfoResult result;
    KeyValueLoader keyValueLoader;
    public static final int REQUEST_CHOOSE_VOLUNTEER_LABEL = 1;
    public static final int REQUEST_CHOOSE_SPECIAL_SERVICE = 2;
    /**
     * Both flags are set and cleared by changeChooseVisibilityByVolunteerLabel from the checked
     * state of the matching label. They gate the two extra dialogs in singleChoose and make those
     * fields required in submit.
     */
    boolean youthVolunteerRelationshipNeedBeChosen;
    boolean redCrossSpecialUnitNeedBeChosen;
    /**
     * Passed to every setCheckedMultiData call, so each item handed to doEach goes through
     * changeChooseVisibilityByVolunteerLabel and the two flags follow the label list.
     */
    private MultiChooseDataActivity.DealOperByEachDataListener dealOperByEachDataListener;
    /**
     * Set when the red cross label becomes checked. The next call to filterRedCrossSpecialUnit or
     * initRedCrossUnitData uses it up: that call checks one red_ item and clears the flag.
     */
    private boolean isFirstCheckRedCrossUnit;

    /**
     * The extra key must match the one read in setupLayout, where a missing extra counts as false.
     */
    public static void startMe(Activity activity, boolean onlyCloseActivityAfterRegist) {
        Intent intent = new Intent(activity, PerfectInformationActivity.class);
        intent.putExtra("onlyCloseActivityAfterRegist", onlyCloseActivityAfterRegist);
        activity.startActivity(intent);
    }

    @OnClick(R.id.iv_back_arrow)
    public void back(View v) {
        onBackPressed();
    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        onlyCloseActivityAfterRegist = getIntent().getBooleanExtra("onlyCloseActivityAfterRegist", false);

        // Tapping the loading view after an error reruns the whole load chain from the start.
        mIvLoading.setClickReloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // Built before loadData runs, because the label step of the load chain already passes this
        // listener to setCheckedMultiData.
        dealOperByEachDataListener=new MultiChooseDataActivity.DealOperByEachDataListener() {
            @Override
            public void doEach(UISingleSelectionKeyValueBean data) {
                changeChooseVisibilityByVolunteerLabel(data);
            }
        };
        loadData();
    }

    /**
     * Without a network connection the loading view goes straight to its error state and no
     * request is sent; the user retries by tapping it.
     */
    private void loadData() {
        if (DeviceUtils.isNetworkConnection(this)) {
            mIvLoading.startLoading();
            loadVolunteerInfo();
        } else {
            mIvLoading.loadError();
        }
    }

    /**
     * Opens, and builds on first use, the dialog for a single-choice field. On selection it writes
     * the joined names and the deepest value back onto the tapped view, and a political status
     * choice also updates the party member label.
     */
    @OnClick({R.id.tv_youth_volunteer_relationship, R.id.tv_red_cross_unit, R.id.tv_nation, R.id.tv_political_status, R.id.tv_highest_education, R.id.tv_career})
    public void singleChoose(final View view) {
        // Created on first tap because changeChooseVisibilityByVolunteerLabel may run before any
        // dialog exists and checks it for null.
        if (dialogMap == null) {
            dialogMap = new SparseArray<>();
        }
        int id = view.getId();
        switch (id) {
            case R.id.tv_youth_volunteer_relationship:
                // Youth volunteer relationship and red cross unit taps do nothing until the
                // matching volunteer label has set its flag.
                if (!youthVolunteerRelationshipNeedBeChosen) {
                    return;
                }
                break;
            case R.id.tv_red_cross_unit:
                if (!redCrossSpecialUnitNeedBeChosen) {
                    return;
                }
                break;
        }
        // A field with no text loses its cached dialog, so the code below builds a new dialog that
        // holds no earlier selection state.
        if (((TextView) view).getText().toString().isEmpty()) {
            dialogMap.remove(id);
        }
        KeyValueMultiLevelDialog dialog = dialogMap.get(id);
        if (dialog == null) {
            // SparseIntArray.get returns 0 for an id that is not in the map, and that leaves the
            // title null.
            Integer titleInteger = dialogTitleMap.get(id);
            String title = null;
            if (titleInteger != 0) {
                title = getString(titleInteger);
            }
            dialog = new KeyValueMultiLevelDialog(PerfectInformationActivity.this, title);
            dialogMap.put(id, dialog);
            // Youth volunteer relationship is picked through up to three nested levels; every
            // other field uses a single level.
            dialog.setMaxLevel(id == R.id.tv_youth_volunteer_relationship ? 3 : 1);
            dialog.setListener(new KeyValueMultiLevelDialog.KeyValueDialogListener() {
                @Override
                public void onLoadData(String value, KeyValueMultiLevelDialog.DataLoadCallback callback) {
                    // The dialog asks for each level's options on demand and passes a value that
                    // goes unchanged to loadDialogData together with this field's id.
                    loadDialogData(id, value, callback);
                }

                @Override
                public void onKeyValueSelected(List<UISingleSelectionKeyValueBean> dataList) {
                    TextView textView = (TextView) view;
                    String showText;
                    StringBuilder builder = new StringBuilder();
                    // Names are joined with "-" and the trailing dash is removed: selections A, B,
                    // C build "A-B-C-" and show "A-B-C". An empty builder shows "".
                    for (UISingleSelectionKeyValueBean data : dataList) {
                        builder.append(data.getName()).append("-");
                    }
                    int builderLength = builder.length();
                    if (builderLength != 0) {
                        showText = builder.substring(0, builderLength - 1);
                    } else {
                        showText = "";
                    }
                    textView.setText(showText);
                    UISingleSelectionKeyValueBean lastSelection = dataList.get(dataList.size() - 1);
                    // The tag holds the value of the deepest selection. submit reads this tag and
                    // not the displayed text.
                    textView.setTag(lastSelection.getValue());
                    // A political status choice shows and checks the party member volunteer label
                    // only when its value equals keyPartyMember, and otherwise hides and unchecks
                    // it. The label text is then redrawn.
                    if (id == R.id.tv_political_status) {
                        dealVolunteerLabelByPoliticalStatus(lastSelection);
                        MultiChooseDataActivity.setCheckedMultiData(volunteerLabelList,mTvVolunteerLabel,dealOperByEachDataListener);
                    }
                }
            });
        }
        dialog.show();
    }

    /**
     * Maps the field's view id to an EMVolunteer query type. An id that matches no case leaves
     * type null, so nothing is loaded and the dialog callback is never called.
     */
    private void loadDialogData(final int id, String value, final KeyValueMultiLevelDialog.DataLoadCallback callback) {
        EMVolunteer.EnumQueryType type = null;
        switch (id) {
            case R.id.tv_nation:
                type = EMVolunteer.EnumQueryType.QUERY_NATION;
                break;
            case R.id.tv_political_status:
                type = EMVolunteer.EnumQueryType.QUERY_POLITICAL_STATUS;
                break;
            case R.id.tv_highest_education:
                type = EMVolunteer.EnumQueryType.QUERY_HIGHEST_EDUCATION;
                break;
            case R.id.tv_career:
                type = EMVolunteer.EnumQueryType.QUERY_CAREER;
                break;
            case R.id.tv_volunteer_label:
                type = EMVolunteer.EnumQueryType.QUERY_VOLUNTEER_LABEL;
                break;
            case R.id.tv_special_service:
                type = EMVolunteer.EnumQueryType.QUERY_SPECIAL_SERVICE;
                break;
            case R.id.tv_youth_volunteer_relationship:
                type = EMVolunteer.EnumQueryType.QUERY_YOUTH_VOLUNTEER_RELATIONSHIP;
                break;
            case R.id.tv_red_cross_unit:
                type = EMVolunteer.EnumQueryType.QUERY_RED_CROSS_UNIT;
                break;
        }
        if (type != null) {
            // A single KeyValueLoader is reused. Its listeners are replaced on every call, so
            // results go to the callback of the most recent request.
            if (keyValueLoader == null) {
                keyValueLoader = new KeyValueLoader(this);
            }
            keyValueLoader.setOnLoadListener(new KeyValueLoader.OnLoadListener() {
                @Override
                public void onLoad(List<UISingleSelectionKeyValueBean> list) {
                    callback.callback(list);
                }
            });
            keyValueLoader.setOnLoadErrorListener(new KeyValueLoader.OnLoadErrorListener() {
                @Override
                public void onLoadError(IError error) {
                    // The error is shown to the user and also passed to the dialog, so the dialog
                    // can leave its loading state.
                    ErrorKits.showError(PerfectInformationActivity.this, error);
                    callback.error(error);
                }
            });
            keyValueLoader.load(type, value);
        }
    }

    /**
     * Runs from loadSuccess, by which point loadVolunteerInfo has set result.
     */
    private void initData() {
        mTvSex.setText(result.getSex());
        mTvDateOfBirth.setText(result.getBorn());
        dialogTitleMap = new SparseIntArray();
        dialogTitleMap.put(R.id.tv_nation, R.string.nation);
        dialogTitleMap.put(R.id.tv_political_status, R.string.political_status);
        dialogTitleMap.put(R.id.tv_highest_education, R.string.highest_education);
        dialogTitleMap.put(R.id.tv_career, R.string.career);
        dialogTitleMap.put(R.id.tv_volunteer_label, R.string.volunteer_label);
        dialogTitleMap.put(R.id.tv_special_service, R.string.special_service);
        dialogTitleMap.put(R.id.tv_youth_volunteer_relationship, R.string.youth_volunteer_relationship);
        dialogTitleMap.put(R.id.tv_red_cross_unit, R.string.red_cross_unit);
    }

    /**
     * Opens MultiChooseDataActivity with the current list and its checked state. The edited list
     * comes back in onActivityResult under the matching request code.
     */
    @OnClick({R.id.tv_volunteer_label, R.id.tv_special_service})
    public void multiChoose(View view) {
        switch (view.getId()) {
            case R.id.tv_volunteer_label:
                MultiChooseDataActivity.startMe(this, volunteerLabelList, REQUEST_CHOOSE_VOLUNTEER_LABEL);
                break;
            case R.id.tv_special_service:
                MultiChooseDataActivity.startMe(this, specialServiceList, REQUEST_CHOOSE_SPECIAL_SERVICE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CHOOSE_VOLUNTEER_LABEL:
            case REQUEST_CHOOSE_SPECIAL_SERVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // The chosen list arrives as JSON under "resultList" and is parsed back into
                    // beans.
                    String json = data.getStringExtra("resultList");
                    List<UISingleSelectionKeyValueBean> resultList = UISingleSelectionKeyValueBean.jsonConvertToList(json);
                    if (requestCode == REQUEST_CHOOSE_VOLUNTEER_LABEL) {
                        volunteerLabelList = resultList;
                        // The flag is saved first, because setCheckedMultiData's listener can
                        // change redCrossSpecialUnitNeedBeChosen.
                        boolean lastRedCrossSpecialUnitNeedBeChosen = redCrossSpecialUnitNeedBeChosen;
                        MultiChooseDataActivity.setCheckedMultiData(resultList, mTvVolunteerLabel,dealOperByEachDataListener);
                        // Both references are cleared before the rescan: the new list holds new
                        // objects, and the scan stops early once both fields are set.
                        femaleVolunteer = null;
                        partyMemberVolunteer = null;
                        getFemaleAndPartyDataByList();
                        // Special services are refiltered only when the red cross flag changed.
                        // When it was switched on, the red_ items are shown and the first one is
                        // checked. When it was switched off, they are hidden and unchecked. In
                        // both cases the special service text is redrawn.
                        if (lastRedCrossSpecialUnitNeedBeChosen != redCrossSpecialUnitNeedBeChosen) {
                            filterRedCrossSpecialUnit();
                            // initRedCrossUnitData only acts while isFirstCheckRedCrossUnit is
                            // still set.
                            if (lastRedCrossSpecialUnitNeedBeChosen) {
                                initRedCrossUnitData();
                            }
                            MultiChooseDataActivity.setCheckedMultiData(specialServiceList, mTvSpecialService,dealOperByEachDataListener);
                        }
                    } else {
                        specialServiceList = resultList;
                        MultiChooseDataActivity.setCheckedMultiData(resultList, mTvSpecialService,dealOperByEachDataListener);
                    }
                }
                break;
        }
    }

    /**
     * Finds the female volunteer and party member volunteer entries by value. For example, [F1,
     * F2, P]: female becomes F1 and then F2, and P sets party and ends the loop because both are
     * now set. The fields must be null beforehand, or the loop can stop on stale references.
     */
    private void getFemaleAndPartyDataByList() {
        for (UISingleSelectionKeyValueBean data : volunteerLabelList) {
            String value = data.getValue();
            if (value.equals(keyFemaleVolunteer)) {
                femaleVolunteer = data;
                if (partyMemberVolunteer != null) {
                    break;
                }
            } else if (value.equals(keyPartyMemberVolunteer)) {
                partyMemberVolunteer = data;
                if (femaleVolunteer != null) {
                    break;
                }
            }
        }
    }

    /**
     * First step of the load chain. If showError reports an error, the loading view shows its
     * error state and the chain stops. Otherwise result is stored before the label step, which
     * reads the sex from it.
     */
    private void loadVolunteerInfo() {
        EMVolunteer.loadVolunteerInfo(createCallback(new Callback<VolunteerInfoResponse.VolunteerInfoResult>() {
            @Override
            public void onComplete(VolunteerInfoResponse.VolunteerInfoResult data, IError error) {
                if (ErrorKits.showError(PerfectInformationActivity.this, error)) {
                    mIvLoading.loadError();
                } else {
                    result = data;
                    loadVolunteerLabel();
                }
            }
        }));
    }

    /**
     * For red_ items only. With the flag on, each item is shown; if isFirstCheckRedCrossUnit is
     * set, the first item is checked and the flag cleared, and later items are unchecked. For
     * example, red_a and red_b give red_a checked and red_b unchecked. With the flag off, every
     * red_ item is hidden and unchecked.
     */
    private void filterRedCrossSpecialUnit() {
        for (UISingleSelectionKeyValueBean data : specialServiceList) {
            if (data.getValue().startsWith(keyRedCrossUnitStartOfValue)) {
                if (redCrossSpecialUnitNeedBeChosen) {
                    data.setHidden(false);
                    if (isFirstCheckRedCrossUnit) {
                        isFirstCheckRedCrossUnit = false;
                        if (data.getValue().startsWith(keyRedCrossUnitStartOfValue) && !data.isHidden()) {
                            data.setChecked(true);
                        }
                    } else {
                        data.setChecked(false);
                    }
                } else {
                    data.setHidden(true);
                    data.setChecked(false);
                }
            }
        }
    }

    /**
     * When isFirstCheckRedCrossUnit is set, clears it and checks the first red_ item that is not
     * hidden. Hidden items are skipped, so nothing is checked if every red_ item is hidden.
     */
    private void initRedCrossUnitData() {
        if (isFirstCheckRedCrossUnit) {
            isFirstCheckRedCrossUnit = false;
            for (UISingleSelectionKeyValueBean data : specialServiceList) {
                if (data.getValue().startsWith(keyRedCrossUnitStartOfValue) && !data.isHidden()) {
                    data.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Last step of the load chain. The red cross filter runs before loadSuccess, so the form never
     * shows red cross units the labels don't call for.
     */
    private void loadSpecialService() {
        EMVolunteer.querySpecialService(createCallback(new Callback<List<UISingleSelectionKeyValueBean>>() {
            @Override
            public void onComplete(List<UISingleSelectionKeyValueBean> data, IError error) {
                if (ErrorKits.showError(PerfectInformationActivity.this, error)) {
                    mIvLoading.loadError();
                } else {
                    specialServiceList = data;
                    filterRedCrossSpecialUnit();
                    loadSuccess();
                }
            }
        }));
    }

    /**
     * Second step of the load chain. It applies the sex and party rules to the fresh label list
     * before starting the special service request.
     */
    private void loadVolunteerLabel() {
        EMVolunteer.queryVolunteerLabel(createCallback(new Callback<List<UISingleSelectionKeyValueBean>>() {
            @Override
            public void onComplete(List<UISingleSelectionKeyValueBean> data, IError error) {
                if (ErrorKits.showError(PerfectInformationActivity.this, error)) {
                    mIvLoading.loadError();
                } else {
                    volunteerLabelList = data;
                    femaleVolunteer = null;
                    partyMemberVolunteer = null;
                    dealVolunteerLabelData();
                    loadSpecialService();
                }
            }
        }));
    }

    /**
     * A null selection counts as not a party member, so the party member label starts hidden and
     * unchecked. Nothing happens if the label list has no party member entry.
     */
    private void dealVolunteerLabelByPoliticalStatus(UISingleSelectionKeyValueBean lastSelection) {
        if (partyMemberVolunteer != null) {
            if (lastSelection != null && lastSelection.getValue().equals(keyPartyMember)) {
                partyMemberVolunteer.setChecked(true);
                partyMemberVolunteer.setHidden(false);
            } else {
                partyMemberVolunteer.setChecked(false);
                partyMemberVolunteer.setHidden(true);
            }
        }
    }

    /**
     * Compares the loaded sex with keyFemale. A match checks and shows the female volunteer label;
     * any other value unchecks and hides it. result must be non-null here.
     */
    private void dealVolunteerLabelBySex() {
        if (femaleVolunteer != null) {
            if (result.getSex().equals(keyFemale)) {
                femaleVolunteer.setChecked(true);
                femaleVolunteer.setHidden(false);
            } else {
                femaleVolunteer.setChecked(false);
                femaleVolunteer.setHidden(true);
            }
        }
    }


    /**
     * Order matters: the entries must be found before the sex and political status rules can
     * change them, and the text is redrawn last, which also runs the listener over the final
     * state.
     */
    private void dealVolunteerLabelData() {
        getFemaleAndPartyDataByList();
        dealVolunteerLabelBySex();
        dealVolunteerLabelByPoliticalStatus(null);
        MultiChooseDataActivity.setCheckedMultiData(volunteerLabelList, mTvVolunteerLabel,dealOperByEachDataListener);
    }

    /**
     * Acts only when an item's checked state differs from its flag, so repeated calls make no
     * further change. Unchecking the youth label clears that field's text, tag and cached dialog,
     * so a later re-check starts empty. Checking the red cross label also sets
     * isFirstCheckRedCrossUnit so that one unit gets preselected; unchecking it clears that
     * field's text and tag.
     */
    private void changeChooseVisibilityByVolunteerLabel(UISingleSelectionKeyValueBean lastSelection) {
        String value = lastSelection.getValue();
        if (value.equals(keyYouthVolunteer)) {
            if (lastSelection.isChecked()) {
                if (!youthVolunteerRelationshipNeedBeChosen) {
                    mRelaYouthVolunteerRelationship.setVisibility(View.GONE);
                    youthVolunteerRelationshipNeedBeChosen = true;
                }
            } else {
                if (youthVolunteerRelationshipNeedBeChosen) {
                    youthVolunteerRelationshipNeedBeChosen = false;
                    mRelaYouthVolunteerRelationship.setVisibility(View.VISIBLE);
                    mTvYouthVolunteerRelationship.setText("");
                    mTvYouthVolunteerRelationship.setTag(null);
                    // dialogMap is only created once a single-choice dialog has been opened
                    if (dialogMap != null) {
                        dialogMap.remove(R.id.tv_youth_volunteer_relationship);
                    }
                }
            }
        } else if (value.equals(keyRedCrossUnit)) {
            if (lastSelection.isChecked()) {
                if (!redCrossSpecialUnitNeedBeChosen) {
                    mRelaRedCrossUnit.setVisibility(View.GONE);
                    redCrossSpecialUnitNeedBeChosen = true;
                    isFirstCheckRedCrossUnit = true;
                }
            } else {
                if (redCrossSpecialUnitNeedBeChosen) {
                    mRelaRedCrossUnit.setVisibility(View.VISIBLE);
                    redCrossSpecialUnitNeedBeChosen = false;
                    mTvRedCrossUnit.setText("");
                    mTvRedCrossUnit.setTag(null);
                }
            }
        }
    }

    /**
     * Called only after all three load steps have succeeded. It hides the loading view, reveals
     * the submit button and fills the fixed fields.
     */
    private void loadSuccess() {
        mIvLoading.loadComplete();
        showForm();
        initData();
    }

    private void showForm() {
        mTvSubmit.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the fields in a fixed order and stops at the first one whose text is empty, with a
     * toast naming it. The value sent for each field is the view's tag, not the shown text.
     */
    @OnClick(R.id.tv_submit)
    public void submit(View v) {
        String contactInformation, nation, politicalStatus, highestEducation, career, volunteerLabel, specialService, youthVolunteerRelationship, redCrossUnit;
        contactInformation = mEtContactInformation.getText().toString();
        if (contactInformation.isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_contact_information_hint_4_perfect_information);
            return;
        }

        if (mTvNation.getText().toString().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_nation_hint);
            return;
        } else {
            nation = (String) mTvNation.getTag();
        }

        if (mTvPoliticalStatus.getText().toString().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_political_status_hint);
            return;
        } else {
            politicalStatus = (String) mTvPoliticalStatus.getTag();
        }

        if (mTvHighestEducation.getText().toString().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_highest_education_hint);
            return;
        } else {
            highestEducation = (String) mTvHighestEducation.getTag();
        }

        if (mTvCareer.getText().toString().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_career_hint);
            return;
        } else {
            career = (String) mTvCareer.getTag();
        }

        if (mTvVolunteerLabel.getText().toString().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_volunteer_label_hint);
            return;
        } else {
            volunteerLabel = (String) mTvVolunteerLabel.getTag();
        }

        if (mTvSpecialService.getText().toString().isEmpty()) {
            DialogKits.get(this).showToast(R.string.no_special_service_hint);
            return;
        } else {
            specialService = (String) mTvSpecialService.getTag();
        }

        // The two conditional fields are required only while their label flag is set; otherwise an
        // empty string is sent.
        if (youthVolunteerRelationshipNeedBeChosen) {
            if (mTvYouthVolunteerRelationship.getText().toString().isEmpty()) {
                DialogKits.get(this).showToast(R.string.no_youth_volunteer_relationship_hint);
                return;
            } else {
                youthVolunteerRelationship = (String) mTvYouthVolunteerRelationship.getTag();
            }
        } else {
            youthVolunteerRelationship = "";
        }

        if (redCrossSpecialUnitNeedBeChosen) {
            if (mTvRedCrossUnit.getText().toString().isEmpty()) {
                DialogKits.get(this).showToast(R.string.no_red_cross_unit_hint);
                return;
            } else {
                redCrossUnit = (String) mTvRedCrossUnit.getTag();
            }
        } else {
            redCrossUnit = "";
        }

        // Submission waits while a photo upload is in progress, so the form is never sent without
        // the URL of a photo still uploading.
        if (uploadPhotoRequest != null) {
            DialogKits.get(this).showToast(R.string.one_inch_photo_is_uploading_hint);
            return;
        }

        if (!CommonKits.checkNetWork(this)) {
            return;
        }

        // On success the form is saved and the screen finishes, after opening
        // VolunteerHomeActivity when onlyCloseActivityAfterRegist is false. On failure only the
        // progress dialog is dismissed and the form stays open for another try.
        Callback<Object> callback = createCallback(new Callback<Object>() {
            @Override
            public void onComplete(Object data, IError error) {
                DialogKits.get(PerfectInformationActivity.this).dismissProgress();
                if (!ErrorKits.showError(PerfectInformationActivity.this, error, getString(R.string.submit_form_failed_hint))) {
                    DialogKits.get(PerfectInformationActivity.this).showToast(R.string.submit_form_success_hint);
                    if (!onlyCloseActivityAfterRegist) {
                        VolunteerHomeActivity.startMe(PerfectInformationActivity.this);
                    }
                    finish();
                }
            }
        });
        DialogKits.get(this).showProgressDialog(null);
        // The overload without a photo URL is used when no photo has been uploaded.
        if (TextUtils.isEmpty(oneInchPhotoUrl)) {
            EMVolunteer.savePerfectInformation(contactInformation, nation, politicalStatus, highestEducation, career, volunteerLabel, specialService,
                    youthVolunteerRelationship, redCrossUnit, callback);
        } else {
            EMVolunteer.savePerfectInformation(contactInformation, nation, politicalStatus, highestEducation, career, volunteerLabel, specialService,
                    youthVolunteerRelationship, redCrossUnit, oneInchPhotoUrl, callback);
        }
    }

    /**
     * oneInchPhotoUrl is set only by a successful upload. uploadPhotoRequest is non-null only
     * while an upload is running.
     */
    String oneInchPhotoUrl;
    ENCancelable uploadPhotoRequest;

    @OnClick(R.id.tv_one_inch_photo)
    public void uploadOneInchPhoto(View v) {
        // Ignored once a photo has been uploaded or while one is uploading, so each screen uploads
        // at most one photo successfully.
        if (!(oneInchPhotoUrl == null && uploadPhotoRequest == null)) {
            return;
        }
        if (!CommonKits.checkNetWork(this)) {
            return;
        }
        // The crop size 175 by 227 is passed to the selector.
        CropImageSelector cropImageSelector = new CropImageSelector(175, 227);
        // The listener is stored in a static field of CropImageSelector and not on this instance.
        CropImageSelector.selectImageListener = new CropImageSelector.OnSelectImageListener() {
            @Override
            public void onCropBitmap(String filePath) {
                // The suffix is the text after the last dot: "/cache/crop.jpg" gives "jpg". A path
                // with no dot gives lastIndexOf -1, so the whole path is used.
                String suffix = filePath.substring(filePath.lastIndexOf(".") + 1);
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                String base64 = ImageLoadKits.convertBitmapToBase64(bitmap);
                mPbLoading.setVisibility(View.VISIBLE);
                mTvOneInchPhoto.setVisibility(View.GONE);
                // Keeping the request lets submit and further photo taps see that an upload is
                // still running.
                uploadPhotoRequest = EMVolunteer.uploadPhoto(base64, suffix, createCallback(new Callback<UploadPhotoResponse.UploadPhotoResult>
                        () {


                    @Override
                    public void onComplete(UploadPhotoResponse.UploadPhotoResult data, IError error) {
                        // Cleared first in every outcome, so after a failure the user can tap
                        // again to retry.
                        uploadPhotoRequest = null;
                        mPbLoading.setVisibility(View.GONE);
                        mTvOneInchPhoto.setVisibility(View.VISIBLE);
                        // The upload counts as failed on an error, a null result or an empty image
                        // URL; only a non-empty URL is kept for submit.
                        if (error != null || data == null || TextUtils.isEmpty(data.getImgUrl())) {
                            DialogKits.get(PerfectInformationActivity.this).showToast(R.string.upload_failed_hint);
                        } else {
                            DialogKits.get(PerfectInformationActivity.this).showToast(R.string.upload_success_hint);
                            mTvOneInchPhoto.setText(R.string.one_inch_photo_is_uploaded_hint);
                            mTvOneInchPhoto.setTextColor(ContextCompat.getColor(PerfectInformationActivity.this, R.color.gray));
                            oneInchPhotoUrl = data.getImgUrl();
                        }
                    }
                }));
            }

        };
        cropImageSelector.show(this);
    }
}
