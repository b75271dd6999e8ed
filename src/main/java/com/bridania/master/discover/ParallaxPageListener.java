/*
 * Shifts the header image and tab background strip as the pager scrolls, each unless a boolean
 * resource disables it, and passes each newly selected page to setupAnalytics.
 */
package com.bridania.master.discover;

import android.support.v4.view.ViewPager;

import com.bridania.master.ResourceIds;

//handles animation for the parallax effect
class ParallaxPageListener implements ViewPager.OnPageChangeListener
{

    final DiscoverMultiActivityV3 activity;

    ParallaxPageListener(DiscoverMultiActivityV3 activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        if(!activity.getResources().getBoolean(ResourceIds.discover_disable_parallax_header)){
            //this animates the screen header background parallax effect
            int newScrollX = (int) (-1D * (double) activity.viewPager.getScrollX()/ (double) activity.screenWidth * (double) 80);
            activity.imageHeader.scrollTo(newScrollX, 0);
        }

        if(!activity.getResources().getBoolean(ResourceIds.discover_disable_parallax_tab_background)){
            //this animates the tab header background parallax effect

            int dimen = (int)((double) (activity.tabImage.getWidth()-activity.screenWidth)/((double)(activity.tabLayout.getTabCount()+4)));
            int tabScrollX = (int)(dimen*(positionOffset*100)/100) + position*dimen;

            if(tabScrollX <0){
                tabScrollX = 0;
            }
            activity.tabBackgroundScroll.scrollTo(tabScrollX, 0);
        }
    }

    @Override
    public void onPageSelected(int i)
    {
        activity.setupAnalytics(i);
    }
}
