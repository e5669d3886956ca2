package com.teldevik.appbuilder.onlineorders.generators;

import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import in.rockngrill.android.R;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class ServiceGenerator {

    /**
     * Creates the Retrofit service for the backend at the api_endpoint setting; JSON names are
     * lower case with underscores.
     */
    public static <T> T createRestAdapter(Class<T> serviceClass, Context context) {
        return new RestAdapter.Builder()
                .setEndpoint(context.getString(R.string.api_endpoint))
                .setConverter(new GsonConverter(new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
                .build()
                .create(serviceClass);
    }
}
