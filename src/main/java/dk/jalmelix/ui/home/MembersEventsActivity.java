/*
 * Shows the events for the id passed in the "evId" extra and lets the user narrow them by
 * location. onCreate binds the views, then init starts an event load with no location ids,
 * setUpRecycleView attaches mEventData to the list, and getLocationList fetches the locations into
 * locTypeList. Tapping layJobType opens LocationTypeActivity with those locations and the current
 * selection. onActivityResult turns the returned selection into a comma-separated id string and
 * starts a new event load with it. Each load rewrites the shared list, the selection label and the
 * empty-list text in place.
 */
package dk.jalmelix.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.jalmelix.R;
import dk.jalmelix.ui.customToolBar.ToolbarLayout;
import dk.jalmelix.ui.getResponse.JobListingData;
import dk.jalmelix.ui.getResponse.MemberEventsData;
import dk.jalmelix.ui.home.adapters.MembersEventListingAdapter;
import dk.jalmelix.ui.services.JobListingServices;
import dk.jalmelix.ui.services.impl.JobListingServicesImpl;
import dk.jalmelix.ui.sessions.UserSession;
import dk.jalmelix.ui.sessions.impl.UserSessionImpl;
import dk.jalmelix.ui.utilities.AppDialogs;
import dk.jalmelix.ui.utilities.Constants;
import dk.jalmelix.ui.utilities.CustomProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shiva.joshi.common.helpers.ChangeActivityHelper;
import shiva.joshi.common.logger.AppLogger;

public class MembersEventsActivity extends AppCompatActivity {
    /**
     * Tag for the error-level logs written in onActivityResult.
     */
    private static final String TAG = "MyEventFragment";
    Unbinder unbinder;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    UserSession mUserSession;
    @BindView(R.id.txtJobType)
    TextView mTxtJobType;

    @BindView(R.id.id_common_recycler_view_myevent)
    SwipeMenuRecyclerView mIdCommonRecyclerView;
    private ToolbarLayout mToolbarLayout;
    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    @BindView(R.id.layLoadingJob)
    RelativeLayout layLoadingJob;

    JobListingServices mJobListingServices;
    AppDialogs appDialogs;
    CustomProgressBar mCustomProgressBar;
    /**
     * Rows shown in the list; this is the object passed to the adapter in setUpRecycleView, and
     * each load clears and refills it instead of assigning a new list.
     */
    ArrayList<MemberEventsData> mEventData = new ArrayList<>();
    MembersEventListingAdapter mMembersEventListingAdapter;
    private int mCurrentPage = 1;
    /**
     * Request code sent to LocationTypeActivity by onViewClicked; onActivityResult handles a
     * result only when this code comes back.
     */
    private int JOB_TYPE = 111;
    String[] stringArrayJobType = new String[0];
    /**
     * Locations fetched by getLocationList and handed to the picker as its choices; empty until
     * that answer arrives.
     */
    ArrayList<JobListingData.Jobtype_> locTypeList = new ArrayList<>();
    /**
     * Locations the user picked, as returned by the picker; its ids become the filter string and
     * its size the label text.
     */
    ArrayList<JobListingData.Jobtype_> jobtypeList = new ArrayList<>();
    boolean isMineJobs;
    /**
     * Never assigned in this class, so loads started from init pass null for the location ids.
     */
    StringBuilder sb;

    /**
     * Event id read from the launching intent and sent with every event load.
     */
    String volunteerId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_members_events);
        // Binding must come before init, which uses the bound toolbar, layLoadingJob and
        // mTxtJobType.
        ButterKnife.bind(this);
        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws; a missing "evId" key leaves volunteerId null.
        volunteerId = getIntent().getExtras().getString("evId");
        init();
        setToolbar();
        setUpRecycleView();
        getLocationList();

    }

    private void init() {
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(this);
        appDialogs = new AppDialogs(this);
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        // First load uses page 1 and the still-null sb field, so no location ids are sent.
        membersEventListingData(mCurrentPage, sb);
        // Tapping the loading area drops the picked locations, restores the plain location label
        // and reloads; it passes the null field sb, so the id string built in onActivityResult, a
        // local variable, is not reused.
        layLoadingJob.setOnClickListener(view -> {
            mCurrentPage = 1;
            jobtypeList.clear();
            mTxtJobType.setText(getResources().getString(R.string.location));
            mEventData.clear();
            membersEventListingData(mCurrentPage, sb);
        });
    }

    public void setToolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setText(getResources().getString(R.string.detail));
        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setToggleVisible(false);
    }

    private void setUpRecycleView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        mIdCommonRecyclerView.setLayoutManager(layoutManager);
        mIdCommonRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that item changes do not change its own size.
        mIdCommonRecyclerView.setHasFixedSize(true);
        mMembersEventListingAdapter = new MembersEventListingAdapter(this, mEventData);
        mIdCommonRecyclerView.setAdapter(mMembersEventListingAdapter);
    }


    /**
     * Replaces the rows in mEventData with the parsed events when the answer arrives, so the last
     * answer of overlapping requests is shown alone. sb is the comma-separated location ids, or null.
     */
    private void membersEventListingData(int currentPage, StringBuilder sb) {

        // The bar stays up until the callback answers; both branches hide it.
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.viewMembersEvents(volunteerId, sb, handler -> {
            if (handler.isExecuted()) {
                mCustomProgressBar.showHideProgressBar(false, null);
                String data = handler.getValue().toString();
                // Parses the string form of the result as a JSON array of MemberEventsData; the
                // TypeToken carries the element type that a plain List class literal cannot.
                List<MemberEventsData> feedsList = new Gson().fromJson(data, new TypeToken<List<MemberEventsData>>() {
                }.getType());
                mEventData.clear();
                mEventData.addAll(feedsList);
                // An empty answer shows the fixed empty-list text; any rows hide it again.
                if (mEventData.size() == 0) {
                    mTxtNoJobsAvailable.setVisibility(View.VISIBLE);

                    mTxtNoJobsAvailable.setText("Listen er tom!");

                } else {
                    mTxtNoJobsAvailable.setVisibility(View.GONE);

                }
                // Full refresh, because the whole list was replaced.
                mMembersEventListingAdapter.notifyDataSetChanged();
            } else {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                mCustomProgressBar.showHideProgressBar(false, null);
            }
        });


    }

    @OnClick(R.id.layJobType)
    public void onViewClicked(View view) {
        // Only layJobType is wired; it passes the fetched locations, the current selection and the
        // "job_list" class type to LocationTypeActivity and waits for a result under JOB_TYPE.
        switch (view.getId()) {
            case R.id.layJobType:
                Bundle bundle = new Bundle();
                bundle.putSerializable(Constants.JOB_LISTING_DATA, locTypeList);
                bundle.putSerializable(Constants.JOB_TYPE_DATA, jobtypeList);
                bundle.putSerializable(Constants.CLASS_TYPE, "job_list");
                ChangeActivityHelper.changeActivityForResult(this, LocationTypeActivity.class, JOB_TYPE, bundle);
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and other request codes leave the list and the filter unchanged.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null && requestCode == JOB_TYPE) {
                AppLogger.Logger.error(TAG, "//" + bundle.getSerializable(Constants.JOB_TYPE_DATA).toString());
                // The picker has to send back an ArrayList of Jobtype_ under JOB_TYPE_DATA for
                // this cast to hold.
                jobtypeList = (ArrayList<JobListingData.Jobtype_>) bundle.getSerializable(Constants.JOB_TYPE_DATA);
                AppLogger.Logger.error(TAG, "////" + jobtypeList.toString());
                // The label shows the count, so two picks give "2-" followed by the selected
                // string; an empty pick restores the location label.
                if (jobtypeList.size() >= 1) {
                    mTxtJobType.setText(jobtypeList.size() + "-" + getResources().getString(R.string.selected));
                } else if (jobtypeList.size() == 0) {
                    mTxtJobType.setText(getResources().getString(R.string.location));
                }
                // Joins the picked ids with commas and no spaces: ids 3 and 7 give "3,7", one id
                // gives "3", no picks give an empty string. A comma is added before each id after
                // the first, so none trails.
                StringBuilder sb = new StringBuilder();
                List<String> stringsList = new ArrayList<>();
                for (int i = 0; i < jobtypeList.size(); i++) {
                    stringsList.add(jobtypeList.get(i).getId());
                    if (sb.length() > 0)
                        sb.append(',');
                    sb.append(jobtypeList.get(i).getId());
                }
                stringArrayJobType = stringsList.toArray(new String[stringsList.size()]);
                mCurrentPage = 1;
                AppLogger.Logger.error(TAG, "arrayJObs>" + Arrays.toString(stringArrayJobType));
                // Cleared at once; the answer fills the list again.
                mEventData.clear();
                membersEventListingData(mCurrentPage, sb);
            }
        }
        // Passed to the superclass in every case so its own result handling still runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Fetches the locations for the logged-in user's id, so logged-in user data must be present
     * when onCreate runs.
     */
    private void getLocationList() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", String.valueOf(mUserSession.getUserID()));
        mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
        mJobListingServices.locationListing(handler -> {
            // Hidden before the outcome is checked, so success and failure both close the bar.
            mCustomProgressBar.showHideProgressBar(false, null);
            if (handler.isExecuted()) {
                // Replaces locTypeList with the fetched list; the picker sees the empty initial
                // list if opened before this answer.
                locTypeList = (ArrayList<JobListingData.Jobtype_>) handler.getValue();
            } else {
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }
        }, mUserSession.getLoggedUserData().getUserId());
    }
}
