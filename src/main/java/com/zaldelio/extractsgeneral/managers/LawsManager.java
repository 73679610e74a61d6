/*
 * Keeps the law list and a static current-law selection. The list is loaded lazily from two
 * parallel string-array resources. init must run before getSharedInstance returns anything but
 * null. The list field is static, so it is loaded once per process even if init creates a new
 * instance later. setPreviousLaw and setNextLaw move the selection with wrap-around and need a law
 * already selected.
 */
package com.zaldelio.extractsgeneral.managers;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;

import com.zaldelio.extractsgeneral.R;
import com.zaldelio.extractsgeneral.model.Law;

import java.util.ArrayList;

public class LawsManager
{

    private static LawsManager sharedInstance;
    private static ArrayList<Law> lawsArray;
    private Context context;
    /**
     * Used as the loop bound for scheduling and cancelling notifications, so the resource arrays
     * must hold at least this many laws.
     */
    public static final int NUMBER_OF_LAWS = 48;

    // Reference to the law selected
    private static Law lawSelected;

    private static final String ns = null;

    public static void init(Context ctx)
    {
        sharedInstance = new LawsManager(ctx);
    }
    public LawsManager(Context ctx)
    {
        this.context = ctx;
    }

    public static LawsManager getSharedInstance()
    {
        return sharedInstance;
    }

    public ArrayList<Law> getLaws()
    {
        // The first time we check if the laws were already loaded
        if(lawsArray == null)
        {
            ArrayList<Law> lawsArrayList = new ArrayList<>();
            Resources resources = context.getResources();
            TypedArray titlesArray = resources.obtainTypedArray(R.array.law_title);
            TypedArray descriptionsArray = resources.obtainTypedArray(R.array.law_description);

            // The titles array sets the count, so the descriptions array must be at least as long.
            // Index 0 becomes law number 1.
            for(int i=0; i<titlesArray.length(); i++)
            {
                lawsArrayList.add(new Law(i+1, titlesArray.getString(i), descriptionsArray.getString(i)));
            }
            // TypedArrays are released once their strings are copied into Law objects.
            titlesArray.recycle();
            descriptionsArray.recycle();
            lawsArray = lawsArrayList;
        }

        return lawsArray;
    }

    public static Law getLawSelected()
    {
        return lawSelected;
    }

    public static void setLawSelected(Law lawSelected)
    {
        LawsManager.lawSelected = lawSelected;
    }

    /**
     * This method will replace the lawSelected with the previous law
     */
    public static void setPreviousLaw()
    {
        // Number to index: law 1 is index 0, which becomes -1 here and wraps to size-1, or 47 with
        // 48 laws.
        int actualPosition = lawSelected.getNumber()-1;
        actualPosition--;
        if(actualPosition == -1)
        {
            actualPosition = LawsManager.getSharedInstance().getLaws().size()-1;
        }

        Log.w("", "actualPosition: "+actualPosition + " size: "+LawsManager.getSharedInstance().getLaws().size());

        LawsManager.setLawSelected(LawsManager.getSharedInstance().getLaws().get(actualPosition));
    }

    /**
     * This method will replace the lawSelected with the next law
     */
    public static void setNextLaw()
    {
        // With 48 laws, law 48 is index 47; it becomes 48, equal to the size, and wraps to index
        // 0.
        int actualPosition = lawSelected.getNumber()-1;
        actualPosition++;
        if(actualPosition == LawsManager.getSharedInstance().getLaws().size())
        {
            actualPosition = 0;
        }

        Log.w("", "actualPosition: "+actualPosition + " size: "+LawsManager.getSharedInstance().getLaws().size());

        LawsManager.setLawSelected(LawsManager.getSharedInstance().getLaws().get(actualPosition));
    }
}
