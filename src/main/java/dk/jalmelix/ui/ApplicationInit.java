/*
 * Creates the shared preferences wrapper, one Gson and the global image loader when the process
 * starts. They are handed out through a static instance that onCreate sets, so
 * getMyApplicationInstance returns null until onCreate has run.
 */
package dk.jalmelix.ui;

import android.app.Application;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import dk.jalmelix.ui.utilities.Constants;

import shiva.joshi.common.utilities.PreferencesUtil;

/**
 * Builds the app-wide preferences, Gson and image loader once, and hands them out.
 */
public class ApplicationInit extends Application {

    private static ApplicationInit mInstance;
    private PreferencesUtil mPreferencesUtil;
    private Gson mGson;

    public static ApplicationInit getMyApplicationInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance must be set before anything reads it; JobListingServicesImpl takes its Gson
        // from here when it is constructed.
        mInstance = this;
        mPreferencesUtil = new PreferencesUtil(this, Constants.PREFERENCE_NAME, Constants.PREFERENCE_MODE);
        mGson = new Gson();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public PreferencesUtil getPreferencesUtil() {
        return mPreferencesUtil;
    }

    public Gson getGsonBuilder() {
        return mGson;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }
}
