// Stand-in for the data transport runtime's JobScheduler service: there is nothing to upload, so each job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Handler
import android.os.Looper
import app.dispatch.DispatchRunnable

open class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters?): Boolean {
        a++
        Handler(Looper.getMainLooper()).post(DispatchRunnable(4, this, params))
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = false

    companion object {
        /** Jobs started so far. */
        @JvmField
        var a = 0
    }
}
