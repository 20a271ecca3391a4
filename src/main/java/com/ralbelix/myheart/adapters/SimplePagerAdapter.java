/*
 * Feeds a ViewPager a fixed number of pages, inflating one layout per position and telling a
 * listener which layout it just inflated. Positions 0, 1 and 2 map to the history, data and plot
 * layouts; any other position falls back to the data layout and logs an error. Each page's key
 * object is the view itself, which isViewFromObject compares and destroyItem removes. Because
 * getItemPosition always answers POSITION_NONE, notifyDataSetChanged makes the pager destroy and
 * re-create every page.
 */
package com.ralbelix.myheart.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.myheart.R;
import com.ralbelix.myheart.helpers.ViewPagerListener;

public class SimplePagerAdapter extends PagerAdapter {
	private final String TAG = "com.ralbelix.myheart.SimplePagerAdapter";
	private final Context SIMPLE_PAGER_CONTEXT;
	private final int NUMBER_OF_VIEWS;
	private final ViewPagerListener viewPagerlistener;

	public SimplePagerAdapter (Context context, int numberOfEntries, ViewPagerListener viewPagerListener) {
		this.SIMPLE_PAGER_CONTEXT = context;
		this.NUMBER_OF_VIEWS = numberOfEntries;
		this.viewPagerlistener = viewPagerListener;
	}
	
    @Override
    public int getCount() {    	
        return NUMBER_OF_VIEWS;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {    	
        return view.equals(object);
    }

    @Override
	public int getItemPosition(Object object) {    	
		return POSITION_NONE;
	}

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		int viewID;
		View view;
		
    	LayoutInflater layoutInflater = LayoutInflater.from(SIMPLE_PAGER_CONTEXT);
    	switch(position) {
    		case 0:
    			viewID = R.layout.history;
    			// Inflated with no parent; the view is attached to the container further down.
    			view = layoutInflater.inflate(viewID, null);
    			break;
    		case 1:
    			viewID = R.layout.data;
    			view = layoutInflater.inflate(viewID, null);
    			break;
    		case 2:
    			viewID = R.layout.plot;
    			view = layoutInflater.inflate(viewID, null);
    			break;
    		default:
    			viewID = R.layout.data;
    			view = layoutInflater.inflate(viewID, null);
    			Log.e(TAG, "Default view has been set. This should never happen");
    			break;
    	}
        ((ViewPager) container).addView(view,0);
        // Runs after the view is attached, and passes the layout id so the listener can tell which
        // page it got.
        viewPagerlistener.onViewPagerLayoutInflated(viewID);
        return view;
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
        // Only Views come out of instantiateItem, so anything else is logged and left alone.
        if(object instanceof View) {
        	container.removeView((View)object);
        } else {
        	Log.e(TAG, "Undefined element passed to destroy");
        }
	}
}
