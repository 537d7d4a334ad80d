/*
 * Lists the participants of the event whose id arrives in the "evId" extra and turns a chosen set
 * of them into a downloaded PDF. init loads the participants into mUserDetails and wires
 * btnSendList, which reads user ids from the adapter's static posList and sends them with the
 * numeric event id to showUpDataSet. The answer's pdf_url goes to DownloadFileTask, with this
 * activity registered as its OnSuccessFileDownload listener. onSuccess and onError both close the
 * progress bar and empty posList; onSuccess also reloads the participant list.
 */
package dk.jalmelix.ui.home;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tubb.smrv.SwipeMenuRecyclerView;

import dk.jalmelix.R;
import dk.jalmelix.ui.ApplicationInit;
import dk.jalmelix.ui.customToolBar.ToolbarLayout;
import dk.jalmelix.ui.getResponse.ParticipantsResponse;
import dk.jalmelix.ui.getResponse.UserDetails;
import dk.jalmelix.ui.home.adapters.ParticipantsListingAdapter;
import dk.jalmelix.ui.interfaces.OnSuccessFileDownload;
import dk.jalmelix.ui.services.impl.JobListingServicesImpl;
import dk.jalmelix.ui.sessions.UserSession;
import dk.jalmelix.ui.sessions.impl.UserSessionImpl;
import dk.jalmelix.ui.utilities.AppDialogs;
import dk.jalmelix.ui.utilities.CustomProgressBar;
import dk.jalmelix.ui.utilities.DownloadFileTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticipantsVolunteerActivity extends AppCompatActivity implements OnSuccessFileDownload {
    @BindView(R.id.id_common_recycler_view_participants)
    SwipeMenuRecyclerView mIdCommonRecyclerView;
    ParticipantsListingAdapter mParticipantsListingAdapter;
    /**
     * Rows shown in the list; this object is passed to the adapter and each load refills it in
     * place.
     */
    ArrayList<UserDetails> mUserDetails = new ArrayList<>();
    @BindView(R.id.txtNoJobsAvailable)
    TextView mTxtNoJobsAvailable;
    UserSession mUserSession;
    CustomProgressBar mCustomProgressBar;
    AppDialogs appDialogs;
    /**
     * Event id from the intent; sent as text to volunteersListing and parsed to an int for
     * showUpDataSet.
     */
    String eventVolunteerId = "";
    private ToolbarLayout mToolbarLayout;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.btnSendList)
    Button btnSendList;
    private ImageLoader mImageLoader;
    private JobListingServicesImpl mJobListingServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_participants_voluntear);
        ButterKnife.bind(this);

        // The launching intent must carry extras, or getExtras() returns null and this line
        // throws.
        eventVolunteerId = getIntent().getExtras().getString("evId");
        init();
        setToolbar();
    }

    private void init() {
        mImageLoader = ApplicationInit.getMyApplicationInstance().getImageLoader();
        mUserSession = new UserSessionImpl();
        mJobListingServices = new JobListingServicesImpl();
        mCustomProgressBar = new CustomProgressBar(this);
        appDialogs = new AppDialogs(this);
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        volunteersListingData();
        setUpRecycleView();
        // Sends the id of every entry in the adapter's static posList; an empty posList still
        // sends a request with an empty array. The bar shown here stays up until a download
        // listener method or the failure branch of jobShowUpData hides it.
        btnSendList.setOnClickListener(view -> {
            String[] arrayList = new String[0];
            mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));
            List<String> stringsList = new ArrayList<>();

            // posList is a static field of the adapter class, shared with it; this loop only reads
            // it.
            for (int i = 0; i < ParticipantsListingAdapter.posList.size(); i++) {
                stringsList.add(ParticipantsListingAdapter.posList.get(i).getUserId());
            }
            Log.d("List", ParticipantsListingAdapter.posList.size() + "\n" + arrayList);
            jobShowUpData(stringsList.toArray(new String[stringsList.size()]));
        });
    }

    public void setToolbar() {
        mToolbarLayout = new ToolbarLayout(this);
        mToolbarLayout.setBackVisible(true);
        mToolbarLayout.setText(getResources().getString(R.string.detail));
        mToolbarLayout.setSettingsEnabled(false);
        mToolbarLayout.setToggleVisible(false);
    }

    private void volunteersListingData() {
        Map<String, String> hashMap = new HashMap<>();
        // Without logged-in user data nothing is requested, and neither the rows nor the
        // empty-list text change.
        if (mUserSession.getLoggedUserData() != null) {
            hashMap.put("user_id", mUserSession.getLoggedUserData().getUserId());
            mCustomProgressBar.showHideProgressBar(true, getString(R.string.loading_));

            mJobListingServices.volunteersListing(handler -> {
                // Hidden before the outcome is checked, so both branches close the bar.
                mCustomProgressBar.showHideProgressBar(false, null);
                if (handler.isExecuted()) {

                    // Cleared and refilled in place so mUserDetails stays the object handed to the
                    // adapter in setUpRecycleView.
                    mUserDetails.clear();
                    // A successful result must be a ParticipantsResponse; its participant list
                    // becomes the rows.
                    List<UserDetails> feedsList = ((ParticipantsResponse) handler.getValue()).getUserDetailsParticipants();
                    mUserDetails.addAll(feedsList);
                    // An empty answer shows the fixed empty-list text; any rows hide it.
                    if (mUserDetails.size() == 0) {
                        mTxtNoJobsAvailable.setVisibility(View.VISIBLE);

                        mTxtNoJobsAvailable.setText("Listen er tom!");

                    } else {
                        mTxtNoJobsAvailable.setVisibility(View.GONE);

                    }
                    mParticipantsListingAdapter.notifyDataSetChanged();


                } else {
                    appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
                }
            }, eventVolunteerId);
        }
    }

    private void jobShowUpData(String[] userIds) {

        // evId must be a plain integer string, so "42" gives 42; any other text makes parseInt
        // throw before a request is sent.
        int volId = Integer.parseInt(eventVolunteerId);
        mJobListingServices.showUpDataSet(handler -> {

            if (handler.isExecuted()) {
                Log.d("List", "");

                try {

                    JSONObject jsonObject = (JSONObject) handler.getValue();
                    // The result must be a JSON object with a string "pdf_url". A missing key
                    // raises JSONException, which is caught below and reported as a failed download.
                    String pdfUrl = (String) jsonObject.get("pdf_url");

                    Log.e("name", "" + pdfUrl);
                    // Starts the download with the current time in milliseconds and this activity
                    // as both context and listener; the bar stays up until the listener is called.
                    new DownloadFileTask(
                            this,
                            Calendar.getInstance()
                                    .getTimeInMillis(), pdfUrl, 0, 1,
                            this).download();
                } catch (JSONException e) {
                    e.printStackTrace();
                    onError();

                }


            } else {
                // Closes the bar here because this path starts no download.
                mCustomProgressBar.showHideProgressBar(false, getString(R.string.loading_));
                appDialogs.showSimpleInfoDialog(getResources().getString(R.string.ok), handler.getMessage());
            }


        }, volId, userIds);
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
        mIdCommonRecyclerView.setHasFixedSize(true);
        // The adapter gets mUserDetails, the same list that volunteersListingData refills.
        mParticipantsListingAdapter = new ParticipantsListingAdapter(this, mUserDetails);
        mIdCommonRecyclerView.setAdapter(mParticipantsListingAdapter);
    }

    @Override
    public void onSuccess() {

        // Closes the bar left up since the send button was pressed.
        mCustomProgressBar.showHideProgressBar(false, getString(R.string.loading_));
        Toast.makeText(this, getString(R.string.Pdf_downloaded_successfully), Toast.LENGTH_SHORT).show();
        // Empties the shared posList so the next send starts from no ids, then reloads the
        // participants from the server.
        ParticipantsListingAdapter.posList.clear();
        volunteersListingData();
    }

    @Override
    public void onError() {
        // Also reached from the JSONException catch in jobShowUpData; it empties posList but does
        // not reload the list.
        mCustomProgressBar.showHideProgressBar(false, getString(R.string.loading_));
        Toast.makeText(this, getString(R.string.Pdf_downloaded_failed), Toast.LENGTH_SHORT).show();
        ParticipantsListingAdapter.posList.clear();
    }

    private boolean checkPermission() {
        // True only when WRITE_EXTERNAL_STORAGE is granted to this app.
        int result = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        // When Android says a rationale should be shown, only a toast pointing to App Settings
        // appears; otherwise the system permission dialog is requested with request code 1.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(this, "Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

}
