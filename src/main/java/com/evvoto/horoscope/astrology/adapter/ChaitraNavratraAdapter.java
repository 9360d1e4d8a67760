/*
 * Lists the festival days of one Chaitra Navratri season in a RecyclerView, taking the rows from
 * the model's RV list. Each row shows the day number, the month and weekday, and a tithi name
 * looked up by 1-based id. It also shows the day's local festival names joined by commas, each
 * underlined through a span. Two shared click listeners read the row's Date from the view tag. One
 * opens HomeActivity with the date formatted as MM-dd-yyyy, and the other opens
 * ShubhaMuhuratActivity with the Date itself.
 */
package com.evvoto.horoscope.astrology.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.HomeActivity;
import com.evvoto.horoscope.astrology.activity.ShubhaMuhuratActivity;
import com.evvoto.horoscope.astrology.model.navratrimodel.BaseChaitraNavratriModel;
import com.evvoto.horoscope.astrology.model.navratrimodel.RV;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ChaitraNavratraAdapter extends RecyclerView.Adapter<ChaitraNavratraAdapter.ViewHolder> {


    /**
     * Used both to join the festival names and to strip the trailing join from the display text.
     */
    private String SEPARATOR = ", ";
    private Context mcntext;
    String[] tithiName;
    private int year;
    StringBuilder stringBuffer, stringBuffer1;
    ArrayList<RV> rv;

    public ChaitraNavratraAdapter(Context mcntext, BaseChaitraNavratriModel navratriModel, int year) {
        this.mcntext = mcntext;
        // Indexed by tithi id minus 1 in onBindViewHolder, so the array must have at least as many
        // entries as the largest id.
        tithiName = mcntext.getResources().getStringArray(R.array.tithiName_array);
        rv = navratriModel.getGetChatraNavratriFestivalsResult().getRV();
        this.year = year;
    }


    /**
     * Shared by every row. The date comes from the tag set in onBindViewHolder, so a view clicked
     * before binding would give a null tag.
     */
    private View.OnClickListener panchang_listeer = new View.OnClickListener()

    {
        @Override
        public void onClick(View v) {
            Date tag = (Date) v.getTag();
            String formatedDate = new SimpleDateFormat("MM-dd-yyyy").format(tag);
            Intent intent = new Intent(mcntext, HomeActivity.class);
            mcntext.startActivity(intent.putExtra("isFromNavRatri", true).putExtra("date", formatedDate));
        }
    };

    /**
     * Unlike the panchang listener, this passes the Date object itself as a serializable extra
     * rather than a formatted string.
     */
    private View.OnClickListener muhurat_listeer = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Date tag = (Date) v.getTag();
            Intent intent = new Intent(mcntext, ShubhaMuhuratActivity.class);
            mcntext.startActivity(intent.putExtra("isFromNavRatri", true).putExtra("date", tag));
        }
    };

    /**
     * Splits the joined names on commas and trims each one. The trim matters because the separator
     * is ", ". Each name's position in the full string becomes an underlined span.
     */
    private SpannableStringBuilder addClickablePart(String str, String englishName1) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        String str1[] = str.split(",");
        Arrays.asList(englishName1.split(","));
        for (int i = 0; i < str1.length; i++) {
            String st = str1[i].trim();

            // indexOf finds the first match, so a name that appears twice, or one that occurs
            // inside an earlier name, gets its span at that first spot. An empty string gives a
            // single zero-length span at 0.
            int idx1 = str.indexOf(st);
            int idx2 = idx1 + st.length();
            // Clicks on the span do nothing; the span only overrides the drawing to underline the
            // text.
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }


                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            }, idx1, idx2, 0);

        }

        return ssb;

    }


    @Override
    public int getItemCount() {
        return rv.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Fresh builders on each bind keep names from a recycled row out of the new text.
        stringBuffer = new StringBuilder();
        stringBuffer1 = new StringBuilder();

        int lengt = rv.get(position).getFestivals().size();

        for (int i = 0; i < lengt; i++) {

            stringBuffer.append(rv.get(position).getFestivals().get(i).getLocalName());
            stringBuffer.append(SEPARATOR);
            stringBuffer1.append(rv.get(position).getFestivals().get(i).getEnglishName());
            stringBuffer1.append(SEPARATOR);
            // LinkMovementMethod is what lets a TextView deliver touches to ClickableSpans.
            // Setting it once per festival has the same effect as setting it once.
            holder.dynamic_tv.setMovementMethod(LinkMovementMethod.getInstance());
        }

        String displayName = stringBuffer.toString();
        String englishName = stringBuffer1.toString();
        // For example, "A, B, " becomes "A, B". englishName keeps its trailing separator.
        if (displayName.endsWith(SEPARATOR)) {
            displayName = displayName.substring(0, displayName.length() - SEPARATOR.length());
        }
        Date date = Util.ticksToDate(rv.get(position).getFestivalDateTicks());
        // Alternates the left panel's rounded background: odd rows get one drawable and even rows
        // the other.
        if (position % 2 == 1)
            holder.llLeft.setBackground(mcntext.getResources().getDrawable(R.drawable.two_sides_rounded));
        else
            holder.llLeft.setBackground(mcntext.getResources().getDrawable(R.drawable.two_side_rouonded2));

        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        // Formats the full month name, a line break, then the weekday in the default locale. For
        // example, a date in April gives "April\n Tuesday".
        SimpleDateFormat sdf1 = new SimpleDateFormat("MMMM\n EEEE");
        String date_1 = sdf.format(date);
        String date_2 = sdf1.format(date);
        holder.d_date.setText(date_1);

        holder.d_date_tv1.setText(date_2);
        // Tithi ids are 1-based strings: "1" reads index 0. A non-numeric id throws
        // NumberFormatException.
        holder.d_tithiName.setText(tithiName[Integer.parseInt(rv.get(position).getTithiId()) - 1]);
        holder.dynamic_tv.setText(addClickablePart(displayName, englishName), TextView.BufferType.SPANNABLE);


        holder.nv_panchang.setOnClickListener(panchang_listeer);
        // The tag is what the shared listener reads, so it must be reset on every bind to match
        // this row's date.
        holder.nv_panchang.setTag(date);

        holder.nv_muhurat.setOnClickListener(muhurat_listeer);
        holder.nv_muhurat.setTag(date);


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mcntext).inflate(R.layout.row_navratra_adapter, parent, false);
        return new ViewHolder(v);

    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView d_date, d_date_tv1, dynamic_tv, d_tithiName;
        RelativeLayout nv_panchang, nv_muhurat;
        LinearLayout llLeft;
        LinearLayout parent_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            d_date = (TextView) itemView.findViewById(R.id.d_date_tv);
            d_date_tv1 = (TextView) itemView.findViewById(R.id.d_date_tv1);
            dynamic_tv = (TextView) itemView.findViewById(R.id.dynamic_tv);
            d_tithiName = (TextView) itemView.findViewById(R.id.d_tithi_name_tv);
            llLeft = (LinearLayout) itemView.findViewById(R.id.linear_first);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            nv_panchang = (RelativeLayout) itemView.findViewById(R.id.nv_row_panchang);
            nv_muhurat = (RelativeLayout) itemView.findViewById(R.id.nv_row_muhurar);
        }
    }
}
