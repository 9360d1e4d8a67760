/*
 * Binds each Shardiya Navratri festival day from a BaseNavratriModel into a list row showing the
 * day number, month and weekday, tithi name and underlined festival names. The constructor pulls
 * the RV list out of the model once and loads the tithi name array from resources.
 * onBindViewHolder then reads the RV at its position, joins its festivals' local names, converts
 * the date ticks with Util.ticksToDate, and stores the resulting Date as the tag on the two
 * buttons. The shared panchang and muhurat listeners read that tag back on click to launch the
 * matching screen for that day.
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
import com.evvoto.horoscope.astrology.model.navratrimodel.BaseNavratriModel;
import com.evvoto.horoscope.astrology.model.navratrimodel.RV;
import com.evvoto.horoscope.astrology.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class NavratraAdapter extends RecyclerView.Adapter<NavratraAdapter.ViewHolder> {
    private Context mcntext;
    /**
     * Tithi names indexed from zero, while tithi ids from the model start at one; see the lookup
     * in onBindViewHolder.
     */
    String[] tithiName;
    ArrayList<RV> rv;
    /**
     * Both builders are recreated at the start of every bind, so text from a previous row never
     * carries over.
     */
    StringBuilder stringBuffer;
    StringBuilder stringBuffer1;
    private String SEPARATOR=", ";
    private int year;

    public NavratraAdapter(Context context, BaseNavratriModel baseNavratriModel,int year) {

        this.mcntext = context;
        tithiName=context.getResources().getStringArray(R.array.tithiName_array);
        // Caches the model's RV list so getItemCount and every bind index the same list.
        rv = baseNavratriModel.getGetShardiyaNavratriFestivalsResult().getRV();
        this.year=year;
    }

    @Override
    public NavratraAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(mcntext).inflate(R.layout.row_navratra_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NavratraAdapter.ViewHolder holder, final int position) {
        stringBuffer = new StringBuilder();
        stringBuffer1 = new StringBuilder();

        // Local names go into stringBuffer and English names into stringBuffer1, each followed by
        // the separator.
        int a = rv.get(position).getFestivals().size();

        for (int i = 0; i < a ; i++)
        {
            stringBuffer.append(rv.get(position).getFestivals().get(i).getLocalName());
            stringBuffer.append(SEPARATOR);
            stringBuffer1.append(rv.get(position).getFestivals().get(i).getEnglishName());
            stringBuffer1.append(SEPARATOR);
            holder.dynamic_tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String mEvent = stringBuffer.toString();
        String mEvent1 = stringBuffer1.toString();
        // Strips the trailing separator from the local-name text; for festivals A and B, "A, B, "
        // becomes "A, B".
        if(mEvent.endsWith(SEPARATOR)){
            mEvent=mEvent.substring(0,mEvent.length()-SEPARATOR.length()  );
        }
        Date date = Util.ticksToDate(rv.get(position).getFestivalDateTicks());
        // Even positions (0, 2, ...) get two_side_rouonded2 and odd positions get
        // two_sides_rounded, so row backgrounds alternate.
        if (position%2!=1){
            holder.llLeft.setBackground(mcntext.getResources().getDrawable(R.drawable.two_side_rouonded2));
        }else {
            holder.llLeft.setBackground(mcntext.getResources().getDrawable(R.drawable.two_sides_rounded));
        }
        SimpleDateFormat dd=new SimpleDateFormat("dd");
        // Produces the month name, a line break and a space, then the weekday, shown beside the
        // two-digit day number.
        SimpleDateFormat MMMM=new SimpleDateFormat("MMMM\n EEEE");
        String d_date=dd.format(date);
        String d_monthWeek=MMMM.format(date);
        holder.d_date.setText(d_date);
        holder.d_date_tv1.setText(d_monthWeek);
        // Tithi ids are one-based strings, so an id of "5" selects tithiName[4]; a non-numeric id
        // throws NumberFormatException.
        holder.d_tithiName.setText(tithiName[Integer.parseInt(rv.get(position).getTithiId())-1]);
        holder.dynamic_tv.setText(addClickablePart(mEvent,mEvent1), TextView.BufferType.SPANNABLE);
        
        // Each button shares one listener across all rows; the Date tag set next is what tells the
        // listener which day was tapped.
        holder.nv_panchang.setOnClickListener(panchang_listeer);
        holder.nv_panchang.setTag(date);
        holder.nv_muhurat.setOnClickListener(muhurat_listeer);
        holder.nv_muhurat.setTag(date);
    }

    // Underlines each comma-separated festival name in the text
    private SpannableStringBuilder addClickablePart(String set,String set1) {

        SpannableStringBuilder ssb = new SpannableStringBuilder(set);
        // Splits on the bare comma, so each piece after the first keeps a leading space; "A, B"
        // gives "A" and " B", and trimming turns " B" into "B".
        String[] set_array = set.split(",");
        Arrays.asList(set1.split(","));

        for (int x = 0 ; x<set_array.length;x++){
            String setString = set_array[x].trim();
            // The span covers the trimmed name where it is found in the original text, so the
            // separator stays outside the underline.
            int idx1 = set.indexOf(setString);
            int idx2 = idx1 + setString.length();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true);
                }
            },idx1,idx2, 0);


        }

        return ssb;
    }

    private View.OnClickListener panchang_listeer=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Date d=(Date)view.getTag();
            // HomeActivity receives the date as an MM-dd-yyyy string, while the muhurat listener
            // passes the Date object itself.
            SimpleDateFormat sdf=new SimpleDateFormat("MM-dd-yyyy");
            String date=sdf.format(d);
            Intent intent=new Intent(mcntext, HomeActivity.class);
           mcntext.startActivity(intent.putExtra("isFromNavRatri",true)
                   .putExtra("date",date));
        }
    };

    private View.OnClickListener muhurat_listeer=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
         Date date=(Date)view.getTag();
         Intent intent=new Intent(mcntext, ShubhaMuhuratActivity.class);
         // Date is Serializable, so it can be put into the Intent extra directly.
         mcntext.startActivity(intent.putExtra("isFromNavRatri",true)
                 .putExtra("date",date));
        }
    };
    @Override
    public int getItemCount() {

        // One row per RV entry.
        return rv.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView d_date,d_date_tv1,dynamic_tv,d_tithiName;
        LinearLayout parent_layout,llLeft;
        RelativeLayout nv_panchang,nv_muhurat;

        public ViewHolder(View itemView) {

            super(itemView);
            d_date=itemView.findViewById(R.id.d_date_tv);
            d_date_tv1=itemView.findViewById(R.id.d_date_tv1);
            dynamic_tv=itemView.findViewById(R.id.dynamic_tv);
            d_tithiName=itemView.findViewById(R.id.d_tithi_name_tv);
            llLeft=itemView.findViewById(R.id.linear_first);
            parent_layout=itemView.findViewById(R.id.parent_layout);
            nv_panchang=itemView.findViewById(R.id.nv_row_panchang);
            nv_muhurat=itemView.findViewById(R.id.nv_row_muhurar);

        }
    }
}
