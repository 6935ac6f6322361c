package com.peltarex.rummy;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter for the five HowToPlay pages. Each page is inflated from its own layout only when
 * the pager asks for it.
 */
final class HowToPlayPagerAdapter extends PagerAdapter
{
    private HowToPlay howToPlay; //Declare an instance of HowToPlay

    //Define a Constructor
    private HowToPlayPagerAdapter(HowToPlay ht)
    {
        this.howToPlay = ht; //Set reference to the HowToPlay class
    }

    //Constructor reachable from HowToPlay
    HowToPlayPagerAdapter(HowToPlay ht, byte b)
    {
        // The byte argument is never read. It only gives this constructor a signature distinct
        // from the private one.
        this(ht);
    }

    //Override getCount() of PagerAdapter
    @Override
    public final int getCount()
    {
        // Must match the number of cases below. Any position outside 0 to 4 falls back to
        // howtoplay1.
        return 5;
    }

    //Override instantiateItem() of PagerAdapter
    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
        //Get an instance of LayoutInflater
        LayoutInflater inflater = (LayoutInflater)container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //Declare an integer object to hold the layout ID
        int layout = R.layout.howtoplay1;
        //Check the current position of the ViewPager
        switch(position)
        {
            case 0:
                layout = R.layout.howtoplay1;   //Set the layout ID
                break;
            case 1:
                layout = R.layout.howtoplay2;   //Set the layout ID
                break;
            case 2:
                layout = R.layout.howtoplay3;   //Set the layout ID
                break;
            case 3:
                layout = R.layout.howtoplay4;   //Set the layout ID
                break;
            case 4:
                layout = R.layout.howtoplay5;   //Set the layout ID
                break;
        }
        //Create a View object by inflating the layout
        View view = inflater.inflate(layout, null);
        //Initialize the current page
        howToPlay.setupPageLayout(layout, view);
        //Add the inflated view in the container at the specified index position
        container.addView(view, 0);
        // The inflated view is itself the page key, which is why isViewFromObject compares by
        // identity.
        return view;  //Return the inflated view
    }

    //Override destroyItem() of PagerAdapter
    @Override
    public final void destroyItem(ViewGroup container, int position, Object obj)
    {
        // The cast holds because instantiateItem always returns the inflated View.
        container.removeView((View)obj); //Remove the view from the container
    }

    //Override isViewFromObject() of PagerAdapter
    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        // Identity comparison, matching the view returned as the key in instantiateItem.
        return view == obj; //Check whether the view is the given object
    }
}
