/*
 * Singleton that loads outlets from the backend and caches them three ways: as a flat list, as
 * lists keyed by city id, and as the city list. Results are not returned to callers. Success posts
 * the flat list or the settings object on the default EventBus, and failure posts an ErrorTypes
 * value, so subscribers tell them apart by event type. The getters return null until the first
 * fetchOutlets succeeds.
 */
package com.teldevik.appbuilder.tablereservation.data.managers;

import android.app.Activity;
import android.content.Context;

import com.teldevik.appbuilder.onlineorders.commonutils.ErrorTypes;
import com.teldevik.appbuilder.onlineorders.generators.ServiceGenerator;
import com.teldevik.appbuilder.tablereservation.data.apis.ReservationApi;
import com.teldevik.appbuilder.tablereservation.data.model.OutletCity;
import com.teldevik.appbuilder.tablereservation.data.model.Outlets;
import com.teldevik.appbuilder.tablereservation.data.model.TROutletSettings;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches the outlets and an outlet's settings, keeps the outlets, and posts each result, or the
 * failure as an ErrorTypes, on EventBus.
 */
public class OutletsManager {

    private static OutletsManager instance;

    private final Context context;
    private List<Outlets.OutletsByCity.Location> outlets;
    private Map<Integer, List<Outlets.OutletsByCity.Location>> outlets_by_city;
    private List<OutletCity> cities;

    private OutletsManager(Context context) {
        this.context = context;
    }

    public static OutletsManager getInstance(Context context) {
        if (instance == null) {
            // Stores the application context rather than the caller's, so the long-lived singleton
            // does not hold on to an activity.
            instance = new OutletsManager(context.getApplicationContext());
        }
        return instance;
    }

    public void fetchOutlets() {
        ServiceGenerator.createRestAdapter(ReservationApi.class, context).getOutlets(new Callback<Outlets>() {
            @Override
            public void success(Outlets result, Response response) {
                List<Outlets.OutletsByCity.Location> allOutlets = new ArrayList<>();
                Map<Integer, List<Outlets.OutletsByCity.Location>> byCity = new HashMap<>();
                List<OutletCity> cityList = new ArrayList<>();
                // Cities keep the backend's order. If a city id appears twice, the map keeps the
                // later locations list, while the flat list and the city list get both entries.
                for (Outlets.OutletsByCity city : result.getOutlets_by_city()) {
                    cityList.add(city);
                    byCity.put(city.getCityId(), city.getLocations());
                    allOutlets.addAll(city.getLocations());
                }
                // All three caches are replaced together, only after the whole response has been
                // processed; a failed call leaves the previous caches in place.
                outlets = allOutlets;
                outlets_by_city = byCity;
                cities = cityList;
                // Posts the flat list object itself, so subscribers receive it as a List event.
                EventBus.getDefault().post(outlets);
            }

            @Override
            public void failure(RetrofitError error) {
                postError(error);
            }
        });
    }

    public void fetchTROutletSettings(int locationId, Activity activity) {
        // Builds its adapter from the passed activity rather than the stored context. Nothing is
        // cached; the settings reach callers only through EventBus.
        ServiceGenerator.createRestAdapter(ReservationApi.class, activity).getOutletSettings(locationId, new Callback<TROutletSettings>() {
            @Override
            public void success(TROutletSettings settings, Response response) {
                EventBus.getDefault().post(settings);
            }

            @Override
            public void failure(RetrofitError error) {
                postError(error);
            }
        });
    }

    private void postError(RetrofitError error) {
        // The NETWORK kind, such as no connection or a timeout, becomes NETWORK_ERROR. Every other
        // kind, such as an HTTP error status or a conversion failure, becomes SERVER_ERROR.
        EventBus.getDefault().post(error.getKind() == RetrofitError.Kind.NETWORK ? ErrorTypes.NETWORK_ERROR : ErrorTypes.SERVER_ERROR);
    }

    public List<Outlets.OutletsByCity.Location> getOutlets() {
        return outlets;
    }

    public Map<Integer, List<Outlets.OutletsByCity.Location>> getOutlets_by_city() {
        return outlets_by_city;
    }

    public List<OutletCity> getCities() {
        return cities;
    }
}
