/*
 * Runnable that calls loadData on the list activity it was built with, so a reload can be run
 * later.
 */
package mn.slide.ubshop;

final class BaseListRefresher
	implements Runnable
{

	BaseListRefresher(BaseListActivity baselistactivity)
	{
		activity = baselistactivity;
	}

	public void run()
	{
		activity.loadData();
	}

	final BaseListActivity activity;
}
