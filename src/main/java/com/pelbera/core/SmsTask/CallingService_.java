package com.pelbera.core.SmsTask;

import com.pelbera.core.SharedPref.AppPref_;

public final class CallingService_ extends CallingService {
    private void init_() {

        appPref = new AppPref_(this);
    }

    @Override
    public void onCreate() {
        // appPref must be set before super.onCreate, which reads it.
        init_();
        super.onCreate();
    }
}
