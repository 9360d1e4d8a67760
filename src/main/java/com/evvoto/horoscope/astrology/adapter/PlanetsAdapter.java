/*
 * Fills a RecyclerView with one row per planet, showing the planet's name, sign, nakshatra, pada,
 * combust or retrograde marker, and longitude. The constructor stores the planet names and Planets
 * records. It then decodes the sign characters of the first kundli string held by the shared
 * GetKundliInfoResult into a list of localized sign names. onBindViewHolder reads all three lists
 * at the same position, so each list must hold at least as many entries as planetList.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.model.GetKundliInfoResult;
import com.evvoto.horoscope.astrology.model.Planets;

import java.util.ArrayList;

public class PlanetsAdapter extends RecyclerView.Adapter<PlanetsAdapter.ViewHolder> {

    private Context context;
    private ArrayList<String> planeName;
    private ArrayList<Planets> planetList;
    /**
     * The kundliInfoResult field must be set before signs() runs, because signs() reads the kundli
     * strings from it.
     */
    GetKundliInfoResult kundliInfoResult;
    /**
     * Localized sign names, indexed by row position.
     */
    ArrayList<String> strings;

    public PlanetsAdapter(FragmentActivity activity, ArrayList<String> planeName, ArrayList<Planets> planets) {
        this.context = activity;
        this.planeName = planeName;
        this.planetList = planets;
        kundliInfoResult = GetKundliInfoResult.getKundliInfoResult();
        strings = signs();
    }



    /**
     * Converts a longitude in decimal degrees to degrees within a 30° sign, plus minutes and
     * seconds. The value is first rounded to whole arc-seconds. For example, 45.5 gives 163800
     * seconds and 45 degrees, 45 % 30 = 15, a remainder of 1800 seconds or 30 minutes, so the
     * result is 15° 30' 0". Absolute values drop the sign of negative input, so -10.25 gives 10°
     * 15' 0".
     */
    public static String getFormattedLocationInDegree(double x) {
        try{
            int sec = (int) Math.round(x * 3600);
            int deg = sec / 3600;
            int rashiDeg = deg % 30;
            int min = Math.abs( sec % 3600 );
            int minDeg = min / 60;
            int secs = min % 60;
            return Math.abs( rashiDeg ) + "° " + minDeg + "' " + Math.round( secs ) + "\"";  // DD° MM' SS"
        }catch (Exception e){
            // If the conversion throws, the raw value is shown with five decimals instead.
            return ""+ String.format("%8.5f", x);
        }
    }

    /**
     * Maps a nakshatra number from 1 to 27 to its localized name. Any other number returns an
     * empty string, so that row's nakshatra cell shows blank.
     */
    private String getNakshatraName(int nakshatraName) {
        String nakName = "";
        switch (nakshatraName) {

            case 1:
                nakName = context.getString(R.string.IDS_Ashwi);
                break;
            case 2:
                nakName = context.getString(R.string.IDS_Bhara);
                break;

            case 3:
                nakName = context.getString(R.string.IDS_Kritt);
                break;

            case 4:
                nakName = context.getString(R.string.IDS_Rohin);
                break;

            case 5:
                nakName = context.getString(R.string.IDS_Mriga);
                break;

            case 6:
                nakName = context.getString(R.string.IDS_Ardra);
                break;

            case 7:
                nakName = context.getString(R.string.IDS_Punar);
                break;

            case 8:
                nakName = context.getString(R.string.IDS_Pushy);
                break;

            case 9:
                nakName = context.getString(R.string.IDS_Ashle);
                break;

            case 10:
                nakName = context.getString(R.string.IDS_Magha1);
                break;

            case 11:
                nakName = context.getString(R.string.IDS_PurPh);
                break;

            case 12:
                nakName = context.getString(R.string.IDS_UttPh);
                break;

            case 13:
                nakName = context.getString(R.string.IDS_Hasta);
                break;

            case 14:
                nakName = context.getString(R.string.IDS_Chitr);
                break;

            case 15:
                nakName = context.getString(R.string.IDS_Swati);
                break;

            case 16:
                nakName = context.getString(R.string.IDS_Visha);
                break;

            case 17:
                nakName = context.getString(R.string.IDS_Anura);
                break;

            case 18:
                nakName = context.getString(R.string.IDS_Jyesh);
                break;

            case 19:
                nakName = context.getString(R.string.IDS_Mula);
                break;

            case 20:
                nakName = context.getString(R.string.IDS_PurAs);
                break;

            case 21:
                nakName = context.getString(R.string.IDS_UttAs);
                break;

            case 22:
                nakName = context.getString(R.string.IDS_Shrav);
                break;

            case 23:
                nakName = context.getString(R.string.IDS_Dhani);
                break;

            case 24:
                nakName = context.getString(R.string.IDS_Shata);
                break;

            case 25:
                nakName = context.getString(R.string.IDS_PurBh);
                break;

            case 26:
                nakName = context.getString(R.string.IDS_UttBh);
                break;

            case 27:
                nakName = context.getString(R.string.IDS_Revat);
                break;

        }
        return nakName;
    }

    /**
     * Decodes each character of the first kundli string into a sign name. The characters '0' to
     * '9' map to the first ten signs in order, and 'a' and 'b' map to the last two. For example,
     * "0a3" yields IDS_ari, IDS_aqu and IDS_can. Any other character is skipped, so the list can
     * be shorter than the string.
     */
    private ArrayList<String> signs(){
        ArrayList<String> stringList=new ArrayList<>();
        ArrayList<String> ka = kundliInfoResult.getRv().getKundlis();
        // Only the first entry of the kundlis list is used. The list must be non-empty.
        String signs = ka.get(0);
        char[] chars = signs.toCharArray();

        for (char aChar : chars) {
            switch (aChar) {
                case '0':
                    stringList.add(context.getString(R.string.IDS_ari));
                    break;
                case '1':
                    stringList.add(context.getString(R.string.IDS_tau));
                    break;
                case '2':
                    stringList.add(context.getString(R.string.IDS_gem));
                    break;

                case '3':
                    stringList.add(context.getString(R.string.IDS_can));
                    break;

                case '4':
                    stringList.add(context.getString(R.string.IDS_leo));
                    break;

                case '5':
                    stringList.add(context.getString(R.string.IDS_vir));
                    break;

                case '6':
                    stringList.add(context.getString(R.string.IDS_lib));
                    break;

                case '7':
                    stringList.add(context.getString(R.string.IDS_sco));
                    break;

                case '8':
                    stringList.add(context.getString(R.string.IDS_sag));
                    break;

                case '9':
                    stringList.add(context.getString(R.string.IDS_cap));
                    break;

                case 'a':
                    stringList.add(context.getString(R.string.IDS_aqu));
                    break;

                case 'b':
                    stringList.add(context.getString(R.string.IDS_pis));
                    break;
            }
        }

        return stringList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.row_custom_planets, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        String valuePName = planeName.get(position);

        holder.plnts.setText(valuePName);

        // Reads the decoded sign list by row position. This needs at least as many recognised sign
        // characters as there are planets.
        holder.sign.setText(strings.get(position));

        holder.nak.setText(getNakshatraName(planetList.get(position).getNakshtraId()));

        // The combined marker is checked first, because the single-flag branches below would
        // otherwise catch a planet that is both combust and retrograde.
        if (planetList.get(position).iscombusted() && planetList.get(position).isretrograde()) {
            holder.cr.setText(context.getString(R.string.c_r));
        } else if (planetList.get(position).isretrograde()) {
            holder.cr.setText(context.getString(R.string.IDS_R));
        } else if (planetList.get(position).iscombusted()) {
            holder.cr.setText(context.getString(R.string.IDS_C));
        }else {
            // Rows are recycled, so the marker must be cleared explicitly, or a previous planet's
            // marker would remain.
            holder.cr.setText("");
        }


        // Shown in parentheses, for example pada 3 becomes "(3)".
        holder.pada.setText("(" + planetList.get(position).getPada() + ")");

        // Even rows get the white background and odd rows get horoscope_back, giving alternating
        // stripes. Both branches set a colour, so recycled rows never keep the wrong one.
        if (position % 2 != 1)
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.color_white));
        else
            holder.container.setBackgroundColor(context.getResources().getColor(R.color.horoscope_back));

        holder.longitude.setText(getFormattedLocationInDegree(planetList.get(position).getLongitude()));
    }

    @Override
    public int getItemCount() {
        return planetList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;
        TextView plnts, cr, sign, longitude, nak, pada;

        public ViewHolder(View itemView) {
            super(itemView);
            // The child views are looked up once per holder and reused on every bind.
            container = (LinearLayout) itemView.findViewById(R.id.main_colorLL);
            plnts = (TextView) itemView.findViewById(R.id.tv_plnts1);
            cr = (TextView) itemView.findViewById(R.id.tv_cr1);
            sign = (TextView) itemView.findViewById(R.id.tv_sign1);
            longitude = (TextView) itemView.findViewById(R.id.tv_long1);
            nak = (TextView) itemView.findViewById(R.id.tv_nak1);
            pada = (TextView) itemView.findViewById(R.id.tv_pada1);
        }
    }
}
