/*
 * Schedules and runs a persisted periodic job whose work is the app icon push check. On Android 15
 * and later, registerJobService reschedules when no job is pending under the fixed id, or when the
 * server interval in hours differs from the one stored at the last scheduling. onStartJob hands
 * each run to the icon manager unless the device is in a factory or CTS test.
 */
package com.vivo.website.receiver;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.vivo.website.core.ui.base.BaseApplication;
import com.vivo.website.core.utils.LogUtils;
import com.vivo.website.core.utils.SystemInfoUtils;
import com.vivo.website.unit.appicon.AppIconManager;

import app.features.AppSettings;

/**
 * Periodic job that runs the app icon push check. registerJobService schedules it under job id
 * 1888666.
 */
public class CommonJobService extends JobService {

    private static final String TAG = "CommonJobService";

    /**
     * up register JobService,android 15
     */
    public static void registerJobService() {

        // Below Android 15 nothing is scheduled and the stored interval is not touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        JobScheduler jobScheduler = (JobScheduler) BaseApplication.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);

        if (jobScheduler == null) {
            return;
        }

        JobInfo jobInfo = jobScheduler.getPendingJob(1888666);

        int serviceConfig = AppSettings.getAppJobServiceDelay();

        int localConfig = AppSettings.getAppJobServiceLocalDelay();

        // A pending job with an unchanged interval is kept. A changed server value falls through,
        // and scheduling again under the same id replaces the pending job.
        if (jobInfo != null && (serviceConfig == localConfig)) {
            LogUtils.debug(TAG, "registerJobService() SelfCheckingJobService has registe, serviceConfig = " + serviceConfig);
            return;
        }

        LogUtils.debug(TAG, "registerJobService() SelfCheckingJobService need registe, serviceConfig = " + serviceConfig);

        // Stored before scheduling so that the next call sees the two values as equal.
        AppSettings.setAppJobServiceLocalDelay(serviceConfig);

        // Hours become milliseconds: a config of 24 gives 24*60*60*1000 = 86,400,000 ms.
        JobInfo.Builder builder = new JobInfo.Builder(
                1888666,
                new ComponentName(BaseApplication.getInstance(), CommonJobService.class)).
                setPeriodic(serviceConfig * 60 * 60 * 1000L)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true);
        jobScheduler.schedule(builder.build());
        LogUtils.debug(TAG, "registerJobService() , lineInterval=" + serviceConfig);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        LogUtils.info(TAG, "onStartJob()");
        if (SystemInfoUtils.isFactoryTest()) {
            return false;
        }

        if (SystemInfoUtils.isCtsTest()) {
            return false;
        }
        // 应用图标推送检查
        AppIconManager.INSTANCE.refreshFromJobService(this, params);
        // Returning true keeps the job counted as running after this returns, until jobFinished is
        // called for these params.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        LogUtils.debug(TAG, "onStopJob()");
        // Returning false asks the scheduler not to retry the interrupted run.
        return false;
    }
}
