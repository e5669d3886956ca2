/*
 * Lists restaurant outlets with a city filter. Data comes from OutletsManager and results arrive
 * over EventBus. onCreate binds the views, registers for events, wires the filter box and an empty
 * city adapter, and then calls loadContent to show the spinner and request a fetch. onEvent(List)
 * fills the city dropdown, shows the outlets that have both an address and a phone number, and
 * installs the city-selection listener; onEvent(ErrorTypes) shows a retry screen instead. Later
 * filter changes feed new data to the installed OutletsAdapter through reinit. Event registration
 * lasts from onCreate to onDestroy.
 */
package com.teldevik.appbuilder.tablereservation.presentation.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teldevik.appbuilder.onlineorders.commonutils.AppConfiguration;
import com.teldevik.appbuilder.onlineorders.commonutils.DrawerUtil;
import com.teldevik.appbuilder.onlineorders.commonutils.ErrorTypes;
import com.teldevik.appbuilder.onlineorders.commonutils.Utils;
import com.teldevik.appbuilder.onlineorders.interfaces.LoadingInterface;
import com.teldevik.appbuilder.onlineorders.interfaces.ToolbarInterface;
import com.teldevik.appbuilder.onlineorders.uiutils.palette.CustomFontButton;
import com.teldevik.appbuilder.onlineorders.uiutils.palette.CustomFontTextView;
import com.teldevik.appbuilder.tablereservation.data.managers.OutletsManager;
import com.teldevik.appbuilder.tablereservation.data.model.OutletCity;
import com.teldevik.appbuilder.tablereservation.data.model.Outlets;
import com.teldevik.appbuilder.tablereservation.presentation.adapters.OutletsAdapter;
import com.teldevik.appbuilder.tablereservation.presentation.interfaces.ErrorHandlerActivity;
import com.mikepenz.materialdrawer.Drawer;

import de.greenrobot.event.EventBus;

import in.rockngrill.android.R;

import java.util.ArrayList;
import java.util.List;

public class OutletsListActivity extends AppCompatActivity implements ToolbarInterface, LoadingInterface, ErrorHandlerActivity {

    /**
     * Gives the anonymous listeners and the subclass a handle to this activity as a Context.
     */
    final Context context = this;
    Drawer drawer;

    /**
     * Set to BrowseOutlet in onCreate and passed to every adapter creation and reinit.
     */
    OutletsAdapter.OutletChoiceMode choiceMode;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.root_layout_tr)
    View rootView;
    @Bind(R.id.loading_layout)
    View loadingLayout;

    @Bind(R.id.outlets_list) ListView outlets_list;
    @Bind(R.id.city_filter) AutoCompleteTextView city_filter;
    @Bind(R.id.reset_city_filter) ImageButton city_filter_reset;
    private ArrayAdapter<OutletCity> outletCityArrayAdapter;
    /**
     * Null means no city filter; a dropdown pick sets it, and clearFilter resets it.
     */
    private OutletCity selectedCity;

    @Bind(R.id.error_layout)
    View errorLayout;
    @Bind(R.id.error_screen_main_heading)
    CustomFontTextView errorScreenMainHeading;
    @Bind(R.id.error_screen_error_details)
    CustomFontTextView errorScreenErrorDetails;
    @Bind(R.id.error_screen_retry_button)
    CustomFontButton errorScreenRetryButton;
    @Bind(R.id.error_screen_cancel_button)
    CustomFontButton errorScreenCancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outlets_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.restaurant_background_color));
        choiceMode = OutletsAdapter.OutletChoiceMode.BrowseOutlet;
        setSupportActionBar(toolbar);
        // If reading configuration entry 2 or building the drawer throws, the error is swallowed
        // and the toolbar keeps its default title, which the font call at the end of onCreate
        // still reads.
        try {
            getSupportActionBar().setTitle(AppConfiguration.getInstance(this).getConfigurationObject(2).getModuleName());
            drawer = DrawerUtil.setUpDrawer(this, toolbar, AppConfiguration.getInstance(this).getConfigurationById(2));
        }
        catch (Exception ignored) {

        }
        city_filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            // Blank text clears the filter only once the list has an adapter, which happens after
            // the first data event. Before that, even "  " just shows the reset button.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().trim().isEmpty() && outlets_list.getAdapter() != null) {
                    clearFilter();
                } else {
                    city_filter_reset.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        // Empties the box, restores the full outlet list and closes any open suggestion dropdown.
        city_filter_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                city_filter.setText("");
                clearFilter();
                city_filter.dismissDropDown();
            }
        });

        // Starts empty; onEvent adds the cities once outlets arrive.
        outletCityArrayAdapter = new ArrayAdapter<OutletCity>(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<OutletCity>());
        city_filter.setAdapter(outletCityArrayAdapter);
        loadContent();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Utils.setActionBarFont(this, getSupportActionBar(), getSupportActionBar().getTitle().toString());
    }

    /**
     * showLoading also hides the error layout, so a retry swaps the error screen for the spinner.
     */
    private void loadContent() {
        showLoading();
        OutletsManager.getInstance(this).fetchOutlets();
    }

    /**
     * EventBus delivers to this method by parameter type. The outlets parameter is unused; the
     * data is read back from the manager. Each call appends the manager's cities to the dropdown
     * adapter.
     */
    public void onEvent(final List<Outlets.OutletsByCity.Location> outlets) {
        hideLoading();

        List<OutletCity> cities = OutletsManager.getInstance(this).getCities();
        outletCityArrayAdapter.addAll(cities);
        outletCityArrayAdapter.notifyDataSetChanged();

        List<Outlets.OutletsByCity.Location> data ;
        // A city chosen before this event stays in effect, and its outlets are looked up by city
        // id in the manager's per-city map.
        if(selectedCity == null) {
            data = OutletsManager.getInstance(context).getOutlets();
        } else {
            data = OutletsManager.getInstance(context).getOutlets_by_city().get(selectedCity.getCityId());
        }
        // only outlets with both an address and a phone number are listed
        List<Outlets.OutletsByCity.Location> filteredData = new ArrayList<>();
        // Copies the qualifying entries into a new list. An outlet whose address is "   " trims to
        // length 0 and is skipped.
        for(int i=0; i<data.size(); i++) {
            Outlets.OutletsByCity.Location location = data.get(i);
            if(location.getAddress() != null && location.getAddress().trim().length() > 0 && location.getMobile() != null && location.getMobile().trim().length() > 0) {
                filteredData.add(data.get(i));
            }
        }
        // A new adapter is created on every event, and the item listener below is replaced each
        // time too.
        ArrayAdapter<Outlets.OutletsByCity.Location> outletArrayAdapter =
                new OutletsAdapter(context, R.layout.list_item_outlet, choiceMode, filteredData);
        outlets_list.setAdapter(outletArrayAdapter);
        outletArrayAdapter.notifyDataSetChanged();
        city_filter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                selectedCity = (OutletCity) adapterView.getItemAtPosition(position);
                List<Outlets.OutletsByCity.Location> data;
                if(selectedCity == null) {
                    data = OutletsManager.getInstance(context).getOutlets();
                } else {
                    data = OutletsManager.getInstance(context).getOutlets_by_city().get(selectedCity.getCityId());
                }

                // Unlike onEvent, this filters by removing entries from the list it got. The i--
                // step rechecks the index that the next entry shifts into. For [A ok, B bad, C
                // ok], B is removed at i=1, C moves to 1, and i goes back to 0 and then forward to
                // 1 to check C.
                for(int i =0; i<data.size(); i++) {
                    Outlets.OutletsByCity.Location location = data.get(i);
                    if(location.getAddress() == null || location.getAddress().trim().length() <= 0 || location.getMobile() == null || location.getMobile().trim().length() <= 0) {
                        data.remove(i);
                        i--;
                    }
                }
                ((OutletsAdapter)outlets_list.getAdapter()).reinit(data, choiceMode);
                hideKeyboard();
            }
        });
    }


    /**
     * Any error event ends loading and offers a retry.
     */
    public void onEvent(ErrorTypes error) {
        hideLoading();
        showRetryScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch(item.getItemId()) {
            // Closes the keyboard before going back, so it does not stay open over the previous
            // screen.
            case android.R.id.home : {
                hideKeyboard();
                onBackPressed();
                returnValue = true;
                break;
            }
            default : returnValue =  super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

    /**
     * The ToolbarInterface callbacks do nothing here; the toolbar is set up directly in onCreate.
     */
    @Override
    public void toggleToolbarVisibility(boolean value) {

    }

    @Override
    public void setToolbarTitle(String toolbarTitle) {

    }

    @Override
    public void setToolbarTheme(int toolbarTheme) {

    }

    @Override
    public void setHomeUpEnabled(boolean value) {

    }

    @Override
    public void setToolbarTitleTextColor(int toolbarTitleTextColor) {

    }

    @Override
    public void setHomeUpIndicator(int homeUpIndicator) {

    }

    @Override
    public void setToolbarMenu(Menu menu) {

    }

    @Override
    public void setToolbarBackgroundColor(int color) {

    }

    @Override
    public void showMenuItems(boolean value) {

    }

    /**
     * Applies the same address-and-phone removal loop to the full outlet list, refreshes the
     * current adapter and hides the reset button.
     */
    private void clearFilter() {
        selectedCity = null;
        List<Outlets.OutletsByCity.Location> data = OutletsManager.getInstance(context).getOutlets();
                for(int i=0; i<data.size(); i++) {
                    Outlets.OutletsByCity.Location location = data.get(i);
                    if(location.getAddress() == null || location.getAddress().trim().length() <= 0 || location.getMobile() == null || location.getMobile().trim().length() <= 0) {
                        data.remove(i);
                        i--;
                    }
                }
        ((OutletsAdapter)outlets_list.getAdapter()).reinit(data, choiceMode);
        city_filter_reset.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        // Hides the error layout first, so the spinner and the error screen never show together.
        hideErrorLayout();
        if(loadingLayout.getVisibility() == View.GONE) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if(loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard twice: through the window token of the decor view, and through the helper
     * for the filter field.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getRootView().getWindowToken(), 0);
        Utils.hideKeyboardForField(this, city_filter);
    }

    /**
     * New click listeners replace the old ones on every call, so the buttons always run the latest
     * retryActions.
     */
    @Override
    public void showErrorLayout(String title, String message, final RetryActions retryActions) {
        hideLoading();
        errorScreenMainHeading.setText(title);
        errorScreenErrorDetails.setText(message);
        errorScreenErrorDetails.setTextSize(15);
        errorLayout.setVisibility(View.VISIBLE);
        errorScreenRetryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryActions.retryAction();
            }
        });
        errorScreenCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryActions.cancelAction();
            }
        });
    }

    /**
     * Picks the heading and message by current connectivity. For example, no connection gives "No
     * Internet" with a prompt to check connectivity.
     */
    void showRetryScreen() {
        boolean internetConnected = Utils.isConnectedToInternet(this);
        showErrorLayout(internetConnected ? "Some issue" : "No Internet",
                (internetConnected ? "We're facing some issues. Please retry" : "Please check your internet connectivity"),
                new ErrorHandlerActivity.RetryActions() {
                    @Override
                    public void retryAction() {
                        // Retry starts the fetch again and shows the spinner, and the next event
                        // answers it.
                        loadContent();
                    }
                    @Override
                    public void cancelAction() {
                        // Cancel closes the screen instead of retrying.
                        finish();
                    }
                });
    }
    @Override
    public void showRetryFragmentLayout(Fragment fragmentToRetry) {
        // This activity shows its error layout directly, so fragment retry throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void hideErrorLayout() {
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops fetch results from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        hideLoading();
        hideKeyboard();
    }
}
