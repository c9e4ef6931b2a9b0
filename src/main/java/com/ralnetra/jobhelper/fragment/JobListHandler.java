/*
 * Acts on messages posted to JobListFragment's handler, where arg1 carries the job id and arg2
 * equal to 1 means true. Each action first requires a login; without one, the login dialog opens
 * and neither the server nor any job changes.
 */
package com.ralnetra.jobhelper.fragment;

import android.os.Handler;
import android.os.Message;

import com.ralnetra.jobhelper.data.JobBean;

class JobListHandler extends Handler
{
	final JobListFragment fragment;
	
	JobListHandler(JobListFragment fragment)
	{
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{

			// favorite toggled on a job
			case 101:
				if(fragment.checkLogin())
				{
					fragment.favoriteJob(msg.arg1, msg.arg2==1);
					// Every job with the matching id is updated before the server replies. For
					// example, arg1 42 and arg2 1 set favorite on each entry with id 42.
					for(int i=0;i<fragment.jobs.size();i++)
					{
						if(fragment.jobs.get(i).getJobId()==msg.arg1)
						{
							fragment.jobs.get(i).setFavorite(msg.arg2==1);
						}
					}
				}
				break;
			// apply pressed on a job
			case 102:
				if(fragment.checkLogin())
				{
					fragment.applyJob(msg.arg1);
					for(int i=0;i<fragment.jobs.size();i++)
					{
						if(fragment.jobs.get(i).getJobId()==msg.arg1)
						{
							fragment.jobs.get(i).setApplied(msg.arg2==1);
						}
					}
				}
				break;
		}
	}

}
