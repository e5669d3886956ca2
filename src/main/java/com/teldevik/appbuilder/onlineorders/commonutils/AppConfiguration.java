/*
 * Loads the module list from the app_configuration.json asset with Gson on the first getInstance
 * call and keeps it in a static field. Every later call gets that same object, whatever Context it
 * passes. Callers look a module up by id to read its name and the class name of the activity that
 * opens it.
 */
package com.teldevik.appbuilder.onlineorders.commonutils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The app-builder configuration: the modules of assets/app_configuration.json, read once.
 */
public class AppConfiguration {

    private static AppConfiguration instance;

    private List<Module> modules;

    public static AppConfiguration getInstance(Context context) {
        // A failed read throws and leaves instance null, so the next call reads the asset again
        // instead of returning a cached null.
        if (instance == null) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("app_configuration.json"), "UTF-8")) {
                instance = new Gson().fromJson(reader, AppConfiguration.class);
            } catch (IOException e) {
                throw new IllegalStateException("app_configuration.json is unreadable", e);
            }
        }
        return instance;
    }

    public List<Module> getModules() {
        return modules;
    }

    public Module getConfigurationById(int id) {
        // Linear scan that returns the first module whose id matches, or null when none does.
        for (Module module : modules) {
            if (module.id == id) {
                return module;
            }
        }
        return null;
    }

    public Module getConfigurationObject(int id) {
        return getConfigurationById(id);
    }

    public static class Module {
        private int id;
        @SerializedName("module_name")
        private String moduleName;
        /** The activity class that opens the module. */
        private String screen;

        public int getId() {
            return id;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getScreen() {
            return screen;
        }
    }
}
