/*
 * RecyclerView adapter with one row per house; the row count is taken from the HouseName array.
 * Each row shows the house name and detail from two parallel arrays. It also shows a text built
 * from a string resource named by the house index, whose placeholders are filled with the house's
 * sign, that sign's ruling name and the ordinal of the house that holds that ruler. A fourth text
 * is a resource chosen by house index and the first planet name listed for the house. The
 * constructor calls GlobleClass.planet_name_birth(context) before any binding reads the
 * GlobleClass.planet_name_birth list. Each new ViewHolder reads prices and the country code from
 * SharedPrefUtil into adapter fields, and its underlined report link opens a report or purchase
 * activity.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.GetReportActivity;
import com.evvoto.horoscope.astrology.activity.ReportOfKundaliActivity;
import com.evvoto.horoscope.astrology.model.GlobleClass;
import com.evvoto.horoscope.astrology.model.HouseModelClass;
import com.evvoto.horoscope.astrology.util.DetermineTextSize;
import com.evvoto.horoscope.astrology.util.SharedPrefUtil;
import com.evvoto.horoscope.astrology.util.Util;

import java.util.ArrayList;

public class BirthPridictionAdapter extends RecyclerView.Adapter<BirthPridictionAdapter.ViewHolder> {
    private Context context;
    /**
     * HouseName, Housedetails and houseModelClasses are all read at the same position, so each
     * must be at least as long as HouseName.
     */
    String[] HouseName;
    String[] Housedetails;
    ArrayList<HouseModelClass> houseModelClasses;
    private String TAG = BirthPridictionAdapter.class.getSimpleName();

    /**
     * Filled by getDimention, which runs in every ViewHolder constructor.
     */
    private int deviceWidth, deviceHeight;
    /**
     * These values are shared by the whole adapter and re-read from preferences each time a
     * ViewHolder is created; click handlers use whatever values were read last.
     */
    private String product_price;
    private String k_amount = null;
    private String country_code;


    SharedPrefUtil prefUtil;

    public BirthPridictionAdapter(FragmentActivity context, String[] HouseName, String[] Housedetails, ArrayList<HouseModelClass> houseModelClasses) {
        this.context = context;
        this.HouseName = HouseName;
        this.Housedetails = Housedetails;
        this.houseModelClasses = houseModelClasses;
        GlobleClass.planet_name_birth(context);
        prefUtil = new SharedPrefUtil(this.context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.view_row_items_house, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Turns a number into an English ordinal: 1 gives "1st", 2 gives "2nd", 3 gives "3rd", and
     * anything else gets "th", so 0 gives "0th" and 11 gives "11th".
     */
    private String changeEndText(int position) {
        switch (position) {
            case 1:
                return "" + position + "st";
            case 2:
                return "" + position + "nd";
            case 3:
                return "" + position + "rd";
        }
        return "" + position + "th";
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.house_name_one.setText(HouseName[position]);
        holder.house_name_detail_two.setText(Housedetails[position]);
        int index = position + 1;

        // The house index is 1-based: position 0 uses resource
        // IDS_Kundali_House_Detail_of_Planet_1.
        String str1 = "IDS_Kundali_House_Detail_of_Planet_" + index;

        String aStringResource = getStringResourceByName(str1);

        HouseModelClass hmc = houseModelClasses.get(position);

        // The house's planet_no is mapped to a sign name; a value outside 1 to 12 gives "".
        String zodic = redirectToZodiac(hmc.getPlanet_no());
        String rulingPlanetName = getLordSignByPlanet(redirectToZodiac(hmc.getPlanet_no()));

        //get Planet Index
        int planetIndex = GlobleClass.posOfPlanet(context, rulingPlanetName);
        // Scans every house's space-separated planet names for one whose GlobleClass position
        // matches the ruler's. The last match wins, and no match leaves 0, which renders as "0th".
        int houseNumber = 0;
        for (HouseModelClass hmc1 : houseModelClasses) {
            if (!TextUtils.isEmpty(hmc1.getPlanet_name())) {
                String[] items = hmc1.getPlanet_name().split(" ");

                for (String item : items) {
                    if (planetIndex == GlobleClass.posOfPlanet(context, item)) {
                        houseNumber = houseModelClasses.indexOf(hmc1) + 1;
                    }
                }

            }
        }


        // Fills the template. For example, with planet_no 1 at position 0, "@zodiac" becomes the
        // IDS_Menu_newhome_38 text, "@planet" becomes the IDS_Menu_Shubhhora_1 text and "@index"
        // becomes "1".
        String c = aStringResource.replace("@zodiac", zodic).replace("@planet", rulingPlanetName);
        String d = c.replace("@index", "" + index).replace("@mplanetindex", "" + changeEndText(houseNumber));
        holder.house_name_detail_three.setText("" + d);
        String planetName = "";

        // Only the first space-separated name of this house is used; a house with no names keeps
        // "".
        if (!TextUtils.isEmpty(hmc.getPlanet_name())) {
            String[] items = hmc.getPlanet_name().split(" ");
            if (items.length > 0)
                planetName = items[0];
        }

        // indexOf returns -1 for a name that is not in the list, so the suffix becomes 0. For
        // example, house 3 with no planet asks for IDS_Kundali_Report_House_3_0, and a name at
        // list index 2 asks for IDS_Kundali_Report_House_3_3.
        planetName = "IDS_Kundali_Report_House_" + (index) + "_" + (GlobleClass.planet_name_birth.indexOf(planetName) + 1);
        String g = getStringResourceByName(planetName);
        holder.house_name_detail_four.setText(g);
    }

    /**
     * Maps 1 to 12 onto string resources IDS_Menu_newhome_38 through IDS_Menu_newhome_49, in
     * order.
     */
    private String redirectToZodiac(int planet_no) {
        switch (planet_no) {
            case 1:
                return context.getResources().getString(R.string.IDS_Menu_newhome_38);
            case 2:
                return context.getResources().getString(R.string.IDS_Menu_newhome_39);
            case 3:
                return context.getResources().getString(R.string.IDS_Menu_newhome_40);
            case 4:
                return context.getResources().getString(R.string.IDS_Menu_newhome_41);
            case 5:
                return context.getResources().getString(R.string.IDS_Menu_newhome_42);
            case 6:
                return context.getResources().getString(R.string.IDS_Menu_newhome_43);
            case 7:
                return context.getResources().getString(R.string.IDS_Menu_newhome_44);
            case 8:
                return context.getResources().getString(R.string.IDS_Menu_newhome_45);
            case 9:
                return context.getResources().getString(R.string.IDS_Menu_newhome_46);
            case 10:
                return context.getResources().getString(R.string.IDS_Menu_newhome_47);
            case 11:
                return context.getResources().getString(R.string.IDS_Menu_newhome_48);
            case 12:
                return context.getResources().getString(R.string.IDS_Menu_newhome_49);
            default:
                return "";
        }
    }

    /**
     * Compares the name case-insensitively with each sign string in turn and returns the paired
     * resource. Some results are shared: newhome_39 and newhome_44 both give Shubhhora_3,
     * newhome_40 and newhome_43 give Shubhhora_4, and newhome_46 and newhome_49 give Shubhhora_7.
     * A name that matches none, including "", comes back unchanged.
     */
    private String getLordSignByPlanet(String name) {

        if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_38)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_1);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_39)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_3);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_40)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_4);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_41)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_5);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_42)))
           return context.getResources().getString(R.string.IDS_Menu_Shubhhora_2);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_43)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_4);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_44)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_3);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_45)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_8);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_46)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_7);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_47)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_6);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_48)))
            return context.getResources().getString(R.string.rahu);

        else if (name.equalsIgnoreCase(context.getResources().getString(R.string.IDS_Menu_newhome_49)))
            return context.getResources().getString(R.string.IDS_Menu_Shubhhora_7);


        return name;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView house_name_one, house_name_detail_two, house_name_detail_three, house_name_detail_four, house_name_detail_five;

        public ViewHolder(View view) {
            super(view);
            getDimention();
            // Prices and country code are read again for every holder, overwriting the
            // adapter-wide fields.
            product_price = prefUtil.getBasicString("kundali_price");
            k_amount = prefUtil.getString("IN_PRICE_FOR_ADAPTER");
            country_code = prefUtil.getLocationString("country_code");


            // The font target is 4.5% of the screen height in pixels; a 1920-pixel-tall screen
            // gives 86 after truncating 86.4.
            int fontPodsHalf = (int) (((deviceHeight * 4.5f) / 100));

            house_name_one = (TextView) view.findViewById(R.id.house_name_one);
            house_name_detail_two = (TextView) view.findViewById(R.id.house_details_two);
            house_name_detail_three = (TextView) view.findViewById(R.id.house_details_three);
            house_name_detail_four = (TextView) view.findViewById(R.id.house_details_four);
            house_name_detail_five = (TextView) view.findViewById(R.id.house_details_five);


            // autofit adjustment
            house_name_one.setTextSize(TypedValue.COMPLEX_UNIT_PX, DetermineTextSize.determineTextSize(house_name_one.getTypeface(), fontPodsHalf));

            SpannableString SS = new SpannableString(context.getResources().getString(R.string.IDS_Birth_Pridiction_Report));
            // The underline spans the whole report label.
            SS.setSpan(new UnderlineSpan(), 0, SS.length(), 0);

            house_name_detail_five.setText(SS);
            house_name_detail_five.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When offline, a toast is shown. When online with no stored country code, the
                    // tap does nothing.
                    if (Util.isConnectingToInternet(context)) {
                        if (country_code != null) {
                            goToPayment();
                        }
                    } else {
                        Toast.makeText(context, "" + context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count comes from HouseName alone, so the other two arrays or lists must be at least
        // as long.
        return HouseName.length;
    }


    /**
     * When the country code equals the fixed value, ReportOfKundaliActivity is opened, with
     * k_amount attached only if it was stored. Otherwise GetReportActivity is opened with the
     * janam_kundali SKU and the price, and the method returns without navigating when no price is
     * stored.
     */
    private void goToPayment() {
        Intent intent;

        if (country_code.equalsIgnoreCase("1245878")) {
            intent = new Intent(context, ReportOfKundaliActivity.class);
            if (k_amount != null)
                intent.putExtra("k_amount", k_amount);

        } else {
            if (product_price == null)
                return;
            intent = new Intent(context, GetReportActivity.class).putExtra("product_sku", "janam_kundali").putExtra("product_price", product_price);

        }

        context.startActivity(intent);

    }

    private void getDimention() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
        deviceWidth = displaymetrics.widthPixels;
        deviceHeight = displaymetrics.heightPixels;
    }

    /**
     * Looks up a string resource by its name at run time. It returns "" when getIdentifier finds
     * no such name (id 0) or when reading the resource throws.
     */
    private String getStringResourceByName(String aString) {
        // Every requested resource name is printed to standard output.
        System.out.println("aString = [" + aString + "]");
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(aString, "string", packageName);
        try {
            if (resId != 0) {
                return context.getResources().getString(resId);
            } else {
                Log.i(TAG, "getStringResourceByName > " + resId);
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
