/*
 * Job that reruns the CommonJobService registration check when started and needs no further work.
 */
package com.vivo.website.receiver;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.vivo.website.core.utils.LogUtils;

public class WebsiteJobService extends JobService {

    private static final String TAG = "WebsiteJobService";

    @Override
    public boolean onStartJob(JobParameters params) {

        LogUtils.info(TAG, "WebsiteJobService is started by system special");
        CommonJobService.registerJobService();
        // Registration runs synchronously, so returning false reports the job as finished.
        return false; // No further work is needed
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
