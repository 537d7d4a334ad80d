/*
 * Compares each passed location with the earlier ticked ones by id and collects the matches into
 * mSelected. CheckListAdapter then edits that same list in place as rows are ticked and unticked.
 * onViewClicked returns the list and closes the screen.
 */
package dk.jalmelix.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dk.jalmelix.R;
import dk.jalmelix.ui.customToolBar.ToolbarLayout;
import dk.jalmelix.ui.getResponse.JobListingData;
import dk.jalmelix.ui.home.adapters.CheckListAdapter;
import dk.jalmelix.ui.utilities.Constants;

import java.util.ArrayList;

/**
 * Lists the locations of the JOB_LISTING_DATA extra with those of JOB_TYPE_DATA ticked. Done
 * answers RESULT_OK with the ticked ones under JOB_TYPE_DATA.
 */
public class LocationTypeActivity extends AppCompatActivity {
    @BindView(R.id.id_common_recycler_view)
    RecyclerView mIdCommonRecyclerView;
    @BindView(R.id.txtDone)
    TextView mTxtDone;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;

    private ArrayList<JobListingData.Jobtype_> mLocations;
    private final ArrayList<JobListingData.Jobtype_> mSelected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_type);
        ButterKnife.bind(this);
        toolbar.setBackground(getResources().getDrawable(R.drawable.head_btm_bg));
        ToolbarLayout toolbarLayout = new ToolbarLayout(this);
        toolbarLayout.setBackVisible(true);
        toolbarLayout.setText(getString(R.string.location));
        toolbarLayout.setSettingsEnabled(false);
        toolbarLayout.setToggleVisible(false);

        // Both extras are required, since the loops below iterate them without a null check.
        mLocations = (ArrayList<JobListingData.Jobtype_>) getIntent().getSerializableExtra(Constants.JOB_LISTING_DATA);
        ArrayList<JobListingData.Jobtype_> ticked = (ArrayList<JobListingData.Jobtype_>) getIntent().getSerializableExtra(Constants.JOB_TYPE_DATA);
        for (JobListingData.Jobtype_ location : mLocations) {
            for (JobListingData.Jobtype_ tick : ticked) {
                // Matching goes by id because Jobtype_ defines no equals. The location object from
                // mLocations is added, not tick, so the adapter's contains and remove, which rely
                // on equals, find the very object shown in the row. A duplicate id in ticked adds
                // the same location twice.
                if (tick.getId().equals(location.getId())) {
                    mSelected.add(location);
                }
            }
        }
        mIdCommonRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives mSelected itself, so the ticks made in the list are exactly what
        // onViewClicked sends back.
        mIdCommonRecyclerView.setAdapter(new CheckListAdapter<>(this, mLocations, mSelected, JobListingData.Jobtype_::getName));
    }

    public void onViewClicked() {
        setResult(RESULT_OK, new Intent().putExtra(Constants.JOB_TYPE_DATA, mSelected));
        finish();
    }
}
