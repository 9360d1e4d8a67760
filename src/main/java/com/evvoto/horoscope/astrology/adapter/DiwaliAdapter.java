/*
 * Binds one row per festival day from a BaseDiwaliModel result into a RecyclerView, showing the
 * date, tithi name, joined festival names and an icon. The constructor reads the RV list and the
 * tithi string array once. onBindViewHolder rebuilds the local and English name strings in shared
 * builder fields for each row. It picks the icon from the first festival that FestivalEnum
 * recognizes and tags the panchang and muhurat buttons with the row's date. The two click
 * listeners read that tag back and open HomeActivity or ShubhaMuhuratActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvoto.horoscope.astrology.R;
import com.evvoto.horoscope.astrology.activity.HomeActivity;
import com.evvoto.horoscope.astrology.activity.ShubhaMuhuratActivity;
import com.evvoto.horoscope.astrology.model.diwalimodel.BaseDiwaliModel;
import com.evvoto.horoscope.astrology.model.diwalimodel.Festivals;
import com.evvoto.horoscope.astrology.model.diwalimodel.RV;
import com.evvoto.horoscope.astrology.util.FestivalEnum;
import com.evvoto.horoscope.astrology.util.Util;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class DiwaliAdapter  extends RecyclerView.Adapter<DiwaliAdapter.ViewHolder>  {
    private Context mcntext;
    /**
     * Indexed by tithi id minus one, so tithi id 1 reads the first entry.
     */
    String[] tithiName;
    ArrayList<RV> list;
    /**
     * Kept as fields but replaced with fresh builders at the start of every bind; they hold the
     * local and English names of the row being bound.
     */
    StringBuilder stringBuffer, stringBuffer1;
    private String SEPARATOR = ", ";
    private int year;
    /**
     * Reads the Date tag set in onBindViewHolder and sends it as MM-dd-yyyy text, e.g. 12 November
     * 2023 becomes "11-12-2023".
     */
    private View.OnClickListener panchang_listeer = v -> {
        Date date = (Date) v.getTag();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        String formateDate = dateFormat.format(date);
        Intent monthhome = new Intent(mcntext, HomeActivity.class);
        mcntext.startActivity(monthhome.putExtra("isFromNavRatri", true).putExtra("date", formateDate));
    };
    /**
     * Unlike the panchang listener, this passes the Date object itself as a Serializable extra.
     */
    private View.OnClickListener muhurat_listeer = v -> {
        Date date = (Date) v.getTag();
        Intent muhuart = new Intent(mcntext, ShubhaMuhuratActivity.class);
        mcntext.startActivity(muhuart.putExtra("isFromNavRatri", true).putExtra("date", date));
    };

    public DiwaliAdapter(Context context, BaseDiwaliModel getDiwaliFestivalsResult, int year) {
        this.mcntext = context;
        this.tithiName = context.getResources().getStringArray(R.array.tithiName_array);
        this.list = getDiwaliFestivalsResult.getGetDiwaliFestivalsResult().getRV();
        this.year = year;
    }

    /**
     * Underlines each comma-separated festival name in the given text.
     */
    private SpannableStringBuilder addClickablePart(String str, String englishName) {
        // Each span covers the first occurrence of the trimmed piece in str, e.g. "Dhanteras,
        // Diwali" gives spans 0–9 and 11–17. A name that appears twice gets its first occurrence
        // spanned both times.
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        String[] splitedLocalName = str.split(",");
        Arrays.asList(englishName.split(","));
        for (int i = 0; i < splitedLocalName.length; i++) {
            String trim = splitedLocalName[i].trim();
            // An empty piece, such as one from a trailing comma, makes indexOf return 0 and gives
            // a zero-length span.
            int idx1 = str.indexOf(trim);
            int finalLen = idx1 + trim.length();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(true); // set to false to remove underline
                }
            }, idx1, finalLen, 0);
        }
        return ssb;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int ii) {
        // Keeps this holder out of the recycled pool, so its views are not handed to another
        // position.
        holder.setIsRecyclable(false);
        stringBuffer = new StringBuilder();
        stringBuffer1 = new StringBuilder();

        RV rv = list.get(ii);
        ArrayList<Festivals> arrayList = rv.getFestivals();
        int length = arrayList.size();
        // Every name is followed by ", ", so festivals A and B give "A, B, " in each builder.
        for (int i = 0; i < length; i++) {
            Festivals obJ = arrayList.get(i);
            stringBuffer.append(obJ.getLocalName());
            stringBuffer.append(SEPARATOR);

            stringBuffer1.append(obJ.getEnglishName());
            stringBuffer1.append(SEPARATOR);

            // Makes the spans set below respond to touch; this is only reached when the row has at
            // least one festival.
            holder.dynamic_tv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // The first festival whose English name maps to a FestivalEnum sets the icon and stops the
        // search; with no match the image is left as inflated.
        for (Festivals festivals : arrayList) {
            FestivalEnum festivalEnum = FestivalEnum.forName(festivals.getEnglishName());
            if (festivalEnum != null) {
                setImages(holder.festival_icon_img, holder.progressBar, festivalEnum.getId());
                break;
            }
        }

        String finalString = stringBuffer.toString();
        String finalString1 = stringBuffer1.toString();

        // Both builders received the same number of separators, so trimming both by the separator
        // length keeps them aligned. An empty festival list leaves both strings as "".
        if (finalString.endsWith(SEPARATOR)) {
            finalString = finalString.substring(0, finalString.length() - SEPARATOR.length());
            finalString1 = finalString1.substring(0, finalString1.length() - SEPARATOR.length());
        }

        Date date = Util.ticksToDate(rv.getFestivalDateTicks());
        // Even positions (0, 2, …) get two_side_rouonded2 and odd positions get two_sides_rounded,
        // which alternates the row backgrounds.
        if (ii % 2 != 1) {
            holder.linear_first.setBackground(mcntext.getResources().getDrawable(R.drawable.two_side_rouonded2));
        } else {
            holder.linear_first.setBackground(mcntext.getResources().getDrawable(R.drawable.two_sides_rounded));
        }

        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
        // Month name, a newline, then the weekday, e.g. "November\n Sunday".
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MMMM\n EEEE");
        String dayOfMonth = dayFormat.format(date);
        String monthAndWeekday = simpleDateformat.format(date);
        holder.d_date.setText(dayOfMonth);
        holder.d_date_tv1.setText(monthAndWeekday);


        // The tithi id arrives as text; a non-numeric id throws NumberFormatException and an id
        // outside 1..array length throws ArrayIndexOutOfBoundsException.
        holder.d_tithiName.setText(tithiName[Integer.parseInt(rv.getTithiId()) - 1]);
        holder.dynamic_tv.setText(addClickablePart(finalString, finalString1), TextView.BufferType.SPANNABLE);
        // One shared listener serves every row; the row's date travels in the view tag.
        holder.nv_panchang.setOnClickListener(panchang_listeer);
        holder.nv_panchang.setTag(date);

        holder.nv_muhurat.setOnClickListener(muhurat_listeer);
        holder.nv_muhurat.setTag(date);
    }

    /**
     * finalI is a FestivalEnum id placed in the image file name. The placeholder shows until
     * Picasso finishes, and the progress bar is hidden on both success and error.
     */
    private void setImages(ImageView img_view, ProgressBar pb, int finalI) {
        String url = "https://images-cdn.example/astro/images/deepavali_day_" + finalI + ".png";

        Picasso.get()
                .load(url)
                .placeholder(R.drawable.default_icon2)
                .into(img_view, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (pb != null) {
                            pb.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        pb.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcntext).inflate(R.layout.row_diwali_adapter, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView d_date, d_date_tv1, dynamic_tv, d_tithiName;
        LinearLayout linear_first;
        LinearLayout parent_layout;
        RelativeLayout nv_panchang, nv_muhurat;

        ImageView festival_icon_img;
        ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);

            d_date = (TextView) itemView.findViewById(R.id.d_date_tv);
            d_date_tv1 = (TextView) itemView.findViewById(R.id.d_date_tv1);
            dynamic_tv = (TextView) itemView.findViewById(R.id.dynamic_tv);
            d_tithiName = (TextView) itemView.findViewById(R.id.d_tithi_name_tv);
            linear_first = (LinearLayout) itemView.findViewById(R.id.linear_first);
            parent_layout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            festival_icon_img = (ImageView) itemView.findViewById(R.id.festival_icon_img);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

            nv_panchang = (RelativeLayout) itemView.findViewById(R.id.nv_row_panchang);
            nv_muhurat = (RelativeLayout) itemView.findViewById(R.id.nv_row_muhurar);
        }
    }
}
