/*
 * Holds, in one lazily created instance, a table from each plant's display name to a list of
 * PlantDetail rows. Each row is built from that name, an int, a UserCardinalLocation area and a
 * PlantConcentration level. The constructor fills the table through initPlantsData(), which
 * resolves every name through getPlantName() against the application context's string resources.
 * canBeDisplayed() looks a name up in that table and returns the first row whose own
 * canBeDisplayed() check passes. Within this class only initPlantsData() writes the table, and
 * calling it again replaces the table wholesale.
 */
package com.fensanix.giriamo.controller;

import com.fensanix.giriamo.R;
import com.fensanix.giriamo.data.PlantDetail;
import com.fensanix.giriamo.utils.Constants;
import com.fensanix.giriamo.view.components.ApplicationContextProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * PlantsManager is the class to handle correct flow and transformation of the plants data
 */
public class PlantsManager {
    /**
     * Null until the first instance() call builds the table; later calls return the same object
     * and its table.
     */
    private static PlantsManager sInstance = null;
    /**
     * Key is the localized name string, and the value is that plant's rows in insertion order. It
     * is non-null once the constructor's initPlantsData() call has started.
     */
    private HashMap<String, ArrayList<PlantDetail>> mPlantsData = null;


    private PlantsManager() {
        // Runs once per instance, so the keys are the names in whatever locale the resources
        // resolve to at that moment. They are not refreshed on a later locale change unless
        // initPlantsData() runs again.
        initPlantsData();
    }

    public static PlantsManager instance() {
        // The first call builds the whole table, which reads string resources through
        // ApplicationContextProvider.getContext(), so a context must be available before any
        // caller asks for the instance.
        if (sInstance == null){
            sInstance = new PlantsManager();
        }
        return sInstance;
    }

    /**
     * In every list, rows are appended in ascending order of the int argument and, within one int,
     * NORTH before CENTER before SOUTH where present. canBeDisplayed() returns the first passing
     * row, so this order decides which row wins when several pass. Only HIGH and MEDIUM
     * concentrations and only the NORTH, CENTER and SOUTH areas appear, never NONE.
     */
    public void initPlantsData(){
        // A fresh map on each call, so a second call drops the earlier keys, including names
        // resolved under a previous locale, before the rows are rebuilt.
        mPlantsData = new HashMap<>();

        //Nocciolo
        ArrayList<PlantDetail> plant1Details = new ArrayList<>();
        // The plant_1 list has 13 rows: every area for ints 0 to 3, then one CENTER row for 11.
        // There is no row for ints 4 to 10.
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),0, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        // For plant_1, HIGH sits at NORTH for ints 0 to 2 and at CENTER for 1 and 2; every other
        // plant_1 row is MEDIUM.
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),0, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),0, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),1, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),1, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),1, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),2, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),2, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),2, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),3, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),3, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),3, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant1Details.add(new PlantDetail(getPlantName(R.string.plant_1_name),11, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        // Keyed by the same localized string passed into each row. If two resource names resolved
        // to equal text, a later put would replace this list.
        mPlantsData.put(getPlantName(R.string.plant_1_name), plant1Details);

        //Betulla
        ArrayList<PlantDetail> plant2Details = new ArrayList<>();
        // The plant_2 list has 8 rows over ints 2 to 4, with int 4 covering only NORTH and CENTER,
        // so there is no SOUTH row at 4.
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),2, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),2, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),2, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),3, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),3, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),3, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),4, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant2Details.add(new PlantDetail(getPlantName(R.string.plant_2_name),4, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        mPlantsData.put(getPlantName(R.string.plant_2_name), plant2Details);

        //Graminacee
        ArrayList<PlantDetail> plant3Details = new ArrayList<>();
        // The plant_3 list runs over ints 2 to 8 in 16 rows. Ints 2 and 8 have only a NORTH row, 7
        // lacks SOUTH, and 3 to 6 cover all three areas.
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),2, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),3, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),3, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),3, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),4, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),4, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),4, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        // For plant_3, HIGH appears only at NORTH and CENTER for ints 3 to 5, and every SOUTH row
        // is MEDIUM.
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),5, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),5, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),5, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),6, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),6, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),6, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),7, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),7, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant3Details.add(new PlantDetail(getPlantName(R.string.plant_3_name),8, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        mPlantsData.put(getPlantName(R.string.plant_3_name), plant3Details);

        //Artemisa
        ArrayList<PlantDetail> plant4Details = new ArrayList<>();
        // The plant_4 list has 10 rows, all MEDIUM: every area for ints 6 to 8 and a single NORTH
        // row for 9.
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),6, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),6, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),6, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),7, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),7, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),7, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),8, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),8, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),8, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant4Details.add(new PlantDetail(getPlantName(R.string.plant_4_name),9, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        mPlantsData.put(getPlantName(R.string.plant_4_name), plant4Details);

        // Puts the same plant_3 list object under the same key again. HashMap replaces the value
        // with itself, so this adds no entry and leaves that name's rows as built above.
        mPlantsData.put(getPlantName(R.string.plant_3_name), plant3Details);

        //Ambrosia
        ArrayList<PlantDetail> plant5Details = new ArrayList<>();
        // The plant_5 list has 6 rows over ints 6 to 9. NORTH has rows for 6 to 8, CENTER for 7
        // and 8, and SOUTH only at 9. HIGH appears only at NORTH for 7 and 8.
        plant5Details.add(new PlantDetail(getPlantName(R.string.plant_5_name),6, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant5Details.add(new PlantDetail(getPlantName(R.string.plant_5_name),7, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant5Details.add(new PlantDetail(getPlantName(R.string.plant_5_name),7, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant5Details.add(new PlantDetail(getPlantName(R.string.plant_5_name),8, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant5Details.add(new PlantDetail(getPlantName(R.string.plant_5_name),8, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant5Details.add(new PlantDetail(getPlantName(R.string.plant_5_name),9, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        mPlantsData.put(getPlantName(R.string.plant_5_name), plant5Details);

        //Cipresso
        ArrayList<PlantDetail> plant6Details = new ArrayList<>();
        // The plant_6 list repeats the plant_1 rows exactly, int by int, area by area and level by
        // level, so an edit meant for both plants has to be made in both lists.
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),0, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),0, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),0, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),1, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),1, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),1, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),2, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),2, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),2, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),3, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),3, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),3, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant6Details.add(new PlantDetail(getPlantName(R.string.plant_6_name),11, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        mPlantsData.put(getPlantName(R.string.plant_6_name), plant6Details);

        //Olivo
        ArrayList<PlantDetail> plant7Details = new ArrayList<>();
        // The plant_7 list has 9 rows over ints 3 to 6, with only SOUTH at 3 and only CENTER and
        // SOUTH at 6. HIGH appears at 4 for SOUTH and at 5 for CENTER and SOUTH.
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),3, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),4, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),4, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),4, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.HIGH));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),5, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),5, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),5, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.HIGH));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),6, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant7Details.add(new PlantDetail(getPlantName(R.string.plant_7_name),6, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        mPlantsData.put(getPlantName(R.string.plant_7_name), plant7Details);

        //Parietaria
        ArrayList<PlantDetail> plant8Details = new ArrayList<>();
        // The plant_8 list is the longest at 26 rows, over ints 0 to 10. Ints 0, 1 and 10 have
        // only SOUTH, 2 has CENTER and SOUTH, and 3 to 9 cover all three areas.
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),0, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),1, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),2, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        // For plant_8, HIGH appears at SOUTH for ints 2 to 4, at CENTER for 4 and 5, and at NORTH
        // for 5 and 7.
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),2, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.HIGH));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),3, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),3, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),3, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.HIGH));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),4, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),4, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),4, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.HIGH));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),5, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),5, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.HIGH));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),5, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),6, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),6, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),6, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),7, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.HIGH));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),7, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),7, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),8, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),8, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),8, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),9, Constants.UserCardinalLocation.NORTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),9, Constants.UserCardinalLocation.CENTER, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),9, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        plant8Details.add(new PlantDetail(getPlantName(R.string.plant_8_name),10, Constants.UserCardinalLocation.SOUTH, Constants.PlantConcentration.MEDIUM));
        // Last put; after it the map holds one key per distinct resolved name for plant_1 to
        // plant_8.
        mPlantsData.put(getPlantName(R.string.plant_8_name), plant8Details);
    }

    /**
     * @param plantName selected plant name
     * @return PlantDetail populated object if can be displayed, null otherwise
     */
    public PlantDetail canBeDisplayed(String plantName){
        // plantName has to be one of the keys put in initPlantsData. Those keys are exact
        // localized strings, so a name from another locale, or with different case or spacing,
        // does not match. The result is the first entry in list order whose own check passes, or
        // null when the name is not a key or no entry passes.
        PlantDetail displayed = null;
        // HashMap.get accepts null, so a null plantName finds no list and the method returns null
        // rather than throwing.
        ArrayList<PlantDetail> plantDetails = mPlantsData.get(plantName);
        if (plantDetails == null){
            return null;
        }
        // Rows are checked in the insertion order set in initPlantsData(). E.g. for plant_1, if
        // both the int 0 NORTH row and the int 1 CENTER row pass, the int 0 NORTH row is returned
        // because it comes first.
        for (PlantDetail detail : plantDetails){
            if (detail.canBeDisplayed()){
                displayed = detail;
                // Stopping here keeps the first match; without the break, a later passing row
                // would overwrite displayed.
                break;
            }
        }
        // Still null when the list had rows but none of them passed.
        return displayed;
    }

    /**
     * @param plantNameResourceId string resource id of the plant name
     * @return String plant name into current locale
     */
    public String getPlantName(int plantNameResourceId) {
        // Resolves against the application context's resources in the current locale on each call,
        // and initPlantsData() relies on this for both row names and keys. An id with no string
        // resource makes getString throw.
        return ApplicationContextProvider.getContext().getString(plantNameResourceId);
    }
}
